/*
 * Drains an Iterable into a typed array in two steps: first into an ArrayList, because the count
 * is unknown, then into an exact-size array of the given class.
 */
package com.ixvevio.core.utility;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class IterableUtil
{
    private IterableUtil() {}

    /**
     * Copies the items in iteration order, nulls included, into a new array whose runtime type is
     * an array of itemsClass.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Iterable<? extends T> iterable, Class<T> itemsClass)
    {
        final ArrayList<T> items = new ArrayList<>();
        for (T item : iterable) {
            items.add(item);
        }
        // The array is exactly items.size() long, so ArrayList.toArray fills and returns this very
        // array, whose runtime type is itemsClass[].
        return items.toArray((T[]) Array.newInstance(itemsClass, items.size()));
    }
}
