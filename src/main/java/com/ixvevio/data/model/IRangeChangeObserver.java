/*
 * Declares the callback a range invokes, passing the old and new bounds together so an observer
 * can compare them.
 */
package com.ixvevio.data.model;

/**
 * Told of every change of a range, with a type code of 0 when both bounds change, 1 when only
 * max changes and 2 when only min changes.
 */
public interface IRangeChangeObserver<T extends Comparable<T>>
{
    void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int rangeChangeType);
}
