/*
 * Supplies an int[], either empty or pre-sized, so setSize up to initialCapacity keeps the first
 * array. A negative capacity throws NegativeArraySizeException.
 */
package com.ixvevio.core.model;

/**
 * Integer values kept in an int[].
 */
public class IntegerValues extends ArrayValues<int[]> implements IValues<Integer>
{
    public IntegerValues()
    {
        super(new int[0]);
    }

    public IntegerValues(int initialCapacity)
    {
        super(new int[initialCapacity]);
    }
}
