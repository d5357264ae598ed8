/*
 * Holds Double values in a primitive double array and implements the list interface over it.
 * Public methods validate positions with checkIndex or checkElementIndex, unbox Double arguments,
 * and pass the work to abstract hooks (insertValues, appendValues, removeValues, setValues,
 * getValue, replaceValue) that a subclass implements against items and size; reads box the stored
 * double again. Bulk inputs from collections, iterables, Double[] and DoubleValues are flattened
 * into one double[] before a single hook call. Extreme-value queries run SciListUtil on the
 * buffer, and the iterator detects outside changes through modCount, advanced in this class only
 * by its own remove.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List of [Double] values, stored internally as a primitive double array.
 */
abstract class AbstractDoubleList implements ISciListDouble {
    /**
     * Double.class, used by IterableUtil.toArray to build a Double[] from an Iterable that is not
     * a Collection.
     */
    protected final Class<Double> itemsClass;
    /**
     * Primitive storage; capacity is items.length, and elements live only in 0 to size - 1.
     */
    protected double[] items;
    /**
     * Live element count; element reads accept 0 to size - 1, insert positions 0 to size.
     */
    protected int size;
    /**
     * Counter compared by DoubleListIterator to notice changes made outside it; writeToParcel
     * leaves it out.
     */
    protected transient int modCount = 0;

    /**
     * A negative capacity throws before any buffer exists; otherwise allocate builds a buffer of
     * that length, with size left at 0.
     */
    protected AbstractDoubleList(int capacity) {
        if (capacity < 0) throw new IllegalArgumentException("capacity < 0");
        items = allocate(capacity);
        itemsClass = Double.class;
    }

    /**
     * Bounds for insert and range positions, 0 through size inclusive; size 2 accepts 0, 1 and 2.
     */
    private void checkIndex(int index) {
        if (index < 0 || index > size) throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }

    /**
     * Accepts 0 through size - 1, the index of an element that is there to read, replace or remove.
     */
    private void checkElementIndex(int index) {
        if (index < 0 || index >= size) throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }

    /**
     * Unboxes each element in iteration order into a new array of collection.size() length; a null
     * element throws NullPointerException during unboxing.
     */
    private double[] toDoubleArray(Collection<? extends Double> collection) {
        Guard.notNull(collection, "collection");
        int index = 0;
        double[] array = new double[collection.size()];

        for (Double item : collection) {
            array[index++] = item;
        }

        return array;
    }

    /**
     * Same unboxing for arrays, with the output length equal to the input length.
     */
    private double[] toDoubleArray(Double[] array) {
        Guard.notNull(array, "array");
        int index = 0;
        double[] dstArray = new double[array.length];

        for (Double item : array) {
            dstArray[index++] = item;
        }

        return dstArray;
    }

    /**
     * The constructor builds its buffer through this method, which a subclass may override.
     */
    protected double[] allocate(int capacity) {
        return new double[capacity];
    }

    @Override
    public void getMinMax(IRange<Double> outDoubleRange) {
        // Passes the caller's range straight to SciListUtil, since the stored type already
        // matches, and scans the field from 0 to size.
        SciListUtil.instance().minMax(items, 0, size, outDoubleRange);
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Double> outDoubleRange) {
        // Goes through getItemsArray(true), which a subclass may override; here it is the same
        // buffer.
        double[] items = getItemsArray(true);
        // The window end is startIndex + count, so start 1 and count 4 reaches 5; neither bound is
        // checked against size in this method.
        SciListUtil.instance().minMax(items, startIndex, startIndex + count, outDoubleRange);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Double> outDoubleRange) {
        double[] items = getItemsArray(true);
        // Positive-only variant over the same window.
        SciListUtil.instance().minMaxPositive(items, startIndex, startIndex + count, outDoubleRange);
    }

    @Override
    public final double[] getItemsArray() {
        // Final, so callers of the no-argument form always request the normalized view.
        return getItemsArray(true);
    }

