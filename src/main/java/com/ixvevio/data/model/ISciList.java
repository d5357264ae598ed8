package com.ixvevio.data.model;

import android.os.Parcelable;

import com.ixvevio.core.model.IValues;

import java.util.List;

/**
 * A List of comparable values that can also fill DoubleValues and be written to a Parcel.
 */
@SuppressWarnings("unused")
public interface ISciList<T extends Comparable<T>> extends List<T>, IDoubleValuesProvider, Parcelable{
    /**
     * Sets this {@link ISciList} to the specified range of values from an {@link IValues}
     * @param index the index to start setting the values at
     * @param values an {@link IValues} containing values to set
     */
    void setRange(int index, IValues<T> values);
    void setRange(int index, T[] newValues);

    /**
     * Adds a range of values from the specified {@link IValues} into this {@link ISciList}
     * @param values an {@link IValues} containing values to add
     * @return whether an items were added
     */
    boolean addRange(IValues<T> values);
    boolean addRange(T[] values);

    /**
     * Removes a range of values from this {@link ISciList}, starting at <i>index</i> and removing <i>count</i> items.
     * @param index the index to start removing at
     * @param count the number of items to remove
     */
    void removeRange(int index, int count);

    /**
     * Sets the size of the {@link ISciList} to the specified size
     * @param size the new size of the series. If less than the current size, data is removed from the end.
     */
    void setSize(int size);

    /**
     * Returns the smallest value in this ISciList
     * @return the smallest value in this ISciList
     */
    T getMinimum();
    /**
     * Writes the minimum and maximum into the caller's range instead of allocating a new one, so
     * one range can be reused across calls.
     */
    void getMinMax(IRange<T> destination);
    /**
     * Works like getMinMax but looks only at count items starting at startIndex.
     */
    void getMinMax(int startIndex, int count, IRange<T> destination);
    void getMinMaxPositive(int startIndex, int count, IRange<T> destination);

    /**
     * Returns the largest value in this ISciList
     * @return the largest value in this ISciList
     */
    T getMaximum();

    boolean addRange(Iterable<T> values);

    boolean addRange(int index, Iterable<T> values);
    boolean addRange(int index, IValues<T> values);
    boolean addRange(int index, T[] values);

    void setRange(int index, Iterable<T> newValues);

    /**
     * Gets the ItemsClass of this {@link ISciList}, used to describe the type of data that is stored here <i>T</i>
     * @return the ItemsClass
     */
    Class<T> getItemsClass();
}
