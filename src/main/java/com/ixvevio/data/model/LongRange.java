/*
 * Long range that grows the same way as the integer range: scaled by the width or, when empty, by
 * each bound, with growth truncated and bounds stored in the order computed.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class LongRange extends NumericRange<Long>
{
    public LongRange() {
        this(0L, 0L);
    }

    public LongRange(Long min, Long max) {
		super(min, max, GenericMathFactory.LONG_MATH);
	}

    public LongRange(LongRange range) {
        super(range, GenericMathFactory.LONG_MATH);
    }

    @Override
	public final Class<Long> getValueType()
    {
		return Long.class;
	}

	public void growBy(double growByMin, double growByMax)
	{
		final long range = getDiff();

		// With 100..200 and growBy(0.25, 0.25) the width 100 gives 75..225.
		final long newMin = getMin() - (long) (range == 0 ? getMin() * growByMin : range * growByMin);
		final long newMax = getMax() + (long) (range == 0 ? getMax() * growByMax : range * growByMax);

		setMinMax(newMin, newMax);
	}

    @Override
    public IRange<Long> clone() throws CloneNotSupportedException
    {
        return new LongRange(this);
    }
}
