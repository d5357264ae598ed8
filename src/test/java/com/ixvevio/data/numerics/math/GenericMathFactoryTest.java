/*
 * Checks GenericMathFactory and the per-type math objects it hands out. create maps each supported
 * boxed class, and Date, to one shared instance and returns null for anything else. The tests then
 * probe type limits, NaN handling, range-checked conversion from double, wrap-around addition and
 * Date arithmetic on epoch milliseconds.
 */
package com.ixvevio.data.numerics.math;

import org.junit.Test;

import java.util.Date;

import static com.ixvevio.data.numerics.math.GenericMathFactory.BYTE_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.DATE_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.DOUBLE_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.FLOAT_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.INTEGER_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.LONG_MATH;
import static com.ixvevio.data.numerics.math.GenericMathFactory.SHORT_MATH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GenericMathFactoryTest {

    @Test
    public void createReturnsTheSharedInstanceOfEachType() {
        // assertSame rather than assertEquals, so repeated calls must return the very same static
        // object.
        assertSame(DOUBLE_MATH, GenericMathFactory.create(Double.class));
        assertSame(FLOAT_MATH, GenericMathFactory.create(Float.class));
        assertSame(LONG_MATH, GenericMathFactory.create(Long.class));
        assertSame(INTEGER_MATH, GenericMathFactory.create(Integer.class));
        assertSame(SHORT_MATH, GenericMathFactory.create(Short.class));
        assertSame(BYTE_MATH, GenericMathFactory.create(Byte.class));
        assertSame(DATE_MATH, GenericMathFactory.create(Date.class));
        assertNull(GenericMathFactory.create(String.class));
    }

    @Test
    public void minAndMaxValuesAreTheLowestAndHighestOfEachType() {
        // Floating types use -MAX_VALUE as their lowest value, not MIN_VALUE, which is the
        // smallest positive number.
        assertEquals(Double.valueOf(-Double.MAX_VALUE), DOUBLE_MATH.getMinValue());
        assertEquals(Double.valueOf(Double.MAX_VALUE), DOUBLE_MATH.getMaxValue());
        assertEquals(Float.valueOf(-Float.MAX_VALUE), FLOAT_MATH.getMinValue());
        assertEquals(Float.valueOf(Float.MAX_VALUE), FLOAT_MATH.getMaxValue());
        assertEquals(Long.valueOf(Long.MIN_VALUE), LONG_MATH.getMinValue());
        assertEquals(Long.valueOf(Long.MAX_VALUE), LONG_MATH.getMaxValue());
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), INTEGER_MATH.getMinValue());
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), INTEGER_MATH.getMaxValue());
        assertEquals(Short.valueOf(Short.MIN_VALUE), SHORT_MATH.getMinValue());
        assertEquals(Short.valueOf(Short.MAX_VALUE), SHORT_MATH.getMaxValue());
        assertEquals(Byte.valueOf(Byte.MIN_VALUE), BYTE_MATH.getMinValue());
        assertEquals(Byte.valueOf(Byte.MAX_VALUE), BYTE_MATH.getMaxValue());
        // The Date limits are Dates built from the Long bounds.
        assertEquals(new Date(Long.MIN_VALUE), DATE_MATH.getMinValue());
        assertEquals(new Date(Long.MAX_VALUE), DATE_MATH.getMaxValue());
    }

    @Test
    public void doubleAndFloatMaxAndMinSkipNaN() {
        // Unlike Math.max and Math.min, which return NaN when either argument is NaN, these return
        // the other argument in either order.
        assertEquals(Double.valueOf(2), DOUBLE_MATH.max(Double.NaN, 2.0));
        assertEquals(Double.valueOf(2), DOUBLE_MATH.max(2.0, Double.NaN));
        assertEquals(Double.valueOf(2), DOUBLE_MATH.min(Double.NaN, 2.0));
        assertEquals(Double.valueOf(2), DOUBLE_MATH.min(2.0, Double.NaN));
        assertEquals(Float.valueOf(2), FLOAT_MATH.max(Float.NaN, 2f));
        assertEquals(Float.valueOf(2), FLOAT_MATH.max(2f, Float.NaN));
        assertEquals(Float.valueOf(2), FLOAT_MATH.min(Float.NaN, 2f));
        assertEquals(Float.valueOf(2), FLOAT_MATH.min(2f, Float.NaN));
    }

    @Test
    public void integralFromDoubleReturnsNullOutsideTheTypeRange() {
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), INTEGER_MATH.fromDouble(Integer.MAX_VALUE));
        // One past the limit returns null rather than a clamped or wrapped value.
        assertNull(INTEGER_MATH.fromDouble(Integer.MAX_VALUE + 1.0));
        assertNull(INTEGER_MATH.fromDouble(Integer.MIN_VALUE - 1.0));

        assertEquals(Long.valueOf(Long.MIN_VALUE), LONG_MATH.fromDouble(Long.MIN_VALUE));
        // 0x1p63 is 2^63, one more than Long.MAX_VALUE, and -0x1p64 lies far below Long.MIN_VALUE,
        // which as a power of two is exact in a double.
        assertNull(LONG_MATH.fromDouble(0x1p63));
        assertNull(LONG_MATH.fromDouble(-0x1p64));

        assertEquals(Short.valueOf(Short.MAX_VALUE), SHORT_MATH.fromDouble(Short.MAX_VALUE));
        // The sum is int arithmetic, 32768, widened to double before the check.
        assertNull(SHORT_MATH.fromDouble(Short.MAX_VALUE + 1));
        assertNull(SHORT_MATH.fromDouble(Short.MIN_VALUE - 1));

        assertEquals(Byte.valueOf(Byte.MIN_VALUE), BYTE_MATH.fromDouble(Byte.MIN_VALUE));
        assertNull(BYTE_MATH.fromDouble(Byte.MAX_VALUE + 1));
        assertNull(BYTE_MATH.fromDouble(Byte.MIN_VALUE - 1));
    }

    @Test
    public void shortAndByteAddWrapAround() {
        // The sum is narrowed back to the type, so 32767 + 1 wraps to -32768.
        assertEquals(Short.valueOf(Short.MIN_VALUE), SHORT_MATH.add(Short.MAX_VALUE, (short) 1));
        assertEquals(Byte.valueOf(Byte.MIN_VALUE), BYTE_MATH.add(Byte.MAX_VALUE, (byte) 1));
    }

    @Test
    public void dateMathWorksOnEpochMilliseconds() {
        // substract returns the difference of the two Dates in milliseconds, as a Date.
        assertEquals(3000L, DATE_MATH.substract(new Date(5000), new Date(2000)).getTime());
        // fromDouble truncates the fraction, so 1234.9 becomes 1234 milliseconds.
        assertEquals(new Date(1234), DATE_MATH.fromDouble(1234.9));
        assertTrue(DATE_MATH.compare(new Date(1), new Date(2)) < 0);
        assertEquals(0, DATE_MATH.compare(new Date(2), new Date(2)));
    }
}
