/*
 * Implements the shared List behaviour for a list of primitive short values held in the items
 * array, of which only the first count slots are elements, and leaves storage changes to
 * subclasses. Public methods validate positions, unbox Short values or convert collections,
 * iterables, Short arrays and ShortValues into short arrays, then call abstract primitives such as
 * insertArrayAt, appendArray, removeCount, overwriteArray, valueAt and replaceAt. Searches,
 * object-array conversion and the iterator read through valueAt, while minimum and maximum queries
 * pass items and count to SciListUtil. The nested iterator and the bulk removals that use it share
 * modCount so that changes made outside the iterator are caught.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.ShortValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Subclasses provide the abstract primitives and decide how items and count change during edits;
 * here count is assigned only in setSize and items only in the constructor.
 */
abstract class AbstractShortList implements ISciListShort {

    /**
     * Always Short.class; IterableUtil.toArray needs it to create a Short[] from a plain Iterable.
     */
    protected final Class<Short> itemsClass;

    /**
     * Backing array whose length is the capacity and can be larger than count; slots past count
     * are not elements, though getItemsArray exposes and writeToParcel writes the whole array.
     */
    protected short[] items;

    /**
     * Count of elements in use; index checks, searches and min/max scans stop at it, not at
     * items.length.
     */
    protected int count;

    /**
     * Change counter the iterator compares against; within this class only the iterator's remove()
     * increments it.
     */
    protected transient int modCount;

    protected AbstractShortList(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException("capacity < 0");

        // allocateArray is overridable and is called before any subclass constructor body has run,
        // so an override must not use subclass fields. Capacity 0 yields an empty array.
        items = allocateArray(capacity);
        itemsClass = Short.class;
    }

    /**
     * Accepts 0 through count, the valid insert positions, where count means after the last
     * element. For example, with count 5, index 5 passes and 6 throws.
     */
    private void checkIndex(int index) {
        if (index < 0 || index > count)
            throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }

    private void checkElementIndex(int index) {
        // Accepts 0 through count - 1, the index of an element that is there to read, replace or
        // remove.
        if (index < 0 || index >= count)
            throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }

    /**
     * Unboxes in iteration order into an array sized by size(); a null element throws
     * NullPointerException on unboxing.
     */
    private short[] toShortArray(Collection<? extends Short> collection) {
        Guard.notNull(collection, "collection");
        short[] shortArray = new short[collection.size()];
        int index = 0;
        for (Short item : collection) {
            shortArray[index++] = item;
        }

        return shortArray;
    }

    /**
     * Same conversion for a Short array, order preserved; a null entry fails when unboxed.
     */
    private short[] toShortArray(Short[] shorts) {
        Guard.notNull(shorts, "array");

        short[] array = new short[shorts.length];
        int index = 0;
        for (Short shortValue : shorts) {
            array[index++] = shortValue;
        }
        return array;
    }

    protected short[] allocateArray(int capacity) {
        return new short[capacity];
    }

    @Override
    public void getMinMax(IRange<Short> range) {
        // Bounded by count, so spare capacity in items never affects the result.
        SciListUtil.instance().minMax(items, 0, count, range);
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Short> range) {
        // The count parameter shadows the field, so the end passed is startIndex plus the
        // argument, the same end convention used with 0 and count above; for example, 1 and 4 give
        // an end of 5.
        short[] unsafeArray = getItemsArray(true);
        SciListUtil.instance().minMax(unsafeArray, startIndex, startIndex + count, range);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Short> range) {
        short[] unsafeArray = getItemsArray(true);
        SciListUtil.instance().minMaxPositive(unsafeArray, startIndex, startIndex + count, range);
    }

    @Override
    public final short[] getItemsArray() {
        return getItemsArray(true);
    }

