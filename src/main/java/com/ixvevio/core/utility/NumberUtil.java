/*
 * Clamps integers into a range: constrain(15, 0, 10) gives 10 and constrain(-3, 0, 10) gives 0.
 */
package com.ixvevio.core.utility;

public final class NumberUtil
{
    private NumberUtil() {}

    /**
     * Clamps value into [min, max].
     */
    public static int constrain(int value, int min, int max)
    {
        return Math.max(min, Math.min(max, value));
    }
}
