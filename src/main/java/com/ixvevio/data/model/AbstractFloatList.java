/*
 * Turns a raw float array into a boxed List<Float>. Each public method validates indices and
 * nulls, unboxes Float arguments, collections, iterables and FloatValues into float arrays, and
 * then calls one of eight abstract hooks, where the subclass decides how elements are read,
 * written, inserted and removed. Index checks always run before a hook, so hooks get indices
 * already in bounds. Min and max queries skip the hooks and hand the array to the shared
 * SciListUtil helper. The inner iterator reads through getItemAt and removes through
 * removeAtIndex.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.FloatValues;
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
 * Base for a float list backed by a primitive array. items[0..size) hold the elements and slots
 * past size are spare capacity. Storage rules are left to subclasses through the abstract hooks at
 * the end.
 */
abstract class AbstractFloatList implements ISciListFloat {

    /**
     * getMinMax(IRange), getMinimum and getMaximum read this field directly, not through getValue,
     * and pass its first size slots to SciListUtil.
     */
    protected float[] items;

    /**
     * Every index check and the iterator's starting count read this field. setSize assigns it
     * without checks, so callers must keep it within items.length.
     */
    protected int size;

    /**
     * Bumped on structural change. Iterators compare against it and fail fast. It is transient, so
     * it is not part of serialized state.
     */
    protected transient int modCount;

    /**
     * Passed to IterableUtil.toArray so drained iterables arrive as a Float[], the type
     * copyFromArray takes.
     */
    protected final Class<Float> itemsClass;

    /**
     * Zero capacity is allowed and gives an empty backing array. A negative one throws before
     * itemsClass is set.
     */
    protected AbstractFloatList(final int capacity) {
        // newArray is overridable and runs here, before any subclass constructor body, so an
        // override must not rely on subclass fields.
        if (capacity >= 0) this.items = newArray(capacity);
        else throw new IllegalArgumentException("capacity < 0");

        itemsClass = Float.class;
    }

    protected float[] newArray(final int capacity) {
        return new float[capacity];
    }

    @Override
    public void getMinMax(IRange<Float> minMax) {
        // Reads the used part, 0 to size, straight from the field rather than through
        // getItemsArray.
        SciListUtil.instance().minMax(items, 0, size, minMax);
    }

    @Override
    public void getMinMax(int startIndex, int count, IRange<Float> minMax) {
        // Goes through getItemsArray, so a subclass that overrides the array view is honoured. The
        // window is passed on unchecked.
        final float[] items = getItemsArray();
        // startIndex + count is an exclusive end, matching the 0, size call above: start 2 with
        // count 3 covers indices 2, 3 and 4.
        SciListUtil.instance().minMax(items, startIndex, startIndex + count, minMax);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int count, IRange<Float> minMax) {
        final float[] items = getItemsArray();
        SciListUtil.instance().minMaxPositive(items, startIndex, startIndex + count, minMax);
    }

    @Override
    public final float[] getItemsArray() {
        return getItemsArray(true);
    }

    /**
     * normalize is ignored here and the raw array is returned. A subclass with another layout
     * overrides this form, and getItemsArray() follows it because it calls this form with true.
     */
    @Override
    public float[] getItemsArray(boolean normalize) {
        return items;
    }

    @Override
    public final Class<Float> getItemsClass() {
        return itemsClass;
    }

    @Override
    public int size() {
        return size;
    }

    /**
     * Touches neither items nor modCount, so open iterators keep the count they took before the
     * change.
     */
    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Shares indexOf's primitive comparison, so contains(Float.NaN) is always false.
     */
    @Override
    public boolean contains(final Object object) {
        return indexOf(object) != -1;
    }

    @Override
    public Iterator<Float> iterator() {
        return new FloatIterator();
    }

