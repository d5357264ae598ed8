/*
 * An abstract list of ints that keeps its values in a raw int array and boxes them to Integer only
 * at the List API boundary. Public methods check arguments and indexes and unbox incoming
 * collections, iterables and Integer arrays into fresh int arrays. They then hand the actual
 * storage work to abstract hooks such as getValue, insertRange, overwriteRange and removeItems.
 * The fields items, size and modCount are shared with subclasses, and the iterator compares
 * modCount against its own snapshot to detect changes made behind it. Min/max queries pass the
 * backing array straight to SciListUtil, and Parcel output writes size, capacity and the whole
 * array.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class IntegerList implements ISciListInteger {

    /**
     * Backing storage; its length is the capacity and can exceed size, so only slots 0 through
     * size - 1 hold list values.
     */
    protected int[] items;

    protected int size;

    /**
     * Change counter read by IntegerIterator; the iterator captures it at creation and fails on
     * any mismatch.
     */
    protected transient int modCount;

    protected final Class<Integer> itemsClass;

    /**
     * A negative capacity throws, and zero gives an empty backing array. Because newArray is
     * called here, an override of it runs before the subclass's own field initializers.
     */
    protected IntegerList(final int capacity) {
        if (capacity >= 0) this.items = newArray(capacity);
        else throw new IllegalArgumentException("capacity < 0");

        itemsClass = Integer.class;
    }

    protected int[] newArray(final int capacity) {
        return new int[capacity];
    }

    @Override
    public void getMinMax(IRange<Integer> minMax) {
        // Scans only the live range 0 to size, not the spare capacity at the end of items.
        SciListUtil.instance().minMax(items, 0, size, minMax);
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Integer> minMax) {
        // The end passed on is startIndex + count with no check here, so the range is checked only
        // as far as SciListUtil checks it.
        final int[] items = getItemsArray();
        SciListUtil.instance().minMax(items, startIndex, startIndex + count, minMax);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Integer> minMax) {
        final int[] items = getItemsArray();
        SciListUtil.instance().minMaxPositive(items, startIndex, startIndex + count, minMax);
    }

    @Override
    public final int[] getItemsArray() {
        return getItemsArray(true);
    }

    @Override
    public int[] getItemsArray(boolean normalize) {
        return items;
    }

    @Override
    public final Class<Integer> getItemsClass() {
        return itemsClass;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void setSize(int size) {
        // Sets the count directly without touching items or modCount; the caller must keep size
        // within items.length.
        this.size = size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(final Object object) {
        return indexOf(object) != -1;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntegerIterator();
    }

    /**
     * Each element goes through getItemAt, so the result holds boxed Integers in list order.
     */
    @Override
    public Object[] toArray() {
        final int size = this.size;
        final Object[] result = new Object[size];

        for (int i = 0; i < size; i++) result[i] = getItemAt(i);

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E[] toArray(final E[] array) {
        final int size = this.size;
        E[] result = array;

        // A given array long enough for size elements is filled in place and returned; otherwise a
        // new array of the same component type and exact size is made.
        if (result.length < size) {
            result = (E[]) Array.newInstance(result.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; i++) result[i] = (E) getItemAt(i);

        return result;
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        for (Object object : collection) {
            if (!contains(object)) return false;
        }

        return true;
    }

    /**
     * Walks the list by counting down remaining rather than keeping a cursor. The next index is
     * size - remaining, so it stays correct after a removal shrinks size. For example, with size 3
     * the first next returns index 0 and leaves remaining at 2. Removing that element makes size
     * 2, so the following next again returns index 2 - 2 = 0, the element that moved down.
     */
    private class IntegerIterator implements Iterator<Integer> {
        final IntegerList owner;
        private int expectedModCount;
        private int remaining;
        private int lastReturned;

        private IntegerIterator() {
            this.owner = IntegerList.this;
            this.expectedModCount = modCount;
            this.remaining = size;
            this.lastReturned = -1;
        }

        @Override
        public boolean hasNext() {
            return remaining != 0;
        }

        @Override
        public Integer next() {
            if (owner.modCount == expectedModCount) {
                final int remaining = this.remaining;

                if (remaining != 0) {
                    lastReturned = owner.size - remaining;
                    this.remaining = remaining - 1;

                    return owner.getItemAt(lastReturned);
                } else throw new NoSuchElementException();
            } else throw new ConcurrentModificationException();
        }

        @Override
        public void remove() {
            if (owner.modCount == expectedModCount) {
                final int index = lastReturned;

                if (index >= 0) {
                    owner.removeAt(index);
                    lastReturned = -1;
                    // Sets both the list's counter and the snapshot to one past the current count,
                    // so this iterator stays valid while any other iterator made earlier will
                    // throw on its next call.
                    this.owner.modCount = this.expectedModCount = owner.modCount + 1;
                } else throw new IllegalStateException();
            } else throw new ConcurrentModificationException();
        }
    }

    @Override
    public ListIterator<Integer> listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Integer> listIterator(final int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Accepts 0 through size inclusive, the positions where an insertion or the end of a written
     * range may fall.
     */
    private void checkIndex(final int index) {
        if (index < 0 || index > size) {
            throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
        }
    }

    /**
     * Accepts 0 through size - 1, the index of an element that is there to read, replace or remove.
     */
    private void checkElementIndex(final int index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
        }
    }

    public Integer getItemAt(final int index) {
        checkElementIndex(index);
        return getValue(index);
    }

    @Override
    public boolean addRange(final Iterable<Integer> iterable) {
        Guard.notNull(iterable, "iterable");
        // Collections take the addAll path; other iterables are first collected into an Integer
        // array and then unboxed.
        if (iterable instanceof Collection) return addAll((Collection) iterable);

        // A null element fails with NullPointerException while unboxing in copyFromArray.
        final int[] items = copyFromArray(IterableUtil.toArray(iterable, itemsClass));
        return addRangeArray(items, items.length);
    }

    @Override
    public boolean addRange(final int index, final Iterable<Integer> iterable) {
        checkIndex(index);
        Guard.notNull(iterable, "iterable");
        if (iterable instanceof Collection) {
            final Collection collection = (Collection) iterable;
            checkIndex(index);
            final int[] items = copyFromCollection(collection);
            return insertRange(index, items, items.length);
        }

        final int[] items;
        final int count;
        items = copyFromArray(IterableUtil.toArray(iterable, itemsClass));
        count = items.length;

        return insertRange(index, items, count);
    }

    @Override
    public boolean addRange(IValues<Integer> values) {
        // Only IntegerValues is accepted. Its backing array is passed with its size as the count,
        // so any spare capacity in that array is not copied.
        if (!(values instanceof IntegerValues))
            throw new IllegalArgumentException("Values should be of type IntegerValues");
        IntegerValues sciIntegers = (IntegerValues) values;
        return addRangeArray(sciIntegers.getItemsArray(), sciIntegers.size());
    }

    @Override
    public boolean addRange(int index, IValues<Integer> values) {
        checkIndex(index);

        if (!(values instanceof IntegerValues))
            throw new IllegalArgumentException("Values should be of type IntegerValues");
        IntegerValues sciIntegers = (IntegerValues) values;
        return insertRange(index, sciIntegers.getItemsArray(), sciIntegers.size());
    }

    @Override
    public boolean retainAll(final Collection<?> collection) {
        boolean modified = false;
        Guard.notNull(collection, "collection");

        // Removal goes through the iterator, so the list shrinks in place while the scan continues
        // without skipping elements.
        for (Iterator<Integer> it = iterator(); it.hasNext();) {
            final Integer item = it.next();
            if (!collection.contains(item)) {
                it.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public boolean removeAll(final Collection<?> collection) {
        boolean modified = false;
        Guard.notNull(collection, "collection");

        for (Iterator<Integer> it = iterator(); it.hasNext();) {
            final Integer item = it.next();
            if (collection.contains(item)) {
                it.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public void setRange(int index, Iterable<Integer> iterable) {
        Guard.notNull(iterable, "iterable");
        checkIndex(index);
        Integer[] values = IterableUtil.toArray(iterable, itemsClass);
        // The end of the written range is checked too. Index 2 with 3 values checks 5, needing
        // size >= 5.
        checkIndex(index + values.length);

        int[] items = copyFromArray(values);
        overwriteRange(index, items, items.length);
    }

    @Override
    public void setRange(int index, IValues<Integer> values) {
        checkIndex(index);
        if (!(values instanceof IntegerValues))
            throw new IllegalArgumentException("Values should be of type IntegerValues");
        IntegerValues sciIntegers = (IntegerValues) values;

        checkIndex(index + sciIntegers.size());
        overwriteRange(index, sciIntegers.getItemsArray(), sciIntegers.size());
    }

    @Override
    public boolean addAll(final Collection<? extends Integer> collection) {
        final int[] items = copyFromCollection(collection);
        return addRangeArray(items, items.length);
    }

    @Override
    public boolean addAll(final int index, final Collection<? extends Integer> collection) {
        // Index equal to size is allowed and appends at the end.
        checkIndex(index);

        final int[] items;
        final int count;
        items = copyFromCollection(collection);
        count = items.length;

        return insertRange(index, items, count);
    }

    @Override
    public boolean remove(final Object object) {
        // Null is rejected up front instead of being searched for, even though indexOf would just
        // return -1 for it.
        Guard.notNull(object, "object");
        final int index = indexOf(object);

        if (index != -1) {
            removeItems(index, 1);
            return true;
        }

        return false;
    }

    /**
     * Reads the value before removeItems shifts the slots, so the returned Integer is the removed
     * element.
     */
    public Integer removeAt(final int index) {
        checkElementIndex(index);
        int item = getValue(index);
        removeItems(index, 1);
        return item;
    }

    @Override
    public void removeRange(final int fromIndex, final int count) {
        checkIndex(fromIndex);

        // Count must lie between 0 and size - fromIndex. With size 5 and fromIndex 3, counts 0 to
        // 2 remove elements, while 3 or a negative count throws IndexOutOfBoundsException.
        if (count >= 0) {
            int delta = this.size - fromIndex;

            if (delta >= count) {
                removeItems(fromIndex, count);
                return;
            }
        }

        throw new IndexOutOfBoundsException("count");
    }

    @Override
    public int indexOf(final Object object) {
        // Only Integer arguments can match; null or any other type, including Long, returns -1
        // without a scan.
        if (object != null && object instanceof Integer) {
            final int value = (Integer) object;

            for (int i = 0; i < size; i++) {
                if (value == getValue(i)) return i;
            }
        }

        return -1;
    }

    @Override
    public int lastIndexOf(final Object object) {
        if (object != null && object instanceof Integer) {
            final int value = (Integer) object;

            // Scans from the end, so the highest matching index is found first.
            for (int i = size - 1; i >= 0; i--) {
                if (value == getValue(i)) return i;
            }
        }

        return -1;
    }

    private int[] copyFromCollection(final Collection<? extends Integer> collection) {
        Guard.notNull(collection, "collection");

        // The array is sized from collection.size() before iterating, so the collection must not
        // change while it is copied.
        final int[] items = new int[collection.size()];
        int index = 0;

        // Unboxing each element throws NullPointerException on a null entry.
        for (int item : collection) items[index++] = item;

        return items;
    }

    private int[] copyFromArray(final Integer[] array) {
        Guard.notNull(array, "array");

        final int[] result = new int[array.length];
        int index = 0;

        for (int item : array) result[index++] = item;

        return result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes size and capacity before the full array, including slots beyond size, so a reader
        // gets both counts ahead of the data.
        dest.writeInt(size);
        dest.writeInt(items.length);
        dest.writeIntArray(items);
    }

    @Override
    public void add(int index, Integer item) {
        Guard.notNull(item, "object");
        checkIndex(index);
        // Index equal to size is accepted by checkIndex, so this also appends.
        insertValue(index, item);
    }

    @Override
    public Integer remove(int index) {
        // Same checks and steps as removeAt; only elements 0 through size - 1 can be removed.
        checkElementIndex(index);
        int item = getValue(index);
        removeItems(index, 1);
        return item;
    }

    @Override
    public Integer get(int index) {
        checkElementIndex(index);
        return getValue(index);
    }

    @Override
    public Integer set(int index, Integer value) {
        Guard.notNull(value, "object");
        checkElementIndex(index);
        // Returns whatever setValue returns, which by the List contract should be the element it
        // replaced.
        return setValue(index, value);
    }

    @Override
    public boolean add(Integer object) {
        Guard.notNull(object, "object");
        // The bridge method casts to Integer, so a non-Integer argument throws
        // ClassCastException.
        return addValue(object);
    }

    @Override
    public void setRange(int index, Integer[] values) {
        // The bridge method's cast works only when the array's runtime type is Integer[]. A null
        // array passes it and is then rejected by the guard.
        Guard.notNull(values, "values");
        checkIndex(index);
        // With index 2 and three values, index 5 is checked, so size must be at least 5.
        checkIndex(index + values.length);

        int[] unboxed = copyFromArray(values);
        overwriteRange(index, unboxed, unboxed.length);
    }

    @Override
    public boolean addRange(int index, Integer[] values) {
        checkIndex(index);
        // A null array is rejected by the guard in copyFromArray, and null elements throw while
        // unboxing.
        int[] unboxed = copyFromArray(values);
        return insertRange(index, unboxed, unboxed.length);
    }

    @Override
    public boolean addRange(Integer[] values) {
        int[] unboxed = copyFromArray(values);
        return addRangeArray(unboxed, unboxed.length);
    }

    @Override
    public Integer getMinimum() {
        // Only the range 0 to size is scanned, so spare capacity never affects the result.
        return SciListUtil.instance().minimum(items, 0, size);
    }

    @Override
    public Integer getMaximum() {
        return SciListUtil.instance().maximum(items, 0, size);
    }

    /**
     * The hooks below take already-unboxed values and counts and do the actual storage and
     * shifting. Callers here check indexes before calling them, except where a bounds check is
     * left to the hook itself.
     */
    protected abstract int getValue(final int index);

    protected abstract int setValue(final int index, final int element);

    protected abstract boolean addValue(final int element);

    /**
     * Count is how many leading entries of values to append; values may be longer, as with an
     * IntegerValues backing array.
     */
    protected abstract boolean addRangeArray(final int[] values, final int count);

    protected abstract boolean insertValue(final int index, final int element);

    protected abstract boolean insertRange(final int index, final int[] values, final int count);

    protected abstract void overwriteRange(final int index, final int[] values, final int count);

    /**
     * Removes count elements starting at index. Callers here have already checked the range, so an
     * implementation can assume it is valid.
     */
    protected abstract void removeItems(final int index, final int count);
}
