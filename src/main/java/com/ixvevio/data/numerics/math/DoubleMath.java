/*
 * Implements IMath for Double with plain double arithmetic. min and max ignore a NaN operand. The
 * range limits are the finite extremes, not the infinities.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

final class DoubleMath implements IMath<Double> {

    @Override
    public Double getMinValue() {
        // Double.MIN_VALUE is the smallest positive double, so the lowest finite value is the
        // negated maximum.
        return -Double.MAX_VALUE;
    }

    @Override
    public Double getMaxValue() {
        return Double.MAX_VALUE;
    }

    @Override
    public Double getZeroValue() {
        return 0d;
    }

    @Override
    public Double max(@NonNull Double x, @NonNull Double y) {
        // NaN is skipped so it never wins. If both values are NaN, y (also NaN) is returned.
        if (isNan(x))
            return y;

        if (isNan(y))
            return x;

        return x > y ? x : y;
    }

    @Override
    public Double min(@NonNull Double x, @NonNull Double y) {
        // Mirrors max: a NaN argument loses to the other one, so min(NaN, 2.0) is 2.0.
        if (isNan(x))
            return y;

        if (isNan(y))
            return x;

        // -0.0 and 0.0 compare equal here, so y is returned and min(-0.0, 0.0) is 0.0.
        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Double x) {
        return Double.isNaN(x);
    }

    @Override
    public double toDouble(@NonNull Double value) {
        return value;
    }

    @Override
    public Double fromDouble(double value) {
        return value;
    }

    @Override
    public Double mult(@NonNull Double value, double scalar) {
        return value * scalar;
    }

    @Override
    public Double mult(@NonNull Double value, int scalar) {
        return value * scalar;
    }

    @Override
    public Double add(@NonNull Double x, @NonNull Double y) {
        return x + y;
    }

    @Override
    public Double substract(@NonNull Double x, @NonNull Double y) {
        return x - y;
    }

    @Override
    public Double inc(@NonNull Double value) {
        return value + 1;
    }

    @Override
    public Double dec(@NonNull Double value) {
        return value - 1;
    }

    @Override
    public int compare(@NonNull Double lhs, @NonNull Double rhs) {
        // Double.compareTo orders -0.0 before 0.0 and NaN after every other value, unlike the <
        // and > used by min and max.
        return lhs.compareTo(rhs);
    }
}
