/*
 * Supplies an empty short[], so ArrayValues allocates on the first setSize.
 */
package com.ixvevio.core.model;

/**
 * Short values kept in a short[].
 */
public class ShortValues extends ArrayValues<short[]> implements IValues<Short>
{
    public ShortValues()
    {
        super(new short[0]);
    }
}
