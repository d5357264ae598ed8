/*
 * Holds one math instance per supported value type and maps each boxed class, or Date, to it.
 * Callers share these objects instead of creating their own. The shown implementations have no
 * fields, so sharing them carries no state.
 */
package com.ixvevio.data.numerics.math;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One shared math instance for each value type.
 */
public final class GenericMathFactory {
    public static final IMath<Double> DOUBLE_MATH = new DoubleMath();
    public static final IMath<Float> FLOAT_MATH = new FloatMath();
    public static final IMath<Long> LONG_MATH = new LongMath();
    public static final IMath<Integer> INTEGER_MATH = new IntegerMath();
    public static final IMath<Short> SHORT_MATH = new ShortMath();
    public static final IMath<Byte> BYTE_MATH = new ByteMath();
    public static final IMath<Date> DATE_MATH = new DateMath();

    /**
     * The map is keyed by exact Class objects, so a subclass of Date or a primitive class finds no
     * entry.
     */
    private static final Map<Class<?>, IMath<?>> mathByValueType = new HashMap<>();

    static {
        mathByValueType.put(Double.class, DOUBLE_MATH);
        mathByValueType.put(Float.class, FLOAT_MATH);
        mathByValueType.put(Long.class, LONG_MATH);
        mathByValueType.put(Integer.class, INTEGER_MATH);
        mathByValueType.put(Short.class, SHORT_MATH);
        mathByValueType.put(Byte.class, BYTE_MATH);
        mathByValueType.put(Date.class, DATE_MATH);
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private GenericMathFactory() {
    }

    // Returns the cached instance for the type, or null for a type that has none.
    public static IMath<?> create(Class<?> valueType) {
        // The keys are boxed classes, so double.class returns null rather than DOUBLE_MATH.
        return mathByValueType.get(valueType);
    }
}
