/*
 * Adds to a list while skipping duplicates by identity, not equals, so two equal but distinct
 * objects are both kept.
 */
package com.ixvevio.core.utility;

import java.util.List;

public final class ListUtil
{
    private ListUtil() {}

    /**
     * Adds item unless this very instance is already in the list.
     */
    public static <T> void safeAddExact(List<T> list, T item)
    {
        for (int i = 0, l = list.size(); i < l; i++) {
            if (list.get(i) == item) return;
        }
        list.add(item);
    }
}
