/*
 * Exposes a Short list's values as a primitive short array so callers can read them without
 * boxing. getStartIndex locates the first value when the storage is circular.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Short values, backed by a short array.
 */
public interface ISciListShort extends ISciList<Short>
{
    short[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    short[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
