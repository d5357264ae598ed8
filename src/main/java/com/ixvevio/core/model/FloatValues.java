/*
 * Supplies an empty float[], so ArrayValues allocates on the first setSize.
 */
package com.ixvevio.core.model;

/**
 * Float values kept in a float[].
 */
public class FloatValues extends ArrayValues<float[]> implements IValues<Float>
{
    public FloatValues()
    {
        super(new float[0]);
    }
}
