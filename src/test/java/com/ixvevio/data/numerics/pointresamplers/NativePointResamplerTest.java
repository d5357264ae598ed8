/*
 * Tests the native point resamplers for every pairing of seven x and y element types, checking
 * which points each resampling mode keeps from a fixed 40-point series. Each check runs across all
 * 49 pairs through forEachPair, which builds typed lists from shared double arrays with list, runs
 * the resampler through resample and compares the output indices, x and y values with assertPoints
 * or assertCopied. The static arrays are shared by all tests and only read; the NaN test clones Y
 * before editing it.
 */
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.model.SciListFactory;
import com.ixvevio.data.numerics.ResamplingMode;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/**
 * Forty points at a viewport width of 4 make four buckets of ten indexes. Y has its minimum and
 * maximum at 2 and 7 in bucket 0, the maximum first (13, then 16) in bucket 1, one value
 * throughout bucket 2 and its extremes at both ends (30, 39) of bucket 3. Every value is a small
 * integer, so it is exact in each of the seven types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class NativePointResamplerTest {

    private static final NativePointResamplerFactory FACTORY = NativePointResamplerFactory.instance();

    // Seven element types, so forEachPair runs each check 49 times, once per x/y pairing.
    private static final Class<?>[] TYPES = {Double.class, Float.class, Long.class, Integer.class, Short.class, Byte.class, Date.class};

    private static final int COUNT = 40;
    // 40 points exceed the 16 that a width of 4 allows without reduction, so every reducing mode
    // must thin the series.
    private static final int WIDTH = 4;

    // x = 2 * index.
    private static final double[] X = new double[COUNT];
    private static final double[] Y = new double[COUNT];
    // Across [0, 120] at width 4 the x buckets are 30 wide: indexes 0..24 fall in bucket 0,
    // 25..29 in bucket 1, none in bucket 2, and 30..39 in bucket 3, 39 (x = 125) by being past
    // the end of the range.
    private static final double[] UNEVEN_X = new double[COUNT];

    static {
        for (int i = 0; i < COUNT; i++) {
            X[i] = 2 * i;
            // Base values by block of ten indexes: 0, then 1, then 4, then 0 again; the overrides
            // below place the extremes.
            Y[i] = i < 10 || i >= 30 ? 0 : i < 20 ? 1 : 4;
            // For example, i = 27 gives 30 + 5 * 2 = 40 and i = 33 gives 90 + 3 * 3 = 99.
            UNEVEN_X[i] = i < 25 ? i : i < 30 ? 30 + 5 * (i - 25) : 90 + 3 * (i - 30);
        }
        // Overrides are applied after the loop so the loop's block values cannot overwrite them.
        Y[2] = -5;
        Y[7] = 8;
        Y[13] = 9;
        Y[16] = -3;
        Y[30] = -7;
        Y[39] = 6;
        // Replaces the loop's 117 with 125, which lies beyond the maxX of 120 passed in the uneven
        // tests.
        UNEVEN_X[39] = 125;
    }

    // Under JUnit 4, a failing @BeforeClass fails the whole class up front, instead of each test
    // failing on a null resampler.
    @BeforeClass
    public static void nativeLibraryIsInUse() {
        // The factory holds resamplers only when the native library loaded.
        assertNotNull(FACTORY.get(Double.class, Double.class));
        assertNotNull(FACTORY.get(Date.class, Date.class));
    }

    // Its own interface rather than a java.util.function type, because the checks call resample,
    // which throws checked exceptions.
    private interface PairCheck {
        void check(Class<?> xType, Class<?> yType, String pair) throws Exception;
    }

    private static void forEachPair(PairCheck check) throws Exception {
        for (Class<?> xType : TYPES) {
            for (Class<?> yType : TYPES) {
                // The pair label becomes the assertion message, so a failure names the x/y
                // combination that broke.
                check.check(xType, yType, xType.getSimpleName() + "/" + yType.getSimpleName());
            }
        }
    }

    // Narrows each double to the list's element type; the Date branch catches every other type and
    // reads the value as epoch milliseconds, so only types from TYPES belong here.
    private static ISciList list(Class<?> type, double[] values) {
        ISciList list = SciListFactory.create((Class) type, values.length);
        for (double value : values) {
            if (type == Double.class) {
                list.add(value);
            } else if (type == Float.class) {
                list.add((float) value);
            } else if (type == Long.class) {
                list.add((long) value);
            } else if (type == Integer.class) {
                list.add((int) value);
            } else if (type == Short.class) {
                list.add((short) value);
            } else if (type == Byte.class) {
                list.add((byte) value);
            } else {
                list.add(new Date((long) value));
            }
        }
        return list;
    }

    // Fails with the pair label if the factory has no resampler for it, then writes into a fresh
    // series so each call's output stands alone.
    private static Point2DSeries resample(Class<?> xType, Class<?> yType, double[] x, double[] y, ResamplingMode mode, int min, int max,
                                          boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues, int width, double minX, double maxX) throws Exception {
        IPointResampler resampler = FACTORY.get((Class) xType, (Class) yType);
        assertNotNull(xType.getSimpleName() + "/" + yType.getSimpleName(), resampler);
        Point2DSeries out = new Point2DSeries();
        // The index range is inclusive at both ends: assertCopied with 3 and 36 expects 34 points.
        resampler.execute(out, list(xType, x), list(yType, y), mode, new IndexRange(min, max), isSorted, isUnevenlySpaced, hasNaNValues, width, minX, maxX);
        return out;
    }

    private static Point2DSeries resample(Class<?> xType, Class<?> yType, ResamplingMode mode, int width) throws Exception {
        // Whole range, sorted, evenly spaced, no NaN, and an x range of 0 to 0; the index-bucketed
        // modes tested with these still yield points bucketed by index.
        return resample(xType, yType, X, Y, mode, 0, COUNT - 1, true, false, false, width, 0, 0);
    }

    // Output x and y are compared as doubles whatever the input types, with zero tolerance, which
    // the exact small integers allow.
    private static void assertPoints(String message, Point2DSeries out, int[] indices, double[] x, double[] y) {
        assertEquals(message, indices.length, out.size());
        // The backing arrays can be longer than the series, so only the first size() entries are
        // compared.
        assertArrayEquals(message, indices, Arrays.copyOf(out.indices.getItemsArray(), out.size()));
        assertArrayEquals(message, x, Arrays.copyOf(out.xValues.getItemsArray(), out.size()), 0);
        assertArrayEquals(message, y, Arrays.copyOf(out.yValues.getItemsArray(), out.size()), 0);
    }

    private static void assertCopied(String message, Point2DSeries out, double[] x, double[] y, int min, int max) {
        // min 3 and max 36 give 34 expected indexes, 3 through 36, with x and y sliced to match.
        int[] indices = new int[max - min + 1];
        for (int k = 0; k < indices.length; k++) {
            indices[k] = min + k;
        }
        assertPoints(message, out, indices, Arrays.copyOfRange(x, min, max + 1), Arrays.copyOfRange(y, min, max + 1));
    }

    @Test
    public void noneCopiesTheIndexRangeForEveryPair() throws Exception {
        // 34 points would be reduced at width 4 by any other mode.
        forEachPair((xType, yType, pair) -> assertCopied(pair,
                resample(xType, yType, X, Y, ResamplingMode.None, 3, 36, true, false, false, WIDTH, 0, 0), X, Y, 3, 36));
    }

    @Test
    public void reducingModeCopiesUpToFourPointsPerPixel() throws Exception {
        // 40 points at width 10 are exactly four per pixel, so the series comes back whole.
        assertCopied("width 10", resample(Double.class, Double.class, ResamplingMode.Max, 10), X, Y, 0, COUNT - 1);
        // At width 9 the limit is 36, so Max reduces and keeps one point for each of the 9
        // buckets.
        assertEquals("width 9", 9, resample(Double.class, Double.class, ResamplingMode.Max, 9).size());
    }

    @Test
    public void minMaxKeepsTheLowestAndHighestOfEachBucketInIndexOrder() throws Exception {
        // Bucket 2 holds one value throughout, so its minimum and maximum are the same point.
        forEachPair((xType, yType, pair) -> assertPoints(pair, resample(xType, yType, ResamplingMode.MinMax, WIDTH),
                new int[]{2, 7, 13, 16, 20, 30, 39},
                new double[]{4, 14, 26, 32, 40, 60, 78},
                new double[]{-5, 8, 9, -3, 4, -7, 6}));

        // The y range spans only the kept points: -7 from index 30 and 9 from index 13.
        DoubleRange yRange = resample(Double.class, Double.class, ResamplingMode.MinMax, WIDTH).getYRange();
        assertEquals(-7, yRange.getMin(), 0);
        assertEquals(9, yRange.getMax(), 0);
    }

    @Test
    public void minKeepsTheLowestOfEachBucket() throws Exception {
        // Bucket 2 ties throughout, and the first index, 20, is the one kept.
        forEachPair((xType, yType, pair) -> assertPoints(pair, resample(xType, yType, ResamplingMode.Min, WIDTH),
                new int[]{2, 16, 20, 30},
                new double[]{4, 32, 40, 60},
                new double[]{-5, -3, 4, -7}));
    }

    @Test
    public void maxKeepsTheHighestOfEachBucket() throws Exception {
        forEachPair((xType, yType, pair) -> assertPoints(pair, resample(xType, yType, ResamplingMode.Max, WIDTH),
                new int[]{7, 13, 20, 39},
                new double[]{14, 26, 40, 78},
                new double[]{8, 9, 4, 6}));
    }

    @Test
    public void midKeepsTheLowerMiddlePointOfEachBucket() throws Exception {
        // The lower middle of ten indexes is the fifth: 0..9 gives 4, 10..19 gives 14, and so on.
        forEachPair((xType, yType, pair) -> assertPoints(pair, resample(xType, yType, ResamplingMode.Mid, WIDTH),
                new int[]{4, 14, 24, 34},
                new double[]{8, 28, 48, 68},
                new double[]{0, 1, 4, 0}));
    }

    // In x bucket 0 (indexes 0..24) the lowest is -5 at 2 and the highest 9 at 13; bucket 1 is all
    // 4s and keeps index 25; bucket 3 keeps 30 and 39.
    @Test
    public void minMaxWithUnevenSpacingBucketsByXAcrossTheRange() throws Exception {
        // The empty x bucket 2 gives no point.
        forEachPair((xType, yType, pair) -> assertPoints(pair,
                resample(xType, yType, UNEVEN_X, Y, ResamplingMode.MinMaxWithUnevenSpacing, 0, COUNT - 1, true, true, false, WIDTH, 0, 120),
                new int[]{2, 13, 25, 30, 39},
                new double[]{2, 13, 30, 90, 125},
                new double[]{-5, 9, 4, -7, 6}));
    }

    @Test
    public void autoPicksMinMaxThenUnevenSpacingThenNone() throws Exception {
        // Index-bucketed MinMax results, with x read from UNEVEN_X, so indexes 30 and 39 give 90
        // and 125.
        int[] minMax = {2, 7, 13, 16, 20, 30, 39};
        double[] minMaxX = {2, 7, 13, 16, 20, 90, 125};
        double[] minMaxY = {-5, 8, 9, -3, 4, -7, 6};
        forEachPair((xType, yType, pair) -> {
            // Sorted input is enough for MinMax even though isUnevenlySpaced is true.
            assertPoints(pair + " sorted", resample(xType, yType, UNEVEN_X, Y, ResamplingMode.Auto, 0, COUNT - 1, true, true, false, WIDTH, 0, 120),
                    minMax, minMaxX, minMaxY);
            // Unsorted input that has NaN values also gets MinMax.
            assertPoints(pair + " NaN", resample(xType, yType, UNEVEN_X, Y, ResamplingMode.Auto, 0, COUNT - 1, false, true, true, WIDTH, 0, 120),
                    minMax, minMaxX, minMaxY);
            // Unsorted is passed on, so the x buckets are gathered over the whole range first.
            assertPoints(pair + " uneven", resample(xType, yType, UNEVEN_X, Y, ResamplingMode.Auto, 0, COUNT - 1, false, true, false, WIDTH, 0, 120),
                    new int[]{2, 13, 25, 30, 39},
                    new double[]{2, 13, 30, 90, 125},
                    new double[]{-5, 9, 4, -7, 6});
            // Unsorted, evenly spaced and NaN-free input is copied whole, as in None.
            assertCopied(pair + " none", resample(xType, yType, UNEVEN_X, Y, ResamplingMode.Auto, 0, COUNT - 1, false, false, false, WIDTH, 0, 120),
                    UNEVEN_X, Y, 0, COUNT - 1);
        });
    }

    @Test
    public void dateXComesOutAsEpochMilliseconds() throws Exception {
        long start = 1_700_000_000_000L;
        long minute = 60_000L;
        double[] x = new double[COUNT];
        for (int i = 0; i < COUNT; i++) {
            // Epoch milliseconds near 1.7e12 are well below 2^53, so each timestamp is exact as a
            // double.
            x[i] = start + i * minute;
        }

        // Ten-minute x buckets across forty minutes hold ten points each.
        Point2DSeries out = resample(Date.class, Float.class, x, Y, ResamplingMode.MinMaxWithUnevenSpacing, 0, COUNT - 1, true, false, false, WIDTH,
                start, start + COUNT * minute);

        // Each ten-minute bucket holds the same ten indexes as the index buckets, so the kept
        // indexes match the MinMax test.
        int[] indices = {2, 7, 13, 16, 20, 30, 39};
        double[] expectedX = new double[indices.length];
        for (int k = 0; k < indices.length; k++) {
            expectedX[k] = start + indices[k] * minute;
        }
        assertPoints("Date/Float", out, indices, expectedX, new double[]{-5, 8, 9, -3, 4, -7, 6});
    }

    @Test
    public void minMaxSkipsNaNYValues() throws Exception {
        // NaN opens bucket 0, and fills bucket 2, which keeps its first point to leave a gap.
        double[] y = Y.clone();
        y[0] = Double.NaN;
        Arrays.fill(y, 20, 30, Double.NaN);

        // Only the floating types can hold NaN; casting NaN to the integer types would give 0
        // instead.
        for (Class<?> yType : new Class<?>[]{Double.class, Float.class}) {
            // JUnit's double array comparison counts NaN as equal to NaN, so the gap point at
            // index 20 can be asserted.
            assertPoints(yType.getSimpleName(), resample(Double.class, yType, X, y, ResamplingMode.MinMax, 0, COUNT - 1, true, false, true, WIDTH, 0, 0),
                    new int[]{2, 7, 13, 16, 20, 30, 39},
                    new double[]{4, 14, 26, 32, 40, 60, 78},
                    new double[]{-5, 8, 9, -3, Double.NaN, -7, 6});
        }
    }

    @Test
    public void reservedModeThrowsWhenPointsNeedReduction() throws Exception {
        forEachPair((xType, yType, pair) -> {
            IPointResampler resampler = FACTORY.get((Class) xType, (Class) yType);
            Point2DSeries out = new Point2DSeries();
            // 40 points at width 4 need reduction, which is what reaches the unhandled mode.
            Exception e = assertThrows(pair, Exception.class, () -> resampler.execute(out, list(xType, X), list(yType, Y),
                    ResamplingMode.Reserved, new IndexRange(0, COUNT - 1), true, false, false, WIDTH, 0, 0));
            assertEquals(pair, "Resampling Mode Reserved has not been handled", e.getMessage());
            // The series is still empty, so nothing was written before the exception.
            assertEquals(pair, 0, out.size());
        });
    }

    @Test
    public void unknownPairHasNoResampler() {
        // Either axis having an unsupported type is enough for the factory to return null.
        assertNull(FACTORY.get(String.class, Double.class));
        assertNull(FACTORY.get(Double.class, String.class));
    }

    @Test
    public void listOfAnotherTypeIsRejected() {
        IPointResampler resampler = FACTORY.get(Double.class, Float.class);
        // The resampler expects a Float y list; a Double list throws even under None, which only
        // copies.
        assertThrows(ClassCastException.class, () -> resampler.execute(new Point2DSeries(), list(Double.class, X), list(Double.class, Y),
                ResamplingMode.None, new IndexRange(0, COUNT - 1), true, false, false, WIDTH, 0, 0));
    }

    @Test
    public void indexRangeOutsideTheListsThrows() {
        // An upper bound of COUNT is one past the last index.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> resample(Double.class, Double.class, X, Y, ResamplingMode.None, 0, COUNT, true, false, false, WIDTH, 0, 0));
        // A lower bound of -1 throws too, here under MinMax with a Long/Short pair.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> resample(Long.class, Short.class, X, Y, ResamplingMode.MinMax, -1, COUNT - 1, true, false, false, WIDTH, 0, 0));
    }
}