    @Override
    public Object[] toArray() {
        final int size = this.size;
        final Object[] result = new Object[size];

        // Each element is boxed through getItemAt, which repeats the bounds check for every
        // element.
        for (int i = 0; i < size; i++) result[i] = getItemAt(i);

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E[] toArray(final E[] array) {
        final int size = this.size;
        E[] result = array;

        // Only a too-short array is replaced; a longer one keeps its slots from size onward as
        // they were. An array whose component type cannot hold Float throws ArrayStoreException.
        if (result.length < size) {
            result = (E[]) Array.newInstance(result.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; i++) result[i] = (E) getItemAt(i);

        return result;
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        // Each element costs a full indexOf scan, so the check takes up to collection size times
        // list size comparisons.
        for (Object object : collection) {
            if (!contains(object)) return false;
        }

        return true;
    }

    /**
     * Fail-fast iterator that counts down remaining, so each index is owner.size - remaining. With
     * size 5 the calls yield 0, 1, 2, 3, 4.
     */
    private class FloatIterator implements Iterator<Float> {
        final AbstractFloatList owner;
        private int expectedModCount;
        private int remaining;
        private int lastReturned;

        private FloatIterator() {
            this.owner = AbstractFloatList.this;
            this.expectedModCount = modCount;
            // A snapshot of size taken at creation; afterwards, only this iterator's remove keeps
            // it in line with the list.
            this.remaining = size;
            this.lastReturned = -1;
        }

        @Override
        public boolean hasNext() {
            return remaining != 0;
        }

        @Override
        public Float next() {
            // Any structural change made since creation, other than through this iterator, throws
            // here.
            if (owner.modCount == expectedModCount) {
                final int remaining = this.remaining;

                if (remaining != 0) {
                    lastReturned = owner.size - remaining;
                    this.remaining = remaining - 1;

                    // getItemAt repeats the bounds check, so an index that has fallen outside the
                    // list throws ArrayIndexOutOfBoundsException.
                    return owner.getItemAt(lastReturned);
                } else throw new NoSuchElementException();
            } else throw new ConcurrentModificationException();
        }

        @Override
        public void remove() {
            if (owner.modCount == expectedModCount) {
                final int index = lastReturned;

                // lastReturned is -1 before the first next() and after a remove, so remove() may
                // follow each next() only once.
                if (index >= 0) {
                    // Removal runs through removeAtIndex and so through the removeItems hook.
                    // modCount is read again after the hook returns, so any bump the hook made is
                    // kept.
                    owner.removeAtIndex(index);
                    lastReturned = -1;
                    // Both counters get the same new value, so this iterator stays valid while
                    // other iterators see a change. remaining is not touched: with size 5,
                    // removing index 0 leaves size 4 and remaining 4, so the next index is 0, the
                    // old second element.
                    this.owner.modCount = this.expectedModCount = owner.modCount + 1;
                } else throw new IllegalStateException();
            } else throw new ConcurrentModificationException();
        }
    }

    /**
     * Both list-iterator forms throw, so only forward iteration through iterator() is offered.
     */
    @Override
    public ListIterator<Float> listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Float> listIterator(final int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Accepts 0 through size inclusive, so size itself passes as an insertion point. Anything else
     * throws ArrayIndexOutOfBoundsException.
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

    /**
     * The boxed read used by toArray and the iterator; get does the same under the List signature.
     */
    public Float getItemAt(final int index) {
        checkElementIndex(index);
        return getValue(index);
    }

    @Override
    public boolean addRange(final Iterable<Float> iterable) {
        Guard.notNull(iterable, "iterable");
        // Collections go through addAll, which sizes the copy from size(). Other iterables are
        // first drained into a Float[].
        if (iterable instanceof Collection) return addAll((Collection) iterable);

        // A null element of the iterable throws NullPointerException when copyFromArray unboxes
        // it, which happens only after the whole iterable has been drained.
        final float[] items = copyFromArray(IterableUtil.toArray(iterable, itemsClass));
        return addRangeArray(items, items.length);
    }

    @Override
    public boolean addRange(final int index, final Iterable<Float> iterable) {
        // The index is checked before the null guard, so a bad index is reported even when
        // iterable is null.
        checkIndex(index);
        Guard.notNull(iterable, "iterable");
        if (iterable instanceof Collection) {
            final Collection collection = (Collection) iterable;
            checkIndex(index);
            // The collection is copied through its own iterator into an array sized from its
            // size().
            final float[] items = copyFromCollection(collection);
            return insertRange(index, items, items.length);
        }

        final float[] items;
        final int count;
        items = copyFromArray(IterableUtil.toArray(iterable, itemsClass));
        count = items.length;

        return insertRange(index, items, count);
    }

    @Override
    public boolean addRange(IValues<Float> values) {
        // Only FloatValues is accepted, so its backing array can be handed on directly with its
        // size as the count.
        if (!(values instanceof FloatValues))
            throw new IllegalArgumentException("Values should be of type FloatValues");
        FloatValues sciFloats = (FloatValues) values;
        // The FloatValues array is passed on without copying, and only its first size() entries
        // are read.
        return addRangeArray(sciFloats.getItemsArray(), sciFloats.size());
    }

    @Override
    public boolean addRange(int index, IValues<Float> values) {
        checkIndex(index);

        if (!(values instanceof FloatValues))
            throw new IllegalArgumentException("Values should be of type FloatValues");
        FloatValues sciFloats = (FloatValues) values;
        return insertRange(index, sciFloats.getItemsArray(), sciFloats.size());
    }

    @Override
    public boolean retainAll(final Collection<?> collection) {
        boolean modified = false;
        Guard.notNull(collection, "collection");

        for (Iterator<Float> it = iterator(); it.hasNext();) {
            final Float item = it.next();
            // Membership uses the collection's own contains, usually Float.equals, which treats
            // NaN as equal to NaN and -0.0f as different from 0.0f. That is the opposite of
            // indexOf. Each removal costs one removeItems call.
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

        for (Iterator<Float> it = iterator(); it.hasNext();) {
            final Float item = it.next();
            // Same membership rule as retainAll: a collection holding NaN removes the NaN
            // elements, which remove(Object) never finds.
            if (collection.contains(item)) {
                it.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public void setRange(int index, Iterable<Float> iterable) {
        Guard.notNull(iterable, "iterable");
        checkIndex(index);
        // The iterable is drained first because its length is needed for the end check below.
        Float[] values = IterableUtil.toArray(iterable, itemsClass);
        // The end of the written range must also pass checkIndex. Index 3 with 2 values checks 5,
        // which needs size >= 5.
        checkIndex(index + values.length);

        float[] items = copyFromArray(values);
        // Together, the two checks keep the written range within the existing elements, so
        // overwriteRange never has to extend the list.
        overwriteRange(index, items, items.length);
    }

    @Override
    public void setRange(int index, IValues<Float> values) {
        checkIndex(index);
        if (!(values instanceof FloatValues))
            throw new IllegalArgumentException("Values should be of type FloatValues");
        FloatValues sciFloats = (FloatValues) values;

        // The same end check, using only the used count of the values.
        checkIndex(index + sciFloats.size());
        overwriteRange(index, sciFloats.getItemsArray(), sciFloats.size());
    }

    @Override
    public boolean addAll(final Collection<? extends Float> collection) {
        // No index check applies here. An empty collection still reaches addRangeArray with count
        // 0, and the hook's result is returned.
        final float[] items = copyFromCollection(collection);
        return addRangeArray(items, items.length);
    }

    @Override
    public boolean addAll(final int index, final Collection<? extends Float> collection) {
        checkIndex(index);

        final float[] items;
        final int count;
        items = copyFromCollection(collection);
        count = items.length;

        return insertRange(index, items, count);
    }

    @Override
    public boolean remove(final Object object) {
        // A null argument throws IllegalArgumentException rather than returning false; a non-Float
        // argument returns false through indexOf.
        Guard.notNull(object, "object");
        // Removes only the first element equal to the argument.
        final int index = indexOf(object);

        if (index != -1) {
            removeItems(index, 1);
            return true;
        }

        return false;
    }

    public Float removeAtIndex(final int index) {
        checkElementIndex(index);
        // The value is read before removeItems runs so that it can still be returned.
        float item = getValue(index);
        removeItems(index, 1);
        return item;
    }

    @Override
    public void removeRange(final int fromIndex, final int count) {
        // count must lie in 0..size - fromIndex. With size 10 and fromIndex 7, up to 3 elements
        // can go; a negative or larger count throws IndexOutOfBoundsException.
        checkIndex(fromIndex);

        // fromIndex may equal size, since checkIndex allows it; with count 0 that call reaches
        // removeItems(size, 0).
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
        // Matching uses primitive ==, so NaN never matches and -0.0f matches 0.0f. Non-Float
        // arguments, Double included, give -1.
        if (object != null && object instanceof Float) {
            final float value = (Float) object;

            for (int i = 0; i < size; i++) {
                if (value == getValue(i)) return i;
            }
        }

        return -1;
    }

    @Override
    public int lastIndexOf(final Object object) {
        if (object != null && object instanceof Float) {
            final float value = (Float) object;

            // Scans backwards, so with 1, 2, 1 it returns 2 where indexOf returns 0.
            for (int i = size - 1; i >= 0; i--) {
                if (value == getValue(i)) return i;
            }
        }

        return -1;
    }

    private float[] copyFromCollection(final Collection<? extends Float> collection) {
        Guard.notNull(collection, "collection");

        // The array is sized from size(). A collection that yields more elements than it reported
        // overruns the array and throws ArrayIndexOutOfBoundsException.
        final float[] items = new float[collection.size()];
        int index = 0;

        // Unboxing a null element throws NullPointerException.
        for (float item : collection) items[index++] = item;

        return items;
    }

    private float[] copyFromArray(final Float[] array) {
        Guard.notNull(array, "array");

        final float[] result = new float[array.length];
        int index = 0;

        // Unboxing a null element throws NullPointerException, so a single null rejects the whole
        // call before any hook runs.
        for (float item : array) result[index++] = item;

        return result;
    }

    /**
     * 0 means the parcel contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order is size, capacity, then the whole backing array with spare slots included. Any
        // reader must take them in this order.
        dest.writeInt(size);
        dest.writeInt(items.length);
        dest.writeFloatArray(items);
    }

    @Override
    public void add(int index, Float item) {
        Guard.notNull(item, "object");
        // checkIndex allows index == size, so add(size(), x) appends through insertValue.
        checkIndex(index);
        insertValue(index, item);
    }

    /**
     * Same as removeAtIndex, under the List signature.
     */
    @Override
    public Float remove(int index) {
        checkElementIndex(index);
        float item = getValue(index);
        removeItems(index, 1);
        return item;
    }

    @Override
    public Float get(int index) {
        checkElementIndex(index);
        return getValue(index);
    }

    @Override
    public Float set(int index, Float value) {
        Guard.notNull(value, "object");
        checkElementIndex(index);
        // Returns whatever setValue returns, boxed.
        return setValue(index, value);
    }

    @Override
    public boolean add(Float object) {
        Guard.notNull(object, "object");
        // The bridge method casts to Float, so a non-Float argument throws ClassCastException.
        return addValue(object);
    }

    @Override
    public void setRange(int index, Float[] values) {
        // The bridge method's cast succeeds only when the array's runtime type is Float[]. A null
        // array passes the cast and is rejected by the guard below.
        Guard.notNull(values, "values");
        checkIndex(index);
        // As in setRange(Iterable), the end must not pass size: index 0 with 3 values needs size
        // >= 3.
        checkIndex(index + values.length);

        float[] unboxed = copyFromArray(values);
        overwriteRange(index, unboxed, unboxed.length);
    }

    @Override
    public boolean addRange(int index, Float[] values) {
        checkIndex(index);
        // A null array passes checkIndex and is then rejected by copyFromArray's guard with
        // IllegalArgumentException.
        float[] unboxed = copyFromArray(values);
        return insertRange(index, unboxed, unboxed.length);
    }

    @Override
    public boolean addRange(Float[] values) {
        float[] unboxed = copyFromArray(values);
        // Appends at the end, so no index check applies.
        return addRangeArray(unboxed, unboxed.length);
    }

    @Override
    public Float getMinimum() {
        // Reads items directly over 0 to size and bypasses getItemsArray, as getMinMax(IRange)
        // does.
        return SciListUtil.instance().minimum(items, 0, size);
    }

    @Override
    public Float getMaximum() {
        return SciListUtil.instance().maximum(items, 0, size);
    }



    /**
     * Called only with indices already checked to lie in 0 to size - 1, or from loops bounded by
     * size.
     */
    protected abstract float getValue(final int index);

    /**
     * Called after checkElementIndex; set returns the result boxed.
     */
    protected abstract float setValue(final int index, final float element);

    /**
     * Appends one value; its result is what add(Float) returns.
     */
    protected abstract boolean addValue(final float element);

    /**
     * Appends the first count entries of values. The array may be longer than count, and when
     * called from addRange(IValues) it is the FloatValues backing array itself, not a copy.
     */
    protected abstract boolean addRangeArray(final float[] values, final int count);

    /**
     * index lies in 0 to size inclusive, so size means append.
     */
    protected abstract boolean insertValue(final int index, final float element);

    /**
     * Same index range as insertValue. As with addRangeArray, only the first count entries matter,
     * and the array may belong to a FloatValues.
     */
    protected abstract boolean insertRange(final int index, final float[] values, final int count);

    /**
     * index to index + count has already been checked to lie within the current elements.
     */
    protected abstract void overwriteRange(final int index, final float[] values, final int count);

    /**
     * Called with count 1 by the single-element removes and the iterator, and by removeRange with
     * any checked count, 0 included. The iterator's countdown assumes later elements shift down by
     * the removed count.
     */
    protected abstract void removeItems(final int index, final int count);
}
