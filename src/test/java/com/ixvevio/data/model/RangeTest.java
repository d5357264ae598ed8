/*
 * Exercises the range types and RangeFactory: creation and cloning, growBy on each numeric kind,
 * clipping, union, bound checks, width, equality and change observers. Most tests build a range,
 * apply one operation and read both bounds back as doubles through assertRange, so each case is a
 * min/max pair checked to within 1e-9.
 */
package com.ixvevio.data.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class RangeTest {

    /**
     * Upper limit for Date bounds: a growBy whose result passes it, or falls below 0, leaves the
     * range unchanged.
     */
    private static final long DATE_BOUND = 315555177599999L;

    private static void assertRange(double min, double max, IRange<?> range) {
        assertEquals(min, range.getMinAsDouble(), 1e-9);
        assertEquals(max, range.getMaxAsDouble(), 1e-9);
    }

    @Test
    public void factoryMakesRangesAndClonesAreIndependent() {
        assertEquals(new DoubleRange(0.0, 0.0), RangeFactory.newRange(Double.class));

        IRange<Long> range = RangeFactory.newRange(Long.class, 2L, 8L);
        assertEquals(new LongRange(2L, 8L), range);

        List<Long> seen = new ArrayList<>();
        // The observer is added to the original only, and the empty list after copy.setMax shows
        // that a change to the clone reaches no observer of the source.
        range.addRangeChangeObserver((oldMin, oldMax, newMin, newMax, type) -> seen.add(newMax));
        IRange<Long> copy = RangeFactory.clone(range);
        assertNotSame(range, copy);
        assertEquals(range, copy);
        copy.setMax(20L);
        assertEquals(Long.valueOf(8), range.getMax());
        assertTrue(seen.isEmpty());

        // The factory has no Byte case and returns null, though ByteRange works when built
        // directly further down.
        assertNull(RangeFactory.newRange(Byte.class));
        assertNull(RangeFactory.newRange(Byte.class, (byte) 1, (byte) 2));
    }

    @Test
    public void doubleGrowByScalesZeroWidthSwapsAndFallsBackAroundZero() {
        IRange<Double> range = RangeFactory.newRange(Double.class, 10.0, 20.0);
        // Width 10: min drops by 0.25 × 10 = 2.5 to 7.5 and max rises by 0.5 × 10 = 5 to 25.
        range.growBy(0.25, 0.5);
        assertRange(7.5, 25, range);

        range = RangeFactory.newRange(Double.class, -4.0, -4.0);
        // With zero width the value itself sets the scale: half of 4 on each side gives -6..-2.
        range.growBy(0.5, 0.5);
        assertRange(-6, -2, range);

        range = RangeFactory.newRange(Double.class, 0.0, 0.0);
        range.growBy(0.5, 0.5);
        // At 0 there is no value to scale by, and the range becomes -1..1.
        assertRange(-1, 1, range);
    }

    @Test
    public void floatGrowBySwapsAndFallsBackAroundZero() {
        IRange<Float> range = RangeFactory.newRange(Float.class, -4f, -4f);
        range.growBy(0.5, 0.5);
        assertRange(-6, -2, range);

        range = RangeFactory.newRange(Float.class, 0f, 10f);
        // Min moves to 0 + 7.5 and max to 10 - 7.5, so the bounds cross and are swapped into
        // 2.5..7.5.
        range.growBy(-0.75, -0.75);
        assertRange(2.5, 7.5, range);

        range = RangeFactory.newRange(Float.class, 0f, 0f);
        range.growBy(0.5, 0.5);
        assertRange(-1, 1, range);
    }

    @Test
    public void integralGrowByScalesZeroWidthAndTruncates() {
        IRange<Integer> integers = RangeFactory.newRange(Integer.class, 4, 4);
        integers.growBy(0.5, 0.5);
        assertRange(2, 6, integers);
        integers = RangeFactory.newRange(Integer.class, 10, 20);
        // The step 0.25 × 10 = 2.5 is truncated to 2 before it is applied, which gives 8..22.
        integers.growBy(0.25, 0.25);
        assertRange(8, 22, integers);

        IRange<Long> longs = RangeFactory.newRange(Long.class, 4L, 4L);
        longs.growBy(0.5, 0.5);
        assertRange(2, 6, longs);
        longs = RangeFactory.newRange(Long.class, 10L, 20L);
        longs.growBy(0.25, 0.25);
        assertRange(8, 22, longs);

        // Short and Byte truncate the grown bound, Integer and Long truncate the step.
        IRange<Short> shorts = RangeFactory.newRange(Short.class, (short) 10, (short) 10);
        shorts.growBy(0.1, 0.1);
        assertRange(9, 11, shorts);
        shorts = RangeFactory.newRange(Short.class, (short) 10, (short) 20);
        // Here 10 - 2.5 = 7.5 truncates to 7, unlike the Integer case, which subtracts a step
        // already cut to 2.
        shorts.growBy(0.25, 0.25);
        assertRange(7, 22, shorts);

        IRange<Byte> bytes = new ByteRange((byte) 10, (byte) 10);
        bytes.growBy(0.5, 0.5);
        assertRange(5, 15, bytes);
        bytes = new ByteRange((byte) 10, (byte) 120);
        bytes.growBy(0.25, 0.25);
        // Width 110 gives a step of 27.5. The max 147.5 truncates to 147, which does not fit a
        // byte and wraps to 147 - 256 = -109.
        assertRange(-17, 147 - 256, bytes);
    }

    @Test
    public void indexGrowByTruncatesAndSwaps() {
        IndexRange range = new IndexRange(10, 20);
        // Width 10: the min step 0.4 truncates to 0 and the max step 1.5 truncates to 1.
        range.growBy(0.04, 0.15);
        assertRange(10, 21, range);

        range = new IndexRange(10, 20);
        // Each step is -8, so min becomes 18 and max 12 before the swap.
        range.growBy(-0.8, -0.8);
        assertRange(12, 18, range);
    }

    @Test
    public void dateGrowByScalesSwapsAndRejectsResultsOutsideZeroToBound() {
        IRange<Date> range = RangeFactory.newRange(Date.class, new Date(1000), new Date(1000));
        range.growBy(0.5, 0.5);
        assertRange(500, 1500, range);

        range = RangeFactory.newRange(Date.class, new Date(1000), new Date(2000));
        range.growBy(-0.8, -0.8);
        assertRange(1200, 1800, range);

        // Width 600 would move min to 1200 - 1500 = -300, below zero, so nothing changes.
        range.growBy(2.5, 0);
        assertRange(1200, 1800, range);

        range = RangeFactory.newRange(Date.class, new Date(0), new Date(DATE_BOUND - 1000));
        // The max would grow by a thousandth of the width, far past DATE_BOUND, so both bounds
        // stay as they were.
        range.growBy(0, 0.001);
        assertRange(0, DATE_BOUND - 1000, range);
    }

    @Test
    public void clipToLimitsTheBoundsSelectedByTheMode() {
        IRange<Integer> limit = new IntegerRange(0, 10);

        IRange<Integer> range = new IntegerRange(-5, 20);
        range.clipTo(limit, RangeClipMode.MinMax);
        assertRange(0, 10, range);

        range = new IntegerRange(-5, 20);
        range.clipTo(limit, RangeClipMode.Max);
        assertRange(-5, 10, range);

        range = new IntegerRange(-5, 20);
        range.clipTo(limit, RangeClipMode.Min);
        assertRange(0, 20, range);

        range = new IntegerRange(15, 20);
        // The one-argument form clips both ends, and a range lying wholly above the limit
        // collapses onto the limit's max.
        range.clipTo(limit);
        assertRange(10, 10, range);
    }

    @Test
    public void unionAndSetMinMaxWithLimitCombineBounds() {
        IRange<Integer> range = new IntegerRange(2, 5);
        range.union(new IntegerRange(-1, 3));
        assertRange(-1, 5, range);

        IRange<Double> doubles = new DoubleRange(1.0, 2.0);
        // A NaN bound is ignored, so only the max widens.
        doubles.union(Double.NaN, 4.0);
        assertRange(1, 4, doubles);

        // -5 is raised to the limit's 0, and 8.9 truncates to the integer 8.
        range.setMinMaxWithLimit(-5, 8.9, new IntegerRange(0, 10));
        assertRange(0, 8, range);
    }

    @Test
    public void valueWithinRangeIncludesBothBounds() {
        IRange<Integer> range = new IntegerRange(0, 10);
        assertTrue(range.isValueWithinRange(0));
        assertTrue(range.isValueWithinRange(10));
        assertFalse(range.isValueWithinRange(-1));
        assertFalse(range.isValueWithinRange(11));
    }

    @Test
    public void diffAndIsZero() {
        IRange<Integer> integers = new IntegerRange(3, 10);
        assertEquals(Integer.valueOf(7), integers.getDiff());
        assertFalse(integers.getIsZero());
        assertTrue(new IntegerRange(4, 4).getIsZero());

        // Double ranges count a width of 1e-13 as zero but not 1e-9, so zero is judged with a
        // tolerance.
        assertTrue(new DoubleRange(1.0, 1.0 + 1e-13).getIsZero());
        assertFalse(new DoubleRange(1.0, 1.0 + 1e-9).getIsZero());

        IRange<Date> dates = new DateRange(new Date(1000), new Date(3000));
        assertEquals(2000L, dates.getDiff().getTime());
        assertTrue(new DateRange().getIsZero());
    }

    @Test
    public void equalsRequiresTheSameRangeClass() {
        assertEquals(new IntegerRange(1, 5), new IntegerRange(1, 5));
        assertEquals(new IntegerRange(1, 5).hashCode(), new IntegerRange(1, 5).hashCode());
        // Checked in both directions, because equal bounds are not enough when the classes differ.
        assertNotEquals(new IntegerRange(1, 5), new IndexRange(1, 5));
        assertNotEquals(new IndexRange(1, 5), new IntegerRange(1, 5));
        assertNotEquals(new IntegerRange(1, 5), new IntegerRange(1, 6));
    }

    @Test
    public void observersGetChangeTypeAndValuesUntilRemoved() {
        IRange<Integer> range = new IntegerRange(0, 10);
        List<String> log = new ArrayList<>();
        IRangeChangeObserver<Integer> observer = (oldMin, oldMax, newMin, newMax, type) ->
                log.add(type + ": " + oldMin + ".." + oldMax + " -> " + newMin + ".." + newMax);
        range.addRangeChangeObserver(observer);

        range.setMax(20);
        range.setMin(5);
        range.setMinMax(1, 2);
        // These calls repeat the current values and log nothing, so only real changes notify; the
        // logged types are 1 for setMax, 2 for setMin and 0 for setMinMax.
        range.setMax(2);
        range.setMin(1);
        range.setMinMax(1, 2);
        range.removeRangeChangeObserver(observer);
        range.setMinMax(3, 4);

        assertEquals(Arrays.asList("1: 0..10 -> 0..20", "2: 0..20 -> 5..20", "0: 5..20 -> 1..2"), log);
        assertThrows(IllegalArgumentException.class, () -> range.addRangeChangeObserver(null));
    }
}
