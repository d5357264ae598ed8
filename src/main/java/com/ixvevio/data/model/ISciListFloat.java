/*
 * Gives float-typed access to the backing array. AbstractFloatList implements it, returning its
 * raw array and reading that array directly for min and max queries.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Float values, backed by a float array.
 */
public interface ISciListFloat extends ISciList<Float>
{
    /**
     * AbstractFloatList makes this the same as getItemsArray(true).
     */
    float[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    float[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
