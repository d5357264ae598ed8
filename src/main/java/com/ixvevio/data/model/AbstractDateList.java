/*
 * Keeps Date values as millisecond timestamps in a long array and implements the list interface
 * over it. Each public method checks its index or argument and converts Date objects to getTime()
 * values. It then hands the work to abstract hooks (insertValues, appendValues, removeValues,
 * setValues, getValue, replaceValue) that a subclass implements over items and size, and reads
 * wrap the stored timestamp in a new Date. Bulk adds flatten collections, iterables, arrays and
 * DateValues into one long[] before a single hook call. The iterator detects outside changes
 * through modCount, which in this class only its own remove advances.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.DateValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List of [Date] values, stored internally as a primitive array of millisecond timestamps.
 */
abstract class AbstractDateList implements ISciListDate {
    /**
     * Date.class, handed to IterableUtil.toArray so a plain Iterable can be turned into a Date[]
     * before conversion to timestamps.
     */
    protected final Class<Date> itemsClass;
    /**
     * Backing buffer of getTime() values; its length is the capacity, and only the first size
     * slots hold list elements.
     */
    protected long[] items;
    /**
     * Number of live elements; indexes 0 through size - 1 are valid for reads, and 0 through size
     * for insertions.
     */
    protected int size;
    /**
     * Change counter checked by DateListIterator; transient keeps it out of Java serialization,
     * and writeToParcel does not write it either.
     */
    protected transient int modCount = 0;

    /**
     * Rejects a negative capacity before allocate runs; capacity 0 is allowed and yields an empty
     * buffer with size left at 0.
     */
    protected AbstractDateList(int capacity) {
        if (capacity < 0) throw new IllegalArgumentException("capacity < 0");
        items = allocate(capacity);
        itemsClass = Date.class;
    }

    /**
     * Accepts 0 through size inclusive, the positions where an insertion or a range may start or
     * end; with size 4, index 4 passes and 5 throws.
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
     * Copies each Date's getTime() into a new array sized from collection.size(), in iteration
     * order; a null element throws NullPointerException at getTime.
     */
    private long[] toLongArray(Collection<? extends Date> collection) {
        Guard.notNull(collection, "collection");
        int index = 0;
        long[] array = new long[collection.size()];

        for (Date item : collection) {
            array[index++] = item.getTime();
        }

        return array;
    }

    /**
     * Array counterpart of the collection converter; the result has the same length as the input,
     * element for element.
     */
    private long[] toLongArray(Date[] array) {
        Guard.notNull(array, "array");
        int index = 0;
        long[] dstArray = new long[array.length];

        for (Date item : array) {
            dstArray[index++] = item.getTime();
        }

        return dstArray;
    }

    /**
     * The constructor creates the backing buffer through this method; it is protected and not
     * final, so a subclass may override it.
     */
    protected long[] allocate(int capacity) {
        return new long[capacity];
    }

    @Override
    public void getMinMax(IRange<Date> dateRange) {
        // Timestamps are scanned as longs into a LongRange, then the two bounds are wrapped as new
        // Date objects for the caller's range.
        RangeBase<Long> longRangeBase = new LongRange();
        // Scans the field directly from 0 to size, ignoring slots past size.
        SciListUtil.instance().minMax(items, 0, size, longRangeBase);
        dateRange.setMinMax(new Date(longRangeBase.getMin()), new Date(longRangeBase.getMax()));
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Date> dateRange) {
        // Reads through getItemsArray(true), which returns items here but can be overridden,
        // unlike the whole-list overload that reads the field.
        long[] items = getItemsArray(true);
        RangeBase<Long> longRangeBase = new LongRange();
        // The end position is startIndex + count, so start 2 and count 3 scans from 2 up to 5; no
        // index check is made here.
        SciListUtil.instance().minMax(items, startIndex, startIndex + count, longRangeBase);
        dateRange.setMinMax(new Date(longRangeBase.getMin()), new Date(longRangeBase.getMax()));
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Date> dateRange) {
        long[] items = getItemsArray(true);
        RangeBase<Long> longRangeBase = new LongRange();
        // Same window as getMinMax, but using SciListUtil's positive-only scan.
        SciListUtil.instance().minMaxPositive(items, startIndex, startIndex + count, longRangeBase);
        dateRange.setMinMax(new Date(longRangeBase.getMin()), new Date(longRangeBase.getMax()));
    }

    @Override
    public final long[] getItemsArray()
    {
        // Final entry point that always asks for the normalized array.
        return getItemsArray(true);
    }

