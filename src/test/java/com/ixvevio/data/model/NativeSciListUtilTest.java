/*
 * Calls each ISciListUtilProvider method by name through reflection and turns any thrown exception
 * into its class, so results and failures both compare with assertEquals. Arrays are built as
 * primitive arrays from doubles. The inputs include NaN, negative zero, empty windows and values
 * at the type limits.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs each operation through the native provider and the managed one on the same input, for all
 * six element types, and expects the same result or the same exception class.
 */
public class NativeSciListUtilTest {

    /**
     * These are primitive classes, so array() creates double[], int[] and so on, which selects the
     * provider's typed overloads.
     */
    private static final Class<?>[] TYPES = {double.class, float.class, long.class, int.class, short.class, byte.class};
    private static final double NAN = Double.NaN;

    /**
     * The managed provider is built directly, while the native one comes from
     * SciListUtil.instance().
     */
    private static final SciListUtil.ISciListUtilProvider MANAGED = new SciListUtil.ManagedSciListUtilProvider();
    private static SciListUtil.ISciListUtilProvider nativeProvider;

    private interface WindowCheck {
        void check(Class<?> type, Object values, int start, int end);
    }

    @BeforeClass
    public static void requireNativeProvider() {
        // Fails the whole class at the start if the native provider is not in use; otherwise
        // managed code would be compared with itself and every test would pass.
        nativeProvider = SciListUtil.instance();
        assertTrue("native library not in use: " + nativeProvider.getClass().getName(),
                nativeProvider instanceof SciListUtil.NativeSciListUtilProvider);
    }

    private static boolean isFloating(Class<?> type) {
        return type == double.class || type == float.class;
    }

    // Integral types take NaN as 0 and keep the low bits of values beyond their range.
    private static Object value(Class<?> type, double v) {
        if (type == double.class) return v;
        if (type == float.class) return (float) v;
        // (long) turns NaN into 0 and saturates out-of-range values. The narrower casts then keep
        // the low bits, so 120 fits a byte but 200 becomes -56.
        long l = (long) v;
        if (type == long.class) return l;
        if (type == int.class) return (int) l;
        if (type == short.class) return (short) l;
        return (byte) l;
    }

    private static Object array(Class<?> type, double... values) {
        Object array = Array.newInstance(type, values.length);
        for (int i = 0; i < values.length; i++) {
            Array.set(array, i, value(type, values[i]));
        }
        return array;
    }

    private static IRange<?> newRange(Class<?> type) {
        if (type == double.class) return new DoubleRange();
        if (type == float.class) return new FloatRange();
        if (type == long.class) return new LongRange();
        if (type == int.class) return new IntegerRange();
        if (type == short.class) return new ShortRange();
        return new ByteRange();
    }

