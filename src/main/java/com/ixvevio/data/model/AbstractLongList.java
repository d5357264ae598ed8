/*
 * Implements the shared List behaviour for a list of primitive long values kept in the items
 * array, where only the first count slots are elements, and leaves the actual storage changes to
 * subclasses. Public methods check positions, unbox Long values or turn collections, iterables,
 * Long arrays and LongValues into long arrays, then call abstract primitives such as
 * insertArrayAt, appendArray, removeCount, overwriteArray, valueAt and replaceAt. Searches,
 * object-array conversion and the iterator read through valueAt, while minimum and maximum queries
 * hand items and count to SciListUtil. The nested iterator and the bulk removals built on it share
 * modCount to detect changes made outside the iterator.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.LongValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Subclasses implement the abstract primitives and own how items and count change during edits; in
 * this class count is assigned only by setSize and items only by the constructor.
 */
abstract class AbstractLongList implements ISciListLong {

    /**
     * Always Long.class; IterableUtil.toArray uses it to build a Long[] from a plain Iterable.
     */
    protected final Class<Long> itemsClass;

    /**
     * Backing storage whose length is the capacity and may exceed count; slots from count onward
     * are not elements, yet the array is exposed whole by getItemsArray and written whole to a
     * Parcel.
     */
    protected long[] items;

    /**
     * Number of elements in use; index checks, searches and min/max scans are all bounded by it
     * rather than by items.length.
     */
    protected int count;

    /**
     * Change counter checked by the iterator; in this class only the iterator's remove()
     * increments it.
     */
    protected transient int modCount;

    protected AbstractLongList(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException("capacity < 0");

        // allocateArray is overridable and runs here, before any subclass constructor body, so an
        // override must not rely on subclass fields. A capacity of 0 gives an empty array.
        items = allocateArray(capacity);
        itemsClass = Long.class;
    }

    /**
     * Accepts 0 through count, the positions where elements may be inserted, with count meaning
     * the end. For example, with count 3, index 3 passes and 4 throws.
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
     * Unboxes in iteration order into an array sized from size(); a null element throws
     * NullPointerException when unboxed.
     */
    private long[] toLongArray(Collection<? extends Long> collection) {
        Guard.notNull(collection, "collection");
        long[] longArray = new long[collection.size()];
        int index = 0;
        for (Long item : collection) {
            longArray[index++] = item;
        }

        return longArray;
    }

    /**
     * Same conversion for a Long array, keeping order; a null entry fails on unboxing.
     */
    private long[] toLongArray(Long[] longs) {
        Guard.notNull(longs, "array");

        long[] array = new long[longs.length];
        int index = 0;
        for (Long longValue : longs) {
            array[index++] = longValue;
        }
        return array;
    }

    protected long[] allocateArray(int capacity) {
        return new long[capacity];
    }

    @Override
    public void getMinMax(IRange<Long> range) {
        // Only the first count slots are scanned, so unused capacity never affects the result.
        SciListUtil.instance().minMax(items, 0, count, range);
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Long> range) {
        // The count parameter hides the field, so the end passed on is startIndex plus the
        // argument, the same end convention used with 0 and count above; for example, 2 and 5 give
        // an end of 7.
        long[] unsafeArray = getItemsArray(true);
        SciListUtil.instance().minMax(unsafeArray, startIndex, startIndex + count, range);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Long> range) {
        long[] unsafeArray = getItemsArray(true);
        SciListUtil.instance().minMaxPositive(unsafeArray, startIndex, startIndex + count, range);
    }

    @Override
    public final long[] getItemsArray() {
        return getItemsArray(true);
    }

