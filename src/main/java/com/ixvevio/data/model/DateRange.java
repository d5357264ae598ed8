/*
 * Range of Date values that reports its bounds as epoch milliseconds and grows them in millisecond
 * arithmetic. Growth is skipped unless both bounds are defined and the result stays between zero
 * and a fixed upper limit; otherwise bounds that came out swapped are reordered before being
 * stored.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

import java.util.Date;

public class DateRange extends RangeBase<Date>
{
    public DateRange() {
        // The default range has both bounds at DateUtil.DATE_MAX_VALUE, so it starts empty.
        this(DateUtil.DATE_MAX_VALUE, DateUtil.DATE_MAX_VALUE);
    }

    public DateRange(Date min, Date max) {
		super(min, max, GenericMathFactory.DATE_MATH);
	}

    public DateRange(RangeBase<Date> range) {
        super(range, GenericMathFactory.DATE_MATH);
    }

    @Override
	public Class<Date> getValueType()
    {
		return Date.class;
	}

	public double getMinAsDouble()
	{
		return getMin().getTime();
	}

    public double getMaxAsDouble()
	{
		return getMax().getTime();
	}

	public void growBy(double growByMin, double growByMax)
	{
	    if (ComparableUtil.isDefined(getMin()) && ComparableUtil.isDefined(getMax())){

            // Width in milliseconds; for an empty range each bound grows by a fraction of its own
            // epoch value instead.
            final long range = getDiff().getTime();
            final boolean isZero = getIsZero();

            final long newMax = (long) (getMax().getTime() + growByMax * (isZero ? getMax().getTime() : range));
            final long newMin = (long) (getMin().getTime() - growByMin * (isZero ? getMin().getTime() : range));

            // Out-of-limit results leave the range untouched and send no notification.
            if (newMax > 315555177599999L || newMin < 0){
                return;
            }
            else{
                final boolean isNewMinBiggerThenNewMax = newMin >= newMax;
                setMinMax(new Date(isNewMinBiggerThenNewMax ? newMax : newMin), new Date(isNewMinBiggerThenNewMax ? newMin : newMax));
            }
        }
	}

	 @Override
	public IRange<Date> clone() throws CloneNotSupportedException
    {
        return new DateRange(this);
    }
}
