/*
 * Integer range for indices: it counts as defined only when both bounds are also non-negative, and
 * its growBy truncates each growth toward zero and reorders swapped bounds.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class IndexRange extends NumericRange<Integer>
{
    public IndexRange() {
        this(0, 0);
    }

    public IndexRange(Integer min, Integer max) {
		super(min, max, GenericMathFactory.INTEGER_MATH);
	}

    public IndexRange(IndexRange range) {
        super(range, GenericMathFactory.INTEGER_MATH);
    }

    @Override
	public final Class<Integer> getValueType()
    {
		return Integer.class;
	}

    /**
     * A range with min -1 is therefore undefined even when the base check passes.
     */
    public boolean getIsDefined() {
        return super.getIsDefined() && getMin() >=0 && getMax() >= 0;
    }

	public void growBy(double growByMin, double growByMax)
	{
		final int range = getDiff();
		final boolean isZero = getIsZero();

		// The cast truncates the scaled amount: 10..20 with growByMin 0.15 drops 1.5 to 1, giving
		// min 9.
		final int newMin = getMin() - (int) (growByMin * (isZero ? getMin() : range));
		final int newMax = getMax() + (int) (growByMax * (isZero ? getMax() : range));

		final boolean isNewMinBiggerThenNewMax = newMin >= newMax;
		setMinMax(isNewMinBiggerThenNewMax ? newMax : newMin, isNewMinBiggerThenNewMax ? newMin : newMax);
	}

    @Override
    public IRange<Integer> clone() throws CloneNotSupportedException
    {
        return new IndexRange(this);
    }
}