    @Override
    public long[] getItemsArray(boolean normalize) {
        // normalize is ignored and the backing array is returned as is. Its length can exceed
        // size(), so callers must bound reads by size().
        return items;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Changes only count; items is neither resized nor cleared.
     */
    @Override
    public void setSize(int value) {
        count = value;
    }

    @Override
    public final Class<Long> getItemsClass() {
        return itemsClass;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // Returns true for an empty collection; null or non-Long items are never contained because
        // indexOf returns -1 for them.
        for (Object item : collection)
            if (!contains(item))
                return false;

        return true;
    }

    @Override
    public ListIterator<Long> listIterator(int location) {
        // TODO: Implement this
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Long> listIterator() {
        // TODO: Implement this
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Long> iterator() {
        // The iterator captures count and modCount when it is created.
        return new LongItemsIterator();
    }

    @Override
    public boolean addRange(Iterable<Long> values) {
        Guard.notNull(values, "iterable");

        // A Collection goes through addAll and is unboxed directly; any other Iterable is first
        // copied into a Long[] by IterableUtil.
        if (values instanceof Collection)
            return addAll((Collection<? extends Long>) values);

        Long[] longs = IterableUtil.toArray(values, itemsClass);
        long[] array = toLongArray(longs);
        return appendArray(array, array.length);
    }

    @Override
    public boolean addRange(int index, Iterable<Long> values) {
        // The index is checked before values, so a bad index throws even when values is null.
        checkIndex(index);
        Guard.notNull(values, "iterable");

        if (values instanceof Collection)
            return addAll(index, (Collection<? extends Long>) values);

        Long[] longs = IterableUtil.toArray(values, itemsClass);
        long[] longArray = toLongArray(longs);
        checkIndex(index);
        return insertArrayAt(index, longArray, longArray.length);
    }

    @Override
    public boolean addRange(IValues<Long> values) {
        // Only LongValues is accepted, so its primitive array can be passed on without unboxing;
        // the count passed is size(), not the array length.
        if (!(values instanceof LongValues))
            throw new IllegalArgumentException("Values should be of type LongValues");

        LongValues longValues = (LongValues) values;
        long[] longs = longValues.getItemsArray();
        return appendArray(longs, longValues.size());
    }

    @Override
    public boolean addRange(int index, IValues<Long> values) {
        // The index is checked before the type, so a bad index throws first even for a wrong type.
        checkIndex(index);

        if (!(values instanceof LongValues))
            throw new IllegalArgumentException("Values should be of type LongValues");

        LongValues longValues = (LongValues) values;
        long[] longs = longValues.getItemsArray();
        return insertArrayAt(index, longs, longValues.size());
    }


    @Override
    public boolean retainAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean modified = false;
        Iterator<Long> it = iterator();
        while (it.hasNext()) {
            // Removes the element just returned through the iterator, which keeps its modCount in
            // step, so next() does not throw.
            Long longValue = it.next();
            if (!collection.contains(longValue)) {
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
        // Same iterator-driven removal as retainAll with the test inverted; every match is removed
        // and later elements are still visited.
        Iterator<Long> it = iterator();
        while (it.hasNext()) {
            Long longValue = it.next();
            if (collection.contains(longValue)) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public void setRange(int index, Iterable<Long> values) {
        Guard.notNull(values, "iterable");
        checkIndex(index);

        Long[] longs = IterableUtil.toArray(values, itemsClass);
        // The end of the target, index + n, must not exceed count. For example, index 2 with 3
        // values checks 5.
        checkIndex(index + longs.length);
        overwriteArray(index, toLongArray(longs), longs.length);
    }

    @Override
    public void setRange(int index, IValues<Long> values) {
        // Both index and its end, index plus size(), must lie within 0 through count; for example,
        // with count 6, index 4 and 3 values, the end check on 7 throws.
        checkIndex(index);

        if (!(values instanceof LongValues))
            throw new IllegalArgumentException("Values should be of type LongValues");

        LongValues longValues = (LongValues) values;
        checkIndex(index + longValues.size());
        overwriteArray(index, longValues.getItemsArray(), longValues.size());
    }

    @Override
    public boolean addAll(Collection<? extends Long> collection) {
        // Appending needs no index check; a null collection is rejected inside toLongArray.
        long[] array = toLongArray(collection);
        return appendArray(array, array.length);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Long> collection) {
        // The insert position may equal count, which appends.
        checkIndex(index);
        long[] longs = toLongArray(collection);
        return insertArrayAt(index, longs, longs.length);
    }


    @Override
    public boolean remove(Object object) {
        // Null is rejected here, whereas indexOf alone would return -1; only the first occurrence
        // is removed, and a non-Long argument returns false.
        Guard.notNull(object, "object");
        int index = indexOf(object);
        if (index != -1) {
            removeCount(index, 1);
            return true;
        }
        return false;
    }

    public Long removeAt(int index) {
        checkElementIndex(index);

        // The value is read before removeCount so it can still be returned once the element is
        // gone.
        long oldValue = valueAt(index);
        removeCount(index, 1);
        return oldValue;
    }

    @Override
    public void removeRange(int index, int amount) {
        checkIndex(index);

        // amount may be 0 through count - index; for example, with count 10 and index 7, up to 3
        // elements can go and 4 throws.
        if (amount < 0 || count - index < amount)
            throw new IndexOutOfBoundsException("count");

        removeCount(index, amount);
    }

    public Long getAt(int i) {
        checkElementIndex(i);

        return valueAt(i);
    }

    /**
     * Storage primitives supplied by subclasses; callers here check positions first, and each
     * count argument is the number of values to take from the given array.
     */
    protected abstract boolean insertAt(int index, long item);

    protected abstract boolean insertArrayAt(int index, long[] array, int count);

    protected abstract boolean appendValue(long value);

    protected abstract boolean appendArray(long[] array, int count);

    protected abstract void removeCount(int index, int amount);

    protected abstract void overwriteArray(int index, long[] values, int count);

    protected abstract long valueAt(int index);

    protected abstract long replaceAt(int index, long value);

    @Override
    public int indexOf(Object object) {
        // Only a Long can match; an Integer with the same numeric value fails the instanceof test
        // and gives -1. Values are compared as primitives.
        if (object != null && object instanceof Long) {
            long value = (long)object;
            for (int i = 0; i < count; i++) {
                if (value == valueAt(i))
                    return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null && object instanceof Long) {
            long value = (long)object;
            // Scans from the end so the highest matching index is returned.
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
        // Copies only the count elements, each boxed through getAt.
        int size = count;
        Object[] objects = new Object[size];
        for (int i = 0; i < size; i++)
            objects[i] = getAt(i);

        return objects;
    }

    @SuppressWarnings({ "SuspiciousSystemArraycopy", "unchecked" })
    @Override
    public <E> E[] toArray(E[] objects) {
        // A large enough array is filled in place and returned; otherwise a new one of the same
        // component type and length count is made. An array whose component type cannot hold Long
        // throws ArrayStoreException.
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
        // Writes count, then the capacity, then the whole backing array, including slots past
        // count.
        dest.writeInt(count);
        dest.writeInt(items.length);
        dest.writeLongArray(items);
    }

    @Override
    public void setRange(int index, Long[] values) {
        Guard.notNull(values, "values");
        checkIndex(index);

        // End check on index plus the array length, as in the other setRange overloads.
        checkIndex(index + values.length);
        overwriteArray(index, toLongArray(values), values.length);
    }

    @Override
    public boolean addRange(int index, Long[] values) {
        // The index is checked before conversion; toLongArray rejects a null array.
        checkIndex(index);
        long[] longArray = toLongArray(values);
        return insertArrayAt(index, longArray, longArray.length);
    }

    @Override
    public boolean addRange(Long[] values) {
        long[] longArray = toLongArray(values);
        return appendArray(longArray, longArray.length);
    }

    @Override
    public Long getMinimum() {
        // Computed by SciListUtil over the first count slots of items.
        return SciListUtil.instance().minimum(items, 0, count);
    }

    @Override
    public Long getMaximum() {
        return SciListUtil.instance().maximum(items, 0, count);
    }

    @Override
    public Long remove(int location) {
        checkElementIndex(location);

        long oldValue = valueAt(location);
        removeCount(location, 1);
        return oldValue;
    }

    @Override
    public void add(int location, Long object) {
        // A null passes the bridge method's cast and is rejected by Guard. A non-Long throws
        // ClassCastException.
        Guard.notNull(object, "object");

        // location may equal count, which inserts at the end.
        checkIndex(location);
        insertAt(location, object);
    }

    @Override
    public Long set(int location, Long object) {
        // Returns whatever replaceAt returns for that slot.
        Guard.notNull(object, "object");

        checkElementIndex(location);
        return replaceAt(location, object);
    }

    @Override
    public Long get(int location) {
        checkElementIndex(location);

        return valueAt(location);
    }

    @Override
    public boolean add(Long object) {
        // Unboxes and appends through appendValue; no index applies.
        Guard.notNull(object, "object");
        return appendValue(object);
    }

    /**
     * Counts down remaining instead of keeping a position, so a removal through it leaves the next
     * index correct.
     */
    private class LongItemsIterator implements Iterator {
        private int expectedModCount;

        /**
         * remaining is how many elements are still to be returned; lastReturned is the index from
         * the last next(), or -1 when nothing may be removed.
         */
        private int remaining;
        private int lastReturned;

        private LongItemsIterator() {
            expectedModCount = modCount;
            remaining = count;
            lastReturned = -1;
        }

        @Override
        public boolean hasNext() {
            // Depends only on remaining; a change made elsewhere is detected in next(), not here.
            return remaining != 0;
        }

        @Override
        public void remove() {
            if (modCount != expectedModCount)
                throw new ConcurrentModificationException();

            // lastReturned is -1 before the first next() and after a remove(), so two remove()
            // calls in a row throw IllegalStateException.
            if (lastReturned >= 0) {
                removeAt(lastReturned);
                lastReturned = -1;
                // Bumping modCount and copying it keeps this iterator valid while any other open
                // iterator fails its next check. remaining is left as is because count has dropped
                // by one instead.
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
                // After a remove(), count drops by one and the next index stays correct. For
                // example, with count 5 and two next() calls, remaining is 3 and lastReturned is
                // 1. After remove(), count is 4, so the next index is 4 - 3 = 1, the element that
                // moved into slot 1.
                lastReturned = count - currentRemaining;
                remaining = currentRemaining - 1;
                return getAt(lastReturned);
            } else {
                throw new NoSuchElementException();
            }
        }
    }
}
