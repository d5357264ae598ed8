/*
 * Validates arguments at method entry; the name passed in becomes part of the message, as in
 * "iterable must not be null".
 */
package com.ixvevio.core.utility;

/**
 * Argument checks that throw at once.
 */
public final class Guard
{
    private Guard() {}

    /**
     * Throws IllegalArgumentException naming the argument when value is null.
     */
    public static void notNull(Object value, String name)
    {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
