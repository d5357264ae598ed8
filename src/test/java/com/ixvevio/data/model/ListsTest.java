/*
 * Runs the same list scenarios for every supported element type through Kind, which builds values,
 * arrays, iterables, IValues and ranges from plain ints. FifoBuffersTest reuses Kind and the
 * static helpers. The tests cover the plain list operations, the sorted and evenly-spaced flags
 * and findIndex of smart lists, and the rejection of bad arguments and unsupported types.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.model.ByteValues;
import com.ixvevio.core.model.DateValues;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.model.LongValues;
import com.ixvevio.core.model.ShortValues;
import com.ixvevio.data.numerics.SearchMode;

import org.junit.Test;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ListsTest {

    /**
     * Bundles, for one element type T, how to turn an int into T and how to build containers of T.
     * Each check method is then written once and run for every type.
     */
    static final class Kind<T extends Comparable<T>> {
        final Class<T> type;
        private final IntFunction<T> of;
        private final Function<int[], IValues<T>> values;
        private final Supplier<IRange<T>> range;

        Kind(Class<T> type, IntFunction<T> of, Function<int[], IValues<T>> values, Supplier<IRange<T>> range) {
            this.type = type;
            this.of = of;
            this.values = values;
            this.range = range;
        }

        /**
         * Converts through the type's function; for Date the int becomes epoch milliseconds via
         * new Date(long).
         */
        T of(int value) {
            return of.apply(value);
        }

        List<T> list(int... values) {
            List<T> list = new ArrayList<>();
            for (int value : values) {
                list.add(of(value));
            }
            return list;
        }

        @SuppressWarnings("unchecked")
        T[] array(int... values) {
            // Array.newInstance creates an array whose runtime component type is T, such as
            // Short[] rather than Object[], so the typed addRange and setRange overloads receive
            // the real class.
            return list(values).toArray((T[]) Array.newInstance(type, values.length));
        }

        Iterable<T> iterable(int... values) {
            // Each iterator() call rebuilds the list, so the Iterable can be walked more than
            // once. It is not a Collection, so it exercises the Iterable overloads.
            return () -> list(values).iterator();
        }

        IValues<T> values(int... values) {
            return this.values.apply(values);
        }

        IRange<T> range() {
            return range.get();
        }
    }

    /**
     * Holds one Kind per element type the lists support. Each IValues builder sets the size before
     * it fills getItemsArray by index.
     */
    static final List<Kind<?>> KINDS = Arrays.asList(
            new Kind<>(Double.class, v -> (double) v, v -> {
                DoubleValues out = new DoubleValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = v[i];
                return out;
            }, DoubleRange::new),
            new Kind<>(Float.class, v -> (float) v, v -> {
                FloatValues out = new FloatValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = v[i];
                return out;
            }, FloatRange::new),
            new Kind<>(Long.class, v -> (long) v, v -> {
                LongValues out = new LongValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = v[i];
                return out;
            }, LongRange::new),
            new Kind<>(Integer.class, v -> v, v -> {
                IntegerValues out = new IntegerValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = v[i];
                return out;
            }, IntegerRange::new),
            new Kind<>(Short.class, v -> (short) v, v -> {
                ShortValues out = new ShortValues();
                out.setSize(v.length);
                // Short and Byte need an explicit narrowing cast from int, while the other types
                // widen implicitly.
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = (short) v[i];
                return out;
            }, ShortRange::new),
            new Kind<>(Byte.class, v -> (byte) v, v -> {
                ByteValues out = new ByteValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = (byte) v[i];
                return out;
            }, ByteRange::new),
            new Kind<>(Date.class, Date::new, v -> {
                DateValues out = new DateValues();
                out.setSize(v.length);
                for (int i = 0; i < v.length; i++) out.getItemsArray()[i] = v[i];
                return out;
            }, DateRange::new));

    /**
     * Compares three views of actual against the expected values converted through kind:
     * iteration, size() and get(i). An iterator and indexed access that disagree both fail.
     */
    static <T extends Comparable<T>> void assertValues(Kind<T> kind, List<T> actual, int... expected) {
        String message = kind.type.getSimpleName();
        List<T> iterated = new ArrayList<>();
        for (T value : actual) {
            iterated.add(value);
        }
        assertEquals(message, kind.list(expected), iterated);
        assertEquals(message, expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(message, kind.of(expected[i]), actual.get(i));
        }
    }

    static double[] doubles(int... values) {
        return Arrays.stream(values).asDoubleStream().toArray();
    }

    /**
     * Copies the ints into a fresh IntegerValues of the same size, for the index-list overload of
     * getDoubleValues.
     */
    static IntegerValues indices(int... values) {
        IntegerValues out = new IntegerValues();
        out.setSize(values.length);
        System.arraycopy(values, 0, out.getItemsArray(), 0, values.length);
        return out;
    }

    static double[] doubleValues(ISciList<?> list, int start, int count) {
        DoubleValues out = new DoubleValues();
        list.getDoubleValues(out, start, count);
        // Trims to out.size(), so any spare capacity in the backing array is not compared.
        return Arrays.copyOf(out.getItemsArray(), out.size());
    }

    static double[] doubleValues(ISciList<?> list, IntegerValues indices) {
        DoubleValues out = new DoubleValues();
        list.getDoubleValues(out, indices);
        return Arrays.copyOf(out.getItemsArray(), out.size());
    }

    private static <T extends Comparable<T>> void assertRange(Kind<T> kind, int min, int max, IRange<T> range) {
        assertEquals(kind.type.getSimpleName(), kind.of(min), range.getMin());
        assertEquals(kind.type.getSimpleName(), kind.of(max), range.getMax());
    }

    @Test
    public void listsOfEveryTypeSupportTheListOperations() {
        for (Kind<?> kind : KINDS) {
            checkListOperations(kind);
        }
    }

    private static <T extends Comparable<T>> void checkListOperations(Kind<T> k) {
        ISciList<T> list = SciListFactory.create(k.type, 2);
        assertTrue(list.add(k.of(2)));
        list.add(k.of(4));
        // Inserting at 1 and then at 0 turns 2, 4 into 2, 3, 4 and then 1, 2, 3, 4.
        list.add(1, k.of(3));
        list.add(0, k.of(1));
        assertValues(k, list, 1, 2, 3, 4);
        // set returns the replaced 4, and remove(int) returns the removed 9. remove(Object) only
        // reports whether it found the value, so 42 gives false.
        assertEquals(k.of(4), list.set(3, k.of(9)));
        assertEquals(k.of(9), list.remove(3));
        assertTrue(list.remove(k.of(2)));
        assertFalse(list.remove(k.of(42)));
        assertValues(k, list, 1, 3);

        // Appends from each source form in turn: array, Iterable, List and IValues.
        list.addRange(k.array(4, 5));
        list.addRange(k.iterable(6));
        list.addRange(k.list(7));
        list.addRange(k.values(8, 9));
        assertValues(k, list, 1, 3, 4, 5, 6, 7, 8, 9);
        // Each insert at 1 goes before the previous ones, so the last inserted value, 24, ends up
        // first: 1, 24, 23, 22, 20, 21, 3 and so on.
        list.addRange(1, k.values(20, 21));
        list.addRange(1, k.array(22));
        list.addRange(1, k.iterable(23));
        list.addRange(1, k.list(24));
        assertValues(k, list, 1, 24, 23, 22, 20, 21, 3, 4, 5, 6, 7, 8, 9);
        // Removes five items starting at index 1, exactly the inserted 24, 23, 22, 20 and 21.
        list.removeRange(1, 5);
        assertValues(k, list, 1, 3, 4, 5, 6, 7, 8, 9);
        // setRange overwrites from the start index without changing the length. Index 0-1 become
        // 10, 11; index 2 becomes 12; 3-4 become 13, 14; 5-6 become -3, 0; 9 at index 7 is
        // untouched.
        list.setRange(0, k.array(10, 11));
        list.setRange(2, k.iterable(12));
        list.setRange(3, k.values(13, 14));
        list.setRange(5, k.iterable(-3, 0));
        assertValues(k, list, 10, 11, 12, 13, 14, -3, 0, 9);

        assertEquals(k.of(-3), list.getMinimum());
        assertEquals(k.of(14), list.getMaximum());
        IRange<T> range = k.range();
        list.getMinMax(range);
        assertRange(k, -3, 14, range);
        list.getMinMax(1, 3, range);
        assertRange(k, 11, 13, range);
        // The four items from index 4 are 14, -3, 0 and 9. Dropping -3 and 0, which are not
        // positive, leaves the range 9 to 14.
        list.getMinMaxPositive(4, 4, range);
        assertRange(k, 9, 14, range);
        assertArrayEquals(doubles(12, 13, 14), doubleValues(list, 2, 3), 0);
        // The index overload reads in the given order, even out of order: indices 7, 0, 5 give 9,
        // 10, -3.
        assertArrayEquals(doubles(9, 10, -3), doubleValues(list, indices(7, 0, 5)), 0);

        // Returns true because -3 and 0 were present; the missing 42 is ignored.
        assertTrue(list.removeAll(k.list(-3, 0, 42)));
        assertValues(k, list, 10, 11, 12, 13, 14, 9);
        // Keeps 11, 13 and 9 in list order, not in the argument's order, and returns true because
        // items were removed.
        assertTrue(list.retainAll(k.list(9, 11, 13)));
        assertFalse(list.removeAll(k.list(42)));
        assertValues(k, list, 11, 13, 9);

        // subList(1, 3) excludes its end, so it holds indices 1 and 2.
        assertValues(k, list.subList(1, 3), 13, 9);
        list.setSize(1);
        assertValues(k, list, 11);
    }

    @Test
    public void smartListsTrackOrderAndSpacingAndFindIndices() {
        for (Kind<?> kind : KINDS) {
            checkSmartList(kind);
        }
    }

    private static <T extends Comparable<T>> void checkSmartList(Kind<T> k) {
        String message = k.type.getSimpleName();
        // Starts empty. The values 0, 2, 4, 6, 8, added through addRange, insert and add, are both
        // sorted and evenly spaced.
        ISmartList<T> list = SciListFactory.createSmart(k.type, 0);
        list.addRange(k.array(0, 2, 4));
        // Index 3 equals the size, so this insert is an append.
        list.add(3, k.of(6));
        list.add(k.of(8));
        assertTrue(message, list.isDataSortedAscending());
        assertTrue(message, list.isDataEvenlySpaced());

        // Appending 11 and 13 keeps ascending order, but the step from 8 to 11 is 3, not 2.
        list.addRange(k.array(11, 13));
        assertTrue(message, list.isDataSortedAscending());
        assertFalse(message, list.isDataEvenlySpaced());
        assertEquals(message, 2, list.findIndex(k.of(4), SearchMode.Exact));
        assertEquals(message, -1, list.findIndex(k.of(5), SearchMode.Exact));
        // 5 lies between 4 at index 2 and 6 at index 3, so RoundUp gives 3 and RoundDown gives 2.
        assertEquals(message, 3, list.findIndex(k.of(5), SearchMode.RoundUp));
        assertEquals(message, 2, list.findIndex(k.of(5), SearchMode.RoundDown));
        // 10 is 2 away from 8 and 1 away from 11, so Nearest picks 11, at index 5.
        assertEquals(message, 5, list.findIndex(k.of(10), SearchMode.Nearest));

        // Inserting 5 after 0 breaks the order: 0, 5, 2, 4, 6, 8, 11, 13.
        list.add(1, k.of(5));
        assertFalse(message, list.isDataSortedAscending());
        // Once the data is unsorted, Nearest still finds 11, now at index 6, but RoundUp is
        // refused.
        assertEquals(message, 6, list.findIndex(k.of(10), SearchMode.Nearest));
        assertThrows(message, UnsupportedOperationException.class, () -> list.findIndex(k.of(6), SearchMode.RoundUp));

        // An empty list counts as both sorted and evenly spaced.
        list.clear();
        assertTrue(message, list.isDataSortedAscending());
        assertTrue(message, list.isDataEvenlySpaced());
        list.add(k.of(0));
        list.addRange(k.array(2, 4));
        assertTrue(message, list.isDataEvenlySpaced());
        // Writing the value already there keeps the spacing even.
        list.set(1, k.of(2));
        assertTrue(message, list.isDataEvenlySpaced());
        // Replacing 2 with 3 gives 0, 3, 4, which is still ascending, but the steps 3 and 1 are
        // uneven.
        list.setRange(1, k.array(3));
        assertTrue(message, list.isDataSortedAscending());
        assertFalse(message, list.isDataEvenlySpaced());
        // 5, 3, 4 is no longer ascending, yet Exact still finds 3 at index 1.
        list.set(0, k.of(5));
        assertFalse(message, list.isDataSortedAscending());
        assertEquals(message, 1, list.findIndex(k.of(3), SearchMode.Exact));
    }

    @Test
    public void invalidArgumentsAreRejected() {
        for (Kind<?> kind : KINDS) {
            checkErrors(kind);
        }
        // Types with no list implementation are refused when the list is created.
        assertThrows(UnsupportedOperationException.class, () -> SciListFactory.create(String.class, 1));
        assertThrows(UnsupportedOperationException.class, () -> SciListFactory.createSmart(Character.class, 1));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Comparable<T>> void checkErrors(Kind<T> k) {
        String message = k.type.getSimpleName();
        ISciList<T> list = SciListFactory.create(k.type, 4);
        list.addRange(k.array(1, 2));
        // The list holds 1 and 2. Index 2 equals the size, so get, set and remove reject it, while
        // add accepts up to the size and rejects 3.
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.add(3, k.of(3)));
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.get(2));
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.set(2, k.of(3)));
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.remove(2));
        // Two items written from index 1 would pass the end, so the call is refused instead of
        // growing the list.
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.setRange(1, k.array(5, 6)));
        // An empty setRange at 0 is allowed and changes nothing.
        list.setRange(0, k.array());
        assertThrows(message, IndexOutOfBoundsException.class, () -> list.removeRange(1, 2));
        // A null element is rejected with IllegalArgumentException, not NullPointerException.
        assertThrows(message, IllegalArgumentException.class, () -> list.add(null));
        // Uses ShortValues for the Byte list and ByteValues for every other type, so the element
        // types never match.
        IValues wrong = k.type == Byte.class ? new ShortValues() : new ByteValues();
        assertThrows(message, IllegalArgumentException.class, () -> list.addRange(wrong));
        assertThrows(message, IllegalArgumentException.class, () -> list.setRange(0, wrong));
        // None of the rejected calls changed the contents.
        assertValues(k, list, 1, 2);
    }
}
