/*
 * Keeps fixed-capacity first-in-first-out lists of numbers and dates, where an append to a full
 * list overwrites the oldest value instead of growing the list. A static map keyed by element
 * Class holds one factory per type, and create and createSmart look up that factory. Each buffer
 * uses a primitive array as a ring: startIndex is the slot of the newest value once the ring has
 * turned, or NORMALIZED_BASE_INDEX while logical index 0 sits at slot 0. wrapIndex turns logical
 * indexes into slots and the appends move the ring forward. getItemsArray(true) rotates the
 * storage back into logical order, and removals and searches call it before they do anything else.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FifoBufferFactory {
    /**
     * Sentinel for startIndex that marks unrotated storage: logical index i is at slot i, so
     * wrapIndex returns indexes unchanged and appends go to slot size until the buffer is full.
     */
    public static final int NORMALIZED_BASE_INDEX = -1; 

    /**
     * Filled once by the static block below and only read after that. Lookups match the exact
     * Class object, so a subclass of Date, or any type not put here, finds nothing.
     */
    private final static HashMap<Class<?>, ListFactory<?>> factories = new HashMap<>();

    static {
    	// Each factory pairs a plain ring buffer with its Smart subclass for the same element
    	// type, and passes initialCapacity through unchanged; that value becomes the fixed
    	// capacity of the ring.
    	ListFactory<Double> doubleFactory = new ListFactory<Double>() {
            @Override
            public ISciList<Double> createSciList(int initialCapacity) {
                return new DoubleFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Double> createSmartList(int initialCapacity) {
                return new DoubleSmartFifoBuffer(initialCapacity);
            }
        };
        // The key must be the same Class object that callers pass to create or createSmart, and
        // the unchecked casts there depend on each entry being stored under the type it builds.
        factories.put(Double.class, doubleFactory);
        
        ListFactory<Float> floatFactory = new ListFactory<Float>() {
            @Override
            public ISciList<Float> createSciList(int initialCapacity) {
                return new FloatFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Float> createSmartList(int initialCapacity) {
                return new FloatSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Float.class, floatFactory);
        
        ListFactory<Long> longFactory = new ListFactory<Long>() {
            @Override
            public ISciList<Long> createSciList(int initialCapacity) {
                return new LongFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Long> createSmartList(int initialCapacity) {
                return new LongSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Long.class, longFactory);
        
        ListFactory<Integer> integerFactory = new ListFactory<Integer>() {
            @Override
            public ISciList<Integer> createSciList(int initialCapacity) {
                return new IntegerFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Integer> createSmartList(int initialCapacity) {
                return new IntegerSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Integer.class, integerFactory);

        ListFactory<Short> shortFactory = new ListFactory<Short>() {
            @Override
            public ISciList<Short> createSciList(int initialCapacity) {
                return new ShortFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Short> createSmartList(int initialCapacity) {
                return new ShortSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Short.class, shortFactory);

        ListFactory<Byte> byteFactory = new ListFactory<Byte>() {
            @Override
            public ISciList<Byte> createSciList(int initialCapacity) {
                return new ByteFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Byte> createSmartList(int initialCapacity) {
                return new ByteSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Byte.class, byteFactory);

        // The Date buffers keep their values in long arrays, so this entry builds buffers whose
        // storage is numeric even though the element type is Date.
        ListFactory<Date> dateFactory = new ListFactory<Date>() {
            @Override
            public ISciList<Date> createSciList(int initialCapacity) {
                return new DateFifoBuffer(initialCapacity);
            }

            @Override
            public ISmartList<Date> createSmartList(int initialCapacity) {
                return new DateSmartFifoBuffer(initialCapacity);
            }
        };
        factories.put(Date.class, dateFactory);
    }

    // Maps a logical index to its position in the circular storage
    static int wrapIndex(int index, int size, int startIndex) {
        // Once the ring has turned, startIndex holds the newest value, so logical 0, the oldest,
        // is one slot later. Example with size 8 and startIndex 2: index 0 maps to slot 3, index 4
        // maps to slot 7, and index 5 maps to (2 + 1 + 5) % 8 = 0. In every path shown, startIndex
        // is left non-negative only on a full buffer, so size here equals capacity.
        return startIndex == NORMALIZED_BASE_INDEX ? index : (startIndex + 1 + index) % size;
    }

    /**
     * Builds a new plain ring buffer for the element type on each call; no instance is cached or
     * shared between callers.
     */
    @SuppressWarnings("unchecked")
	public static <T extends Comparable<T>> ISciList<T> create(Class<T> type, int initialCapacity) {
        // The cast holds because the static block stores each factory under the Class of the
        // element type it produces.
        ListFactory<T> factory = (ListFactory<T>) factories.get(type);
        if (factory != null) {
            return factory.createSciList(initialCapacity);
        }
        // A null type finds no entry in the HashMap and then fails with NullPointerException on
        // getSimpleName, before this message is built.
        throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", type.getSimpleName()));
    }

    /**
     * Same lookup as create, but returns the Smart variant, which adds the ISmartList queries and
     * findIndex.
     */
    @SuppressWarnings("unchecked")
	public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> type, int initialCapacity) {
    	ListFactory<T> factory = (ListFactory<T>) factories.get(type);
        if (factory != null) {
            return factory.createSmartList(initialCapacity);
        }
        throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", type.getSimpleName()));
    }

    /**
     * Ring buffer of Date elements stored as long values in the array inherited from
     * AbstractDateList. size grows to capacity and then stays there, while each new value replaces
     * the oldest one. The insert methods and subList throw; the other mutations work through
     * nextWriteIndex and wrapIndex.
     */
    static class DateFifoBuffer extends AbstractDateList {
        /**
         * Upper bound for size, taken from the constructor. The appends cap size at this value
         * with Math.min.
         */
        final private int capacity;
        /**
         * Holds the smaller part of the ring while getItemsArray(true) rotates it. Half the
         * capacity is enough, because the part that is moved is never larger than the one that
         * stays.
         */
        private long[] scratch;
        /**
         * Slot of the newest value once the ring has turned, or NORMALIZED_BASE_INDEX while
         * storage is in logical order.
         */
        private int startIndex = NORMALIZED_BASE_INDEX;

        public DateFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Odd capacities round down. Capacity 7 gives 3 scratch slots, which is still enough:
            // a full ring of 7 splits into parts of 3 and 4, and the part of 3 is the one moved.
            scratch = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next value; once the buffer is full, startIndex advances and the oldest value is overwritten
        private int nextWriteIndex() {
            // While storage is unrotated and not full, the next value goes right after the last
            // one, at slot size. Nothing changes here; the caller raises size.
            if (startIndex < 0 && size != capacity) {
                return size;
            }
            // Otherwise the ring moves forward: the slot after the newest value holds the oldest,
            // and that slot becomes the newest. From the sentinel on a full buffer this gives slot
            // 0. A buffer of capacity 4 holding a, b, c, d therefore overwrites a at slot 0 and
            // sets startIndex to 0.
            startIndex = (startIndex + 1) % capacity;

            // Keeps startIndex inside the filled part, so the slot returned is never greater than
            // size.
            if (startIndex > size) {
                startIndex = size;
            }
            return startIndex;
        }

        /**
         * Exposes the raw ring position, -1 when unrotated. It changes after appends to a full
         * buffer and after any call that normalizes, including findIndex on the Smart subclass.
         */
        @Override
        public int getStartIndex() {
            return startIndex;
        }

        /**
         * The destination is resized to the number of indexes before its backing array is fetched,
         * so the array that gets filled is the one taken after resizing.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            // The raw storage is passed together with startIndex, not a normalized view, so a read
            // never rotates the buffer. Mapping the wrapped layout is left to the SciListUtil
            // call.
            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        /**
         * Same as the indexed form, but for the contiguous logical range from start to start +
         * count.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        // When normalizing, rotates the storage so the oldest value is at index 0
        @Override
        public long[] getItemsArray(boolean normalize) {
            // Only a turned ring needs moving. With the sentinel the storage is already in logical
            // order and is returned as it is. Callers receive the internal array itself, so their
            // writes change the buffer, and only the first size slots hold list values.
            if (normalize && startIndex >= 0) {
                // Slots 0 to startIndex hold the leftSize newest values. The rightSize older
                // values run from startIndex + 1 to the end of the filled part.
                final int leftSize = startIndex + 1;
                final int rightSize = size - leftSize;

                // The smaller part goes through scratch and the larger part slides in place.
                // Example with capacity 8, startIndex 2 and storage n0 n1 n2 o0 o1 o2 o3 o4:
                // leftSize 3 is less than rightSize 5, so n0 to n2 go to scratch, o0 to o4 slide
                // to slots 0 to 4, and n0 to n2 land at slots 5 to 7.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    // Scratch is zeroed after each use, so it does not keep copies of buffer
                    // values between calls.
                    Arrays.fill(scratch, 0, leftSize, 0);
                } else {
                    // Here the older part is no larger than the newer one, so the older part is
                    // parked. Example with capacity 8 and startIndex 5: leftSize is 6 and
                    // rightSize is 2. The two oldest go to scratch, the six newest slide up to
                    // slots 2 to 7, and the two oldest return to slots 0 and 1.
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, 0);
                }

                // The oldest value is now at slot 0. On this full buffer, the next append starts
                // again at slot 0 through nextWriteIndex.
                startIndex = NORMALIZED_BASE_INDEX;
            }

            // The same array reference comes back whether or not any rotation happened.
            return items;
        }

        /**
         * Appends one value and always returns true. On a full buffer the oldest value is
         * overwritten and lost.
         */
        @Override
        protected boolean appendValue(long item) {
            // This call must come before size changes, because nextWriteIndex reads size to choose
            // the slot.
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            // On a full buffer size stays at capacity, because the new value took the place of the
            // oldest one.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * Appends the first count values of the given array in order and keeps only the newest
         * capacity of them; each branch returns true. The three cases are: more values than fit, a
         * run that ends before the end of storage, and a run that reaches or passes the end and
         * wraps to slot 0.
         */
        @Override
        protected boolean appendValues(long[] items, int count) {
            // On a full buffer nextWriteIndex already moves startIndex forward. Each branch below
            // sets startIndex again, so only the slot it returns matters.
            final int startAt = nextWriteIndex();
            // Number of slots from startAt to the end of storage that can be written before the
            // run has to wrap to slot 0.
            final int lastRange = capacity - startAt;

            // More values than the capacity means only the last capacity of them survive. With
            // capacity 4 and count 6, input items 2 to 5 go into slots 0 to 3. The buffer is then
            // full and unrotated, and all earlier contents are replaced.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);

                startIndex = NORMALIZED_BASE_INDEX;
                size = capacity;
                modCount++;

                return true;
            }

            // The run fits before the end of storage. Example: a full, unrotated buffer of
            // capacity 8 receives 3 values. nextWriteIndex gives slot 0, the values go to slots 0
            // to 2, and startIndex becomes 2, so the oldest value left is at slot 3.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);

                // From a partly filled buffer this stays below capacity, because count is less
                // than capacity minus size. From a full buffer it stays at capacity.
                size = Math.min(size + count, capacity);
                // A buffer that was normalized and not full stays normalized, so readers that wrap
                // by capacity and by size agree; a full one moves startIndex to the newest value.
                startIndex = this.size < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }

            // The run reaches or passes the end of storage. lastRange values fill the slots from
            // startAt to the end, and the remaining delta values wrap to the front.
            final int delta = count - lastRange;

            System.arraycopy(items, 0, this.items, startAt, lastRange);
            // With delta 0 this copies nothing, because the run ended exactly at the last slot.
            System.arraycopy(items, lastRange, this.items, 0, delta);

            size = Math.min(size + count, capacity);
            // The newest value is at slot delta - 1. Example: capacity 8 holds 6 unrotated values
            // and 5 more are appended. startAt is 6, lastRange is 2 and delta is 3, so slots 6 and
            // 7 and then 0 to 2 are written, size becomes 8 and startIndex becomes 2. When count
            // exactly equals lastRange, delta is 0 and startIndex goes back to the sentinel, with
            // the buffer full and in order.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Both insert forms throw UnsupportedOperationException whatever the arguments; values
         * enter the buffer only through the append methods.
         */
        @Override
        protected boolean insertValues(int start, long[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValue(int start, long item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * index is logical, with 0 as the oldest value, and wrapIndex maps it to its slot.
         */
        @Override
        protected long getValue(int index) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            return items[itemIndex];
        }

        /**
         * Overwrites one value in place and returns the one it replaced. size and startIndex stay
         * the same, so the new value takes the same logical position.
         */
        @Override
        protected long replaceValue(int index, long item) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            long oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        @Override
        protected void removeValues(int start, int count) {
            // Normalizing first puts logical 0 at slot 0, so the removal is a plain slide and the
            // buffer is left unwrapped for the appends and reads that follow.
            getItemsArray(true);
            // After normalizing, startIndex is the sentinel, so these two slots are simply start
            // and start + count.
            final int dataFrom = wrapIndex(start, size, startIndex);
            final int dataTo = wrapIndex(start + count, size, startIndex);
            // Example: with size 8, removing 3 values from logical 2 slides slots 5 to 7 down to 2
            // to 4, zeroes slots 5 to 7 and leaves size 5, unrotated. The buffer is no longer
            // full, so later appends fill slot size again.
            final int newSize = size - count;

            // The values after the range slide down over the gap.
            System.arraycopy(items, dataTo, items, dataFrom, size - dataTo);

            // The vacated slots from the new size up to the old size are zeroed, so no removed
            // values remain past size.
            Arrays.fill(items, newSize, size, 0);

            size = newSize;
        }

        /**
         * Overwrites count values starting at logical start. size and startIndex do not change.
         */
        @Override
        protected void setValues(int start, long[] items, int count) {
            final int dataIndex = wrapIndex(start, size, startIndex);
            final int dataIndexTo = wrapIndex(start + count, size, startIndex);

            // An end slot at or before the start slot means the run crosses the end of storage.
            // Example with size 8, startIndex 2, start 3 and count 4: dataIndex is 6 and
            // dataIndexTo is 2. Input values 0 and 1 go to slots 6 and 7, and values 2 and 3 go to
            // slots 0 and 1.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = size - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                // The run lies inside storage without wrapping. On an unrotated buffer it covers
                // slots start to start + count - 1.
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }

            modCount++;
        }

        /**
         * An empty buffer is left untouched, with no modCount change. Otherwise the filled slots
         * are zeroed and the ring goes back to the sentinel, so the next append writes slot 0.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        /**
         * subList throws UnsupportedOperationException whatever the range.
         */
        @Override
        public List<Date> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Writes the storage in its current layout, which may be rotated, with startIndex last. A
         * reader must take size, array length, array, capacity and startIndex in that order, and
         * needs startIndex to recover the logical order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(size);
            parcel.writeInt(items.length);
            parcel.writeLongArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Adds the ISmartList queries to the Date ring. The overrides either forward to DateFifoBuffer
     * or throw, so storage and ring rules are the parent's.
     */
    static class DateSmartFifoBuffer extends DateFifoBuffer implements ISmartList<Date> {
        public DateSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Returns true without looking at the values. The buffer neither sorts nor checks them, so
         * the answer matches the data only when dates are appended in ascending order.
         */
        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        /**
         * Also returns true without checking the spacing between the stored values.
         */
        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        /**
         * Forwards unchanged, so removal still normalizes the ring first.
         */
        @Override
        protected void removeValues(int start, int count) {
            super.removeValues(start, count);
        }

        @Override
        protected long replaceValue(int index, long item) {
            return super.replaceValue(index, item);
        }

        @Override
        protected boolean insertValue(int start, long item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValues(int start, long[] items, int count) {
            // the base implementation always throws
            super.insertValues(start, items, count);
            // This throw is never reached, because the super call above throws
            // UnsupportedOperationException first. It gives the method an end that needs no return
            // value.
            throw null;
        }

        @Override
        protected boolean appendValues(long[] items, int count) {
            return super.appendValues(items, count);
        }

        /**
         * The parent's result is ignored; the parent returns true as well.
         */
        @Override
        protected boolean appendValue(long item) {
            super.appendValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Searching reorders the storage, so after findIndex getStartIndex reports the sentinel
         * even if the ring had turned.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Date searchDate = (Date) xValue;
            // getItemsArray(true) rotates the storage into logical order before the search over
            // slots 0 to size. The key is the millisecond value from getTime, matching the long
            // storage. An argument that is not a Date fails the cast with ClassCastException.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, size, true, searchDate.getTime(), searchMode);
        }
    }

    /**
     * Byte version of the same ring, built on AbstractByteList. The number of filled slots is kept
     * in count, not size.
     */
    static class ByteFifoBuffer extends AbstractByteList {
        final private int capacity;
        /**
         * Half-capacity scratch for rotation, as in the Date buffer. Capacity 10 gives 5 slots.
         */
        private byte[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public ByteFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            scratch = createArray(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // Example with capacity 3 holding x, y, z unrotated: the next append gets slot 0 and
            // startIndex 0, the one after gets slot 1, then slot 2. After that, (2 + 1) % 3 brings
            // the ring back to slot 0.
            if (startIndex < 0 && count != capacity) {
                return count;
            }
            // The modulus is capacity, which matches wrapIndex's use of count because the ring
            // only turns when full.
            startIndex = (startIndex + 1) % capacity;

            if (startIndex > count) {
                startIndex = count;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public byte[] getItemsArray(boolean normalize) {
            // Example with capacity 5 and startIndex 0: leftSize 1 is less than rightSize 4. The
            // single newest byte goes to scratch, the four older bytes slide to slots 0 to 3, and
            // the newest lands at slot 4.
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = this.count - leftSize;

                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, (byte) 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, (byte) 0);
                }

                startIndex = NORMALIZED_BASE_INDEX;
            }

            return items;
        }

        /**
         * Same single-value append as the Date buffer: the slot comes from nextWriteIndex before
         * count is raised.
         */
        @Override
        protected boolean appendByte(byte item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            count = Math.min(count + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * Inside this method the parameter count hides the field, so the filled count is always
         * written as this.count. Dropping that qualifier would read or change the argument
         * instead.
         */
        @Override
        protected boolean appendArray(byte[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;

            // Example with capacity 5 and 12 incoming bytes: only input items 7 to 11 are kept, in
            // slots 0 to 4, and the result is unrotated.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);

                startIndex = NORMALIZED_BASE_INDEX;
                this.count = capacity;
                modCount++;

                return true;
            }

            // Example with capacity 5 holding 1 unrotated byte and 2 appended: the bytes go to
            // slots 1 and 2, this.count becomes 3, and the ring stays at the sentinel.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);

                this.count = Math.min(this.count + count, capacity);
                startIndex = this.count < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }

            // Example with capacity 5 holding 2 unrotated bytes and 4 appended: startAt is 2,
            // lastRange is 3 and delta is 1. Slots 2 to 4 and then slot 0 are written, this.count
            // becomes 5 and startIndex becomes 0.
            final int delta = count - lastRange;

            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);

            this.count = Math.min(this.count + count, capacity);
            // After the example above, logical 0 is slot 1, which holds the second of the original
            // two bytes; the first was overwritten.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Throws on any call; FifoBuffer content changes only at the end.
         */
        @Override
        protected boolean insertArray(int start, byte[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertByte(int start, byte item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * position is logical, 0 being the oldest byte; wrapIndex maps it onto the ring using the
         * filled count.
         */
        @Override
        protected byte getByteAt(int position) {
            final int itemIndex = wrapIndex(position, count, startIndex);
            return items[itemIndex];
        }

        /**
         * Replaces one byte in place and returns the old one, without moving the ring.
         */
        @Override
        protected byte setByte(int position, byte item) {
            final int itemIndex = wrapIndex(position, count, startIndex);
            byte oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * The parameter count hides the field here too; this.count is the filled count and count
         * is the number to remove.
         */
        @Override
        protected void removeElements(int position, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            // After getItemsArray(true) the ring is at the sentinel, so the slot is position
            // itself.
            final int dataFrom = wrapIndex(position, this.count, startIndex);
            final int dataTo = wrapIndex(position + count, this.count, startIndex);
            final int newCount = this.count - count;

            System.arraycopy(items, dataTo, items, dataFrom, this.count - dataTo);

            // Clears the bytes left past the new count after the slide.
            Arrays.fill(items, newCount, this.count, (byte) 0);

            this.count = newCount;
        }

        /**
         * Writes count bytes from logical position on. When the end slot falls at or before the
         * start slot, the run is split at the end of storage.
         */
        @Override
        protected void setArray(int position, byte[] items, int count) {
            final int dataIndex = wrapIndex(position, this.count, startIndex);
            final int dataIndexTo = wrapIndex(position + count, this.count, startIndex);

            // Example with this.count 5, startIndex 2 and position 1, writing 3 bytes: dataIndex
            // is 4 and dataIndexTo is 2. One byte goes to slot 4 and two go to slots 0 and 1.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = this.count - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }

            modCount++;
        }

        /**
         * Zeroes only the filled slots and resets the ring. An empty buffer is left as it is.
         */
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, (byte) 0);
                count = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Byte> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Field order is count, array length, array, capacity and startIndex; a reader must follow
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(count);
            parcel.writeInt(items.length);
            parcel.writeByteArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the byte ring. Apart from the ISmartList answers and findIndex, it forwards to
     * ByteFifoBuffer or throws.
     */
    static class ByteSmartFifoBuffer extends ByteFifoBuffer implements ISmartList<Byte> {
        public ByteSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeElements(int position, int count) {
            super.removeElements(position, count);
        }

        @Override
        protected byte setByte(int position, byte item) {
            return super.setByte(position, item);
        }

        @Override
        protected boolean insertByte(int start, byte item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertArray(int start, byte[] items, int count) {
            // the base implementation always throws
            super.insertArray(start, items, count);
            // Not reached, because super.insertArray throws first.
            throw null;
        }

        @Override
        protected boolean appendArray(byte[] items, int count) {
            return super.appendArray(items, count);
        }

        /**
         * Always returns true, as the parent does.
         */
        @Override
        protected boolean appendByte(byte item) {
            super.appendByte(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * The storage is rotated into logical order as a side effect, and then bytes 0 to count
         * are searched with the boxed Byte key; any other argument type fails the cast.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Byte searchValue = (Byte) xValue;
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, count, true, searchValue, searchMode);
        }
    }

    /**
     * Short version of the ring, built on AbstractShortList, with the filled count kept in count.
     */
    static class ShortFifoBuffer extends AbstractShortList {
        final private int capacity;
        private short[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public ShortFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 6 gives 3 scratch slots, enough for the smaller of two parts that add up to
            // at most 6.
            scratch = allocateArray(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // Appends go straight to slot count until the ring is full; only then does the ring
            // start to turn.
            if (startIndex < 0 && count != capacity) {
                return count;
            }
            // From the sentinel on a full ring of capacity 6, this gives slot 0. From startIndex 5
            // it also wraps to 0, because (5 + 1) % 6 is 0.
            startIndex = (startIndex + 1) % capacity;
            if (startIndex > count) {
                startIndex = count;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public short[] getItemsArray(boolean normalize) {
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = count - leftSize;
                // Example with capacity 6 and startIndex 3: leftSize 4 is not less than rightSize
                // 2, so the two older values go to scratch, the four newer slide up to slots 2 to
                // 5, and the two older return to slots 0 and 1.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, (short) 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, (short) 0);
                }
                startIndex = NORMALIZED_BASE_INDEX;
            }
            return items;
        }

        /**
         * Writes at the slot from nextWriteIndex; count grows by one until it reaches capacity.
         */
        @Override
        protected boolean appendValue(short item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            count = Math.min(count + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * As in the byte ring, the parameter count hides the field, so this.count is the filled
         * count throughout.
         */
        @Override
        protected boolean appendArray(short[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;
            // Example with capacity 6 and 9 incoming values: input items 3 to 8 fill slots 0 to 5,
            // unrotated.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);
                startIndex = NORMALIZED_BASE_INDEX;
                this.count = capacity;
                modCount++;
                return true;
            }
            // Example with capacity 6 holding 2 unrotated values and 3 appended: slots 2 to 4 are
            // written, this.count becomes 5, and the ring stays at the sentinel.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);
                this.count = Math.min(this.count + count, capacity);
                startIndex = this.count < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }
            // Example with capacity 6, full, with startIndex 1, and 5 appended: nextWriteIndex
            // gives 2, lastRange is 4 and delta is 1. Slots 2 to 5 and then slot 0 are written.
            final int delta = count - lastRange;
            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);
            this.count = Math.min(this.count + count, capacity);
            // In that example startIndex becomes 0, and logical 0 is slot 1, which holds the value
            // that was newest before the append.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Insertion is refused for any index; this ring takes new values only at its end.
         */
        @Override
        protected boolean insertArrayAt(int index, short[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertAt(int index, short item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * index is logical, with 0 as the oldest value; wrapIndex uses the filled count as its
         * modulus.
         */
        @Override
        protected short valueAt(int index) {
            final int itemIndex = wrapIndex(index, count, startIndex);
            return items[itemIndex];
        }

        /**
         * Replaces a single value in place and returns the previous one. The ring position is
         * unchanged.
         */
        @Override
        protected short replaceAt(int index, short item) {
            final int itemIndex = wrapIndex(index, count, startIndex);
            short oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * Normalizes first and then slides the tail down. Here count is the number to remove, and
         * this.count is the filled count.
         */
        @Override
        protected void removeCount(int index, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            final int dataFrom = wrapIndex(index, this.count, startIndex);
            final int dataTo = wrapIndex(index + count, this.count, startIndex);
            final int newCount = this.count - count;
            // Example with this.count 6, removing 2 from index 1: slots 3 to 5 move to 1 to 3,
            // slots 4 and 5 are zeroed, and this.count becomes 4.
            System.arraycopy(items, dataTo, items, dataFrom, this.count - dataTo);
            Arrays.fill(items, newCount, this.count, (short) 0);
            this.count = newCount;
        }

        /**
         * Overwrites count values from logical index on, without changing the filled count or
         * startIndex.
         */
        @Override
        protected void overwriteArray(int index, short[] items, int count) {
            final int dataIndex = wrapIndex(index, this.count, startIndex);
            final int dataIndexTo = wrapIndex(index + count, this.count, startIndex);
            // Example with this.count 6, startIndex 1, index 2 and count 4: dataIndex is 4 and
            // dataIndexTo is 2. Two values go to slots 4 and 5, then two go to slots 0 and 1.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = this.count - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }
            modCount++;
        }

        @Override
       	public void clear() {
            // Does nothing on an empty ring; otherwise it zeroes the used slots and returns to the
            // sentinel.
            if (count > 0) {
                Arrays.fill(items, 0, count, (short) 0);
                count = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Short> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Unlike the other rings, the array and count are left to the parent's writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The parent's fields come first, and capacity and startIndex follow, so a reader must
            // take these two after whatever super.writeToParcel wrote.
            super.writeToParcel(parcel, flags);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the short ring: the ISmartList answers are fixed, and findIndex searches after
     * normalizing.
     */
    static class ShortSmartFifoBuffer extends ShortFifoBuffer implements ISmartList<Short> {
        public ShortSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeCount(int index, int count) {
            super.removeCount(index, count);
        }

        @Override
        protected short replaceAt(int index, short item) {
            return super.replaceAt(index, item);
        }

        @Override
        protected boolean insertAt(int index, short item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertArrayAt(int index, short[] items, int count) {
            // the base implementation always throws
            super.insertArrayAt(index, items, count);
            // Not reached, because the super call throws UnsupportedOperationException before this
            // line.
            throw null;
        }

        @Override
        protected boolean appendArray(short[] items, int count) {
            return super.appendArray(items, count);
        }

        /**
         * The parent's result is discarded and true is returned; the parent returns true as well.
         */
        @Override
        protected boolean appendValue(short item) {
            super.appendValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Normalizes before searching, so after the call getStartIndex reports the sentinel.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Short searchValue = (Short) xValue;
            // Searches slots 0 to count with the boxed Short key. An argument of any other type
            // fails the cast with ClassCastException.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, count, true, searchValue, searchMode);
        }
    }

    /**
     * Int version of the ring, built on IntegerList, with the filled count kept in size.
     */
    static class IntegerFifoBuffer extends IntegerList {
        final private int capacity;
        private int[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public IntegerFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 10 gives 5 scratch slots for rotation.
            scratch = newArray(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // While unrotated and not yet full, the value goes to slot size and startIndex stays
            // at the sentinel.
            if (startIndex < 0 && size != capacity) {
                return size;
            }
            // On a full ring the oldest slot, the one just after the newest, is taken over. With
            // capacity 10 and startIndex 9 this wraps to slot 0.
            startIndex = (startIndex + 1) % capacity;

            if (startIndex > size) {
                startIndex = size;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public int[] getItemsArray(boolean normalize) {
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = size - leftSize;

                // Example with capacity 10 and startIndex 6: leftSize 7 and rightSize 3, so the
                // three older values move through scratch, the seven newer slide to slots 3 to 9,
                // and the three older fill slots 0 to 2.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, 0);
                }

                startIndex = NORMALIZED_BASE_INDEX;
            }

            return items;
        }

        /**
         * Single-value append. The slot is chosen before size is raised, and once full, size stays
         * at capacity.
         */
        @Override
        protected boolean addValue(int item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * The parameter count is the number of incoming values; the filled count is this.size.
         */
        @Override
        protected boolean addRangeArray(int[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;

            // Example with capacity 10 and 25 incoming values: input items 15 to 24 are kept in
            // slots 0 to 9, unrotated.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);

                startIndex = NORMALIZED_BASE_INDEX;
                this.size = capacity;
                modCount++;

                return true;
            }

            // Example with capacity 10, full, with startIndex 4, and 3 appended: nextWriteIndex
            // gives 5, lastRange is 5, and slots 5 to 7 are written. startIndex becomes 7, and
            // logical 0 is slot 8.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);

                this.size = Math.min(this.size + count, capacity);
                startIndex = this.size < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }

            // Example with capacity 10 holding 7 unrotated values and 6 appended: startAt is 7,
            // lastRange is 3 and delta is 3. Slots 7 to 9 and then 0 to 2 are written.
            final int delta = count - lastRange;

            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);

            this.size = Math.min(this.size + count, capacity);
            // In that example startIndex becomes 2, so logical 0 is slot 3, which is the oldest of
            // the four original values that were not overwritten.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Throws for any position; values are only appended.
         */
        @Override
        protected boolean insertRange(int start, int[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValue(int start, int item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * Maps logical index to its slot through wrapIndex, with size as the modulus.
         */
        @Override
        protected int getValue(int index) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            return items[itemIndex];
        }

        /**
         * Replaces one value and returns the old one; the ring layout is unchanged.
         */
        @Override
        protected int setValue(int index, int item) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            int oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * After normalizing, the removal is a slide, and the vacated tail is zeroed.
         */
        @Override
        protected void removeItems(int start, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            final int dataFrom = wrapIndex(start, size, startIndex);
            final int dataTo = wrapIndex(start + count, size, startIndex);
            final int newSize = size - count;

            // Example with size 10, removing 4 from index 0: slots 4 to 9 move to 0 to 5, slots 6
            // to 9 are then zeroed, and size becomes 6.
            System.arraycopy(items, dataTo, items, dataFrom, size - dataTo);

            Arrays.fill(items, newSize, size, 0);

            size = newSize;
        }

        /**
         * Overwrites count values from logical start on; size and startIndex stay as they were.
         */
        @Override
        protected void overwriteRange(int start, int[] items, int count) {
            final int dataIndex = wrapIndex(start, size, startIndex);
            final int dataIndexTo = wrapIndex(start + count, size, startIndex);

            // Example with size 10, startIndex 6, start 1 and count 3: dataIndex is 8 and
            // dataIndexTo is 1. Two values go to slots 8 and 9, then one goes to slot 0.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = size - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }

            modCount++;
        }

        /**
         * Clears only when something is stored; afterwards the next addValue writes slot 0.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Integer> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Writes size, array length, the whole array, capacity and startIndex, in that order, with
         * the storage left in its current rotation.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(size);
            parcel.writeInt(items.length);
            parcel.writeIntArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the int ring. Beyond the ISmartList answers and findIndex, it forwards to
     * IntegerFifoBuffer or throws.
     */
    static class IntegerSmartFifoBuffer extends IntegerFifoBuffer implements ISmartList<Integer> {
        public IntegerSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Fixed answer; the stored ints are not inspected.
         */
        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeItems(int start, int count) {
            super.removeItems(start, count);
        }

        @Override
        protected int setValue(int index, int item) {
            return super.setValue(index, item);
        }

        @Override
        protected boolean insertValue(int start, int item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertRange(int start, int[] items, int count) {
            // the base implementation always throws
            super.insertRange(start, items, count);
            // Not reached, because super.insertRange throws first.
            throw null;
        }

        @Override
        protected boolean addRangeArray(int[] items, int count) {
            return super.addRangeArray(items, count);
        }

        /**
         * Returns true, as the parent does in every case.
         */
        @Override
        protected boolean addValue(int item) {
            super.addValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Rotating the storage is a side effect of the search; afterwards startIndex is the
         * sentinel.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Integer searchValue = (Integer) xValue;
            // The key is the boxed Integer, and the search covers slots 0 to size in logical
            // order.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, size, true, searchValue, searchMode);
        }
    }

    /**
     * Long version of the ring, built on AbstractLongList, with the filled count kept in count.
     */
    static class LongFifoBuffer extends AbstractLongList {
        final private int capacity;
        private long[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public LongFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 4 gives 2 scratch slots, enough for the smaller part of a full ring of 4.
            scratch = allocateArray(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // Until the ring is full, slot count is the next free slot.
            if (startIndex < 0 && count != capacity) {
                return count;
            }
            // Example with capacity 4, full, and startIndex 1: the next slot is 2. Before the
            // write, wrapIndex maps logical 0 to slot 2 and logical 3 to (1 + 1 + 3) % 4 = 1.
            startIndex = (startIndex + 1) % capacity;
            if (startIndex > count) {
                startIndex = count;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public long[] getItemsArray(boolean normalize) {
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = count - leftSize;
                // Example with capacity 4 and startIndex 1: leftSize 2 equals rightSize 2, so the
                // else path parks the two older values. The two newer move to slots 2 and 3, and
                // the older return to slots 0 and 1.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, 0);
                }
                startIndex = NORMALIZED_BASE_INDEX;
            }
            return items;
        }

        /**
         * Appends one long at the slot from nextWriteIndex; once full, the oldest is overwritten.
         */
        @Override
        protected boolean appendValue(long item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            count = Math.min(count + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * The parameter count hides the field, so this.count is the stored count throughout.
         */
        @Override
        protected boolean appendArray(long[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;
            // Example with capacity 4 and 5 incoming values: input items 1 to 4 are kept,
            // unrotated.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);
                startIndex = NORMALIZED_BASE_INDEX;
                this.count = capacity;
                modCount++;
                return true;
            }
            // Example with capacity 4 holding 1 unrotated value and 2 appended: slots 1 and 2 are
            // written, this.count becomes 3, and the ring stays at the sentinel.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);
                this.count = Math.min(this.count + count, capacity);
                startIndex = this.count < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }
            // Example on an empty ring of capacity 4 with 4 appended: startAt is 0 and lastRange
            // is 4, so this branch runs with delta 0. All four slots are filled and the ring stays
            // at the sentinel.
            final int delta = count - lastRange;
            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);
            this.count = Math.min(this.count + count, capacity);
            // delta - 1 is the slot of the last value written; with delta 0 it equals the
            // sentinel.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Rejects insertion at any index.
         */
        @Override
        protected boolean insertArrayAt(int index, long[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertAt(int index, long item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * Logical index 0 is the oldest stored long.
         */
        @Override
        protected long valueAt(int index) {
            final int itemIndex = wrapIndex(index, count, startIndex);
            return items[itemIndex];
        }

        /**
         * Returns the value that was replaced; the ring position stays the same.
         */
        @Override
        protected long replaceAt(int index, long item) {
            final int itemIndex = wrapIndex(index, count, startIndex);
            long oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * The parameter count is how many to remove; this.count is the stored count.
         */
        @Override
        protected void removeCount(int index, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            final int dataFrom = wrapIndex(index, this.count, startIndex);
            final int dataTo = wrapIndex(index + count, this.count, startIndex);
            final int newCount = this.count - count;
            // Example with this.count 4, removing 1 from index 2: slot 3 moves to slot 2, slot 3
            // is zeroed, and this.count becomes 3.
            System.arraycopy(items, dataTo, items, dataFrom, this.count - dataTo);
            Arrays.fill(items, newCount, this.count, 0);
            this.count = newCount;
        }

        /**
         * Overwrites count longs from logical index on. The stored count and ring position are
         * unchanged.
         */
        @Override
        protected void overwriteArray(int index, long[] items, int count) {
            final int dataIndex = wrapIndex(index, this.count, startIndex);
            final int dataIndexTo = wrapIndex(index + count, this.count, startIndex);
            // Example with this.count 4, startIndex 1, index 1 and count 2: dataIndex is 3 and
            // dataIndexTo is 1. One value goes to slot 3 and one to slot 0.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = this.count - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }
            modCount++;
        }

        @Override
        public void clear() {
            // No effect on an empty ring, not even on modCount.
            if (count > 0) {
                Arrays.fill(items, 0, count, 0);
                count = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Long> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Writes the fields in the order count, array length, array, capacity and startIndex.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(count);
            parcel.writeInt(items.length);
            parcel.writeLongArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the long ring. Apart from the fixed ISmartList answers and findIndex, its
     * overrides forward or throw.
     */
    static class LongSmartFifoBuffer extends LongFifoBuffer implements ISmartList<Long> {
        public LongSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Returns true without comparing the stored values.
         */
        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeCount(int index, int count) {
            super.removeCount(index, count);
        }

        @Override
        protected long replaceAt(int index, long item) {
            return super.replaceAt(index, item);
        }

        @Override
        protected boolean insertAt(int index, long item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertArrayAt(int index, long[] items, int count) {
            // the base implementation always throws
            super.insertArrayAt(index, items, count);
            // Not reached, because super.insertArrayAt throws before this line.
            throw null;
        }

        @Override
        protected boolean appendArray(long[] items, int count) {
            return super.appendArray(items, count);
        }

        /**
         * Ignores the parent's result, which is true as well.
         */
        @Override
        protected boolean appendValue(long item) {
            super.appendValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Normalizing before the search leaves startIndex at the sentinel afterwards.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Long searchValue = (Long) xValue;
            // Searches slots 0 to count with the boxed Long key. A non-Long argument fails the
            // cast.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, count, true, searchValue, searchMode);
        }
    }

    /**
     * Float version of the ring, built on AbstractFloatList, with the filled count kept in size.
     */
    static class FloatFifoBuffer extends AbstractFloatList {
        final private int capacity;
        private float[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public FloatFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 9 gives 4 scratch slots, enough because a full ring of 9 always splits into
            // one part of at most 4.
            scratch = newArray(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // The value goes after the last one while the ring is unrotated and below capacity.
            if (startIndex < 0 && size != capacity) {
                return size;
            }
            startIndex = (startIndex + 1) % capacity;
            if (startIndex > size) {
                startIndex = size;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public float[] getItemsArray(boolean normalize) {
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = size - leftSize;

                // Example with capacity 9 and startIndex 3: leftSize 4 is less than rightSize 5,
                // so four newer floats go to scratch, five older slide to slots 0 to 4, and the
                // four newer land at 5 to 8.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, 0);
                }

                startIndex = NORMALIZED_BASE_INDEX;
            }

            return items;
        }

        /**
         * Same append rule as the other rings: the slot is chosen first, then size is capped at
         * capacity.
         */
        @Override
        protected boolean addValue(float item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * count is the number of incoming floats and this.size is the stored count.
         */
        @Override
        protected boolean addRangeArray(float[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;

            // Example with capacity 9 and 20 incoming values: input items 11 to 19 fill slots 0 to
            // 8, unrotated.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);

                startIndex = NORMALIZED_BASE_INDEX;
                this.size = capacity;
                modCount++;

                return true;
            }

            // Example with capacity 9 holding 4 unrotated floats and 3 appended: slots 4 to 6 are
            // written and size becomes 7, so the ring is still at the sentinel.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);

                this.size = Math.min(this.size + count, capacity);
                startIndex = this.size < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }

            // Example with capacity 9 holding 4 unrotated floats and 7 appended: startAt is 4,
            // lastRange is 5 and delta is 2. Slots 4 to 8 and then 0 to 1 are written.
            final int delta = count - lastRange;

            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);

            this.size = Math.min(this.size + count, capacity);
            // In that example startIndex becomes 1, and logical 0 is slot 2, which holds the third
            // of the original floats.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Throws for any position and input.
         */
        @Override
        protected boolean insertRange(int start, float[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValue(int start, float item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * wrapIndex maps logical index to its slot using size.
         */
        @Override
        protected float getValue(int index) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            return items[itemIndex];
        }

        /**
         * Replaces a float in place and returns the old one.
         */
        @Override
        protected float setValue(int index, float item) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            float oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * Normalizes, slides the tail over the removed range, then zeroes the freed slots.
         */
        @Override
        protected void removeItems(int start, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            final int dataFrom = wrapIndex(start, size, startIndex);
            final int dataTo = wrapIndex(start + count, size, startIndex);
            final int newSize = size - count;

            // Example with size 9, removing 2 from index 7: nothing is left to slide, so slots 7
            // and 8 are just zeroed and size becomes 7.
            System.arraycopy(items, dataTo, items, dataFrom, size - dataTo);

            Arrays.fill(items, newSize, size, 0);

            size = newSize;
        }

        /**
         * Writes count floats from logical start on, splitting the copy when the run crosses the
         * end of storage.
         */
        @Override
        protected void overwriteRange(int start, float[] items, int count) {
            final int dataIndex = wrapIndex(start, size, startIndex);
            final int dataIndexTo = wrapIndex(start + count, size, startIndex);

            // Example with size 9, startIndex 5, start 2 and count 3: dataIndex is 8 and
            // dataIndexTo is 2. One float goes to slot 8, then two go to slots 0 and 1.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = size - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }

            modCount++;
        }

        /**
         * Zeroes the used slots and resets the ring, unless the ring is already empty.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Float> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Writes size, array length, the float array, capacity and startIndex, in that order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(size);
            parcel.writeInt(items.length);
            parcel.writeFloatArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the float ring: fixed ISmartList answers, and findIndex after normalizing.
     */
    static class FloatSmartFifoBuffer extends FloatFifoBuffer implements ISmartList<Float> {
        public FloatSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Returns true without checking the stored floats.
         */
        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeItems(int start, int count) {
            super.removeItems(start, count);
        }

        @Override
        protected float setValue(int index, float item) {
            return super.setValue(index, item);
        }

        @Override
        protected boolean insertValue(int start, float item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertRange(int start, float[] items, int count) {
            // the base implementation always throws
            super.insertRange(start, items, count);
            // Not reached, because the super call throws first.
            throw null;
        }

        @Override
        protected boolean addRangeArray(float[] items, int count) {
            return super.addRangeArray(items, count);
        }

        /**
         * True is returned regardless, matching the parent.
         */
        @Override
        protected boolean addValue(float item) {
            super.addValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * The search rotates the storage into logical order and leaves startIndex at the sentinel.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Float searchValue = (Float) xValue;
            // The search covers slots 0 to size with the boxed Float key; an argument of any other
            // type fails the cast.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, size, true, searchValue, searchMode);
        }
    }

    /**
     * Double version of the ring, built on AbstractDoubleList, with the filled count kept in size.
     */
    static class DoubleFifoBuffer extends AbstractDoubleList {
        final private int capacity;
        private double[] scratch;
        private int startIndex = NORMALIZED_BASE_INDEX;

        public DoubleFifoBuffer(int initialCapacity) {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 12 gives 6 scratch slots, enough for the smaller part of a full ring of 12.
            scratch = allocate(initialCapacity / 2);
        }

        private int nextWriteIndex() {
            // Below capacity and unrotated, the next slot is size itself.
            if (startIndex < 0 && size != capacity) {
                return size;
            }
            // On a full ring of capacity 12 with startIndex 11, this wraps to slot 0.
            startIndex = (startIndex + 1) % capacity;

            if (startIndex > size) {
                startIndex = size;
            }
            return startIndex;
        }

        @Override
        public int getStartIndex() {
            return startIndex;
        }

        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues indexes) {
            final int count = indexes.size();
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();
            final int[] indexesData = indexes.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, indexesData, count);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int start, int count) {
            destination.setSize(count);
            final double[] itemsData = destination.getItemsArray();

            SciListUtil.instance().getValues(items, startIndex, itemsData, start, count);
        }

        @Override
        public double[] getItemsArray(boolean normalize) {
            if (normalize && startIndex >= 0) {
                final int leftSize = startIndex + 1;
                final int rightSize = size - leftSize;

                // Example with capacity 12 and startIndex 8: leftSize 9 and rightSize 3. The else
                // path parks the three older doubles, the nine newer move to slots 3 to 11, and
                // the older fill slots 0 to 2.
                if (leftSize < rightSize) {
                    System.arraycopy(items, 0, scratch, 0, leftSize);
                    System.arraycopy(items, leftSize, items, 0, rightSize);
                    System.arraycopy(scratch, 0, items, rightSize, leftSize);
                    Arrays.fill(scratch, 0, leftSize, 0);
                } else {
                    System.arraycopy(items, leftSize, scratch, 0, rightSize);
                    System.arraycopy(items, 0, items, rightSize, leftSize);
                    System.arraycopy(scratch, 0, items, 0, rightSize);
                    Arrays.fill(scratch, 0, rightSize, 0);
                }

                startIndex = NORMALIZED_BASE_INDEX;
            }

            return items;
        }

        /**
         * The slot comes from nextWriteIndex before size changes; once full, the oldest double is
         * overwritten.
         */
        @Override
        protected boolean appendValue(double item) {
            final int newIndex = nextWriteIndex();
            items[newIndex] = item;
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }

        /**
         * count is the number of incoming doubles; the stored count is this.size.
         */
        @Override
        protected boolean appendValues(double[] items, int count) {
            final int startAt = nextWriteIndex();
            final int lastRange = capacity - startAt;

            // Example with capacity 12 and 30 incoming values: input items 18 to 29 are kept in
            // slots 0 to 11.
            if (count > capacity) {
                System.arraycopy(items, count - capacity, this.items, 0, capacity);

                startIndex = NORMALIZED_BASE_INDEX;
                this.size = capacity;
                modCount++;

                return true;
            }

            // Example with capacity 12, full, with startIndex 2, and 4 appended: nextWriteIndex
            // gives 3, slots 3 to 6 are written, and startIndex becomes 6.
            if (count < lastRange) {
                System.arraycopy(items, 0, this.items, startAt, count);

                this.size = Math.min(this.size + count, capacity);
                startIndex = this.size < capacity ? NORMALIZED_BASE_INDEX : startAt + count - 1;
                modCount++;
                return true;
            }

            // Example with capacity 12 holding 10 unrotated doubles and 5 appended: startAt is 10,
            // lastRange is 2 and delta is 3. Slots 10 and 11 and then 0 to 2 are written.
            final int delta = count - lastRange;

            System.arraycopy(items, 0, this.items, startAt, lastRange);
            System.arraycopy(items, lastRange, this.items, 0, delta);

            this.size = Math.min(this.size + count, capacity);
            // In that example the newest double is at slot 2, so logical 0 is slot 3, the oldest
            // of the seven original doubles that remain.
            startIndex = delta - 1;
            modCount++;
            return true;
        }

        /**
         * Throws whatever the position; doubles enter only through the appends.
         */
        @Override
        protected boolean insertValues(int start, double[] items, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValue(int start, double item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * Logical index 0 is the oldest double; wrapIndex maps the index onto the ring.
         */
        @Override
        protected double getValue(int index) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            return items[itemIndex];
        }

        /**
         * Returns the replaced double and leaves the ring position as it was.
         */
        @Override
        protected double replaceValue(int index, double item) {
            final int itemIndex = wrapIndex(index, size, startIndex);
            double oldValue = items[itemIndex];
            items[itemIndex] = item;
            modCount++;
            return oldValue;
        }

        /**
         * Removal works on the normalized array, so start and count are plain slots.
         */
        @Override
        protected void removeValues(int start, int count) {
            // Normalizes first, as DateFifoBuffer does, so the removal is a plain slide.
            getItemsArray(true);
            final int dataFrom = wrapIndex(start, size, startIndex);
            final int dataTo = wrapIndex(start + count, size, startIndex);
            final int newSize = size - count;

            // Example with size 12, removing 5 from index 3: slots 8 to 11 move to 3 to 6, slots 7
            // to 11 are zeroed, and size becomes 7.
            System.arraycopy(items, dataTo, items, dataFrom, size - dataTo);

            Arrays.fill(items, newSize, size, 0);

            size = newSize;
        }

        /**
         * Writes count doubles from logical start on; size and startIndex stay unchanged.
         */
        @Override
        protected void setValues(int start, double[] items, int count) {
            final int dataIndex = wrapIndex(start, size, startIndex);
            final int dataIndexTo = wrapIndex(start + count, size, startIndex);

            // Example with size 12, startIndex 7, start 2 and count 5: dataIndex is 10 and
            // dataIndexTo is 3. Two doubles go to slots 10 and 11, then three go to slots 0 to 2.
            if (dataIndexTo <= dataIndex) {
                final int lastRange = size - dataIndex;
                System.arraycopy(items, 0, this.items, dataIndex, lastRange);
                System.arraycopy(items, lastRange, this.items, 0, dataIndexTo);
            } else {
                System.arraycopy(items, 0, this.items, dataIndex, count);
            }

            modCount++;
        }

        /**
         * On an empty ring nothing happens; otherwise the used slots are zeroed and startIndex
         * returns to the sentinel.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = NORMALIZED_BASE_INDEX;
                modCount++;
            }
        }

        @Override
        public List<Double> subList(int start, int end) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Writes size, array length, the double array, capacity and startIndex; the rotation is
         * kept, so the reader needs startIndex to recover logical order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(size);
            parcel.writeInt(items.length);
            parcel.writeDoubleArray(items);
            parcel.writeInt(capacity);
            parcel.writeInt(startIndex);
        }
    }

    /**
     * Smart form of the double ring. Apart from the fixed ISmartList answers and findIndex, it
     * forwards to DoubleFifoBuffer or throws.
     */
    static class DoubleSmartFifoBuffer extends DoubleFifoBuffer implements ISmartList<Double> {
        public DoubleSmartFifoBuffer(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Returns true without inspecting the stored doubles.
         */
        @Override
        public boolean isDataSortedAscending() {
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return true;
        }

        @Override
        protected void removeValues(int start, int count) {
            super.removeValues(start, count);
        }

        @Override
        protected double replaceValue(int index, double item) {
            return super.replaceValue(index, item);
        }

        @Override
        protected boolean insertValue(int start, double item) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insertValues(int start, double[] items, int count) {
            // the base implementation always throws
            super.insertValues(start, items, count);
            // Not reached, because super.insertValues throws UnsupportedOperationException before
            // this line.
            throw null;
        }

        @Override
        protected boolean appendValues(double[] items, int count) {
            return super.appendValues(items, count);
        }

        /**
         * The parent's result is dropped and true is returned, the same value the parent gives.
         */
        @Override
        protected boolean appendValue(double item) {
            super.appendValue(item);
            return true;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Normalizes before searching, so after this call startIndex is the sentinel.
         */
        @Override
        public int findIndex(Comparable xValue, SearchMode searchMode) {
            Double searchValue = (Double) xValue;
            // Searches slots 0 to size in logical order with the boxed Double key. An argument
            // that is not a Double fails the cast with ClassCastException.
            return SciListUtil.instance().findIndex(this.getItemsArray(true), 0, size, true, searchValue, searchMode);
        }
    }
}
