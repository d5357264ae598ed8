/*
 * Backs an Integer list with a primitive int array, turning boxed List and range calls into calls
 * on eight abstract int-level hooks that subclasses implement. Public entry points check nulls and
 * positions and unbox Integer input into int arrays. They then delegate to insertArray, addArray,
 * overwriteRange, deleteRange, getValue or setValue. Index checks use size, the count of live
 * elements, while the items array may be longer. Min and max queries hand items and a bound to
 * SciListUtil, and the inner iterator walks by index and compares modCount with the value it
 * captured at creation.
 */
package com.ixvevio.data.model;

import android.os.Parcel;
import android.support.annotation.NonNull;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class AbstractIntegerList implements ISciListInteger {

	/**
	 * Read by the iterator, whose remove raises it; a mismatch with the iterator's captured copy
	 * makes next and remove throw ConcurrentModificationException. Being transient, it is skipped
	 * by Java serialization.
	 */
	protected transient int modCount;

	protected final Class<Integer> itemsClass;
	/**
	 * Count of live elements; items may hold more slots than this, and every bound check in this
	 * class uses size, not items.length.
	 */
	protected int size;
	protected int[] items;

	protected AbstractIntegerList(final int capacity) {
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity < 0");
		}
		// Allocated through newArray, so a subclass override also governs the initial storage;
		// capacity 0 gives an empty array.
		this.items = newArray(capacity);
		this.itemsClass = Integer.class;
	}

	protected int[] newArray(int capacity) {
		return new int[capacity];
	}

	public Integer maximumValue() {
		// Scans only indexes 0 up to size, so spare slots past size never affect the result.
		return SciListUtil.instance().maximum(items, 0, size);
	}

	public Integer minimumValue() {
		return SciListUtil.instance().minimum(items, 0, size);
	}

	@Override
	public void getMinMax(final IRange<Integer> valueRange) {
		SciListUtil.instance().minMax(items, 0, size, valueRange);
	}	

	@Override
	public void getMinMax(final int start, final int end, final IRange<Integer> valueRange) {
		// Reads the array through getItemsArray rather than the field; start and end are passed on
		// without a bound check here.
		final int[] items = getItemsArray();
		SciListUtil.instance().minMax(items, start, end, valueRange);
	}	

	@Override
	public void getMinMaxPositive(final int start, final int end, final IRange<Integer> valueRange) {
		final int[] items = getItemsArray();
		SciListUtil.instance().minMaxPositive(items, start, end, valueRange);
	}
	
	@Override
	public final int[] getItemsArray() {
		// Always asks for normalize true; in this class the flag is ignored and the items field
		// itself is returned, not a copy.
		return getItemsArray(true);
	}

	@Override
	public int[] getItemsArray(boolean normalize) {
		return items;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public void setSize(int size) {
		// No bound check against zero or items.length; the caller must keep size within the array.
		this.size = size;
	}

	@Override
	public final Class<Integer> getItemsClass() {
		return itemsClass;
	}

	@Override
	public boolean isEmpty() {
		return size == 0;
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		// Each item costs a linear indexOf scan; an empty collection yields true.
		for (Object item : collection) {
			if (!contains(item)) {
				return false;
			}
		}
		return true;
	}

	@NonNull
	@Override
	public List<Integer> subList(int start, int end) {
		// The sub-view and list-iterator calls all raise UnsupportedOperationException; only the
		// forward iterator is provided.
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public ListIterator<Integer> listIterator(int index) {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public ListIterator<Integer> listIterator() {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public Iterator<Integer> iterator() {
		return new IntegerItemIterator();
	}

	@Override
	public boolean addRange(final Iterable<Integer> iterable) {
		Guard.notNull(iterable, "iterable");
		// Collections go through addAll, which sizes one array from size(); other iterables are
		// first copied into an Integer array, then unboxed.
		if (iterable instanceof Collection<?>) {
			return addAll((Collection<? extends Integer>) iterable);
		} else {
			final Integer[] array = IterableUtil.toArray(iterable, itemsClass);
			final int[] unboxed = unboxArray(array);
			return addArray(unboxed, unboxed.length);
		}
	}

	/**
	 * The position may be any element's or size, which appends.
	 */
	@Override
	public boolean addRange(int location, final Iterable<Integer> iterable) {
		// The position is checked before the null check, so a bad position throws even for a null
		// iterable.
		checkPositionIndex(location);
		Guard.notNull(iterable, "iterable");
		if (iterable instanceof Collection<?>) {
			return addAll(location, (Collection<? extends Integer>) iterable);
		} else {
			final Integer[] array = IterableUtil.toArray(iterable, itemsClass);
			final int[] unboxed = unboxArray(array);
			return insertArray(location, unboxed, unboxed.length);
		}
	}

	public boolean addArray(Integer[] array) {
		final int[] unboxed = unboxArray(array);
		return addArray(unboxed, unboxed.length);
	}

	public boolean insertArray(int location, Integer[] array) {
		checkPositionIndex(location);
		final int[] unboxed = unboxArray(array);
		return insertArray(location, unboxed, unboxed.length);
	}

	/**
	 * Only IntegerValues is accepted. The copy is bounded by integerValues.size() rather than the
	 * array length, because its backing array may be longer than its content.
	 */
	@Override
	public boolean addRange(IValues<Integer> values) {
		if (values instanceof IntegerValues) {
			IntegerValues integerValues = (IntegerValues) values;
			return addArray(integerValues.getItemsArray(), integerValues.size());
		} else {
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
	}

	@Override
	public boolean addRange(int location, IValues<Integer> values) {
		checkPositionIndex(location);
		if (values instanceof IntegerValues) {
			IntegerValues integerValues = (IntegerValues) values;
			return insertArray(location, integerValues.getItemsArray(), integerValues.size());
		} else {
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");
		boolean result = false;
		// Each element not found in collection is removed through remove(Object), which deletes
		// the first occurrence of that value; the result is true if any removal happened.
		for (Integer item : this) {
			if (!collection.contains(item)) {
				this.remove(item);
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");
		boolean result = false;
		// Same walk as retainAll with the test inverted: matching elements are removed by value.
		for (Integer item : this) {
			if (collection.contains(item)) {
				this.remove(item);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Overwrites in place without changing size. Both the start and the end of the target are
	 * checked, so with size 10 and location 7 at most 3 values fit.
	 */
	@Override
	public void setRange(int location, final Iterable<Integer> iterable) {
		Guard.notNull(iterable, "iterable");
		checkPositionIndex(location);
		final Integer[] array = IterableUtil.toArray(iterable, itemsClass);
		final int len = array.length;
		// The end of the run must also lie within size, so location 8 with 3 values on size 10
		// gives 11 and throws before anything is written.
		checkPositionIndex(location + len);
		// Unboxing happens only after both bounds pass, so a null entry is reported only for an
		// in-range write.
		final int[] unboxed = unboxArray(array);
		overwriteRange(location, unboxed, len);
	}

	public void setArray(int location, Integer[] array) {
		Guard.notNull(array, "values");
		checkPositionIndex(location);
		final int len = array.length;
		checkPositionIndex(location + len);
		final int[] unboxed = unboxArray(array);
		overwriteRange(location, unboxed, len);
	}

	@Override
	public void setRange(final int location, IValues<Integer> values) {
		checkPositionIndex(location);
		if (values instanceof IntegerValues) {
			IntegerValues integerValues = (IntegerValues) values;
			final int len = integerValues.size();
			// Bounded by integerValues.size(), not its array length, matching the add variants.
			checkPositionIndex(location + len);
			overwriteRange(location, integerValues.getItemsArray(), len);
		} else {
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
	}

	@Override
	public boolean addAll(Collection<? extends Integer> collection) {
		// Unboxes into one array of collection.size() slots, then appends it in a single hook
		// call.
		final int[] array = collectionToArray(collection);
		return addArray(array, array.length);
	}

	@Override
	public boolean addAll(int location, Collection<? extends Integer> collection) {
		checkPositionIndex(location);
		final int[] array = collectionToArray(collection);
		return insertArray(location, array, array.length);
	}

	public boolean addValue(Integer object) {
		// Null is rejected here because intValue on null would throw NullPointerException.
		Guard.notNull(object, "object");

		// Resolves to the abstract int overload, so subclasses see only primitives.
		return addValue(object.intValue());
	}

	public void insertValue(int location, Integer object) {
		Guard.notNull(object, "object");
		checkPositionIndex(location);
		insertValue(location, object.intValue());
	}

	@Override
	public boolean remove(Object object) {
		Guard.notNull(object, "object");

		// Only the first match counts; a non-Integer argument gives -1 and the method returns
		// false.
		final int index = indexOf(object);
		if (index != -1) {
			deleteRange(index, 1);
			return true;
		} else {
			return false;
		}
	}

	public Integer removeAt(int location) {
		checkIndex(location);
		// Read before deleteRange runs, so the returned value is the one that was at location.
		final int result = getValue(location);
		deleteRange(location, 1);
		return result;
	}

	@Override
	public void removeRange(final int location, final int length) {
		// The location must be a real element, so even a zero length at location size throws; then
		// length may be at most size - location, e.g. size 10 and location 6 allow 4.
		checkIndex(location);
		if (length < 0) {
			throw new IndexOutOfBoundsException("count");
		}
		if ((size - location) < length) {
			throw new IndexOutOfBoundsException("count");
		}
		deleteRange(location, length);
	}

	public Integer getAt(int location) {
		checkIndex(location);
		return getValue(location);
	}

	public Integer setAt(int location, Integer object) {
		Guard.notNull(object, "object");

		checkIndex(location);
		return setValue(location, object.intValue());
	}

	/**
	 * Shared bound for reads and writes: location must lie in [0, size).
	 */
	private void checkIndex(int location) {
		if ((location < 0) || (location >= size)) {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * Bound for insert positions and range ends: location must lie in [0, size].
	 */
	private void checkPositionIndex(int location) {
		if ((location < 0) || (location > size)) {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	// template methods
	protected abstract boolean insertValue(int location, int value);

	protected abstract boolean insertArray(int location, int[] array, int sizeToInsert);

	protected abstract boolean addValue(int element);

	protected abstract boolean addArray(int[] values, int count);

	protected abstract void deleteRange(int location, int length);

	protected abstract void overwriteRange(int location, int[] array, int sizeToCopy);

	protected abstract int getValue(int location);

	protected abstract int setValue(int location, int value);

	private int[] collectionToArray(Collection<? extends Integer> collection) {
		Guard.notNull(collection, "collection");
		// Uses newArray and fills in iteration order; a null element throws NullPointerException
		// from intValue.
		int[] result = newArray(collection.size());
		int index = 0;
		for (Integer item : collection) {
			result[index++] = item.intValue();
		}
		return result;
	}

	private int[] unboxArray(final Integer[] array) {
		Guard.notNull(array, "array");
		final int[] result = new int[array.length];
		int index = 0;
		// The enhanced for unboxes each Integer, so a null entry throws NullPointerException.
		for (int item : array) {
			result[index++] = item;
		}
		return result;
	}

	@Override
	public int indexOf(Object object) {
		// Only Integer arguments can match; values are compared as ints through getValue, scanning
		// upward from 0 and returning the first hit, or -1.
		if (object != null && object instanceof Integer) {
			final int value = ((Integer) object).intValue();
			for (int i = 0; i < size; i++) {
				if (value == getValue(i)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object object) {
		if (object != null && object instanceof Integer) {
			final int value = ((Integer) object).intValue();
			// Same test as indexOf but scanning down from size - 1, so the highest matching index
			// wins.
			for (int i = size - 1; i >= 0; i--) {
				if (value == getValue(i)) {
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

	@NonNull
	@Override
	public Object[] toArray() {
		final int size = this.size;
		final Object[] result = new Object[size];
		for (int i = 0; i < size; ++i) {
			result[i] = getAt(i);
		}
		return result;
	}

	@NonNull
	@Override
	public <E> E[] toArray(E[] array) {
		// A big enough array is filled in place and returned; slots past size keep what they held.
		if (array.length < size) {
			// we create an array of the same component type
			// as we do not know the declared base class of the actual array
			// and we cannot simply create x.getClass().getComponentType().newInstance()
			// because we have no guarantee that the component type has the default (empty) constructor
			@SuppressWarnings("unchecked")
			final E[] tmp = (E[]) Array.newInstance(array.getClass().getComponentType(), this.size);
			array = tmp;
		}

		final int size = this.size;
		for (int i = 0; i < size; ++i) {
			@SuppressWarnings("unchecked")
			final E e = (E) getAt(i);
			array[i] = e;
		}
		return array;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// Writes size, then capacity, then the whole array including unused slots; a reader must
		// read them back in that order.
		out.writeInt(size);
		out.writeInt(items.length);
		out.writeIntArray(items);
	}

	@Override
	public void setRange(int location, Integer[] values) {
		setArray(location, values);
	}

	@Override
	public boolean addRange(int location, Integer[] values) {
		// Goes to insertArray(int, Integer[]), which checks the position and unboxes before the
		// hook.
		return insertArray(location, values);
	}

	@Override
	public boolean addRange(Integer[] values) {
		return addArray(values);
	}

	@Override
	public Integer getMinimum() {
		return minimumValue();
	}

	@Override
	public Integer getMaximum() {
		return maximumValue();
	}

	@Override
	public Integer set(int location, Integer object) {
		return setAt(location, object);
	}

	@Override
	public Integer remove(int location) {
		return removeAt(location);
	}

	@Override
	public Integer get(int location) {
		return getAt(location);
	}

	@Override
	public boolean add(Integer object) {
		return addValue(object);
	}

	@Override
	public void add(int location, Integer object) {
		// Goes to insertValue(int, Integer), which rejects null and checks the position before the
		// int hook.
		insertValue(location, object);
	}

	private class IntegerItemIterator implements Iterator<Integer> {

		/**
		 * Captured when the iterator is created, together with remaining = size.
		 */
		private int expectedModCount = modCount;
		private int remaining = size;
		private int lastIndex = -1;

		@Override
		public boolean hasNext() {
			return remaining != 0;
		}

		@Override
		public Integer next() {
			return nextValue();
		}

		public Integer nextValue() {
			if (modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}
			if (remaining == 0) {
				throw new NoSuchElementException();
			}
			// The index is derived from remaining against the live size: with size 5 the calls
			// read 0, 1, 2. If index 2 is then removed here and deleteRange lowers size to 4, the
			// next call reads 4 - 2 = 2, the element that followed.
			lastIndex = size - remaining;
			remaining--;
			return getAt(lastIndex);
		}

		@Override
		public void remove() {
			if (modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}
			if (lastIndex < 0) {
				throw new IllegalStateException();
			}
			// Deletes by position; lastIndex then resets to -1, so a second remove without a next
			// call throws IllegalStateException.
			removeAt(lastIndex);
			lastIndex = -1;
			// Bumps modCount and syncs this iterator's copy, so this iterator stays usable while
			// any other iterator created earlier will throw on its next call.
			expectedModCount = ++modCount;
		}
	}
}