    @Override
    public long[] getItemsArray(boolean normalize) {
        // The normalize flag is ignored here; the live buffer itself is returned, including any
        // slots past size, so writes to it change the list.
        return items;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void setSize(int size) {
        // Stores the new count without checking it against items.length or clearing slots; the
        // caller must keep it within the buffer.
        this.size = size;
    }

    @Override
    public final Class<Date> getItemsClass() {
        return itemsClass;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // Stops at the first missing item, and an empty collection yields true; each check is a
        // linear indexOf scan.
        for (Object item : collection) {
            if (!contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListIterator<Date> listIterator(int index) {
        // Only the forward iterator() is supported; both listIterator forms throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Date> listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Date> iterator() {
        return new DateListIterator();
    }

    @Override
    public boolean addRange(Iterable<Date> iterable) {
        Guard.notNull(iterable, "iterable");

        // Collections go through addAll, which sizes the long[] from collection.size(); other
        // iterables are first materialized into a Date[] of itemsClass.
        if (iterable instanceof Collection<?>) {
            return addAll((Collection<? extends Date>) iterable);
        } else {
            long[] values = toLongArray(IterableUtil.toArray(iterable, itemsClass));
            return appendValues(values, values.length);
        }
    }

    @Override
    public boolean addRange(int index, Iterable<Date> iterable) {
        // The position is checked before the null guard, so a bad index throws first even when
        // iterable is null.
        checkIndex(index);
        Guard.notNull(iterable, "iterable");

        if (iterable instanceof Collection<?>) {
            Collection<? extends Date> collection = (Collection<? extends Date>) iterable;
            checkIndex(index);
            final long[] dstArray = toLongArray(collection);
            return insertValues(index, dstArray, dstArray.length);
        } else {
            final long[] values = toLongArray(IterableUtil.toArray(iterable, itemsClass));
            return insertValues(index, values, values.length);
        }
    }

    @Override
    public boolean addRange(IValues<Date> values) {
        // Only DateValues is accepted, because its getItemsArray yields a long[] that can be
        // appended without conversion; the count comes from size() rather than the array length.
        if (values instanceof DateValues) {
            DateValues dateValues = (DateValues) values;
            return appendValues(dateValues.getItemsArray(), dateValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DateValues");
        }
    }

    @Override
    public boolean addRange(int index, IValues<Date> values) {
        // The insertion position is validated before the type test, so an out-of-range index
        // throws ArrayIndexOutOfBoundsException even for a wrong values type.
        checkIndex(index);

        if (values instanceof DateValues) {
            DateValues dateValues = (DateValues) values;
            return insertValues(index, dateValues.getItemsArray(), dateValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DateValues");
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Guard.notNull(collection, "collection");

        boolean changed = false;

        // Each match is dropped through the iterator, so iteration goes on past the removal.
        for (Iterator<Date> it = iterator(); it.hasNext();) {
            final Date value = it.next();
            // Each value is a new Date from peekAt, so the lookup relies on Date.equals, which
            // compares getTime values.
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

        for (Iterator<Date> it = iterator(); it.hasNext();) {
            final Date value = it.next();
            // Inverse test of retainAll: matches are removed and the rest kept.
            if (collection.contains(value)) {
                changed = true;
                it.remove();
            }
        }

        return changed;
    }

    @Override
    public void setRange(int index, Iterable<Date> iterable) {
        Guard.notNull(iterable, "iterable");
        checkIndex(index);
        // The iterable is materialized first because its length is needed for the end check.
        Date[] values = IterableUtil.toArray(iterable, itemsClass);
        // The end of the target, index + length, goes through the same check; index 3 with 2
        // values checks 5, so the last value written must be an existing element.
        checkIndex(index + values.length);
        setValues(index, toLongArray(values), values.length);
    }

    @Override
    public void setRange(int index, IValues<Date> values) {
        checkIndex(index);

        if (values instanceof DateValues) {
            DateValues dateValues = (DateValues) values;
            // The end check uses the source's size(), so index plus that count must not pass size.
            checkIndex(index + dateValues.size());
            setValues(index, dateValues.getItemsArray(), dateValues.size());
        } else {
            throw new IllegalArgumentException("Values should be of type DateValues");
        }
    }

    @Override
    public boolean addAll(Collection<? extends Date> collection) {
        // A null collection is rejected inside toLongArray by Guard.notNull.
        final long[] dstArray = toLongArray(collection);
        return appendValues(dstArray, dstArray.length);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Date> collection) {
        checkIndex(index);
        final long[] dstArray = toLongArray(collection);
        return insertValues(index, dstArray, dstArray.length);
    }

    @Override
    public boolean remove(Object object) {
        // Null throws an exception instead of returning false; a non-Date makes indexOf return -1,
        // so the result is false and nothing changes.
        Guard.notNull(object, "object");

        final int index = indexOf(object);

        if (index == -1) {
            return false;
        }

        // Only the first matching element is removed.
        removeValues(index, 1);
        return true;
    }

    /**
     * The timestamp is read before removeValues runs so the removed value can still be returned,
     * as a new Date.
     */
    public Date removeAt(int index) {
        checkElementIndex(index);
        final long result = getValue(index);
        removeValues(index, 1);
        return new Date(result);
    }

    @Override
    public void removeRange(int index, int count) {
        // index may equal size, and then only count 0 passes.
        checkIndex(index);

        if (count < 0) throw new IndexOutOfBoundsException("count");
        // count may reach the end but not go past it: size 5 and index 3 allow count 2 and reject
        // 3.
        if (size - index < count) throw new IndexOutOfBoundsException("count");

        removeValues(index, count);
    }

    /**
     * Bounds-checked read that wraps the stored timestamp in a new Date on each call; the iterator
     * and both toArray forms use it.
     */
    public Date peekAt(int index) {
        checkElementIndex(index);
        return new Date(getValue(index));
    }

    /**
     * Storage hooks implemented by subclasses; the public methods above run their index and null
     * checks before calling them.
     */
    protected abstract boolean insertValue(int index, long item);
    protected abstract boolean insertValues(int index, long[] items, int count);

    protected abstract boolean appendValue(long item);
    protected abstract boolean appendValues(long[] items, int count);

    protected abstract void removeValues(int index, int count);

    protected abstract void setValues(int index, long[] items, int count);

    protected abstract long getValue(int index);

    protected abstract long replaceValue(int index, long item);


    @Override
    public int indexOf(Object object) {
        // Compares millisecond values, so any Date with the same getTime matches; null or a
        // non-Date returns -1 without scanning.
        if (object != null && object instanceof Date) {
            long longValue = ((Date)object).getTime();

            for (int i = 0; i < size; i++) {
                if (longValue == getValue(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null && object instanceof Date) {
            long longValue = ((Date)object).getTime();

            // Scans from the end, returning the highest matching index.
            for (int i = size - 1; i >= 0; i--) {
                if (longValue == getValue(i)) {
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
        // Each slot gets a new Date from peekAt, so changing a returned Date does not alter the
        // list.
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

        // A given array that is too small is replaced by a new one of the same component type and
        // exact size; a larger one is filled from 0, and slots past size are left as they were.
        if (result.length < size) {
            result = (E[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int i = 0, count = size; i < count; i++) {
            // The unchecked cast lets an array whose component type cannot hold Date fail with
            // ArrayStoreException on the store.
            result[i] = (E) peekAt(i);
        }

        return result;
    }


    /**
     * Forward-only iterator that counts down remaining instead of holding a cursor. With size 3,
     * after next returns index 0 and remove drops it, if removeValues lowers size to 2 while
     * remaining is 2, the next call reads index 0 again, which now holds the former second
     * element.
     */
    private class DateListIterator implements Iterator {

        private int expectedModCount;
        private int remaining;
        private int lastIndex;

        private DateListIterator() {
            expectedModCount = modCount;
            remaining = size;
            // -1 means no element can be removed, before the first next or right after a remove.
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
                AbstractDateList.this.removeAt(lastIndex);
                lastIndex = -1;
            } else {
                throw new IllegalStateException();
            }

            // Advances both counters together, so this iterator stays valid while other iterators
            // made earlier fail their next check with ConcurrentModificationException.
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
                return AbstractDateList.this.peekAt(index);
            } else {
                throw new NoSuchElementException();
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes size, then the capacity, then the whole buffer including unused slots past size;
        // a reader has to take them in that order.
        dest.writeInt(size);
        dest.writeInt(items.length);
        dest.writeLongArray(items);
    }


    @Override
    public void setRange(int index, Date[] values) {
        Guard.notNull(values, "values");
        checkIndex(index);
        // The end check rejects values that would run past size; with size 5 and index 3, two
        // values pass and three throw.
        checkIndex(index + values.length);
        setValues(index, toLongArray(values), values.length);
    }

    @Override
    public boolean addRange(int index, Date[] values) {
        checkIndex(index);
        // toLongArray rejects a null array, but only after the index check.
        final long[] dstArray = toLongArray(values);
        return insertValues(index, dstArray, dstArray.length);
    }

    @Override
    public boolean addRange(Date[] values) {
        final long[] dstArray = toLongArray(values);
        return appendValues(dstArray, dstArray.length);
    }


    @Override
    public Date getMinimum() {
        // Scans the field from 0 to size and wraps the smallest timestamp as a new Date.
        return new Date(SciListUtil.instance().minimum(items, 0, size));
    }

    @Override
    public Date getMaximum() {
        return new Date(SciListUtil.instance().maximum(items, 0, size));
    }

    @Override
    public Date remove(int index) {
        // Same path as removeAt: element check, read, remove, then a new Date from the saved
        // value.
        checkElementIndex(index);
        final long result = getValue(index);
        removeValues(index, 1);
        return new Date(result);
    }

    @Override
    public void add(int index, Date object) {
        // The bridge method's cast comes before the null check: a non-Date throws
        // ClassCastException, and null reaches Guard.notNull.
        Guard.notNull(object, "object");
        checkIndex(index);
        insertValue(index, object.getTime());
    }

    @Override
    public Date set(int index, Date object) {
        Guard.notNull(object, "object");
        // Only an existing element can be replaced, so index size is rejected here although add
        // accepts it; the result is replaceValue's return wrapped as a Date.
        checkElementIndex(index);
        return new Date(replaceValue(index, object.getTime()));
    }

    @Override
    public Date get(int index) {
        checkElementIndex(index);

        return new Date(getValue(index));
    }

    @Override
    public boolean add(Date object) {
        // Null is rejected before getTime would dereference it; the boolean result comes from
        // appendValue.
        Guard.notNull(object, "object");

        return appendValue(object.getTime());
    }

}
