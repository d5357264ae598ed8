package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

/**
 * A list that keeps track of whether its data is sorted ascending and evenly spaced, and finds
 * the index of a value.
 */
public interface ISmartList<T extends Comparable<T>> extends ISciList<T>, IDataDistributionProvider
{
    /**
     * Returns the index of value under the given SearchMode, or -1 when nothing matches.
     */
    int findIndex(Comparable value, SearchMode searchMode);
}