    @Override
    public double[] getItemsArray(boolean normalize) {
        // normalize has no effect here: the live buffer is returned, so callers see unused slots
        // beyond size, and their writes reach the list.
        return items;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void setSize(int size) {
        // Replaces the count directly, with no check against the buffer's length and no clearing
        // of values.
        this.size = size;
    }

    @Override
    public final Class<Double> getItemsClass() {
        return itemsClass;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // True for an empty collection; otherwise returns false at the first item indexOf cannot
        // find, scanning the list once per item.
        for (Object item : collection) {
            if (!contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListIterator<Double> listIterator(int index) {
        // Neither ListIterator form is available; only iterator() supports traversal.
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Double> listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Double> iterator() {
        return new DoubleListIterator();
    }

    @Override
    public boolean addRange(Iterable<Double> iterable) {
        Guard.notNull(iterable, "iterable");

        // A Collection reuses addAll; any other Iterable is copied into a Double[] first, since
        // its length is unknown until walked.
        if (iterable instanceof Collection<?>) {
            return addAll((Collection<? extends Double>) iterable);
        } else {
            double[] values = toDoubleArray(IterableUtil.toArray(iterable, itemsClass));
            return appendValues(values, values.length);
        }
    }

    @Override
    public boolean addRange(int index, Iterable<Double> iterable) {
        // The index is checked first, then the null guard.
        checkIndex(index);
        Guard.notNull(iterable, "iterable");

        if (iterable instanceof Collection<?>) {
            Collection<? extends Double> collection = (Collection<? extends Double>) iterable;
            checkIndex(index);
            final double[] values = toDoubleArray(collection);
            return insertValues(index, values, values.length);
        } else {
            final double[] values = toDoubleArray(IterableUtil.toArray(iterable, itemsClass));
            return insertValues(index, values, values.length);
        }
    }

    @Override
    public boolean addRange(IValues<Double> values) {
        // Accepts only DoubleValues, whose array is appended as is with size() as the count; any
        // other IValues throws IllegalArgumentException.
        if (values instanceof DoubleValues) {
            DoubleValues doubleValues = (DoubleValues) values;
            return appendValues(doubleValues.getItemsArray(), doubleValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DoubleValues");
        }
    }

    @Override
    public boolean addRange(int index, IValues<Double> values) {
        // The index check precedes the type check, so a bad index is reported ahead of a wrong
        // type.
        checkIndex(index);

        if (values instanceof DoubleValues) {
            DoubleValues doubleValues = (DoubleValues) values;
            return insertValues(index, doubleValues.getItemsArray(), doubleValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DoubleValues");
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean changed = false;

        // Each match is dropped through the iterator, so iteration goes on past the removal.
        for (Iterator<Double> it = iterator(); it.hasNext();) {
            final Double value = it.next();
            // Values reach collection.contains as boxed Doubles, so Double.equals applies there:
            // NaN matches NaN, and 0.0 does not match -0.0.
            if (!collection.contains(value)) {
                changed = true;
                it.remove();
            }
        }

        return changed;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean changed = false;

        for (Iterator<Double> it = iterator(); it.hasNext();) {
            final Double value = it.next();
            // Inverse of retainAll: values the collection contains are removed.
            if (collection.contains(value)) {
                changed = true;
                it.remove();
            }
        }

        return changed;
    }

    @Override
    public void setRange(int index, Iterable<Double> iterable) {
        Guard.notNull(iterable, "iterable");
        checkIndex(index);

        // The Iterable is copied out first so its length is known for the end check.
        Double[] values = IterableUtil.toArray(iterable, itemsClass);
        // Also checks the end of the target, index + length, so the values must fit within size.
        checkIndex(index + values.length);
        setValues(index, toDoubleArray(values), values.length);
    }

    @Override
    public void setRange(int index, IValues<Double> values) {
        checkIndex(index);

        if (values instanceof DoubleValues) {
            DoubleValues doubleValues = (DoubleValues) values;
            // Fails when the source's size() would carry the write past the current size.
            checkIndex(index + doubleValues.size());
            setValues(index, doubleValues.getItemsArray(), doubleValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DoubleValues");
        }
    }

    @Override
    public boolean addAll(Collection<? extends Double> collection) {
        final double[] dstArray = toDoubleArray(collection);
        return appendValues(dstArray, dstArray.length);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Double> collection) {
        checkIndex(index);
        final double[] dstArray = toDoubleArray(collection);
        return insertValues(index, dstArray, dstArray.length);
    }

    @Override
    public boolean remove(Object object) {
        // Null throws instead of returning false; a non-Double such as an Integer is never found,
        // because indexOf accepts only Double.
        Guard.notNull(object, "object");

        final int index = indexOf(object);

        if (index == -1) {
            return false;
        }

        // Removes only the first match found by indexOf.
        removeValues(index, 1);
        return true;
    }

    public Double removeAt(int index) {
        checkElementIndex(index);
        // Read before removal so the removed value can be returned boxed.
        final double result = getValue(index);
        removeValues(index, 1);
        return result;
    }

    @Override
    public void removeRange(int index, int count) {
        checkIndex(index);

        // A negative count is refused, and count must also fit in size - index, so with size 4 and
        // index 4 only 0 passes.
        if (count < 0) throw new IndexOutOfBoundsException("count");
        if (size - index < count) throw new IndexOutOfBoundsException("count");

        removeValues(index, count);
    }

    /**
     * Checked read that boxes the stored double; the iterator and toArray use it.
     */
    public Double peekAt(int index) {
        checkElementIndex(index);
        return getValue(index);
    }

    /**
     * Storage hooks implemented by subclasses; the public methods above run their index and null
     * checks before calling them.
     */
    protected abstract boolean insertValue(int index, double item);
    protected abstract boolean insertValues(int index, double[] items, int count);

    protected abstract boolean appendValue(double item);
    protected abstract boolean appendValues(double[] items, int count);

    protected abstract void removeValues(int index, int count);

    protected abstract void setValues(int index, double[] items, int count);

    protected abstract double getValue(int index);

    protected abstract double replaceValue(int index, double item);


    @Override
    public int indexOf(Object object) {
        // Uses primitive ==, so NaN is never found and 0.0 and -0.0 match each other, unlike the
        // Double.equals used by retainAll and removeAll.
        if (object != null && object instanceof Double) {
            double doubleValue = (Double)object;

            for (int i = 0; i < size; i++) {
                if (doubleValue == getValue(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null && object instanceof Double) {
            double doubleValue = (Double)object;

            // Walks backward from size - 1, giving the last match.
            for (int i = size - 1; i >= 0; i--) {
                if (doubleValue == getValue(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) != -1;
    }

    @Override
    public Object[] toArray() {
        // Boxes each element into a new Object array of exactly size entries.
        final Object[] result = new Object[size];

        for (int i = 0, count = size; i < count; i++) {
            result[i] = peekAt(i);
        }

        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> E[] toArray(E[] array) {
        E[] result = array;

        // A too-short array is swapped for a new one of its component type; a longer one keeps its
        // entries past size as they were.
        if (result.length < size) {
            result = (E[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int i = 0, count = size; i < count; i++) {
            // A component type that cannot hold Double makes the store throw ArrayStoreException.
            result[i] = (E) peekAt(i);
        }

        return result;
    }

    
    /**
     * Iterates by counting down remaining, and each element index is size - remaining; with size 2
     * and nothing removed, the calls read indexes 0 and 1.
     */
    private class DoubleListIterator implements Iterator {

        private int expectedModCount;
        private int remaining;
        private int lastIndex;

        private DoubleListIterator() {
            expectedModCount = modCount;
            remaining = size;
            // -1 marks that remove may not be called yet, or not again.
            lastIndex = -1;
        }

        @Override
        public boolean hasNext() {   
            return remaining != 0;
        }

        @Override
        public void remove() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }

            if (lastIndex >= 0) {
                AbstractDoubleList.this.removeAt(lastIndex);
                lastIndex = -1;
            } else {
                throw new IllegalStateException();
            }

            // Moving both counts in step lets this iterator continue, while iterators made earlier
            // fail their next check.
            expectedModCount = ++modCount;
        }

        @Override
        public Object next() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }

            if (remaining != 0) {
                // index counted from the current size, so removals during iteration keep it in range
                int index = lastIndex = size - remaining--; 
                return AbstractDoubleList.this.peekAt(index);
            } else {
                throw new NoSuchElementException();
            }
        }

    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel destination, int i) {
        // Writes size, then the capacity, then the full buffer including slots beyond size;
        // reading must follow the same order.
        destination.writeInt(size);
        destination.writeInt(items.length);
        destination.writeDoubleArray(items);
    }

    @Override
    public void setRange(int index, Double[] values) {
        Guard.notNull(values, "values");
        checkIndex(index);
        // The range must end at or before size: size 5 and index 3 allow two values, and three
        // throw.
        checkIndex(index + values.length);
        setValues(index, toDoubleArray(values), values.length);
    }

    @Override
    public boolean addRange(int index, Double[] values) {
        checkIndex(index);
        final double[] dstArray = toDoubleArray(values);
        return insertValues(index, dstArray, dstArray.length);
    }

    @Override
    public boolean addRange(Double[] values) {
        final double[] dstArray = toDoubleArray(values);
        return appendValues(dstArray, dstArray.length);
    }

    @Override
    public Double getMinimum() {
        // Smallest value over 0 to size of the field, boxed.
        return SciListUtil.instance().minimum(items, 0, size);
    }

    @Override
    public Double getMaximum() {
        return SciListUtil.instance().maximum(items, 0, size);
    }

    @Override
    public Double remove(int index) {
        checkElementIndex(index);
        // Identical path to removeAt.
        final double result = getValue(index);
        removeValues(index, 1);
        return result;
    }

    @Override
    public void add(int index, Double object) {
        // The bridge method's cast comes first: a non-Double throws ClassCastException, and null
        // reaches Guard.notNull.
        Guard.notNull(object, "object");
        checkIndex(index);
        insertValue(index, object.doubleValue());
    }

    @Override
    public Double set(int index, Double object) {
        Guard.notNull(object, "object");
        // index size is rejected here, unlike add; the returned old value is whatever replaceValue
        // yields.
        checkElementIndex(index);
        return replaceValue(index, object.doubleValue());
    }

    @Override
    public Double get(int index) {
        checkElementIndex(index);
        // Boxes the stored double on each call.
        return getValue(index);
    }

    @Override
    public boolean add(Double object) {
        Guard.notNull(object, "object");

        // The Double is unboxed for appendValue after the null guard.
        return appendValue(object);
    }

}
