/*
 * Gives int-typed access to the backing array without boxing. A buffer whose values start at
 * another slot reports that offset through getStartIndex, or returns a normalized array.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Integer values, backed by a int array.
 */
public interface ISciListInteger extends ISciList<Integer>
{
    int[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    int[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
