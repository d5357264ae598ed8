/*
 * Supplies an empty long[], so each Date is held as its millisecond count rather than as an
 * object.
 */
package com.ixvevio.core.model;

import java.util.Date;

/**
 * Date values kept as epoch milliseconds in a long[].
 */
public class DateValues extends ArrayValues<long[]> implements IValues<Date>
{
    public DateValues()
    {
        super(new long[0]);
    }
}
