/*
 * Short-valued numeric range whose arithmetic comes from the short math in GenericMathFactory,
 * adding proportional growth and copying.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class ShortRange extends NumericRange<Short> {

    public ShortRange() {
        this((short)0, (short)0);
    }
    
	public ShortRange(Short min, Short max) {
		super(min, max, GenericMathFactory.SHORT_MATH);
	}

	public ShortRange(ShortRange range){
		super(range, GenericMathFactory.SHORT_MATH);
	}
	
	@Override
	public void growBy(double growByMin, double growByMax) {
		final short diff = getDiff();
		
		// A zero spread grows each bound by a fraction of its own value: 50..50 with 0.1, 0.1
		// gives 45..55. The double result is truncated to short.
		setMinMax(
			(short) (getMin() - (diff == 0 ? getMin() * growByMin : diff * growByMin)), 
			(short) (getMax() + (diff == 0 ? getMax() * growByMax : diff * growByMax)));
	}

	@Override
	public IRange<Short> clone() throws CloneNotSupportedException {
		return new ShortRange(this);
	}

	@Override
	public final Class<Short> getValueType() { 
		return Short.class; 
	}

}
