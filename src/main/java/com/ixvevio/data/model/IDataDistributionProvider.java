/*
 * Contract for reporting two boolean properties of a data set's distribution.
 */
package com.ixvevio.data.model;

public interface IDataDistributionProvider
{
    boolean isDataSortedAscending();

    boolean isDataEvenlySpaced();
}
