/*
 * Supplies IMath operations for boxed Short values; Java promotes short operands to int, so each
 * arithmetic method computes in int or double and casts back to short. It holds no state.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.ComparableUtil;

final class ShortMath implements IMath<Short> {

    @Override
    public Short getMinValue() {
        return Short.MIN_VALUE;
    }

    @Override
    public Short getMaxValue() {
        return Short.MAX_VALUE;
    }

    @Override
    public Short getZeroValue() {
        return Short.valueOf((short)0);
    }

    @Override
    public Short max(@NonNull Short x, @NonNull Short y) {
        return x > y ? x : y;
    }

    @Override
    public Short min(@NonNull Short x, @NonNull Short y) {
        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Short x) {
        return false;
    }

    @Override
    public double toDouble(@NonNull Short value) {
        return value.doubleValue();
    }

    /**
     * Null when ComparableUtil.canConvertToShort rejects the value.
     */
    @Override
    public Short fromDouble(double value) {
        return ComparableUtil.canConvertToShort(value) ? (short) value : null;
    }

    /**
     * A double is narrowed to short through int, keeping the low 16 bits, so 20000 times 2.0
     * becomes 40000 and then -25536.
     */
    @Override
    public Short mult(@NonNull Short value, double scalar) {
        return (short)(value*scalar);
    }

    @Override
    public Short mult(@NonNull Short value, int scalar) {
        return (short)(value * scalar);
    }

    /**
     * The cast keeps the low 16 bits of the int sum, so 32767 plus 1 gives -32768.
     */
    @Override
    public Short add(@NonNull Short x, @NonNull Short y) {
            return (short)(x + y);
    }

    @Override
    public Short substract(@NonNull Short x, @NonNull Short y) {
            return (short)(x - y);
    }

    @Override
    public Short inc(@NonNull Short value) {
        return (short)(value + 1);
    }

    @Override
    public Short dec(@NonNull Short value) {
        return (short)(value - 1);
    }

    @Override
    public int compare(@NonNull Short lhs, @NonNull Short rhs) {
        return lhs.compareTo(rhs);
    }
}
