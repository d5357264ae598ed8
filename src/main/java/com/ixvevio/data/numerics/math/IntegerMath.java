/*
 * Supplies IMath operations for boxed Integer values using plain int arithmetic, with no state;
 * results that leave the int range wrap as Java int arithmetic does.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.ComparableUtil;

final class IntegerMath implements IMath<Integer> {

    @Override
    public Integer getMinValue() {
        return Integer.MIN_VALUE;
    }

    @Override
    public Integer getMaxValue() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Integer getZeroValue() {
        return 0;
    }

    @Override
    public Integer max(@NonNull Integer x, @NonNull Integer y) {
        return x > y ? x : y;
    }

    @Override
    public Integer min(@NonNull Integer x, @NonNull Integer y) {
        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Integer x) {
        return false;
    }

    @Override
    public double toDouble(@NonNull Integer value) {
        return value.doubleValue();
    }

    /**
     * Null when ComparableUtil.canConvertToInteger rejects the value; otherwise the cast drops any
     * fraction.
     */
    @Override
    public Integer fromDouble(double value) {
        return ComparableUtil.canConvertToInteger(value) ? (int) value : null;
    }

    /**
     * The product is computed in double and the cast truncates toward zero, so 7 times 0.5 gives 3
     * and -7 times 0.5 gives -3.
     */
    @Override
    public Integer mult(@NonNull Integer value, double scalar) {
        return (int)(value.doubleValue()*scalar);
    }

    @Override
    public Integer mult(@NonNull Integer value, int scalar) {
        return value * scalar;
    }

    /**
     * Sums past the int range wrap, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
     */
    @Override
    public Integer add(@NonNull Integer x, @NonNull Integer y) {
            return x + y;
    }

    @Override
    public Integer substract(@NonNull Integer x, @NonNull Integer y) {
            return x - y;
    }

    @Override
    public Integer inc(@NonNull Integer value) {
        return value + 1;
    }

    @Override
    public Integer dec(@NonNull Integer value) {
        return value - 1;
    }

    @Override
    public int compare(@NonNull Integer lhs, @NonNull Integer rhs) {
        return lhs.compareTo(rhs);
    }
}
