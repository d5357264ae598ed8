/*
 * Abstract base for a growable list of primitive floats, with a float[] for storage and a count of
 * its live entries. The public boxed List-style methods do validation and conversion only: they
 * reject nulls through Guard, check positions against count, and unbox Float input into a float[].
 * Storage work is then passed to abstract hooks such as addValues, insertValues, removeValues,
 * setValues, getValue and setValue, which subclasses supply. Statistics go to SciListUtil over the
 * live entries, iteration uses an inner iterator checked against modCount, and the list writes
 * itself to a Parcel as count, capacity and the raw array.
 */
package com.ixvevio.data.model;

import android.os.Parcel;
import android.support.annotation.NonNull;

import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class FloatListBase implements ISciListFloat
{
    /**
     * items.length is the capacity; entries at and after count are not part of the list and may
     * hold leftover values.
     */
    protected float[] items;
    /**
     * Every position and index check in this class compares against this value.
     */
    protected int count;

    /**
     * Passed to IterableUtil.toArray so that iterables become Float[] arrays, and returned by
     * getItemsClass.
     */
    protected final Class<Float> itemsClass = Float.class;

    /**
     * A negative capacity throws before allocation; zero gives an empty array.
     */
    protected FloatListBase(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity < 0");
        }
        this.items = allocate(capacity);
    }

    /**
     * Overridable hook, also used by toPrimitiveArray, so a subclass override affects its
     * conversion buffers too.
     */
    protected float[] allocate(int capacity) {
        return new float[capacity];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Float getMaximum() {
        // Scans only the live entries, bounded by 0 and count, so spare capacity never affects the
        // result.
        return SciListUtil.instance().maximum(items, 0, count);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Float getMinimum() {
        return SciListUtil.instance().minimum(items, 0, count);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getMinMax(IRange<Float> minMaxRange) {
        SciListUtil.instance().minMax(items, 0, count, minMaxRange);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getMinMax(int startIndex, int endIndex, IRange<Float> minMaxRange) {
        // Goes through getItemsArray(), so an overriding getItemsArray(boolean) chooses the array;
        // startIndex and endIndex pass through unchecked.
        final float[] array = getItemsArray();
        SciListUtil.instance().minMax(array, startIndex, endIndex, minMaxRange);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getMinMaxPositive(int startIndex, int endIndex, IRange<Float> minMaxRange) {
        final float[] array = getItemsArray();
        SciListUtil.instance().minMaxPositive(array, startIndex, endIndex, minMaxRange);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final float[] getItemsArray() {
        // Final, so the no-argument form always delegates to the overridable
        // getItemsArray(boolean) with true.
        return getItemsArray(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float[] getItemsArray(boolean normalizeIndex) {
        // Here the flag has no effect and the backing array itself is returned, possibly longer
        // than size().
        return items;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSize(int size) {
        // Moves only count; the array keeps its length and contents, so the size is expected to
        // stay within items.length.
        this.count = size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<Float> getItemsClass() {
        return itemsClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAll(Collection<?> collection) {
        // Returns true for an empty collection; an item that is not a Float is never contained,
        // since indexOf ignores it.
        for (Object item : collection) {
            if (!contains(item))
                return false;
        }

        return true;
    }


    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public List<Float> subList(int start, int end) {
        // Sublists and list iterators are unsupported in this base; only iterator() is available.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ListIterator<Float> listIterator(int location) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ListIterator<Float> listIterator() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Iterator<Float> iterator() {
        // Each call returns a new iterator that captures the current count and modCount.
        return new FloatListIterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(Iterable<Float> iterable) {
        Guard.notNull(iterable, "iterable");

        // Collections are sent to addAll, whose buffer is sized by collection.size() without an
        // intermediate Float[].
        if (iterable instanceof Collection) {
            return addAll((Collection<Float>) iterable);
        }

        // Non-collection iterables are collected into a Float[] and then unboxed; a null element
        // throws NullPointerException when unboxed.
        final Float[] objectItems = IterableUtil.toArray(iterable, itemsClass);
        final float[] values = arrayToPrimitive(objectItems);
        return addValues(values, values.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(int location, Iterable<Float> iterable) {
        // location may be any existing index or count, which appends.
        checkPositionIndex(location);
        Guard.notNull(iterable, "iterable");

        // Same shortcut as the appending overload, applied after the position has been checked.
        if (iterable instanceof Collection) {
            return addAll(location, (Collection<Float>) iterable);
        }

        final Float[] objectItems = IterableUtil.toArray(iterable, itemsClass);
        final float[] values = arrayToPrimitive(objectItems);
        return insertValues(location, values, values.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(Float[] values) {
        // arrayToPrimitive performs the null check for this overload.
        float[] primitiveValues = arrayToPrimitive(values);
        return addValues(primitiveValues, primitiveValues.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(int index, Float[] values) {
        // A bad index fails before any value is converted.
        checkPositionIndex(index);
        float[] primitiveValues = arrayToPrimitive(values);
        return insertValues(index, primitiveValues, primitiveValues.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(IValues<Float> values) {
        // Only FloatValues is accepted, so that its float array can be passed straight on; size()
        // is the length because the array may have spare capacity.
        if (values instanceof FloatValues) {
            FloatValues sciFloatValues = (FloatValues) values;
            return addValues(sciFloatValues.getItemsArray(), sciFloatValues.size());
        }
        // Reached for null and for every other IValues implementation.
        throw new IllegalArgumentException("Values should be of type FloatValues");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addRange(int location, IValues<Float> values) {
        // The position check runs before the type check, so a bad index takes precedence over a
        // wrong type.
        checkPositionIndex(location);

        if (values instanceof FloatValues) {
            FloatValues sciFloatValues = (FloatValues) values;
            return insertValues(location, sciFloatValues.getItemsArray(), sciFloatValues.size());
        }
        throw new IllegalArgumentException("Values should be of type FloatValues");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean retainAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");
        boolean modified = false;

        for (Float item : this) {
            if (!collection.contains(item)) {
                // remove(Object) deletes the first element equal to the item, which may not be the
                // one at this iteration step.
                remove(item);
                modified = true;
            }
        }

        return modified;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");
        boolean modified = false;

        // Inverse of retainAll: items the collection contains are removed by value.
        for (Float item : this) {
            if (collection.contains(item)) {
                remove(item);
                modified = true;
            }
        }

        return modified;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRange(int location, Iterable<Float> iterable) {
        // Null is checked before the position here, whereas addRange(int, Iterable) checks the
        // position first.
        Guard.notNull(iterable, "iterable");
        checkPositionIndex(location);

        // The iterable is collected in full so that its length is known for the end check.
        final Float[] objectItems = IterableUtil.toArray(iterable, itemsClass);

        int length = objectItems.length;
        // The end of the target must not pass count, so the whole range must overwrite current
        // items. For example, with size 5 and location 3, two values fit and three throw.
        checkPositionIndex(location + length);

        final float[] values = arrayToPrimitive(objectItems);
        // The target range lies within the live elements, so setValues overwrites existing values
        // and never appends.
        setValues(location, values, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRange(int index, Float[] values) {
        Guard.notNull(values, "values");
        checkPositionIndex(index);
        int length = values.length;
        // Example: with size 6 and index 2, four values fit exactly and five throw.
        checkPositionIndex(index + length);
        final float[] primitiveValues = arrayToPrimitive(values);
        setValues(index, primitiveValues, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRange(int location, IValues<Float> values) {
        checkPositionIndex(location);
        if (values instanceof FloatValues) {
            FloatValues sciFloatValues = (FloatValues) values;
            // Both the end check and the number of values copied use size(), not the length of the
            // source array.
            final int length = sciFloatValues.size();
            checkPositionIndex(location + length);
            setValues(location, sciFloatValues.getItemsArray(), length);
        } else {
            throw new IllegalArgumentException("Values should be of type FloatValues");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addAll(Collection<? extends Float> collection) {
        // The converted buffer has one slot per collection element, so values.length is the append
        // length; an empty collection passes zero.
        final float[] values = toPrimitiveArray(collection);
        return addValues(values, values.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addAll(int location, Collection<? extends Float> collection) {
        checkPositionIndex(location);
        final float[] values = toPrimitiveArray(collection);
        return insertValues(location, values, values.length);
    }

    @Override
    public boolean add(Float object) {
        // Guard runs before the unboxing in the addValue call, so a null fails there rather than
        // with a NullPointerException.
        Guard.notNull(object, "object");
        return addValue(object);
    }

    @Override
    public void add(int location, Float object) {
        Guard.notNull(object, "object");
        // Accepts location equal to count, so inserting at size() appends.
        checkPositionIndex(location);
        insertValue(location, object);
    }

    /**
     * Storage hooks for subclasses; public methods here validate positions against count before
     * calling them.
     */
    protected abstract boolean addValue(float value);

    protected abstract boolean insertValue(int index, float value);

    protected abstract boolean addValues(float[] values, int length);

    protected abstract boolean insertValues(int index, float[] values, int length);

    /**
     * Reads logical index 0 to count - 1; get, remove and indexOf read through this hook, and the
     * iterator does too by way of get.
     */
    protected abstract float getValue(int index);

    protected abstract float setValue(int index, float value);

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean remove(Object object) {
        // Null throws instead of returning false; a non-Float object passes the guard, but indexOf
        // returns -1, so the result is false.
        Guard.notNull(object, "object");
        int index = indexOf(object);
        if (index != -1) {
            // Only the first matching element is removed.
            removeValues(index, 1);
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Float remove(int location) {
        checkIndex(location);
        // Captured before removeValues, which would move the following element into this index.
        float result = getValue(location);
        removeValues(location, 1);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeRange(int location, int count) {
        // location must be an existing index, so location equal to size throws even for a count of
        // zero.
        checkIndex(location);
        if (count < 0) {
            throw new IndexOutOfBoundsException("count");
        }
        // this.count is the list size, shadowed by the parameter: with size 4 and location 1, up
        // to three elements can be removed.
        if (this.count - location < count) {
            throw new IndexOutOfBoundsException("count");
        }
        removeValues(location, count);
    }

    protected abstract void removeValues(int location, int count);

    /**
     * {@inheritDoc}
     */
    @Override
    public Float get(int index) {
        checkIndex(index);
        return getValue(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Float set(int index, Float value) {
        // The null check comes before the index check, and the guard message names the value
        // "object".
        Guard.notNull(value, "object");
        checkIndex(index);
        return setValue(index, value);
    }

    protected abstract void setValues(int index, float[] values, int length);

    /**
     * The iterator's remove is the only place in this class that increments this counter; it is
     * transient, so Java serialization skips it.
     */
    protected transient int modCount;

    private float[] toPrimitiveArray(Collection<? extends Float> collection) {
        Guard.notNull(collection, "collection");
        // Sized by collection.size() through allocate; a null element fails during unboxing.
        final float[] values = allocate(collection.size());
        int i = 0;
        for (Float item : collection) {
            values[i++] = item;
        }
        return values;
    }

    private float[] arrayToPrimitive(Float[] array) {
        Guard.notNull(array, "array");
        // Built with new rather than allocate, giving exactly array.length floats.
        final float[] values = new float[array.length];
        int i = 0;
        for (Float item : array) {
            values[i++] = item;
        }
        return values;
    }

    private void checkIndex(int index) {
        // Element indices must lie in 0 to count - 1; an empty list rejects every index.
        if (index < 0 || index >= count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    private void checkPositionIndex(int index) {
        // Insert positions and range ends run from 0 to count: count appends.
        if (index < 0 || index > count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public int describeContents() {
        // Zero tells the Parcelable framework that there are no special contents such as file
        // descriptors.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOf(Object object) {
        if (object != null && object instanceof Float) {
            // Compares with primitive ==, so NaN never matches and 0.0f equals -0.0f.
            final float item = (float) object;

            for (int i = 0; i < count; i++) {
                if (item == getValue(i)) {
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int lastIndexOf(Object object) {
        if (object != null && object instanceof Float) {
            final float item = (float) object;
            // Walks backward from count - 1 and returns the highest matching index.
            for (int i = this.count - 1; i >= 0; i--) {
                if (item == getValue(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(Object object) {
        return indexOf(object) != -1;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Object[] toArray() {
        final int count = this.count;
        final Object[] result = new Object[count];
        for (int i = 0; i < count; ++i) {
            // Each value is fetched through get, which checks its index and boxes the value as a
            // Float.
            result[i] = get(i);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public <E> E[] toArray(E[] array) {
        // When the given array is too short, a new one with the same component type and exactly
        // count slots is created; otherwise slots from count on are left as they were.
        if (array.length < count) {
            @SuppressWarnings("unchecked")
            E[] newArray = (E[]) java.lang.reflect.Array.newInstance(
                    array.getClass().getComponentType(), count);
            array = newArray;
        }
        final int count = this.count;
        for (int i = 0; i < count; ++i) {
            array[i] = (E) get(i);
        }
        return array;
    }

    private class FloatListIterator implements Iterator {

        /**
         * remaining counts elements still to return, and the next index is count - remaining,
         * which stays correct after a removal.
         */
        private int remaining;
        private int expectedModCount;
        private int lastReturned;

        FloatListIterator() {
            // next and remove compare against this snapshot and throw
            // ConcurrentModificationException once modCount moves past it.
            expectedModCount = modCount;
            remaining = count;
            lastReturned = -1; // no outstanding remove
        }

        @Override
        public boolean hasNext() {
            return remaining != 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Float next() {
            if (modCount == expectedModCount)
                if (remaining != 0) {
                    // With count 3, successive calls read indices 3 - 3 = 0, 3 - 2 = 1 and 3 - 1 =
                    // 2; after a remove following the first call, count is 2 and the next index is
                    // 2 - 2 = 0.
                    lastReturned = (count - remaining);
                    --remaining;
                    return get(lastReturned);
                } else {
                    throw new NoSuchElementException();
                }
            else {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void remove() {
            if (modCount == expectedModCount)
                if (lastReturned >= 0) {
                    // Removes the last returned element by position, then clears lastReturned so
                    // that a repeated remove throws IllegalStateException, and increments both
                    // modCount and the snapshot together.
                    FloatListBase.this.remove(lastReturned);
                    lastReturned = -1;
                    expectedModCount = ++modCount;
                } else {
                    throw new IllegalStateException();
                }
            else {
                throw new ConcurrentModificationException();
            }
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order is count, then capacity, then the full array including unused slots; it must
        // be read back in the same order.
        dest.writeInt(count);
        dest.writeInt(items.length);
        dest.writeFloatArray(items);
    }
}
