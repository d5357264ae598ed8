/*
 * Supplies IMath operations for boxed Long values using long arithmetic, with no state; sums,
 * differences and products that leave the long range wrap.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.ComparableUtil;

final class LongMath implements IMath<Long> {
    @Override
    public Long getMinValue() {
        return Long.MIN_VALUE;
    }

    @Override
    public Long getMaxValue() {
        return Long.MAX_VALUE;
    }

    @Override
    public Long getZeroValue() {
        return 0L;
    }

    @Override
    public Long max(@NonNull Long x, @NonNull Long y) {
        return x > y ? x : y;
    }

    @Override
    public Long min(@NonNull Long x, @NonNull Long y) {
        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Long x) {
        return false;
    }

    @Override
    public double toDouble(@NonNull Long value) {
        return value.doubleValue();
    }

    /**
     * Null when ComparableUtil.canConvertToLong rejects the value.
     */
    @Override
    public Long fromDouble(double value) {
        return ComparableUtil.canConvertToLong(value) ? (long) value : null;
    }

    /**
     * The long is widened to double before multiplying, so values above 2 to the 53rd can lose low
     * digits; the cast then truncates toward zero, for example 5 times 0.5 gives 2.
     */
    @Override
    public Long mult(@NonNull Long value, double scalar) {
        return (long)(value.longValue()*scalar);
    }

    @Override
    public Long mult(@NonNull Long value, int scalar) {
        return value * scalar;
    }

    @Override
    public Long add(@NonNull Long x, @NonNull Long y) {
            return x + y;
    }

    @Override
    public Long substract(@NonNull Long x, @NonNull Long y) {
            return x - y;
    }

    /**
     * Wraps at the top, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
     */
    @Override
    public Long inc(@NonNull Long value) {
        return value + 1L;
    }

    @Override
    public Long dec(@NonNull Long value) {
        return value - 1L;
    }

    @Override
    public int compare(@NonNull Long lhs, @NonNull Long rhs) {
        return lhs.compareTo(rhs);
    }
}