    @Override
    public short[] getItemsArray(boolean normalize) {
        // normalize has no effect and the backing array itself is returned. Its length can be
        // larger than size(), so read only up to size().
        return items;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Only count changes; items is not resized or cleared.
     */
    @Override
    public void setSize(int value) {
        count = value;
    }

    @Override
    public final Class<Short> getItemsClass() {
        return itemsClass;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // An empty collection yields true; null or non-Short items are never found since indexOf
        // returns -1 for them.
        for (Object item : collection)
            if (!contains(item))
                return false;

        return true;
    }

    @Override
    public ListIterator<Short> listIterator(int location) {
        // TODO: Implement this
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Short> listIterator() {
        // TODO: Implement this
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Short> iterator() {
        // The iterator records count and modCount at creation.
        return new ShortItemsIterator();
    }

    @Override
    public boolean addRange(Iterable<Short> values) {
        Guard.notNull(values, "iterable");

        // A Collection is handed to addAll and unboxed directly; other iterables are copied into a
        // Short[] by IterableUtil first.
        if (values instanceof Collection)
            return addAll((Collection<? extends Short>) values);

        Short[] shorts = IterableUtil.toArray(values, itemsClass);
        short[] array = toShortArray(shorts);
        return appendArray(array, array.length);
    }

    @Override
    public boolean addRange(int index, Iterable<Short> values) {
        // The index is validated before values, so an out-of-range index throws even if values is
        // null.
        checkIndex(index);
        Guard.notNull(values, "iterable");

        if (values instanceof Collection)
            return addAll(index, (Collection<? extends Short>) values);

        Short[] shorts = IterableUtil.toArray(values, itemsClass);
        short[] shortArray = toShortArray(shorts);
        checkIndex(index);
        return insertArrayAt(index, shortArray, shortArray.length);
    }

    @Override
    public boolean addRange(IValues<Short> values) {
        // Only ShortValues is accepted, which lets its primitive array pass through without
        // unboxing; size(), not the array length, is passed as the count.
        if (!(values instanceof ShortValues))
            throw new IllegalArgumentException("Values should be of type ShortValues");

        ShortValues shortValues = (ShortValues) values;
        short[] shorts = shortValues.getItemsArray();
        return appendArray(shorts, shortValues.size());
    }

    @Override
    public boolean addRange(int index, IValues<Short> values) {
        // The index check precedes the type check, so a bad index throws first even when the type
        // is wrong.
        checkIndex(index);

        if (!(values instanceof ShortValues))
            throw new IllegalArgumentException("Values should be of type ShortValues");

        ShortValues shortValues = (ShortValues) values;
        short[] shorts = shortValues.getItemsArray();
        return insertArrayAt(index, shorts, shortValues.size());
    }


    @Override
    public boolean retainAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean modified = false;
        Iterator<Short> it = iterator();
        while (it.hasNext()) {
            // Removal goes through the iterator, which drops the value just returned and keeps its
            // modCount in step, so next() does not throw.
            Short shortValue = it.next();
            if (!collection.contains(shortValue)) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean modified = false;
        // Mirrors retainAll with the condition reversed; each match is removed through the
        // iterator and the rest are still visited.
        Iterator<Short> it = iterator();
        while (it.hasNext()) {
            Short shortValue = it.next();
            if (collection.contains(shortValue)) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public void setRange(int index, Iterable<Short> values) {
        Guard.notNull(values, "iterable");
        checkIndex(index);

        Short[] shorts = IterableUtil.toArray(values, itemsClass);
        // Requires index + n to be at most count. For example, index 4 with 2 values checks 6.
        checkIndex(index + shorts.length);
        overwriteArray(index, toShortArray(shorts), shorts.length);
    }

    @Override
    public void setRange(int index, IValues<Short> values) {
        // The start and its end, index plus size(), must both be within 0 through count; for
        // example, with count 5, index 3 and 2 values, the end is 5 and passes.
        checkIndex(index);

        if (!(values instanceof ShortValues))
            throw new IllegalArgumentException("Values should be of type ShortValues");

        ShortValues shortValues = (ShortValues) values;
        checkIndex(index + shortValues.size());
        overwriteArray(index, shortValues.getItemsArray(), shortValues.size());
    }

    @Override
    public boolean addAll(Collection<? extends Short> collection) {
        // Appending needs no position check; toShortArray rejects a null collection.
        short[] array = toShortArray(collection);
        return appendArray(array, array.length);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Short> collection) {
        // An insert position equal to count appends.
        checkIndex(index);
        short[] shorts = toShortArray(collection);
        return insertArrayAt(index, shorts, shorts.length);
    }


    @Override
    public boolean remove(Object object) {
        // Null is rejected here rather than yielding -1 from indexOf; only the first match is
        // removed, and a non-Short argument returns false.
        Guard.notNull(object, "object");
        int index = indexOf(object);
        if (index != -1) {
            removeCount(index, 1);
            return true;
        }
        return false;
    }

    public Short removeAt(int index) {
        checkElementIndex(index);

        // Read before removeCount so the removed value can be returned.
        short oldValue = valueAt(index);
        removeCount(index, 1);
        return oldValue;
    }

    @Override
    public void removeRange(int index, int amount) {
        checkIndex(index);

        // amount may be 0 through count - index; for example, with count 8 and index 5, at most 3
        // elements can be removed and 4 throws.
        if (amount < 0 || count - index < amount)
            throw new IndexOutOfBoundsException("count");

        removeCount(index, amount);
    }

    public Short getAt(int i) {
        checkElementIndex(i);

        return valueAt(i);
    }

    /**
     * Storage primitives from subclasses; callers here validate positions first, and each count
     * argument is how many values to take from the given array.
     */
    protected abstract boolean insertAt(int index, short item);

    protected abstract boolean insertArrayAt(int index, short[] array, int count);

    protected abstract boolean appendValue(short value);

    protected abstract boolean appendArray(short[] array, int count);

    protected abstract void removeCount(int index, int amount);

    protected abstract void overwriteArray(int index, short[] values, int count);

    protected abstract short valueAt(int index);

    protected abstract short replaceAt(int index, short value);

    @Override
    public int indexOf(Object object) {
        // Only a Short matches; an Integer holding the same number fails instanceof and returns
        // -1. Comparison is on the primitive value.
        if (object != null && object instanceof Short) {
            short value = (short)object;
            for (int i = 0; i < count; i++) {
                if (value == valueAt(i))
                    return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null && object instanceof Short) {
            short value = (short)object;
            // Walks backwards so the last matching index is found.
            for (int i = count - 1; i >= 0; i--) {
                if (value == valueAt(i))
                    return i;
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
        // Copies just count elements, each boxed through getAt.
        int size = count;
        Object[] objects = new Object[size];
        for (int i = 0; i < size; i++)
            objects[i] = getAt(i);

        return objects;
    }

    @SuppressWarnings({ "SuspiciousSystemArraycopy", "unchecked" })
    @Override
    public <E> E[] toArray(E[] objects) {
        // An array that is big enough is filled in place and returned; otherwise a new array of
        // the same component type with length count is created. A component type that cannot hold
        // Short throws ArrayStoreException.
        if (objects.length < count) {
            objects = (E[]) Array.newInstance(objects.getClass().getComponentType(), count);
        }
        for (int i = 0, size = count; i < size; i++)
            objects[i] = (E)getAt(i);

        return objects;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes count and the capacity, then every slot of items widened to int and written with
        // writeIntArray, including slots past count.
        dest.writeInt(count);
        dest.writeInt(items.length);

        int length = items.length;
        int[] output = new int[length];
        for (int i = 0; i < length; i++)
            output[i] = items[i];

        dest.writeIntArray(output);
    }

    @Override
    public void setRange(int index, Short[] values) {
        Guard.notNull(values, "values");
        checkIndex(index);

        // The end check uses index plus the array length, like the other setRange overloads.
        checkIndex(index + values.length);
        overwriteArray(index, toShortArray(values), values.length);
    }

    @Override
    public boolean addRange(int index, Short[] values) {
        // Index validated before conversion; toShortArray rejects a null array.
        checkIndex(index);
        short[] shortArray = toShortArray(values);
        return insertArrayAt(index, shortArray, shortArray.length);
    }

    @Override
    public boolean addRange(Short[] values) {
        short[] shortArray = toShortArray(values);
        return appendArray(shortArray, shortArray.length);
    }

    @Override
    public Short getMinimum() {
        // SciListUtil computes it over the first count slots of items.
        return SciListUtil.instance().minimum(items, 0, count);
    }

    @Override
    public Short getMaximum() {
        return SciListUtil.instance().maximum(items, 0, count);
    }

    @Override
    public Short remove(int location) {
        checkElementIndex(location);

        short oldValue = valueAt(location);
        removeCount(location, 1);
        return oldValue;
    }

    @Override
    public void add(int location, Short object) {
        // Null survives the bridge method's cast and is rejected by Guard. Any other type throws
        // ClassCastException.
        Guard.notNull(object, "object");

        // location may equal count, meaning append.
        checkIndex(location);
        insertAt(location, object);
    }

    @Override
    public Short set(int location, Short object) {
        // Returns what replaceAt returns for that slot.
        Guard.notNull(object, "object");

        checkElementIndex(location);
        return replaceAt(location, object);
    }

    @Override
    public Short get(int location) {
        checkElementIndex(location);

        return valueAt(location);
    }

    @Override
    public boolean add(Short object) {
        // Unboxes and appends via appendValue; no index is involved.
        Guard.notNull(object, "object");
        return appendValue(object);
    }

    /**
     * Tracks how many elements are left rather than a position, so removing through it keeps the
     * next index right.
     */
    private class ShortItemsIterator implements Iterator {
        private int expectedModCount;

        /**
         * remaining counts the elements not yet returned; lastReturned holds the index from the
         * last next(), or -1 when no removal is allowed.
         */
        private int remaining;
        private int lastReturned;

        private ShortItemsIterator() {
            expectedModCount = modCount;
            remaining = count;
            lastReturned = -1;
        }

        @Override
        public boolean hasNext() {
            // Uses only remaining; outside changes are caught in next(), not here.
            return remaining != 0;
        }

        @Override
        public void remove() {
            if (modCount != expectedModCount)
                throw new ConcurrentModificationException();

            // lastReturned is -1 before any next() and right after a remove(), so calling remove()
            // twice in a row throws IllegalStateException.
            if (lastReturned >= 0) {
                removeAt(lastReturned);
                lastReturned = -1;
                // Incrementing modCount and copying it keeps this iterator usable while any other
                // open iterator fails its next check. remaining stays the same because count has
                // dropped by one.
                expectedModCount = ++modCount;
            } else {
                throw new IllegalStateException();
            }
        }

        @Override
        public Object next() {
            if (modCount != expectedModCount)
                throw new ConcurrentModificationException();

            int currentRemaining = remaining;
            if (currentRemaining != 0) {
                // Deriving the index from count keeps iteration right after a remove(). For
                // example, with count 4 after one next(), remaining is 3 and lastReturned is 0.
                // After remove(), count is 3, so the next index is 3 - 3 = 0, the shifted element.
                lastReturned = count - currentRemaining;
                remaining = currentRemaining - 1;
                return getAt(lastReturned);
            } else {
                throw new NoSuchElementException();
            }
        }
    }
}
