package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.IMath;

/**
 * Describes the interface for a Range type of a generic Type T implementing the Comparable<T> interface
 */
public interface IRange<T extends Comparable<T>> extends Cloneable
{
    /**
     * Gets the value for Min
     * @return the value for the Min
     */
    T getMin();
    /**
     * Sets the value for Min
     * @param min the new Min value
     */
    void setMin(T min);

    /**
     * Gets the value for Max
     * @return the value for the Max
     */
    T getMax();
    /**
     * Sets the value for Max
     * @param max the new Max value
     */
    void setMax(T max);

    /**
     * Gets whether the Min and Max values are the same
     * @return whether the Min and Max are the same
     */
    boolean getIsZero();

    /**
     * Returns the Diff of the range, the difference between Max and Min
     * @return the Diff of the range
     */
    T getDiff();

    /**
     * Gets a flag indicating if the value for Min and Max are defined. If any of these double values is not defined (Double.NaN) the range is not defined.
     * @return whether the range is defined
     */
    boolean getIsDefined();

    /**
     * Gets a flag indicating if the value for Min is less than or equal to the value for Max.
     * @return whether Min and Max are valid
     */
    boolean getIsMinMaxValid();

    /**
     * Get the value for Min as Double
     * @return the value for min as double value
     */
    double getMinAsDouble();
    /**
     * Get the value for Max as Double
     * @return the value for max as double value
     */
    double getMaxAsDouble();

    /**
     * Gets the Class type of T
     * @return the Class of type T
     */
    Class<T> getValueType();

    /**
     * Grows the range by min/max values
     * @param growByMin amount to grow the min value by
     * @param growByMax amount to grow the max value by
     */
    void growBy(double growByMin, double growByMax);

    /**
     * Sets the min and max to the specified values, clipped by the range limits.
     * @param min represent the min value to be set.
     * @param max represent the max value to be set.
     * @param rangeLimits represent the range limits by which the result range should be limited.
     */
    void setMinMaxWithLimit(double min, double max, IRange<T> rangeLimits);

    /**
     * Sets the minimum and maximum to the specified values
     * @param min the new minimum value
     * @param max the new maximum value
     */
    void setMinMaxDouble(double min, double max);

    /**
     * Sets the minimum and maximum to the specified values
     * @param min the new minimum value
     * @param max the new maximum value
     */
    void setMinMaxDoubleForced(double min, double max);

    /**
     * Sets the minimum and maximum to the specified values
     * @param min the new minimum value
     * @param max the new maximum value
     */
    void setMinMax(T min, T max);

    /**
     * Sets the minimum and maximum to the specified values
     * @param min the new minimum value
     * @param max the new maximum value
     */
    void setMinMaxForced(T min, T max);

    /**
     *  Sets the value for Min and Max from the input range parameter
     *  @param otherRange the range to copy the min and max from
     */
    void set(IRange<T> otherRange);

    /**
     * Unions two ranges. The result range will contains both input ranges.
     * @param otherRange represent the other range with which current range should be unioned.
     */
    void union(IRange<T> otherRange);

    /**
     * Unions two ranges. The result range will contains both input ranges.
     * @param otherMin represent the other range min.
     * @param otherMax represent the other range max.
     */
    void union(T otherMin, T otherMax);

    /**
     * Limits the range by min and max values of the input range.
     * @param maximumRange represent the range by which the result range should be limited.
     */
    void clipTo(IRange<T> maximumRange);

    /**
     * Limits the range by min and max values of the input range.
     * @param maximumRange represent the range by which the result range should be limited.
     * @param clipMode specifies which values of current range should be limited
     */
    void clipTo(IRange<T> maximumRange, RangeClipMode clipMode);

    /**
     * Indicates whether the given value is in the range.
     * @param value represent value to be checked.
     */
    boolean isValueWithinRange(T value);

    /**
     * The arithmetic for T that the range uses for differences, comparisons and conversion from
     * double.
     */
    IMath<T> getMath();

    /**
     * Range classes return a new instance of the same class with the same min and max. Observers
     * are not copied, and changing the copy leaves the original as it is.
     */
    IRange<T> clone() throws CloneNotSupportedException;

    /**
     * Observers are called synchronously on every change with the old and new bounds and a type
     * code: 0 when both changed, 1 when only max changed, 2 when only min changed. A null observer
     * is rejected.
     */
    void addRangeChangeObserver(IRangeChangeObserver<T> observer);

    /**
     * Once removed, the observer receives no further change notifications from this range.
     */
    void removeRangeChangeObserver(IRangeChangeObserver<T> observer);
}
