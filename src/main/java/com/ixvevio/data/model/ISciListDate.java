/*
 * Exposes Date values as raw long milliseconds, so callers read times straight from the array
 * without creating Date objects. getStartIndex and normalize handle buffers that do not begin at
 * slot 0.
 */
package com.ixvevio.data.model;

import java.util.Date;

/**
 * An {@link ISciList} of Date values kept as epoch milliseconds, backed by a long array.
 */
public interface ISciListDate extends ISciList<Date>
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
