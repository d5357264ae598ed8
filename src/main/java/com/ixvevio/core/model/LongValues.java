/*
 * Supplies an empty long[], so ArrayValues allocates on the first setSize.
 */
package com.ixvevio.core.model;

/**
 * Long values kept in a long[].
 */
public class LongValues extends ArrayValues<long[]> implements IValues<Long>
{
    public LongValues()
    {
        super(new long[0]);
    }
}
