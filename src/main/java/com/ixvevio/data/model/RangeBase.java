/*
 * Generic min/max range backed by an IMath helper for subtraction, comparison and double
 * conversion, with observers notified on each stored change. Every setter funnels into
 * setMinMaxForced or the single-bound setters, which call notifyRangeChanged with a change type: 0
 * for both bounds, 1 for max only, 2 for min only. setMinMax and the single-bound setters return
 * early when values are unchanged, while the forced variant always notifies. Clipping and union
 * compute new bounds and pass them through setMinMax.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.numerics.math.IMath;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class RangeBase<T extends Comparable<T>> implements IRange<T>
{
    private T max;
    private T min;

    protected final IMath<T> math;

    // Observer list guarded by this object's lock; add, remove and notify all synchronize on it.
    private final ArrayList<IRangeChangeObserver<T>> observers = new ArrayList<>();

    protected RangeBase(RangeBase<T> copyFrom, IMath<T> math)
	{
        // Copies the source's bounds by reference with the supplied math, not the source's own
        // math, and copies no observers.
        this(copyFrom.min, copyFrom.max, math);
	}

	protected RangeBase(T min, T max, IMath<T> math)
	{
		this.max = max;
		this.min = min;

		this.math = math;
	}

    // Moves each bound into minLimit..maxLimit: with 5..50 and limits 0..10, min stays 5 and max
    // becomes 10; with 20..50 both become 10.
    private void clampTo(T minLimit, T maxLimit)
    {
        T newMin = math.compare(min, minLimit) < 0 ? minLimit: min;
        newMin = math.compare(newMin, maxLimit) > 0 ? maxLimit: newMin;

        T newMax = math.compare(max, maxLimit) > 0 ? maxLimit: max;
        newMax = math.compare(newMax, minLimit) < 0 ? minLimit: newMax;

        setMinMax(newMin, newMax);
    }

    @Override
    public abstract IRange<T> clone() throws CloneNotSupportedException;

	@Override
    public final IMath<T> getMath() {
        return math;
    }

	@Override
	public final T getMax() {
		return max;
	}

	@Override
	public final void setMax(T newMax)
	{
        // Objects.equals lets null bounds be compared without a separate null check.
        if (Objects.equals(max, newMax)) {
            return;
        }

        final T oldMax = max;
        max = newMax;

        // 1 - only max changed
        notifyRangeChanged(min, oldMax, min, newMax, 1);
	}

	@Override
	public final T getMin() {
		return min;
	}

    @Override
	public final void setMin(T newMin)
	{
        if (Objects.equals(min, newMin)) {
            return;
        }

        final T oldMin = min;
        min = newMin;

        // 2 - only min changed
        notifyRangeChanged(oldMin, max, newMin, max, 2);
	}

    @Override
    public T getDiff()
    {
        return math.substract(max, min);
    }

    @Override
	public final void setMinMax(T newMin, T newMax)
    {
        // Returns silently only when both bounds match; a change to just one bound still reports
        // type 0.
        if (Objects.equals(min, newMin) && Objects.equals(max, newMax)) {
            return;
        }

        setMinMaxForced(newMin, newMax);
    }

    @Override
    public final void setMinMaxForced(T newMin, T newMax){

        final T oldMin = min;
        final T oldMax = max;

        min = newMin;
        max = newMax;

        // 0 - min and max changed
        notifyRangeChanged(oldMin, oldMax, newMin, newMax, 0);
    }

    @Override
    public final void set(IRange<T> range)
    {
        setMinMax(range.getMin(), range.getMax());
    }

    @Override
    public final void setMinMaxWithLimit(double min, double max, IRange<T> rangeLimits) {
        // Each bound goes through double conversion and is clamped by the limits: min 5 with a
        // limit min of 8 becomes 8.
        setMinMaxDouble(Math.max(min, rangeLimits.getMinAsDouble()), Math.min(max, rangeLimits.getMaxAsDouble()));
    }

    @Override
    public final void setMinMaxDouble(double min, double max) {
        setMinMax(math.fromDouble(min), math.fromDouble(max));
    }

    @Override
    public final void setMinMaxDoubleForced(double min, double max) {
        setMinMaxForced(math.fromDouble(min), math.fromDouble(max));
    }

    @Override
	public boolean getIsDefined()
    {
		return ComparableUtil.isDefined(min) && ComparableUtil.isDefined(max);
	}

    @Override
    public boolean getIsZero()
    {
        // Exact comparison against the math's zero; the double and float subclasses replace this
        // with DoubleUtil.isZero.
        return getDiff().compareTo(math.getZeroValue())==0;
    }

    @Override
	public final boolean getIsMinMaxValid()
    {
		return min.compareTo(max) <=0;
	}

    @Override
	public final boolean isValueWithinRange(T value)
    {
		// Both ends are inclusive, so a value equal to min or max counts as inside.
		return (min.compareTo(value) <=0 && max.compareTo(value) >= 0);
    }

    @Override
    public final void union(IRange<T> otherRange) {
        union(otherRange.getMin(), otherRange.getMax());
    }

    @Override
    public final void union(T otherMin, T otherMax) {
        // Grows to cover both ranges; 0..5 united with 3..9 gives 0..9.
        setMinMax(ComparableUtil.min(min, otherMin), ComparableUtil.max(max, otherMax));
    }

    @Override
    public final void clipTo(IRange<T> maximumRange) {
        clampTo(maximumRange.getMin(), maximumRange.getMax());
    }

    @Override
    public final void clipTo(IRange<T> maximumRange, RangeClipMode clipMode) {
        T clipMin;
        T clipMax;
        // Any other mode clips both bounds.
        switch (clipMode){
            case Max:
                // keep own min, clip by the limit's max
                clipMin = min;
                clipMax = maximumRange.getMax();
                break;
            case Min:
                // clip by the limit's min, keep own max
                clipMin = maximumRange.getMin();
                clipMax = max;
                break;
            default:
                clipMin = maximumRange.getMin();
                clipMax = maximumRange.getMax();
                break;
        }

        // With mode Max the own min is the lower limit, so min only changes when it exceeds the
        // limit's max.
        clampTo(clipMin, clipMax);
    }

    @Override
	public boolean equals(Object o) {
		if (this == o) {
            return true;
        }
		if (o == null || getClass() != o.getClass()) {
            return false;
        }

		// The getClass check above means ranges of different subclasses are never equal, even with
		// equal bounds.
		final RangeBase range = (RangeBase) o;
		return max.equals(range.max) && min.equals(range.min);
	}

	@Override
	public int hashCode()
    {
		// Uses the same two fields as equals so equal ranges hash alike.
		return max.hashCode() * 31 + min.hashCode();
	}

	@Override
	public String toString()
	{
		return String.format("%s (Min = %s, Max = %s)", getClass().toString(), min.toString(), max.toString());
	}

	// Observers run while the lock is held, in list order.
	private synchronized void notifyRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int rangeChangeType)
	{
        for (int i = 0, l = observers.size(); i < l; i++){
            observers.get(i).onRangeChanged(oldMin, oldMax, newMin, newMax, rangeChangeType);
        }
	}

    @Override
    public final void addRangeChangeObserver(IRangeChangeObserver<T> observer)
    {
        Guard.notNull(observer, "observer");
        synchronized (this) {
            ListUtil.safeAddExact(observers, observer);
        }
    }

    @Override
    public final synchronized void removeRangeChangeObserver(IRangeChangeObserver<T> observer)
    {
        observers.remove(observer);
    }
}
