/*
 * Names the rules findIndex uses for a missing value, each with an int code.
 */
package com.ixvevio.data.numerics;

/**
 * How findIndex treats a value that is not in the data.
 */
public enum SearchMode
{
    Exact,
    Nearest,
    RoundDown,
    RoundUp;

    /**
     * The code that crosses into native code.
     */
    public int getIntValue()
    {
        // The code is the ordinal, so reordering the constants changes the numbers sent to native
        // code.
        return ordinal();
    }
}
