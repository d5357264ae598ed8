/*
 * Gives numeric ranges their bounds as doubles. Each bound goes through the IMath passed to the
 * constructor, which RangeBase keeps in its math field.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.IMath;

/**
 * A range over a numeric type, whose bounds convert to double through its math.
 */
public abstract class NumericRange<T extends Comparable<T>> extends RangeBase<T>
{
    protected NumericRange(T min, T max, IMath<T> math)
    {
        super(min, max, math);
    }

    protected NumericRange(RangeBase<T> copyFrom, IMath<T> math)
    {
        super(copyFrom, math);
    }

    @Override
    public double getMinAsDouble()
    {
        // Reads the bound through getMin(), so a subclass that overrides getMin also changes this
        // result.
        return math.toDouble(getMin());
    }

    @Override
    public double getMaxAsDouble()
    {
        return math.toDouble(getMax());
    }
}
