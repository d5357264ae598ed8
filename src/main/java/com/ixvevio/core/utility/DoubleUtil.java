/*
 * Tests against a fixed absolute tolerance of 1e-12 with a strict comparison, so 1e-13 counts as
 * zero and 1e-12 does not.
 */
package com.ixvevio.core.utility;

public final class DoubleUtil
{
    private static final double EPSILON = 1e-12;

    private DoubleUtil() {}

    /**
     * True when value lies within a small tolerance of zero.
     */
    public static boolean isZero(double value)
    {
        return Math.abs(value) < EPSILON;
    }
}
