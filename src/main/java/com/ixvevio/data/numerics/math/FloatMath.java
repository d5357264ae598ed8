/*
 * Supplies IMath operations for boxed Float values: bounds, zero, NaN-skipping min and max, double
 * conversion and float arithmetic. It holds no state.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.ComparableUtil;

final class FloatMath implements IMath<Float> {

    /**
     * Float.MIN_VALUE is the smallest positive float, so the negated maximum serves as the lowest
     * finite value.
     */
    @Override
    public Float getMinValue() {
        return -Float.MAX_VALUE;
    }

    @Override
    public Float getMaxValue() {
        return Float.MAX_VALUE;
    }

    @Override
    public Float getZeroValue() {
        return Float.valueOf(0);
    }

    /**
     * A NaN argument yields the other one, so max(NaN, 2f) is 2f; two NaNs give NaN.
     */
    @Override
    public Float max(@NonNull Float x, @NonNull Float y) {
        if (isNan(x))
            return y;

        if (isNan(y))
            return x;

        return x > y ? x : y;
    }

    @Override
    public Float min(@NonNull Float x, @NonNull Float y) {
        if (isNan(x))
            return y;

        if (isNan(y))
            return x;

        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Float x) {
        return Float.isNaN(x);
    }

    @Override
    public double toDouble(@NonNull Float value) {
        return value.doubleValue();
    }

    /**
     * Null when ComparableUtil.canConvertToFloat rejects the value.
     */
    @Override
    public Float fromDouble(double value) {
        return ComparableUtil.canConvertToFloat(value) ? (float) value : null;
    }

    /**
     * The product is taken in double and then narrowed, so 3f times 0.5 gives 1.5f.
     */
    @Override
    public Float mult(@NonNull Float value, double scalar) {
        return (float)(value * scalar);
    }

    @Override
    public Float mult(@NonNull Float value, int scalar) {
        return value * scalar;
    }

    @Override
    public Float add(@NonNull Float x, @NonNull Float y) {
            return x + y;
    }

    @Override
    public Float substract(@NonNull Float x, @NonNull Float y) {
            return x - y;
    }

    @Override
    public Float inc(@NonNull Float value) {
        return value + 1;
    }

    @Override
    public Float dec(@NonNull Float value) {
        return value - 1;
    }

    /**
     * Float.compareTo ranks NaN above all values and -0f below 0f, unlike the comparisons in min
     * and max.
     */
    @Override
    public int compare(@NonNull Float lhs, @NonNull Float rhs) {
        return lhs.compareTo(rhs);
    }
}
