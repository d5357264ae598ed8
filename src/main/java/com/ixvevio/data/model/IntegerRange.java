/*
 * Integer range whose growBy scales by the width, or by each bound itself when the width is zero,
 * truncating each growth and storing the result without reordering.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class IntegerRange extends NumericRange<Integer>
{
    public IntegerRange() {
        this(0, 0);
    }

    public IntegerRange(Integer min, Integer max) {
		super(min, max, GenericMathFactory.INTEGER_MATH);
	}

    public IntegerRange(IntegerRange range) {
        super(range, GenericMathFactory.INTEGER_MATH);
    }

    @Override
	public final Class<Integer> getValueType()
    {
		return Integer.class;
	}

	public void growBy(double growByMin, double growByMax)
	{
		final int range = getDiff();

		// For 3..3 and growBy(0.5, 0.5), 1.5 truncates to 1, giving 2..4.
		final int newMin = getMin() - (int) (range == 0 ? getMin() * growByMin : range * growByMin);
		final int newMax = getMax() + (int) (range == 0 ? getMax() * growByMax : range * growByMax);

		setMinMax(newMin, newMax);
	}

    @Override
    public IRange<Integer> clone() throws CloneNotSupportedException
    {
        return new IntegerRange(this);
    }
}