    // Calls the overload whose parameters accept args; returns the result, or the class of what
    // it threw.
    private static Object call(SciListUtil.ISciListUtilProvider provider, String name, Object... args) {
        // The overload is chosen by matching the arguments, so the primitive array passed decides
        // which typed method runs.
        for (Method method : SciListUtil.ISciListUtilProvider.class.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(provider, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the provider's own exception, so the two providers agree only if
                    // they throw the same class.
                    return e.getCause().getClass();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no overload " + name + Arrays.deepToString(args));
    }

    private static boolean accepts(Class<?>[] parameters, Object[] args) {
        if (parameters.length != args.length) return false;
        for (int i = 0; i < args.length; i++) {
            Class<?> p = parameters[i];
            // wrap() maps a primitive parameter such as int to Integer so boxed arguments can
            // match it. A double[] argument matches only a double[] parameter.
            if (!MethodType.methodType(p).wrap().returnType().isInstance(args[i])) return false;
        }
        return true;
    }

    private static void assertAgree(String what, Function<SciListUtil.ISciListUtilProvider, Object> run) {
        // The managed result is the expected value and the native result is the actual one.
        assertEquals(what, run.apply(MANAGED), run.apply(nativeProvider));
    }

    private static void assertAgree(String name, Object... args) {
        assertAgree(name + Arrays.deepToString(args), p -> call(p, name, args));
    }

    private static void assertRangesAgree(String name, Class<?> type, Object values, int start, int end) {
        assertAgree(name + Arrays.deepToString(new Object[] {values, start, end}), p -> {
            IRange<?> range = newRange(type);
            Object thrown = call(p, name, values, start, end, range);
            // call returns null from a void method that did not throw, so in that case the min and
            // max written into the range are compared.
            return thrown != null ? thrown : Arrays.asList(range.getMin(), range.getMax());
        });
    }

    // Windows [start, end): two unrolled blocks plus a tail, the whole array, exactly 16, a short
    // one, empty ones, and one with nothing positive in it.
    private static void forEachWindow(WindowCheck check) {
        double[] data = new double[41];
        for (int i = 0; i < data.length; i++) {
            // (i * 37) % 23 - 11 spreads the values over -11 to 11 in a scrambled order for i from
            // 0 to 40.
            data[i] = (i * 37) % 23 - 11;
        }
        // The ends become 120 and -120, which fit even a byte. The two NaNs become 0 in the
        // integral arrays.
        data[0] = 120;
        data[3] = NAN;
        data[20] = NAN;
        data[40] = -120;
        double[] nonPositive = {-3, 0, NAN, -1};
        Object[][] windows = {{data, 3, 40}, {data, 0, 41}, {data, 2, 18}, {data, 19, 23}, {data, 7, 7},
                {nonPositive, 0, 4}, {nonPositive, 4, 4}};
        for (Class<?> type : TYPES) {
            for (Object[] w : windows) {
                // Each window is {array, start, end} and runs once per type.
                check.check(type, array(type, (double[]) w[0]), (Integer) w[1], (Integer) w[2]);
            }
        }
    }

    @Test
    public void maximumMatchesManaged() {
        forEachWindow((type, values, start, end) -> assertAgree("maximum", values, start, end));
    }

    @Test
    public void minimumMatchesManaged() {
        forEachWindow((type, values, start, end) -> assertAgree("minimum", values, start, end));
    }

    @Test
    public void minMaxMatchesManaged() {
        forEachWindow((type, values, start, end) -> assertRangesAgree("minMax", type, values, start, end));
    }

    @Test
    public void minMaxPositiveMatchesManaged() {
        forEachWindow((type, values, start, end) -> assertRangesAgree("minMaxPositive", type, values, start, end));
    }

    @Test
    public void getValuesMatchesManagedPlainAndCircular() {
        int[] indexes = {6, 0, 3, 2, 5};
        for (Class<?> type : TYPES) {
            // NaN and -0.0 become 0 in the integral arrays, and -128 fits every type.
            Object values = array(type, 4, -7, NAN, 120, -0.0, 33, -128);
            // Head values 0, 3 and 6 cover the first, middle and last slot of the 7-item array,
            // and -1 lies below them. Counts 0 and 5 are used with each.
            for (int head : new int[] {-1, 0, 3, 6}) {
                for (int count : new int[] {0, 5}) {
                    // The arguments are the array, head, an output slot filled per provider, then
                    // either the index list or start 2, and finally the count.
                    Object[] byIndex = {values, head, null, indexes, count};
                    Object[] byStart = {values, head, null, 2, count};
                    for (Object[] args : new Object[][] {byIndex, byStart}) {
                        assertAgree("getValues" + Arrays.deepToString(args), p -> {
                            // Each provider gets its own output array prefilled with -1, so slots
                            // left unwritten show up as -1 in the strings compared.
                            Object[] withOutput = args.clone();
                            double[] output = {-1, -1, -1, -1, -1, -1};
                            withOutput[2] = output;
                            Object thrown = call(p, "getValues", withOutput);
                            return thrown != null ? thrown : Arrays.toString(output);
                        });
                    }
                }
            }
        }
    }

    @Test
    public void sortedFindIndexMatchesManagedInEachMode() {
        // Sorted data with a duplicate -5, with -0.0 before 0, and with NaN last.
        double[] data = {-100, -20, -5, -5, -0.0, 0, 3, 10, 45, 90, NAN};
        double[] probes = {-101, -100, -60, -20, -12.5, -5, -0.0, 0, 1.5, 3, 6.5, 7, 27.5, 44, 90, 91, NAN};
        int n = data.length;
        // Windows are {start, count}: the whole array, the array without NaN, a middle run, an
        // empty one and a single item.
        int[][] windows = {{0, n}, {0, n - 1}, {2, 5}, {3, 0}, {n - 2, 1}};
        for (Class<?> type : TYPES) {
            // NaN sorts last only for the floating types; the integral ones would read it as 0.
            Object values = array(type, isFloating(type) ? data : Arrays.copyOf(data, n - 1));
            for (int[] w : windows) {
                // Skips windows that would run past the integral arrays, which are one item
                // shorter.
                if (w[0] + w[1] > Array.getLength(values)) continue;
                for (double probe : probes) {
                    for (SearchMode mode : SearchMode.values()) {
                        // true marks the data as sorted. The probes fall below, between, on and
                        // above the data values.
                        assertAgree("findIndex", values, w[0], w[1], true, value(type, probe), mode);
                    }
                }
            }
        }
    }

    @Test
    public void unsortedFindIndexMatchesManagedInEachMode() {
        // Unsorted data with NaN, -0.0 and a duplicate; arrays holding the lowest byte, short and
        // int values; and an empty array.
        double[][] data = {{7, -2, NAN, 40, -2, -0.0, 13, 0}, {-128, 0}, {-32768, 0}, {-2147483648, 0}, {}};
        // Probes are converted per type, so 127 stays exact for a byte while 32767 becomes -1 as a
        // byte.
        double[] probes = {-2, 0, 13, 5.5, 100, -1000, 127, 32767, 2147483647, NAN};
        for (Class<?> type : TYPES) {
            for (double[] d : data) {
                Object values = array(type, d);
                // Windows are {start, count}: the whole array and the array without its first
                // item, which is {0, 0} for the empty one.
                int[][] windows = {{0, d.length}, {Math.min(1, d.length), Math.max(0, d.length - 1)}};
                for (int[] w : windows) {
                    for (double probe : probes) {
                        for (SearchMode mode : SearchMode.values()) {
                            assertAgree("findIndex", values, w[0], w[1], false, value(type, probe), mode);
                        }
                    }
                }
            }
        }
    }

    @Test
    public void isSortedAscendingMatchesManaged() {
        // Covers runs of ties, a descent, NaN in the middle and at the start, -0.0 beside 0, and a
        // single item.
        double[][] data = {{1, 1, 2, 3, 3}, {1, 3, 2}, {2, NAN, 1}, {NAN, 1, 0}, {-0.0, 0, -0.0}, {5}};
        for (Class<?> type : TYPES) {
            for (double[] d : data) {
                Object values = array(type, d);
                for (int start = 0; start < d.length; start++) {
                    // Count starts at 0, so every empty window is compared too.
                    for (int count = 0; start + count <= d.length; count++) {
                        assertAgree("isSortedAscending", values, start, count);
                    }
                }
            }
        }
    }

    @Test
    public void calculateIsEvenlySpacedMatchesManaged() {
        // Covers evenly and unevenly spaced data, a descent, near-even steps of 1, 1.05 and 1.1, a
        // NaN gap, and values at the byte and int limits.
        double[][] data = {{0, 2, 4, 6, 8}, {0, 1, 2, 3.5}, {6, 4, 2, 0}, {0, 1, 2.05, 3.15},
                {0, 1, NAN, 3, 4}, {-128, 127, 0}, {-2147483648, 2147483647}, {}};
        for (Class<?> type : TYPES) {
            for (double[] d : data) {
                Object values = array(type, d);
                // Unlike isSortedAscending, start runs up to d.length, so the empty window at the
                // end and the empty array are compared as well.
                for (int start = 0; start <= d.length; start++) {
                    for (int count = 0; start + count <= d.length; count++) {
                        for (double tolerance : new double[] {0, 0.06, 0.5}) {
                            assertAgree("calculateIsEvenlySpaced", values, start, count, tolerance);
                        }
                    }
                }
            }
        }
    }
}
