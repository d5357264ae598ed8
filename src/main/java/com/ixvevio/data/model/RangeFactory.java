/*
 * Builds ranges for a given value class through a static map from Double, Float, Integer, Short,
 * Long and Date to factories that each create a default range of the matching type. newRange
 * returns null for a class not in the map, and the three-argument form then applies the requested
 * bounds with setMinMax. clone wraps IRange.clone, logging a CloneNotSupportedException and
 * returning null in that case.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.common.Factory;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess"})
public class RangeFactory {
    // Each factory returns a new instance per call, so ranges from one factory never share bounds.
    public static final Factory<IRange> DOUBLE_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new DoubleRange();
        }
    };

    public static final Factory<IRange> FLOAT_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new FloatRange();
        }
    };

    public static final Factory<IRange> INTEGER_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new IntegerRange();
        }
    };

    public static final Factory<IRange> SHORT_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new ShortRange();
        }
    };

    public static final Factory<IRange> LONG_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new LongRange();
        }
    };

    public static final Factory<IRange> DATE_RANGE_FACTORY = new Factory<IRange>(){
        @Override
        public IRange create() {
            return new DateRange();
        }
    };

    // Filled once in the static block; lookups use the exact class, so a subclass key finds
    // nothing.
    private static final Map<Class<? extends Comparable>, Factory<IRange>> factoriesByValueType = new HashMap<>();

    static {
        factoriesByValueType.put(Double.class, DOUBLE_RANGE_FACTORY);
        factoriesByValueType.put(Float.class, FLOAT_RANGE_FACTORY);
        factoriesByValueType.put(Integer.class, INTEGER_RANGE_FACTORY);
        factoriesByValueType.put(Short.class, SHORT_RANGE_FACTORY);
        factoriesByValueType.put(Long.class, LONG_RANGE_FACTORY);
        factoriesByValueType.put(Date.class, DATE_RANGE_FACTORY);
    }

    public static <T extends Comparable<T>> IRange<T> clone(IRange<T> range){
        IRange<T> rangeClone = null;

        try {
            rangeClone = range.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is only logged, so callers must handle a null result.
            IxveVioDebugLogger.instance().handleException(e);
        }

        return rangeClone;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> valueType){
        IRange<T> newRange = null;
        Factory<IRange> factory = factoriesByValueType.get(valueType);
        if (factory != null)
            newRange = (IRange<T>) factory.create();

        return newRange;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> valueType, T min, T max){
        IRange<T> newRange = null;
        Factory<IRange> factory = factoriesByValueType.get(valueType);
        if (factory != null){
            newRange = (IRange<T>) factory.create();
            // Bounds are set after creation, so the range first holds its type's defaults, such as
            // both Date bounds at DATE_MAX_VALUE, and has no observers yet to notify.
            newRange.setMinMax(min, max);
        }

        return newRange;
    }
}
