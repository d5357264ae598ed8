/*
 * Float counterpart of the double range: emptiness uses DoubleUtil.isZero on the width, and growBy
 * casts the growth factors to float before scaling, so results carry float precision.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public class FloatRange extends NumericRange<Float>
{
    public FloatRange() {
        this(0.0f, 0.0f);
    }

    public FloatRange(Float min, Float max) {
		super(min, max, GenericMathFactory.FLOAT_MATH);
	}

    public FloatRange(FloatRange range) {
        super(range, GenericMathFactory.FLOAT_MATH);
    }

    @Override
	public final Class<Float> getValueType()
    {
		return Float.class;
	}

    @Override
	public boolean getIsZero()
    {
    	return DoubleUtil.isZero(getDiff());
    }
    
	public void growBy(double growByMin, double growByMax)
	{
		// getDiff returns the width as a Float, unboxed here; for 2..4 with growBy(0.5, 0.5) the
		// width 2 yields 1..5.
		final float range = getDiff();
		final boolean isZero = getIsZero();

		// The same scaling as DoubleRange, with its swap and its -1..1 fallback for 0..0.
		final float newMin = getMin() - (isZero ? getMin() : range) * (float)growByMin;
		final float newMax = getMax() + (isZero ? getMax() : range) * (float)growByMax;

        float finalNewMin = newMin;
        float finalNewMax = newMax;
        if (newMin >= newMax)
        {
            finalNewMin = newMax;
            finalNewMax = newMin;
        }

        // For example 0..0 grows to 0..0, is unchanged by the swap and ends as -1..1.
        if (DoubleUtil.isZero(finalNewMin - finalNewMax) && DoubleUtil.isZero(finalNewMin)){
            finalNewMin = -1.0f;
            finalNewMax = 1.0f;
        }

        setMinMax(finalNewMin, finalNewMax);
	}

    @Override
    public IRange<Float> clone() throws CloneNotSupportedException
    {
        return new FloatRange(this);
    }
}
