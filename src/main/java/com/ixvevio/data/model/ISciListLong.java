/*
 * Exposes a Long list's values as a primitive long array so callers can read them without boxing.
 * getStartIndex locates the first value when the storage is circular.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Long values, backed by a long array.
 */
public interface ISciListLong extends ISciList<Long>
{
    long[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    long[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
