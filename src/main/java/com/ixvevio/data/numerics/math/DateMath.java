/*
 * Implements IMath for Date by doing all arithmetic on the epoch-millisecond long and wrapping
 * each result in a new Date. None of the Date arguments is changed. min, max and compare follow
 * Date's own ordering.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import java.util.Date;

/**
 * Date arithmetic on epoch milliseconds: a difference is a Date whose getTime() is the difference.
 */
final class DateMath implements IMath<Date> {

    @Override
    public Date getMinValue() {
        // Long.MIN_VALUE milliseconds, the earliest instant a Date can hold.
        return new Date(Long.MIN_VALUE);
    }

    @Override
    public Date getMaxValue() {
        return new Date(Long.MAX_VALUE);
    }

    @Override
    public Date getZeroValue() {
        return new Date(0);
    }

    @Override
    public Date max(@NonNull Date x, @NonNull Date y) {
        // When the two dates are equal, y is returned, and min does the same.
        return x.after(y) ? x : y;
    }

    @Override
    public Date min(@NonNull Date x, @NonNull Date y) {
        return x.before(y) ? x : y;
    }

    @Override
    public boolean isNan(@NonNull Date x) {
        return false;
    }

    @Override
    public double toDouble(@NonNull Date value) {
        return value.getTime();
    }

    @Override
    public Date fromDouble(double value) {
        // The cast truncates toward zero, so 1.9 becomes 1 ms and -1.9 becomes -1 ms. A NaN input
        // becomes 0, the epoch.
        return new Date((long) value);
    }

    @Override
    public Date mult(@NonNull Date value, double scalar) {
        // The product is computed in double and then truncated, so 3 ms * 0.5 gives 1 ms.
        return new Date((long) (value.getTime() * scalar));
    }

    @Override
    public Date mult(@NonNull Date value, int scalar) {
        // This is plain long multiplication, so it wraps on overflow like any long product.
        return new Date(value.getTime() * scalar);
    }

    @Override
    public Date add(@NonNull Date x, @NonNull Date y) {
        // Sums the two epoch offsets, which gives an instant when one operand is a difference
        // returned by substract.
        return new Date(x.getTime() + y.getTime());
    }

    @Override
    public Date substract(@NonNull Date x, @NonNull Date y) {
        return new Date(x.getTime() - y.getTime());
    }

    @Override
    public Date inc(@NonNull Date value) {
        return new Date(value.getTime() + 1);
    }

    @Override
    public Date dec(@NonNull Date value) {
        return new Date(value.getTime() - 1);
    }

    @Override
    public int compare(@NonNull Date lhs, @NonNull Date rhs) {
        return lhs.compareTo(rhs);
    }
}
