/*
 * Range of doubles whose emptiness is tested with DoubleUtil.isZero rather than exact comparison,
 * and whose growBy always stores min no greater than max, replacing a 0..0 result with -1..1.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public class DoubleRange extends NumericRange<Double>
{
    public DoubleRange() {
        this(0.0, 0.0);
    }

    public DoubleRange(Double min, Double max) {
		super(min, max, GenericMathFactory.DOUBLE_MATH);
	}

    public DoubleRange(DoubleRange range) {
        super(range, GenericMathFactory.DOUBLE_MATH);
    }

    @Override
	public final Class<Double> getValueType()
    {
		return Double.class;
	}

    @Override
	public boolean getIsZero()
    {
    	return DoubleUtil.isZero(getDiff());
    }
    
	public void growBy(double growByMin, double growByMax)
	{
		final double range = getDiff();
		final boolean isZero = getIsZero();

		// With 10..20 and growBy(0.1, 0.1) the width 10 gives 9..21; with 5..5 each bound scales
		// by itself, giving 4.5..5.5.
		final double newMin = getMin() - growByMin * (isZero ? getMin() : range);
		final double newMax = getMax() + growByMax * (isZero ? getMax() : range);

        double finalNewMin = newMin;
        double finalNewMax = newMax;
        if (newMin >= newMax)
        {
            finalNewMin = newMax;
            finalNewMax = newMin;
        }

        // A 0..0 range cannot grow by its own magnitude, so it is widened to -1..1.
        if (DoubleUtil.isZero(finalNewMin - finalNewMax) && DoubleUtil.isZero(finalNewMin)){
            finalNewMin = -1.0;
            finalNewMax = 1.0;
        }

        setMinMax(finalNewMin, finalNewMax);
	}

    @Override
    public IRange<Double> clone() throws CloneNotSupportedException
    {
        return new DoubleRange(this);
    }
}
