/*
 * Treats null and NaN as missing values. min and max fall back to the other argument when one side
 * is missing, and the canConvertTo checks tell whether a double lies inside a narrower type's
 * range before it is cast.
 */
package com.ixvevio.core.utility;

public final class ComparableUtil
{
    private ComparableUtil() {}

    /**
     * False for null and for a Double or Float NaN.
     */
    public static boolean isDefined(Comparable value)
    {
        if (value instanceof Double) return !((Double) value).isNaN();
        if (value instanceof Float) return !((Float) value).isNaN();
        return value != null;
    }

    /**
     * The smaller of two values; an undefined value never wins over a defined one.
     */
    public static <T extends Comparable<T>> T min(T x, T y)
    {
        // When both arguments are undefined, y is returned, so min(NaN, NaN) is NaN and min(null,
        // null) is null.
        if (!isDefined(x)) return y;
        if (!isDefined(y)) return x;
        // On a tie x is returned, since compareTo gives 0 and the test is <= 0.
        return x.compareTo(y) <= 0 ? x : y;
    }

    /**
     * The larger of two values; an undefined value never wins over a defined one.
     */
    public static <T extends Comparable<T>> T max(T x, T y)
    {
        if (!isDefined(x)) return y;
        if (!isDefined(y)) return x;
        return x.compareTo(y) >= 0 ? x : y;
    }

    // NaN and the infinities have float counterparts; finite values must fit the float range.
    public static boolean canConvertToFloat(double value)
    {
        return Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) <= Float.MAX_VALUE;
    }

    public static boolean canConvertToInteger(double value)
    {
        // NaN fails both comparisons and is reported as not convertible, unlike canConvertToFloat,
        // which accepts it.
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    public static boolean canConvertToShort(double value)
    {
        return value >= Short.MIN_VALUE && value <= Short.MAX_VALUE;
    }

    public static boolean canConvertToLong(double value)
    {
        // (double) Long.MAX_VALUE rounds up to 2^63, which no long holds.
        return value >= Long.MIN_VALUE && value < 0x1p63;
    }
}
