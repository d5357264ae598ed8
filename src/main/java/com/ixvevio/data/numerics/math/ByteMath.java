/*
 * Implements IMath for Byte. Arithmetic widens to int or double and then narrows back to a byte,
 * so results wrap around instead of failing. No byte value is ever NaN.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

final class ByteMath implements IMath<Byte> {

    @Override
    public Byte getMinValue() {
        return Byte.MIN_VALUE;
    }

    @Override
    public Byte getMaxValue() {
        return Byte.MAX_VALUE;
    }

    @Override
    public Byte getZeroValue() {
        return (byte) 0;
    }

    @Override
    public Byte max(@NonNull Byte x, @NonNull Byte y) {
        return x > y ? x : y;
    }

    @Override
    public Byte min(@NonNull Byte x, @NonNull Byte y) {
        return x < y ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Byte x) {
        // Every byte is a plain number, so this is always false.
        return false;
    }

    @Override
    public double toDouble(@NonNull Byte value) {
        return value.doubleValue();
    }

    @Override
    public Byte fromDouble(double value) {
        // Returns null for values outside -128..127, as the other integral types do for theirs.
        return value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE ? (byte) value : null;
    }

    @Override
    public Byte mult(@NonNull Byte value, double scalar) {
        // The double product is truncated toward zero and then narrowed to a byte, so 100 * 1.5 =
        // 150.0 becomes 150, which as a byte is -106.
        return (byte) (value * scalar);
    }

    @Override
    public Byte mult(@NonNull Byte value, int scalar) {
        // The int product keeps only its low 8 bits, so 64 * 2 = 128 gives -128.
        return (byte) (value * scalar);
    }

    @Override
    public Byte add(@NonNull Byte x, @NonNull Byte y) {
        // Only the low 8 bits are kept, so 127 + 1 gives -128.
        return (byte) (x + y);
    }

    @Override
    public Byte substract(@NonNull Byte x, @NonNull Byte y) {
        return (byte) (x - y);
    }

    @Override
    public Byte inc(@NonNull Byte value) {
        // Wraps like add, so incrementing 127 gives -128.
        return (byte) (value + 1);
    }

    @Override
    public Byte dec(@NonNull Byte value) {
        // Wraps the other way, so decrementing -128 gives 127.
        return (byte) (value - 1);
    }

    @Override
    public int compare(@NonNull Byte lhs, @NonNull Byte rhs) {
        return lhs.compareTo(rhs);
    }
}
