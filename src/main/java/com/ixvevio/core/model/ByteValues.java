/*
 * Supplies an empty byte[], so ArrayValues allocates on the first setSize.
 */
package com.ixvevio.core.model;

/**
 * Byte values kept in a byte[].
 */
public class ByteValues extends ArrayValues<byte[]> implements IValues<Byte>
{
    public ByteValues()
    {
        super(new byte[0]);
    }
}
