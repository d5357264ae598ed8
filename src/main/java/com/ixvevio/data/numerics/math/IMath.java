/*
 * Lets generic lists and ranges do arithmetic, comparison and double conversion on T through one
 * object per type, obtained from GenericMathFactory.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

/**
 * Arithmetic, comparison and conversion for values of type T.
 */
public interface IMath<T extends Comparable<T>> {
    T getMinValue();

    T getMaxValue();

    T getZeroValue();

    T max(@NonNull T x, @NonNull T y);

    T min(@NonNull T x, @NonNull T y);

    /**
     * The Byte and Date versions always return false; the Double version reports real NaNs.
     */
    boolean isNan(@NonNull T x);

    double toDouble(@NonNull T value);

    /**
     * Returns null when the value can't be held by T.
     */
    T fromDouble(double value);

    T mult(@NonNull T value, double scalar);

    T mult(@NonNull T value, int scalar);

    T add(@NonNull T x, @NonNull T y);

    T substract(@NonNull T x, @NonNull T y);

    T inc(@NonNull T value);

    T dec(@NonNull T value);

    int compare(@NonNull T lhs, @NonNull T rhs);
}
