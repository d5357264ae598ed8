/*
 * Narrows ISciList to byte storage so callers reach the primitive array without boxing.
 * getStartIndex and the normalize flag cover stores whose first value does not sit at slot 0.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Byte values, backed by a byte array.
 */
public interface ISciListByte extends ISciList<Byte>
{
    byte[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    byte[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
