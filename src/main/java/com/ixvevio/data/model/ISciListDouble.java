/*
 * Gives double-typed access to the list's backing array for bulk numeric work without boxing. Use
 * getStartIndex, or ask for the normalized array, when storage may not begin at slot 0.
 */
package com.ixvevio.data.model;

/**
 * An {@link ISciList} of Double values, backed by a double array.
 */
public interface ISciListDouble extends ISciList<Double>
{
    double[] getItemsArray();

    /**
     * The backing array; with normalize set, a circular buffer first puts its oldest value at
     * index 0.
     */
    double[] getItemsArray(boolean normalize);

    /**
     * The index in the backing array at which the first value is stored.
     */
    int getStartIndex();
}
