/*
 * Holds the Date at the largest long millisecond value, for use as a maximum bound.
 */
package com.ixvevio.core.utility;

import java.util.Date;

public final class DateUtil
{
    public static final Date DATE_MAX_VALUE = new Date(Long.MAX_VALUE);

    private DateUtil() {}
}
