/*
 * Implements a growable list of bytes over a primitive byte array, boxing to Byte only at the List
 * boundary. The abstract class owns the backing array and the logical length, and it does the
 * argument checking, unboxing and searching. It hands storage changes to abstract primitives that
 * subclasses implement: insertArray, appendArray, removeElements, setArray, getByteAt, setByte and
 * the single-byte variants. Bulk adds and sets first turn their input (Collection, Iterable,
 * Byte[] or ByteValues) into a byte array plus a length. Min/max queries read the backing array
 * through SciListUtil, and the iterator removes through removeAt while keeping modCount in step.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.ByteValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class AbstractByteList implements ISciListByte
{
	/**
	 * Backing storage; its length is the capacity and may exceed count, so only the first count
	 * entries are elements.
	 */
	protected byte[] items;
	
	/**
	 * Logical number of elements; reads, searches and bounds checks in this class are measured
	 * against it rather than items.length.
	 */
	protected int count;
	
	protected final Class<Byte> itemsClass;
	
	/**
	 * The iterator compares this with its own snapshot to detect a stale iterator; the iterator's
	 * remove raises it.
	 */
	protected transient int modCount;

	protected AbstractByteList(int capacity)
	{  
		if (0 > capacity)
		{
			throw new IllegalArgumentException("capacity < 0");
		}
	    
	    // createArray is overridable and runs here in the base constructor, so a subclass override
	    // executes before that subclass's own fields are initialized.
	    items = createArray(capacity);
	    itemsClass = Byte.class;
	}
    
    /**
     * Accepts 0 to count inclusive, so count passes as the append position for inserts and as the
     * end of a range; with count 4, index 4 is allowed but 5 throws.
     */
    private void checkIndex(int index) 
    {
    	if (0 > index || index > count)
    	{
    		throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    	}
    } 
    
    /**
     * Accepts 0 to count - 1, the index of an element that is there to read, replace or remove.
     */
    private void checkElementIndex(int index) 
    {
    	if (0 > index || index >= count)
    	{
    		throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    	}
    } 
    
    private byte[] toByteArray(Collection<? extends Byte> collection)
    {
    	Guard.notNull(collection, "collection");
    	
		final byte[] array = new byte[collection.size()];
    	
    	int i = 0;
		// A null element fails with NullPointerException when unboxed into the byte array.
		for (final Byte value : collection)
		{
			array[i++] = value;
		}
    	return array;
    }
    
    private byte[] toByteArray(Byte[] array)
    {
    	Guard.notNull(array, "array");
    	final byte[] result = new byte[array.length];
    	int i = 0;
		for (final Byte value : array)
		{
			result[i++] = value;
		}
    	return result;
    }
    
	@Override
	public void getMinMax(IRange<Byte> output)
	{
		// Scans items over [0, count) directly, not through getItemsArray, so an override of that
		// method does not affect this overload.
		SciListUtil.instance().minMax(items, 0, count, output);
	}
	
	@Override
	public void getMinMax(int startIndex, int length, IRange<Byte> output)
	{
		final byte[] items = getItemsArray(true);
		// The end bound is exclusive and computed as startIndex + length without a bounds check
		// here; start 2, length 3 scans indices 2, 3 and 4.
		SciListUtil.instance().minMax(items, startIndex, startIndex + length, output);
	}
	
	@Override
	public void getMinMaxPositive(int startIndex, int length, IRange<Byte> output)
	{
		final byte[] items = getItemsArray(true);
		SciListUtil.instance().minMaxPositive(items, startIndex, startIndex + length, output);
	}
	
	@Override
	public final byte[] getItemsArray()
	{
		return getItemsArray(true);
	}
	
	@Override
	public byte[] getItemsArray(boolean normalize)
	{
		// The flag is ignored here and the live backing array is returned, so writes through it
		// change the list, and it may be longer than size().
		return items;
	}
	
	@Override
	public int size()
	{
		return count;
	}
	
	@Override
	public void setSize(int count)
	{
		// Only the logical length changes; items is neither resized nor cleared, so raising count
		// exposes whatever bytes already sit beyond the old count.
		this.count = count;
	}
	
	@Override
	public final Class<Byte> getItemsClass()
	{
		return itemsClass;
	}

	public int describeContents() 
	{
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags) 
	{
	    // A reader must take the count, then the capacity, then the bytes, in this order; all
	    // items.length bytes are written, unused capacity included.
	    dest.writeInt(count);
	    dest.writeInt(items.length);
	    dest.writeByteArray(items);
	}

	@Override
	public boolean isEmpty()
	{
		return count == 0;
	}
	
	@Override
	public boolean containsAll(Collection<?> collection) 
	{
		// An empty collection yields true; each element costs a linear indexOf scan.
		for (final Object obj : collection)
		{
			if (!contains(obj))
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public ListIterator<Byte> listIterator(int index)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator<Byte> listIterator()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public Iterator<Byte> iterator()
	{
		return new ByteIterator();
	}
	
	@Override
	public boolean addRange(Iterable<Byte> iterable) 
	{
		Guard.notNull(iterable, "iterable");
		
		// Collections go through addAll, which unboxes by iterating instead of building the
		// intermediate Byte[] used below.
		if (iterable instanceof Collection)
		{
			return addAll((Collection<? extends Byte>)iterable);
		}

		final byte[] array = toByteArray(IterableUtil.toArray(iterable, itemsClass));
		
		return appendArray(array, array.length);
	}
	
	@Override
	public boolean addRange(int index, Iterable<Byte> iterable) 
	{
		checkIndex(index);
		Guard.notNull(iterable, "iterable");
		
		if (iterable instanceof Collection)
		{
			final Collection<? extends Byte> collection = ((Collection<? extends Byte>)iterable);
			checkIndex(index);
			final byte[] array = toByteArray(collection);
			return insertArray(index, array, array.length);
		}
		
		final byte[] array = toByteArray(IterableUtil.toArray(iterable, itemsClass));

		return insertArray(index, array, array.length);
	}
	
	@Override
	public boolean addRange(IValues<Byte> values) 
	{
		if (values instanceof ByteValues)
		{
			final ByteValues byteValues = ((ByteValues)values);
			// Passes size() as the length, so only that many leading entries of the ByteValues
			// array are appended.
			return appendArray(byteValues.getItemsArray(), byteValues.size());
		} 
		
		// Any other IValues implementation, and null, is rejected with IllegalArgumentException.
		throw new IllegalArgumentException("Values should be of type ByteValues");
	}
	
	@Override
	public boolean addRange(int index, IValues<Byte> values) 
	{
		checkIndex(index);
		
		if (values instanceof ByteValues)
		{
			final ByteValues byteValues = ((ByteValues)values);

			return insertArray(index, byteValues.getItemsArray(), byteValues.size());
		} 
		
		throw new IllegalArgumentException("Values should be of type ByteValues");
	}

	@Override
	public boolean retainAll(Collection<?> collection) 
	{
		Guard.notNull(collection, "collection");
		boolean modified = false;
		// Each removal is a removeAt that shifts later elements down; the iterator's count-based
		// indexing keeps the walk aligned.
		Iterator<Byte> iterator = iterator();
        while (iterator.hasNext()) 
        {
        	final Byte item = iterator.next();
            // The lookup uses a boxed Byte, so a collection holding Integer values of equal number
            // never matches.
            if (!collection.contains(item)) 
            {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
	}
    
	@Override
	public boolean removeAll(Collection<?> collection)
	{
		Guard.notNull(collection, "collection");
		boolean modified = false;
		Iterator<Byte> iterator = iterator();
        while (iterator.hasNext()) 
        {
        	final Byte item = iterator.next();
            if (collection.contains(item)) 
            {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
	}
    
	@Override
	public void setRange(int index, Iterable<Byte> iterable)
	{
		Guard.notNull(iterable, "iterable");
		checkIndex(index);
		final Byte[] values = IterableUtil.toArray(iterable, itemsClass);
		final int length = values.length;
		// Checks the end of the values written, so index + length must not exceed count.
		checkIndex(index + length);
		setArray(index, toByteArray(values), length);
	}
	
	@Override
	public void setRange(int index, IValues<Byte> values)
	{
		checkIndex(index);
		
		if (values instanceof ByteValues)
		{
			final ByteValues byteValues = (ByteValues)values;
			final int length = byteValues.size();
			// Requires index + length <= count, so the write never extends the list; with count 5,
			// index 3 and size 3 it fails because 6 > 5.
			checkIndex(index + length);
			setArray(index, byteValues.getItemsArray(), length);
			return;
		}

		throw new IllegalArgumentException("Values should be of type ByteValues");
	}
	
	@Override
	public boolean addAll(Collection<? extends Byte> collection) 
	{
		final byte[] array = toByteArray(collection);
		return appendArray(array, array.length);
	}

	@Override
	public boolean addAll(int index, Collection<? extends Byte> collection)
	{
		checkIndex(index);
		final byte[] array = toByteArray(collection);
		return insertArray(index, array, array.length);
	}

	@Override
	public boolean remove(Object object)
	{
		Guard.notNull(object, "object");
		final int index = indexOf(object);
		// Only the first occurrence is removed.
		if (index != -1)
		{
			removeElements(index, 1);
			return true;
		}
		return false;
	}
    
	public Byte removeAt(int index) 
	{
		checkElementIndex(index);
		// Read before removing because removeElements shifts the following bytes into this slot.
		final Byte element = getByteAt(index);
		removeElements(index, 1);
		return element;
	}
	
	@Override
	public void removeRange(int index, int count) 
	{
		checkIndex(index);
		
		if (count < 0)
		{
			throw new IndexOutOfBoundsException("count");
		}
		
		// The parameter shadows the field, hence this.count. Together with checkIndex this
		// requires index + count <= this.count; size 5, index 3, count 3 fails since 5 - 3 = 2 <
		// 3.
		if (this.count - index < count)
		{
			throw new IndexOutOfBoundsException("count");
		}
		
		removeElements(index, count);
	}
	
	public Byte getItem(int index) 
	{
		checkElementIndex(index);
		return getByteAt(index);
	}
	
	protected abstract boolean insertByte(int index, byte value);
	
	protected abstract boolean insertArray(int index, byte[] source, int length);
	
	protected abstract boolean appendByte(byte value);
	
	protected abstract boolean appendArray(byte[] source, int length);
	
	protected abstract void removeElements(int index, int count);
	
	protected abstract void setArray(int index, byte[] source, int length);
	
	protected abstract byte getByteAt(int index);
	
	protected abstract byte setByte(int index, byte value);
	
	@Override
	public int indexOf(Object object)
	{
		if (object != null && object instanceof Byte)
		{
			// Only Byte arguments can match, so an Integer or Short of equal value returns -1; the
			// byte from getByteAt is widened to int for the comparison.
			final int value = ((Byte)object).intValue();
			for (int i = 0; i < count; ++i)
			{
				if (value == getByteAt(i))
				{
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object object)
	{
		if (object != null && object instanceof Byte)
		{
			final int value = ((Byte)object).intValue();
			for (int i = count - 1; i >= 0; --i)
			{
				if (value == getByteAt(i))
				{
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean contains(Object object) 
	{
		return indexOf(object) != -1;
	}
	
	@Override
	public Object[] toArray()
	{
		final int size = count;
        final Object [] result = new Object[size];
        for (int i = 0; i < size; i++)
        {
            // Boxes each element through getItem, which also rechecks the index.
            result[i] = getItem(i);
        }
        return result;

	}
	
	@Override
	public <E> E[] toArray(E[] array)
	{
		E[] result = array;
		if (result.length < count)
		{
			// A too-small array is replaced by a new one of the same component type and exactly
			// count long; a large enough one is filled in place, leaving entries past count
			// untouched.
			result = result.getClass() == Object[].class
				   ? (E[])new Object[count]
				   : (E[])Array.newInstance(result.getClass().getComponentType(), count);
		}

		final int size = count;

		for (int i = 0; i < size; i++)
        {
			// The cast is unchecked, so an array whose component type cannot hold Byte fails with
			// ArrayStoreException on this store.
			result[i] = (E) getItem(i);
        }

        return result;
	}
	
	@Override
	public void setRange(int index, Byte[] values)
	{
		// The bridge method's cast runs before the null guard, so an array that is not Byte[]
		// throws ClassCastException.
		Guard.notNull(values, "values");
		checkIndex(index);
		final int length = values.length;
		checkIndex(index + length);
		setArray(index, toByteArray(values), length);
	}

	@Override
	public boolean addRange(int index, Byte[] values)
	{
		checkIndex(index);
		
		// toByteArray rejects a null array, and a null element throws NullPointerException while
		// unboxing.
		final byte[] buffer = toByteArray(values);

		return insertArray(index, buffer, buffer.length);
	}

	@Override
	public boolean addRange(Byte[] values)
	{
		final byte[] buffer = toByteArray(values);

		return appendArray(buffer, buffer.length);
	}

	
	@Override
	public Byte getMinimum()
	{
		// Reads items over [0, count) directly; what an empty list yields depends on SciListUtil.
		return SciListUtil.instance().minimum(items, 0, count);
	}
	
	@Override
	public Byte getMaximum()
	{
		return SciListUtil.instance().maximum(items, 0, count);
	}
	
	@Override
	public Byte remove(int index)
	{
		return removeAt(index);
	}
	
	@Override
	public void add(int index, Byte object) 
	{
		Guard.notNull(object, "object");
		// index may equal count, which appends.
		checkIndex(index);
		insertByte(index, object.byteValue());
	}
	
	@Override
	public Byte set(int index, Byte object)
	{
		Guard.notNull(object, "object");
		// Unlike add, this needs an existing element, so index count is rejected.
		checkElementIndex(index);
		return setByte(index, object.byteValue());
	}
	
	@Override
	public Byte get(int index)
	{
		return getItem(index);
	}
	
	@Override
	public boolean add(Byte object)
	{
		Guard.notNull(object, "object");
		return appendByte(object.byteValue());
	}
	
	protected byte[] createArray(int capacity)
	{
    	return new byte[capacity];
	}

	/**
	 * Walks by counting remaining elements instead of holding a cursor, so removals through
	 * remove() keep the next index correct.
	 */
	private class ByteIterator implements Iterator
	{
		final AbstractByteList owner = AbstractByteList.this;
		
		private int expectedModCount;
	    private int remaining;
	    /**
	     * -1 means nothing can be removed: before the first next() and right after a remove().
	     */
	    private int lastReturned;
	    
	    private ByteIterator() 
	    {
	        expectedModCount = modCount;
	        remaining = count;
	        lastReturned = -1;
	    }

	    @Override
		public boolean hasNext()
		{
			return remaining != 0;
		}

	    @Override
		public void remove()
		{
			if (owner.modCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
			
			if (lastReturned >= 0)
			{
				owner.removeAt(lastReturned);
				lastReturned = -1;				
				// Raises the list's modCount and adopts the new value, so this iterator stays
				// valid while iterators created earlier throw on their next call.
				expectedModCount = ++owner.modCount;
				return;
			}
			
			throw new IllegalStateException();
		}

	    @Override
		public Object next()
		{
			if (owner.modCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
			
			final int remaining = this.remaining;
			
			if (remaining != 0)
			{
				// The index is count minus remaining, which stays right after removals. With count
				// 3, next() returns index 0 and leaves remaining at 2; removing that element makes
				// count 2, so the next call reads 2 - 2 = 0, the element that shifted down.
				final int i = lastReturned = (owner.count - remaining);
				this.remaining = remaining - 1;
				return owner.getItem(i);
			}
			
			throw new NoSuchElementException();
		}
	}
}
