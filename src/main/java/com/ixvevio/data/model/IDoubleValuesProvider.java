package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

/**
 * Defines the interface for working with double values
 */
public interface IDoubleValuesProvider {
    /**
     * Fills the specified {@link DoubleValues} with the values from this {@link IDoubleValuesProvider}.
     * @param destination the {@link DoubleValues} to fill with new values
     * @param startIndex the index to start at
     * @param count the number of indexes to read
     */
    void getDoubleValues(final DoubleValues destination, final int startIndex, final int count);

    /**
     * Fills the specified {@link DoubleValues} with the values from this {@link IDoubleValuesProvider}.
     * @param destination the {@link DoubleValues} to fill with new values
     * @param indexes the {@link IntegerValues} containing the indexes to read
     */
    void getDoubleValues(final DoubleValues destination, final IntegerValues indexes);

    /**
     * Returns the size of the {@link IDoubleValuesProvider}, or the number of values it contains
     * @return the size of the series in indexes
     */
    int size();
}
