/*
 * Keeps one primitive array plus a used count for all the typed value classes, reaching the array
 * through java.lang.reflect.Array so one class serves every element type. Writers call setSize
 * first and then fill the array from getItemsArray. clear keeps the capacity, while disposeItems
 * gives it up.
 */
package com.ixvevio.core.model;

import java.lang.reflect.Array;

/**
 * Shared storage of the typed values: a primitive array of type TArray that grows on demand, and
 * the count of the values in use, which may be smaller than the array's length.
 */
abstract class ArrayValues<TArray>
{
    private TArray items;
    private int size;

    ArrayValues(TArray items)
    {
        this.items = items;
    }

    public int size()
    {
        return size;
    }

    /**
     * Grows the backing array to at least size, keeping the values in use, so callers may write
     * up to size values into getItemsArray() afterwards.
     */
    public void setSize(int size)
    {
        final int capacity = Array.getLength(items);
        if (size > capacity) {
            // Grows to at least double the old length, so repeated small growth stays cheap:
            // length 4 asked for 5 becomes 8, and length 0 asked for 3 becomes 3.
            final TArray grown = newArray(Math.max(size, capacity * 2));
            System.arraycopy(items, 0, grown, 0, this.size);
            items = grown;
        }
        this.size = size;
    }

    /**
     * The live backing array: only the first size() values are in use.
     */
    public TArray getItemsArray()
    {
        return items;
    }

    public void clear()
    {
        size = 0;
    }

    public void disposeItems()
    {
        items = newArray(0);
        size = 0;
    }

    @SuppressWarnings("unchecked")
    private TArray newArray(int length)
    {
        // The component type comes from the current array, so even the zero-length array left by
        // disposeItems still yields the right type.
        return (TArray) Array.newInstance(items.getClass().getComponentType(), length);
    }
}
