/*
 * Range of byte values using the shared byte math helper; growBy widens both ends by a fraction of
 * the width, or of each bound itself when the range is empty.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class ByteRange extends NumericRange<Byte>
{
    public ByteRange() {
        this((byte)0, (byte)0);
    }

    public ByteRange(Byte min, Byte max) {
		super(min, max, GenericMathFactory.BYTE_MATH);
	}

    public ByteRange(ByteRange range) {
        super(range, GenericMathFactory.BYTE_MATH);
    }

    @Override
	public final Class<Byte> getValueType()
    {
		return Byte.class;
	}

    @Override
	public void growBy(double growByMin, double growByMax)
	{
    	// With 10..20 and growBy(0.1, 0.2) the width 10 gives 9..22; with 4..4 each bound scales
    	// by its own value.
    	final byte range = getDiff();

		final byte newMin = (byte) (getMin() - (range == 0 ? getMin() * growByMin : range * growByMin));
		final byte newMax = (byte) (getMax() + (range == 0 ? getMax() * growByMax : range * growByMax));

		setMinMax(newMin, newMax);
	}

    @Override
    public IRange<Byte> clone() throws CloneNotSupportedException
    {
        return new ByteRange(this);
    }
}
