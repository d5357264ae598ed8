/*
 * Supplies a double[], either empty or pre-sized. A pre-sized buffer can reach that size without
 * reallocating, and a negative capacity throws NegativeArraySizeException.
 */
package com.ixvevio.core.model;

/**
 * Double values kept in a double[].
 */
public class DoubleValues extends ArrayValues<double[]> implements IValues<Double>
{
    public DoubleValues()
    {
        super(new double[0]);
    }

    public DoubleValues(int initialCapacity)
    {
        super(new double[initialCapacity]);
    }
}
