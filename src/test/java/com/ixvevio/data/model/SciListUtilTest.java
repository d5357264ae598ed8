/*
 * Tests the managed SciListUtil provider on plain arrays: extremes over a window, gathering values
 * from flat and circular storage, index search in sorted and unsorted data, order checks and
 * spacing detection. The extremes methods take a start and an exclusive end, while findIndex,
 * isSortedAscending and calculateIsEvenlySpaced take a start and a count. Each test places
 * outliers just outside its window, so a wrong bound shows up.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SciListUtilTest {

    private final SciListUtil.ISciListUtilProvider util = new SciListUtil.ManagedSciListUtilProvider();

    // Window start 1, count 4 covers 10..40; -5 and 99 lie outside it.
    private static final double[] SORTED = {-5, 10, 20, 30, 40, 99};

    private static void assertRange(double min, double max, IRange<?> range) {
        assertEquals(min, range.getMinAsDouble(), 0.0);
        assertEquals(max, range.getMaxAsDouble(), 0.0);
    }

    private void assertSorted(double value, int exact, int nearest, int roundDown, int roundUp) {
        assertEquals(exact, util.findIndex(SORTED, 1, 4, true, value, SearchMode.Exact));
        assertEquals(nearest, util.findIndex(SORTED, 1, 4, true, value, SearchMode.Nearest));
        assertEquals(roundDown, util.findIndex(SORTED, 1, 4, true, value, SearchMode.RoundDown));
        assertEquals(roundUp, util.findIndex(SORTED, 1, 4, true, value, SearchMode.RoundUp));
    }

    @Test
    public void doubleExtremesSkipNaNAndStayInsideTheWindow() {
        double[] values = {100, Double.NaN, 3, -2, 7, -50};
        DoubleRange range = new DoubleRange();
        // Indices 1 to 4 leave out 100 and -50 at the ends, and the NaN at index 1 is skipped.
        assertEquals(7, util.maximum(values, 1, 5), 0.0);
        assertEquals(-2, util.minimum(values, 1, 5), 0.0);
        util.minMax(values, 1, 5, range);
        assertRange(-2, 7, range);
        util.minMaxPositive(values, 1, 5, range);
        // The positive variant drops -2, which leaves 3..7.
        assertRange(3, 7, range);

        // [3, 40) is 37 values: two unrolled blocks 3..34 and the tail 35..39.
        double[] longer = new double[41];
        for (int i = 0; i < longer.length; i++) {
            longer[i] = i % 5;
        }
        longer[0] = 1000;
        longer[40] = -1000;
        longer[3] = Double.NaN;
        longer[20] = 99;
        longer[38] = -99;
        assertEquals(99, util.maximum(longer, 3, 40), 0.0);
        assertEquals(-99, util.minimum(longer, 3, 40), 0.0);
        util.minMax(longer, 3, 40, range);
        assertRange(-99, 99, range);
        util.minMaxPositive(longer, 3, 40, range);
        // The zeros from i % 5 are not positive, so the smallest positive value is 1.
        assertRange(1, 99, range);
    }

    @Test
    public void byteExtremesAreSignedAndPositiveSkipsZero() {
        byte[] values = {127, -128, 0, 5, -1, 100};
        ByteRange range = new ByteRange();
        assertEquals(5, util.maximum(values, 1, 5));
        assertEquals(-128, util.minimum(values, 1, 5));
        util.minMax(values, 1, 5, range);
        assertRange(-128, 5, range);
        util.minMaxPositive(values, 1, 5, range);
        // Of -128, 0, 5 and -1 only 5 is positive, so both bounds are 5.
        assertRange(5, 5, range);
    }

    @Test
    public void emptyOrUnqualifiedRangeKeepsStartingValues() {
        double[] values = {1, 2, Double.NaN, Double.NaN};
        DoubleRange range = new DoubleRange();
        // An empty window returns the starting value of each search: the lowest double for maximum
        // and the highest for minimum.
        assertEquals(-Double.MAX_VALUE, util.maximum(values, 1, 1), 0.0);
        assertEquals(Double.MAX_VALUE, util.minimum(values, 1, 1), 0.0);
        util.minMax(values, 2, 4, range);
        // With only NaN in the window the range keeps its inverted starting values, min above max.
        assertRange(Double.MAX_VALUE, -Double.MAX_VALUE, range);

        IntegerRange ints = new IntegerRange();
        util.minMaxPositive(new int[] {5, -4, 0, -1}, 1, 4, ints);
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), ints.getMin());
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), ints.getMax());
    }

    @Test
    public void getValuesPlainReadsIndexesAndContiguousWindow() {
        long[] values = {10, 11, 12, 13, 14};
        double[] output = {-1, -1, -1, -1};
        // Head -1 marks plain storage. The three listed indexes fill three outputs, and the fourth
        // keeps -1.
        util.getValues(values, -1, output, new int[] {4, 0, 2}, 3);
        assertArrayEquals(new double[] {14, 10, 12, -1}, output, 0.0);
        util.getValues(values, -1, output, 1, 3);
        assertArrayEquals(new double[] {11, 12, 13, -1}, output, 0.0);
    }

    @Test
    public void getValuesCircularStartsAfterHeadAndWraps() {
        // Slot 1 holds the newest value, so the oldest is slot 2.
        byte[] values = {50, -128, 10, 20, 30};
        double[] output = new double[5];
        // Logical index i maps to slot (head + 1 + i) % 5, so output 0 reads slot 2.
        util.getValues(values, 1, output, 0, 5);
        assertArrayEquals(new double[] {10, 20, 30, 50, -128}, output, 0.0);
        for (int i = 0; i < 5; i++) {
            assertEquals(values[FifoBufferFactory.wrapIndex(i, 5, 1)], output[i], 0.0);
        }

        double[] picked = new double[2];
        // Logical 3 maps to slot (1 + 1 + 3) % 5 = 0, which holds 50, and logical 0 maps to slot
        // 2, which holds 10.
        util.getValues(values, 1, picked, new int[] {3, 0}, 2);
        assertArrayEquals(new double[] {50, 10}, picked, 0.0);
    }

    @Test
    public void sortedFindIndexInEachMode() {
        assertSorted(30, 3, 3, 3, 3);
        assertSorted(10, 1, 1, 1, 1);
        assertSorted(40, 4, 4, 4, 4);
        // 24 is 4 from 20 and 6 from 30, so nearest gives index 2, while round-up takes the next
        // entry, 30.
        assertSorted(24, -1, 2, 2, 3);
        // 25 is equally far from 20 and 30, and nearest returns the higher index.
        assertSorted(25, -1, 3, 2, 3);
        // Below the window every non-exact mode clamps to the first index, 1, and never reaches -5
        // at index 0; 50 likewise stops at 4 instead of reaching 99.
        assertSorted(0, -1, 1, 1, 1);
        assertSorted(50, -1, 4, 4, 4);
        assertEquals(-1, util.findIndex(SORTED, 1, 0, true, 10, SearchMode.Nearest));
    }

    @Test
    public void doubleSortedSearchUsesCompareOrderWhileUnsortedUsesEquality() {
        double[] values = {-1, -0.0, 0.0, Double.NaN};
        // Sorted search orders doubles as Double.compare does, so -0.0 and 0.0 are distinct and
        // NaN is found as the largest value.
        assertEquals(1, util.findIndex(values, 0, 4, true, -0.0, SearchMode.Exact));
        assertEquals(2, util.findIndex(values, 0, 4, true, 0.0, SearchMode.Exact));
        assertEquals(3, util.findIndex(values, 0, 4, true, Double.NaN, SearchMode.Exact));
        // Unsorted search uses ==, where 0.0 equals -0.0 so the first match wins, and NaN never
        // equals itself.
        assertEquals(1, util.findIndex(values, 0, 4, false, 0.0, SearchMode.Exact));
        assertEquals(-1, util.findIndex(values, 0, 4, false, Double.NaN, SearchMode.Exact));
    }

    @Test
    public void unsortedExactAndNearestScanTheWindowInOrder() {
        double[] values = {6, Double.NaN, -3, 8, -3, 6};
        assertEquals(2, util.findIndex(values, 1, 4, false, -3, SearchMode.Exact));
        assertEquals(-1, util.findIndex(values, 1, 4, false, 6, SearchMode.Exact));
        // 8 at index 3 is 2 away, nearer than either -3; the 6 values at 0 and 5 lie outside the
        // window.
        assertEquals(3, util.findIndex(values, 1, 4, false, 6, SearchMode.Nearest));
        // -3 and 8 are both 5.5 away: the first index wins.
        assertEquals(2, util.findIndex(values, 1, 4, false, 2.5, SearchMode.Nearest));
        assertEquals(-1, util.findIndex(values, 1, 0, false, 6, SearchMode.Nearest));
        // A window holding only NaN yields -1, since NaN never counts as nearer.
        assertEquals(-1, util.findIndex(values, 1, 1, false, 6, SearchMode.Nearest));
    }

    @Test
    public void shortAndByteNearestDistancesDoNotWrap() {
        // In byte arithmetic 127 - (-128) = 255 would wrap to -1 and look nearest; the expected 1
        // shows the distance is taken in a wider type.
        assertEquals(1, util.findIndex(new byte[] {-128, 0}, 0, 2, false, (byte) 127, SearchMode.Nearest));
        assertEquals(1, util.findIndex(new short[] {-32768, 0}, 0, 2, false, (short) 32767, SearchMode.Nearest));
        // Sorted: 0 is 128 from -128 and 127 from 127, while -1 reverses those distances and picks
        // index 0.
        assertEquals(1, util.findIndex(new byte[] {-128, 127}, 0, 2, true, (byte) 0, SearchMode.Nearest));
        assertEquals(0, util.findIndex(new byte[] {-128, 127}, 0, 2, true, (byte) -1, SearchMode.Nearest));
    }

    @Test
    public void unsortedRoundingModesAreRejected() {
        for (SearchMode mode : new SearchMode[] {SearchMode.RoundDown, SearchMode.RoundUp}) {
            assertThrows(UnsupportedOperationException.class,
                    () -> util.findIndex(new double[] {1, 2}, 0, 2, false, 1.0, mode));
            assertThrows(UnsupportedOperationException.class,
                    () -> util.findIndex(new int[0], 0, 0, false, 1, mode));
        }
    }

    @Test
    public void isSortedAscendingIsNonStrictWithinTheWindow() {
        int[] values = {9, 1, 1, 2, 0};
        // Start 1 with count 3 covers 1, 1, 2, where equal neighbours pass; count 4 adds the
        // trailing 0.
        assertTrue(util.isSortedAscending(values, 1, 3));
        assertFalse(util.isSortedAscending(values, 1, 4));
        // Windows of one or zero values count as sorted.
        assertTrue(util.isSortedAscending(values, 4, 1));
        assertTrue(util.isSortedAscending(values, 4, 0));
        // NaN fails every < test, so it never breaks the order.
        assertTrue(util.isSortedAscending(new double[] {3, Double.NaN, 1}, 0, 3));
    }

    @Test
    public void calculateIsEvenlySpacedReturnRules() {
        double[] values = {7, 0, 2, 4, 6, 9};
        // Fewer than two values return 1.0.
        assertEquals(1.0, util.calculateIsEvenlySpaced(values, 1, 0, 0.1), 0.0);
        assertEquals(1.0, util.calculateIsEvenlySpaced(values, 1, 1, 0.1), 0.0);
        // The result is the step without its sign: {7, 0} gives 7, and 10, 7, 4, 1 gives 3.
        assertEquals(7.0, util.calculateIsEvenlySpaced(values, 0, 2, 0.0), 0.0);
        assertEquals(2.0, util.calculateIsEvenlySpaced(values, 1, 4, 0.1), 0.0);
        // Steps 2, 2, 2 and then 3: the last step breaks the 0.1 tolerance, and the result is -2.
        assertEquals(-2.0, util.calculateIsEvenlySpaced(values, 1, 5, 0.1), 0.0);
        // Steps 1, 1.05 and 1.1 each stay within 0.06 of the step before.
        assertEquals(1.1, util.calculateIsEvenlySpaced(new double[] {0, 1, 2.05, 3.15}, 0, 4, 0.06), 1e-9);
        assertEquals(3.0, util.calculateIsEvenlySpaced(new int[] {10, 7, 4, 1}, 0, 4, 0.0), 0.0);
    }
}
