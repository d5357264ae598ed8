/*
 * Builds growable lists backed by primitive arrays for seven element types, picked by the exact
 * boxed Class passed in. create returns a plain list; createSmart returns one that also tracks
 * whether its values ascend and whether they are evenly spaced. Each plain list keeps its values
 * at the front of an array, grows the array by doubling, zeroes the slots it frees, and increments
 * modCount when it mutates. Each smart subclass lets the base class write the array first and then
 * inspects only the changed block and its seams. Its flags and reference spacing are therefore
 * correct only if the update runs after every write. Dates are held as long values, and searches
 * convert a Date with getTime.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Static factory for the primitive-backed list types. Warnings are suppressed for the unchecked
 * factory casts and for the raw Comparable that findIndex takes.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class SciListFactory
{
    // Filled once in the static initializer and only read afterwards. Lookups use the exact Class
    // object, so a subclass such as java.sql.Timestamp finds no entry even though it extends Date.
    private static final HashMap<Class<?>, ListFactory<?>> factories = new HashMap<>();
    
    static
    {
        // Each key is paired with a factory of the same type argument, which is what lets the
        // unchecked casts in create and createSmart hold.
        factories.put(Double.class, new ListFactory<Double>() {

            @Override
            public ISciList<Double> createSciList(int capacity)
            {
                // The capacity is passed straight to the list constructor; later growth is handled
                // by the list's own ensureCapacity.
                return new DoubleList(capacity);
            }

            @Override
            public ISmartList<Double> createSmartList(int capacity)
            {
                return new SmartDoubleList(capacity);
            }
        });

        factories.put(Float.class, new ListFactory<Float>() {

            @Override
            public ISciList<Float> createSciList(int capacity)
            {
                return new FloatList(capacity);
            }

            @Override
            public ISmartList<Float> createSmartList(int capacity)
            {
                return new SmartFloatList(capacity);
            }
        });

        factories.put(Long.class, new ListFactory<Long>() {

            @Override
            public ISciList<Long> createSciList(int capacity)
            {
                return new LongList(capacity);
            }

            @Override
            public ISmartList<Long> createSmartList(int capacity)
            {
                return new SmartLongList(capacity);
            }
        });

        factories.put(Integer.class, new ListFactory<Integer>() {

            @Override
            public ISciList<Integer> createSciList(int capacity)
            {
                return new IntegerList(capacity);
            }

            @Override
            public ISmartList<Integer> createSmartList(int capacity)
            {
                return new SmartIntegerList(capacity);
            }
        });

        factories.put(Short.class, new ListFactory<Short>() {

            @Override
            public ISciList<Short> createSciList(int capacity)
            {
                return new ShortList(capacity);
            }

            @Override
            public ISmartList<Short> createSmartList(int capacity)
            {
                return new SmartShortList(capacity);
            }
        });

        factories.put(Byte.class, new ListFactory<Byte>() {

            @Override
            public ISciList<Byte> createSciList(int capacity)
            {
                return new ByteList(capacity);
            }

            @Override
            public ISmartList<Byte> createSmartList(int capacity)
            {
                return new SmartByteList(capacity);
            }
        });

        // Date maps to lists whose arrays hold long values rather than Date objects; SmartDateList
        // searches them by getTime.
        factories.put(Date.class, new ListFactory<Date>() {

            @Override
            public ISciList<Date> createSciList(int capacity)
            {
                return new DateList(capacity);
            }

            @Override
            public ISmartList<Date> createSmartList(int capacity)
            {
                return new SmartDateList(capacity);
            }
        }); 
    }
    
    // Looks up the factory for cls and returns a new plain list. An unregistered class, including
    // a subclass of a registered one, ends in UnsupportedOperationException. A null cls passes the
    // HashMap lookup, which accepts a null key, and then fails with NullPointerException when the
    // message calls getSimpleName.
    public static <T extends Comparable<T>> ISciList<T> create(Class<T> cls, int initialCapacity)
    {
        // This cast is unchecked; it holds because every key was registered with a factory of the
        // matching element type.
        ListFactory<T> factory = (ListFactory<T>) factories.get(cls);
        if (factory != null)
        {
            return factory.createSciList(initialCapacity);
        }
        throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", cls.getSimpleName()));
    }
    
    // Same lookup as create, but returns the tracking variant. A new smart list starts with both
    // flags true and a spacing of 1.0, so an empty list reports itself as sorted and evenly
    // spaced.
    public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> cls, int initialCapacity)
    {
        ListFactory<T> factory = (ListFactory<T>) factories.get(cls);
        if (factory != null)
        {
            return factory.createSmartList(initialCapacity);
        }
        throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", cls.getSimpleName()));
    }

    // Plain double list: the values live in items[0, size). removeValues and clear keep the slots
    // past size at zero, and every adding path grows the array through ensureCapacity before it
    // writes.
    static class DoubleList extends AbstractDoubleList
    {
        public DoubleList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Grows items to hold at least min values. An empty array jumps to 4 slots, otherwise the
         * length doubles, and min wins when doubling falls short. Example: length 4 holding 4
         * values, then appendValues of 10, needs 14; doubling gives 8, which is below 14, so the
         * new array has 14 slots. If doubling overflows int and turns negative, the comparison
         * with min also picks min.
         */
        private void ensureCapacity(int min)
        {
            // Returns without copying when the array already fits, which lets appendValues and
            // insertValues call this unconditionally.
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int size = this.size;

                if (newCapacity < size)
                {
                    throw new IllegalArgumentException("capacity");
                }

                // Only the used prefix [0, size) is copied. The new tail starts as zeros, which
                // matches the zeroed tail the rest of the class maintains.
                if (newCapacity != size)
                {
                    if (newCapacity > 0)
                    {
                        double[] newItems = new double[newCapacity];
                        if (size > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, size);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new double[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            // Reports the same base index that both getDoubleValues overloads pass to SciListUtil,
            // so callers and the copy helper agree on where indexing starts.
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Sizes destination to the number of requested indices before taking its array, because
         * the helper writes straight into that array. With indices {0, 5, 9}, destination holds
         * three values afterwards.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        /**
         * Copies size values starting at startIndex into destination, resizing it first. The size
         * parameter shadows the list's own field and counts only the values to copy.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected double getValue(int index)
        {
            return items[index];
        }

        /**
         * Grows only when the array is full, so most appends are a single store. If items has
         * length 0, the first append allocates 4 slots.
         */
        @Override
        protected boolean appendValue(double value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            items[size++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * Copies the first count values of source after the current end. ensureCapacity runs
         * first, so the arraycopy never writes past the array, and modCount rises by one for the
         * whole batch.
         */
        @Override
        protected boolean appendValues(double[] source, int count)
        {
            ensureCapacity(size + count);
            
            System.arraycopy(source, 0, this.items, this.size, count);
            this.size += count;
            ++modCount;
            
            return true;
        }
        
        /**
         * Opens a gap of count slots at index by shifting the tail right, then fills the gap from
         * values. Example: size 5 with 2 values inserted at index 1 moves items[1..4] to [3..6]
         * and writes values[0..1] into [1..2]. When index equals size, the shift copies nothing
         * and this acts as an append.
         */
        @Override
        protected boolean insertValues(int index, double[] values, int count)
        {
            ensureCapacity(size + count);
            double[] items = this.items;
            // arraycopy within one array behaves as if it copied through a temporary buffer, so
            // the overlapping right shift does not overwrite values before they move.
            System.arraycopy(items, index, items, index + count, size - index);
            System.arraycopy(values, 0, this.items, index, count);
            size += count;
            ++modCount;

            return true;
        }
        
        /**
         * Single-value form of insertValues. An index equal to size skips the shift and appends.
         */
        @Override
        protected boolean insertValue(int index, double value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            if (index < size)
            {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            
            this.items[index] = value;
            this.size++;
            ++modCount;

            return true;
        }
        
        /**
         * Drops count values starting at index. size shrinks first, then the values after the
         * removed run slide left, then the vacated tail is zeroed. Example: size 10, index 2,
         * count 3 gives size 7, copies items[5..9] to [2..6] and zeroes [7, 10). A count of zero
         * or less changes nothing and leaves modCount as it was.
         */
        @Override
        protected void removeValues(int index, int count)
        {
            if (count > 0)
            {
                size -= count;
                // When the removed run reached the old end, index is no longer below the new size
                // and nothing needs to slide.
                if (index < size)
                {
                    System.arraycopy(items, index + count, items, index, size - index);
                }

                Arrays.fill(items, size, size + count, 0.0);
                ++modCount;
            }
        }
        
        /**
         * Returns the previous value. modCount is incremented here too, although size does not
         * change.
         */
        @Override
        protected double replaceValue(int index, double value)
        {
            double oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Overwrites count values in place from startIndex without growing the array or changing
         * size. arraycopy throws IndexOutOfBoundsException if the range runs past either array's
         * end.
         */
        @Override
        protected void setValues(int startIndex, double[] values, int count)
        {
            System.arraycopy(values, 0, items, startIndex, count);
            ++modCount;
        }

        /**
         * Zeroes only the used prefix, because the tail is already zero, and keeps the array's
         * capacity. On an empty list it returns without touching modCount.
         */
        @Override
        public void clear()
        {
            if (size > 0)
            {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                ++modCount;
            }
        }

        /**
         * Returns a new DoubleList holding a copy of [fromIndex, toIndex) rather than a view, so
         * later changes to either list do not reach the other. Indices outside [0, size] raise
         * IndexOutOfBoundsException, and fromIndex greater than toIndex raises
         * IllegalArgumentException.
         */
        @Override
        public List<Double> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > size)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractDoubleList newList = new DoubleList(toIndex - fromIndex);
            // Copies as many values as the new list's array holds. setSize on the next line then
            // marks them as used.
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Double list that keeps two flags current as values are written. One says whether the values
    // ascend; the seam checks accept equal neighbours. The other says whether consecutive values
    // differ by one common step within a relative tolerance. The checks look only at the written
    // block and its seams and assume the rest was already in order. Once a flag turns false, only
    // clear sets it back.
    static class SmartDoubleList extends DoubleList implements ISmartList<Double>
    {
        /**
         * Relative tolerance: each check allows a difference of spacing * DELTA. A step of 2.0
         * tolerates differences up to 0.00025, and a step of 1000 tolerates up to 0.125.
         */
        private static final double DELTA = 0.000125;

        /**
         * Starts true because an empty list counts as ascending. Once it is false, both update
         * methods return at their first line, which also leaves evenlySpaced at its last value.
         */
        private boolean sortedAscending = true;
        /**
         * Also starts true. removeValues and any failed spacing check set it false, and only clear
         * restores it.
         */
        private boolean evenlySpaced = true;
        /**
         * Reference step that seam differences are compared with. A lone first value sets it to
         * 1.0, and each accepted seam step overwrites it.
         */
        private double spacing = 1.0;
        /**
         * Scratch result of the latest checkEvenlySpaced call. Each update resets it to 1.0 first,
         * so a one-value write, which skips the helper, reads 1.0 here.
         */
        private double calculatedSpacing;

        public SmartDoubleList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Asks SciListUtil for the spacing of the block within delta and stores it in
         * calculatedSpacing. A result of zero or below counts as not evenly spaced.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Runs after the base class has appended count values, so the block is items[size - count,
         * size). It checks the block's own order and its seam with the previous last value, then
         * the block's spacing, its agreement with the reference, and the seam step. Example,
         * appending 0, 2, 4, 7 one at a time: 0 sets spacing 1.0; 2 has a nonzero seam of 2 and
         * adopts it; 4 gives |2 - 2| within 0.00025; 7 gives |3 - 2| = 1, beyond the tolerance,
         * which clears evenlySpaced.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            int size = this.size;
            int startIndex = size - count;

            double[] items = this.items;
            // A single value is trivially ascending, so the helper runs only for blocks.
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // Only the seam with the value before the block needs checking, because everything
            // before it was already in order when this method last ran.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that a one-value append, which skips checkEvenlySpaced, leaves 1.0 here.
            // That is the spacing a first value receives in the final else branch.
            calculatedSpacing = 1.0;

            // Derived from the spacing as it was before this write, so the helper checks the block
            // using the previous step's tolerance.
            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // A block appended after two or more earlier values must match the stored spacing.
            // With spacing 10, a block stepping 10.01 differs by 0.01, which is above 10 * DELTA =
            // 0.00125, so the flag is cleared.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            // The seam step is the new first value minus the old last value.
            if (startIndex > 0)
            {

                double currentSpacing = items[startIndex] - items[startIndex - 1];

                // With three or more values a reference spacing exists, so the seam must match it
                // within tolerance.
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    // With exactly two values there is no earlier step to compare, so only a
                    // repeated value, a step of 0, is rejected. Appending 5 after 5 clears
                    // evenlySpaced.
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                // The accepted seam step becomes the new reference, so small differences that were
                // allowed carry forward into later comparisons.
                spacing = currentSpacing;
            }
            else
            {
                // No earlier value: an append into an empty list takes the block's spacing, or 1.0
                // for a single value.
                spacing = calculatedSpacing;
            }
        }

        /**
         * Runs after the base class has shifted the tail and written the block, so [startIndex,
         * startIndex + count) holds the inserted values and size counts them. Unlike an append,
         * the block can have neighbours on both sides, and both seams are checked. A replaced
         * block is checked the same way once it is written.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            double[] itemsArr = items;
            // The helper checks order inside the inserted block; the next line checks the two
            // edges against their neighbours.
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.size;

            // The left seam is skipped when the block starts the list, and the right seam when it
            // ends at the last value. Values outside the block were shifted, not changed, so they
            // need no recheck.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            // Based on the spacing before this insert, so the block's helper check and the
            // block-against-reference test share that tolerance.
            double tolerance = spacing * DELTA;
            
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Same block-against-reference test as in updateAfterAppend. A block that fills the
            // whole list (size == count) has no reference to match.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam: the first inserted value minus the value just before it. Example: [0,
                // 2, 4] with 3 inserted at index 2 keeps order, but the seam 3 - 2 = 1 is off
                // spacing 2 by more than 0.00025, so evenlySpaced turns false.
                double currentSpacing = itemsArr[startIndex] - itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                // spacing takes the left seam step before the right seam is tested, so the right
                // seam is compared with that step.
                spacing = currentSpacing;
            }
            
            // The right seam exists only when values follow the block. Example: [2, 4, 6] with 0
            // inserted at index 0 has no left seam; the right seam 2 - 0 = 2 matches spacing 2
            // within 0.00025, so the list stays evenly spaced.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        /**
         * Reports the flag as last updated. Once order is lost, later writes no longer update it.
         */
        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        /**
         * The base append must run first, because the update reads the new value from items and
         * relies on the new size.
         */
        @Override
        protected boolean appendValue(double item)
        {
            super.appendValue(item);

            updateAfterAppend(1);

            return true;
        }

        /**
         * Here count is the number of values appended.
         */
        @Override
        protected boolean appendValues(double[] values, int count)
        {
            super.appendValues(values, count);
            
            // The update finds the block start as size - count, so count must equal the number of
            // values the base actually appended.
            updateAfterAppend(count);
            
            return true;
        }

        @Override
        protected boolean insertValue(int index, double value)
        {
            // index is passed unchanged because, after the shift, the inserted value sits exactly
            // there.
            super.insertValue(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertValues(int index, double[] values, int count)
        {
            // After the base shift, index and count describe exactly the inserted block that
            // updateAfterInsert inspects.
            super.insertValues(index, values, count);
            
            updateAfterInsert(index, count);
            
            return true;
        }

        /**
         * Removal cannot break ascending order, because the remaining values keep their relative
         * order, so only evenlySpaced is cleared. The flag is not recomputed, because the gap left
         * behind may differ from the step, and it stays false until clear.
         */
        @Override
        protected void removeValues(int index, int count)
        {
            super.removeValues(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected double replaceValue(int index, double value)
        {
            // value is reused to hold the old element returned by the base, while the update reads
            // the new element from items.
            value = super.replaceValue(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        /**
         * The update is skipped for an empty range, where endIndex would be startIndex - 1 and the
         * seam checks would look outside any block.
         */
        @Override
        protected void setValues(int startIndex, double[] values, int count)
        {
            super.setValues(startIndex, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(startIndex, count);
            }
        }
        
        /**
         * Resets both flags and the reference spacing even when the list was already empty, so a
         * cleared list behaves like a new one. calculatedSpacing needs no reset, because each
         * update sets it before use.
         */
        @Override
        public void clear()
        {
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * Unboxes the search value as Double. Any other Comparable type throws ClassCastException,
         * and null throws NullPointerException. The used range [0, size) and the current sort flag
         * go to the SciListUtil search.
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            double searchItemValue = (Double)searchValue;
            return SciListUtil.instance().findIndex(items, 0, size, sortedAscending, searchItemValue, searchMode);
        }
    }
    
    // Float counterpart of DoubleList, with the same layout, growth and zeroed tail. Only the hook
    // names differ, as declared by its supertype.
    static class FloatList extends AbstractFloatList
    {
        public FloatList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule as DoubleList. Example: 6 slots all used, then addRangeArray of 3,
         * needs 9; doubling gives 12, which already covers 9 and is kept.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int size = this.size;

                if (newCapacity < size)
                {
                    throw new IllegalArgumentException("capacity");
                }

                // These checks stop the array from shrinking below the live values. When they
                // pass, only [0, size) moves to the new array.
                if (newCapacity != size)
                {
                    if (newCapacity > 0)
                    {
                        float[] newItems = new float[newCapacity];
                        if (size > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, size);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new float[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * The float items are read into destination's double array, one entry per requested index,
         * after destination is resized to the index count.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        /**
         * The size parameter shadows the field and counts the values to copy from startIndex.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected float getValue(int index)
        {
            return items[index];
        }

        /**
         * Stores at items[size] and then increments size. Growth happens only when size has
         * reached the array length.
         */
        @Override
        protected boolean addValue(float value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            items[size++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * Appends the first count values of values; capacity grows before the copy.
         */
        @Override
        protected boolean addRangeArray(float[] values, int count)
        {
            ensureCapacity(size + count);
            
            System.arraycopy(values, 0, this.items, this.size, count);
            this.size += count;
            ++modCount;
            
            return true;
        }
        
        /**
         * Calls ensureCapacity unconditionally, which costs nothing when the array is big enough.
         * The tail shift copies size - index values, which is zero when inserting at the end.
         */
        @Override
        protected boolean insertRange(int index, float[] values, int count)
        {
            ensureCapacity(size + count);
            float[] items = this.items;
            System.arraycopy(items, index, items, index + count, size - index);
            System.arraycopy(values, 0, this.items, index, count);
            size += count;
            ++modCount;

            return true;
        }
        
        /**
         * Example: [1, 3] with 2 inserted at index 1 shifts 3 to slot 2, writes 2 at slot 1 and
         * ends as [1, 2, 3] with size 3.
         */
        @Override
        protected boolean insertValue(int index, float value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            if (index < size)
            {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            
            this.items[index] = value;
            this.size++;
            ++modCount;

            return true;
        }
        
        /**
         * Uses the same slide-then-zero scheme as DoubleList.removeValues. The fill value is 0.0f
         * because the float overload of Arrays.fill does not accept a double literal.
         */
        @Override
        protected void removeItems(int index, int count)
        {
            if (count > 0)
            {
                size -= count;
                if (index < size)
                {
                    System.arraycopy(items, index + count, items, index, size - index);
                }

                Arrays.fill(items, size, size + count, 0.0f);
                ++modCount;
            }
        }
        
        /**
         * Returns the replaced value; the list length does not change.
         */
        @Override
        protected float setValue(int index, float value)
        {
            float oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Copies values over existing slots from index. Neither capacity nor size changes.
         */
        @Override
        protected void overwriteRange(int index, float[] values, int count)
        {
            System.arraycopy(values, 0, items, index, count);
            ++modCount;
        }

        /**
         * The int literal 0 widens to float for Arrays.fill. Only the used prefix needs zeroing.
         */
        @Override
        public void clear()
        {
            if (size > 0)
            {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                ++modCount;
            }
        }

        /**
         * Builds a detached FloatList copy of the range. An empty range, where fromIndex equals
         * toIndex, passes both checks and sets the size to 0.
         */
        @Override
        public List<Float> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > size)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractFloatList newList = new FloatList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Float version of SmartDoubleList. The flags and spacing are kept in double, and each seam
    // difference is formed in double, so the subtraction is not rounded to float before it is
    // compared.
    static class SmartFloatList extends FloatList implements ISmartList<Float>
    {
        /**
         * Compared against the double spacing. Spacing 4.0 allows seam steps from 3.9995 to
         * 4.0005, since 4.0 * DELTA = 0.0005.
         */
        private static final double DELTA = 0.000125;

        /**
         * As in the double version, a false value here stops all later checks until clear.
         */
        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        /**
         * Held in double even for float data, so the reference step is never rounded to float.
         */
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartFloatList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Passes the float array to the helper. A result above zero becomes the block's spacing.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Same steps as the append update of SmartDoubleList, over float values. Example: [0]
         * followed by appending {10, 20, 30} gives size 4 and startIndex 1. The helper is called
         * with 1.0 * DELTA, the old spacing's tolerance. If it reports 10, the block follows a
         * single value, so spacing becomes 10 and the tolerance 0.00125, and the seam 10 - 0
         * matches it.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            int size = this.size;
            int startIndex = size - count;

            float[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // Compares the first new value with the old last value; equal values pass, so a run of
            // repeated values stays sorted.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that a single appended value, which skips the helper, leaves 1.0 for the
            // empty-list branch at the end.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // Applies only when at least one value came before the block and the block has two or
            // more values. A single value is judged by its seam alone.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // The cast makes the subtraction run in double, so the seam step is not rounded to
                // float before it is compared with spacing.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    // For two values only a zero step fails, for example 1.5f followed by 1.5f.
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                spacing = currentSpacing;
            }
            else
            {
                // Reached only when the block starts the list, so nothing earlier constrains its
                // spacing.
                spacing = calculatedSpacing;
            }
        }

        /**
         * Float version of the insert update. It checks order inside the block and at both seams,
         * then the block's spacing, the left seam and the right seam, each against the reference
         * step, which the accepted seams overwrite in turn. Because it runs after the shift,
         * [startIndex, startIndex + count) holds exactly the new values.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            float[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.size;

            // Values outside the block are unchanged apart from being shifted, so only its two
            // edges need comparing with their neighbours.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            // A one-value block skips the helper and keeps calculatedSpacing at 1.0.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Skipped when the block is the whole list (size == count), since then there is no
            // earlier reference.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam, formed in double like the append seam.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // Checked after the left seam may already have updated spacing. For a one-value insert
            // in the middle, both seams must therefore match the same step.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        /**
         * The update runs after the base store and reads the new last value at size - 1.
         */
        @Override
        protected boolean addValue(float item)
        {
            super.addValue(item);

            updateAfterAppend(1);

            return true;
        }

        /**
         * count is both the number of values copied and the length of the block the update checks
         * at the end of the array.
         */
        @Override
        protected boolean addRangeArray(float[] values, int count)
        {
            super.addRangeArray(values, count);
            
            updateAfterAppend(count);
            
            return true;
        }

        @Override
        protected boolean insertValue(int index, float value)
        {
            super.insertValue(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        /**
         * After the base shift, the same index and count describe exactly the inserted block.
         */
        @Override
        protected boolean insertRange(int index, float[] values, int count)
        {
            super.insertRange(index, values, count);
            
            updateAfterInsert(index, count);
            
            return true;
        }

        /**
         * Any removal, including of the last value, clears evenlySpaced. sortedAscending is left
         * alone because removal keeps the rest in order.
         */
        @Override
        protected void removeItems(int index, int count)
        {
            super.removeItems(index, count);
            
            evenlySpaced = false;
        }

        /**
         * After the base call, value holds the old element, while updateAfterInsert checks the new
         * one now in items.
         */
        @Override
        protected float setValue(int index, float value)
        {
            value = super.setValue(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        /**
         * Each overwritten block is checked like an inserted one; an empty range skips the check.
         */
        @Override
        protected void overwriteRange(int index, float[] values, int count)
        {
            super.overwriteRange(index, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(index, count);
            }
        }
        
        /**
         * Resets the flags and spacing unconditionally, even when the base clear found nothing to
         * remove.
         */
        @Override
        public void clear()
        {
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * The Comparable must be a Float. It is unboxed and searched for within items[0, size).
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            float searchItemValue = (Float)searchValue;
            return SciListUtil.instance().findIndex(items, 0, size, sortedAscending, searchItemValue, searchMode);
        }
    }
    
    // Long list following the DoubleList scheme, but its used length lives in a field named count.
    // Several methods also take a parameter named count, and there the list length is this.count.
    static class LongList extends AbstractLongList
    {
        public LongList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule. Example: a zero-length array receiving appendArray of 3 values gets 4
         * slots, since 4 already covers 3.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                // The local copy of this.count is the live length; newCapacity is compared against
                // it before any copy.
                int count = this.count;

                if (newCapacity < count)
                {
                    throw new IllegalArgumentException("capacity");
                }

                if (newCapacity != count)
                {
                    if (newCapacity > 0)
                    {
                        long[] newItems = new long[newCapacity];
                        if (count > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, count);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new long[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Each long is read into destination's double array. Values whose magnitude exceeds 2^53
         * cannot all be represented exactly in a double.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected long valueAt(int index)
        {
            return items[index];
        }

        /**
         * Growth happens only when count has reached the array length; then the value goes into
         * items[count] and count rises.
         */
        @Override
        protected boolean appendValue(long value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            items[count++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * The parameter length is the number of values to append.
         */
        @Override
        protected boolean appendArray(long[] values, int length)
        {
            ensureCapacity(count + length);
            
            // Appends after the current count. arraycopy throws IndexOutOfBoundsException if
            // values holds fewer than length entries.
            System.arraycopy(values, 0, this.items, this.count, length);
            this.count += length;
            ++modCount;
            
            return true;
        }
        
        /**
         * The parameter count is the block length and shadows the field, so the list length is
         * read as this.count. Example: this.count 4 with 2 values inserted at index 4 shifts
         * nothing and writes slots 4 and 5.
         */
        @Override
        protected boolean insertArrayAt(int index, long[] values, int count)
        {
            ensureCapacity(this.count + count);
            long[] items = this.items;
            System.arraycopy(items, index, items, index + count, this.count - index);
            System.arraycopy(values, 0, this.items, index, count);
            this.count += count;
            ++modCount;

            return true;
        }
        
        /**
         * An index equal to count appends without shifting; otherwise the tail moves one slot
         * right first.
         */
        @Override
        protected boolean insertAt(int index, long value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            if (index < count)
            {
                System.arraycopy(items, index, items, index + 1, count - index);
            }
            
            this.items[index] = value;
            this.count++;
            ++modCount;

            return true;
        }
        
        /**
         * The parameter count again shadows the field. this.count shrinks before the tail slides
         * left, and the freed slots are filled with 0. Example: this.count 6, index 0, count 6
         * leaves 0 values, skips the slide and zeroes all six slots.
         */
        @Override
        protected void removeCount(int index, int count)
        {
            if (count > 0)
            {
                this.count -= count;
                if (index < this.count)
                {
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                Arrays.fill(items, this.count, this.count + count, 0);
                ++modCount;
            }
        }
        
        /**
         * Returns the old value and counts the replacement as a modification.
         */
        @Override
        protected long replaceAt(int index, long value)
        {
            long oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Writes count values from startIndex over existing slots; the list length is unchanged.
         */
        @Override
        protected void overwriteArray(int startIndex, long[] values, int count)
        {
            System.arraycopy(values, 0, items, startIndex, count);
            ++modCount;
        }

        /**
         * The int literal 0 widens to long for Arrays.fill, and only the used prefix is cleared.
         */
        @Override
        public void clear()
        {
            if (count > 0)
            {
                Arrays.fill(items, 0, count, 0);
                count = 0;
                ++modCount;
            }
        }

        /**
         * Copies [fromIndex, toIndex) into a new LongList; both indices are checked against
         * this.count.
         */
        @Override
        public List<Long> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > count)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractLongList newList = new LongList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Tracks order and spacing over long values, as SmartDoubleList does. Seam steps are formed in
    // double after a cast, so Long.MAX_VALUE - Long.MIN_VALUE gives about 1.8e19 instead of
    // wrapping to -1.
    static class SmartLongList extends LongList implements ISmartList<Long>
    {
        /**
         * With a step of 1000 the tolerance is 0.125, which is below 1, so integer steps must be
         * exactly equal. From a step of 8000 upward the tolerance reaches 1, and a difference of 1
         * passes because only a difference greater than the tolerance fails.
         */
        private static final double DELTA = 0.000125;

        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        /**
         * Double, so it can hold both the helper's result and the double seam steps without
         * conversion.
         */
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartLongList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Calls the long overload of the helper. A positive result is taken as the block's common
         * step.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Example: [100] followed by appendArray({200, 300}) gives size 3 and startIndex 1. The
         * block follows a single value, so if the helper reports 100 it becomes the spacing, the
         * tolerance becomes 0.0125, and the seam 200 - 100 = 100 matches.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            // The local size holds this.count, the list length; the parameter count is the length
            // of the appended block.
            int size = this.count;
            int startIndex = size - count;

            long[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // Only the first new value needs comparing with the old last value; the helper already
            // checked order inside the block.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that a single appended value, which skips the helper, carries 1.0 into the
            // branches below.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            // The tolerance here still comes from the previous spacing, since spacing has not yet
            // been updated for this block.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // A block following two or more earlier values must step by the stored spacing within
            // tolerance.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // The cast makes the seam subtraction run in double, which cannot wrap the way a
                // long subtraction can.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                // The accepted seam step becomes the reference for the next write.
                spacing = currentSpacing;
            }
            else
            {
                spacing = calculatedSpacing;
            }
        }

        /**
         * Insert update over long values. The parameter count is the block length and the local
         * size is this.count. Example: [10, 20, 30] with {40, 50} inserted at index 3 places the
         * block at the end, so after the block's own spacing only the left seam 40 - 30 = 10 is
         * checked.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            long[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.count;

            // The left edge is skipped at the front, and the right edge when the block's last
            // value is the list's last value.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Skipped for a block that is the whole list, or a single value.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam, formed in double.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // The right seam exists only when values follow the block, and it is checked against
            // the spacing the left seam may just have set.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                // The right seam step becomes the reference when it passes.
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        @Override
        protected boolean appendValue(long value)
        {
            super.appendValue(value);

            updateAfterAppend(1);

            return true;
        }

        /**
         * length is the number of values appended and becomes the block size checked at the end of
         * the array.
         */
        @Override
        protected boolean appendArray(long[] values, int length)
        {
            super.appendArray(values, length);
            
            updateAfterAppend(length);
            
            return true;
        }

        @Override
        protected boolean insertAt(int index, long value)
        {
            // Called before the update so the shifted array and the raised count are in place.
            super.insertAt(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertArrayAt(int index, long[] values, int count)
        {
            super.insertArrayAt(index, values, count);
            
            updateAfterInsert(index, count);
            
            return true;
        }

        /**
         * Removal leaves the order intact but clears evenlySpaced until clear.
         */
        @Override
        protected void removeCount(int index, int count)
        {
            super.removeCount(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected long replaceAt(int index, long value)
        {
            // value now holds the old element, which is returned, while the update checks the new
            // element at index.
            value = super.replaceAt(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        /**
         * An empty range skips the check, whose endIndex would otherwise fall before startIndex.
         */
        @Override
        protected void overwriteArray(int startIndex, long[] values, int count)
        {
            super.overwriteArray(startIndex, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(startIndex, count);
            }
        }
        
        /**
         * Returns the tracker to its starting state whether or not values were removed.
         */
        @Override
        public void clear()
        {
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * The search value must be a Long. It is unboxed and searched within items[0, count).
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            long searchItemValue = (Long)searchValue;
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, searchItemValue, searchMode);
        }
    }

    // Extends the package-level com.ixvevio.data.model.IntegerList. This nested class has the same
    // simple name, so the outer type needs its full name here, and inside SciListFactory a bare
    // IntegerList means this nested class.
    static class IntegerList extends com.ixvevio.data.model.IntegerList
    {
        public IntegerList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule. Example: length 1000, all used, needing 1001 doubles to 2000.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int size = this.size;

                if (newCapacity < size)
                {
                    throw new IllegalArgumentException("capacity");
                }

                if (newCapacity != size)
                {
                    if (newCapacity > 0)
                    {
                        int[] newItems = new int[newCapacity];
                        if (size > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, size);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new int[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Each int is read into destination's double array at the requested positions. Every int
         * fits exactly in a double.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected int getValue(int index)
        {
            return items[index];
        }

        /**
         * Grows only when size equals the array length, then stores at items[size].
         */
        @Override
        protected boolean addValue(int value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            items[size++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * Copies count values from the start of values. If count is 0, ensureCapacity does nothing
         * and only modCount changes.
         */
        @Override
        protected boolean addRangeArray(int[] values, int count)
        {
            ensureCapacity(size + count);
            
            System.arraycopy(values, 0, this.items, this.size, count);
            this.size += count;
            ++modCount;
            
            return true;
        }
        
        /**
         * Shifts size - index values right by count, then writes the block into the gap.
         */
        @Override
        protected boolean insertRange(int index, int[] values, int count)
        {
            ensureCapacity(size + count);
            int[] items = this.items;
            System.arraycopy(items, index, items, index + count, size - index);
            System.arraycopy(values, 0, this.items, index, count);
            size += count;
            ++modCount;

            return true;
        }
        
        /**
         * Example: [5, 7] with 6 inserted at index 1 becomes [5, 6, 7]; an index of 2 would append
         * without shifting.
         */
        @Override
        protected boolean insertValue(int index, int value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            if (index < size)
            {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            
            this.items[index] = value;
            this.size++;
            ++modCount;

            return true;
        }
        
        /**
         * The int literal 0 matches the int overload of Arrays.fill directly.
         */
        @Override
        protected void removeItems(int index, int count)
        {
            if (count > 0)
            {
                size -= count;
                if (index < size)
                {
                    System.arraycopy(items, index + count, items, index, size - index);
                }

                Arrays.fill(items, size, size + count, 0);
                ++modCount;
            }
        }
        
        /**
         * Returns the old value; size is unchanged.
         */
        @Override
        protected int setValue(int index, int value)
        {
            int oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Overwrites in place without growing the array or moving size.
         */
        @Override
        protected void overwriteRange(int index, int[] values, int count)
        {
            System.arraycopy(values, 0, items, index, count);
            ++modCount;
        }

        /**
         * Clears the used prefix and keeps the array for reuse.
         */
        @Override
        public void clear()
        {
            if (size > 0)
            {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                ++modCount;
            }
        }

        /**
         * The bare name IntegerList below resolves to this nested class, so the copy is again a
         * nested IntegerList, returned through List<Integer>.
         */
        @Override
        public List<Integer> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > size)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            IntegerList newList = new IntegerList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Tracks order and spacing over int values. Because int steps are whole numbers, any tolerance
    // below 1 demands exact equality.
    static class SmartIntegerList extends IntegerList implements ISmartList<Integer>
    {
        /**
         * Example: spacing 5 gives a tolerance of 0.000625, so a seam step of 6 fails. The
         * tolerance reaches 1 only at a spacing of 8000.
         */
        private static final double DELTA = 0.000125;

        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartIntegerList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Calls the int overload of the helper; a positive result becomes calculatedSpacing.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Example: [3, 6] followed by appending 9 gives size 3 and startIndex 2; the seam is 3, |3
         * - 3| = 0 is within 3 * DELTA, and spacing stays 3. Appending 9 again keeps the sort
         * flag, since 9 >= 9, but the seam 0 differs from 3 and clears evenlySpaced.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            int size = this.size;
            int startIndex = size - count;

            int[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // Only the boundary with the previous last value is compared; equal values keep the
            // list sorted.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that single values skip the helper and leave 1.0 for the empty-list branch.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // A multi-value block after at least one earlier value must step by the stored
            // spacing.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // Casting one side to double makes the subtraction run in double, so
                // Integer.MAX_VALUE - Integer.MIN_VALUE yields 4294967295 instead of wrapping to
                // -1.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    // With two values only a repeated value, a step of 0, clears the flag.
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                spacing = currentSpacing;
            }
            else
            {
                // The block started the list, so its own spacing, or 1.0 for a single value,
                // becomes the reference.
                spacing = calculatedSpacing;
            }
        }

        /**
         * Insert update over int values. Example: [0, 5, 10] with -5 inserted at index 0 has no
         * left seam. The right seam 0 - (-5) = 5 matches spacing 5, so the list stays evenly
         * spaced with spacing 5.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            int[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.size;

            // Both edges of the block are compared with their neighbours; the rest of the list is
            // assumed to be in order already.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            // Single values skip the helper, leaving calculatedSpacing at 1.0.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Compared only when the list has values outside the block and the block holds two or
            // more.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam in double, safe from int wrapping.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // Right seam, formed the same way and compared with the spacing the left seam may just
            // have updated.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        @Override
        protected boolean addValue(int value)
        {
            // The base append runs first so the update sees the new value and the new size.
            super.addValue(value);

            updateAfterAppend(1);

            return true;
        }

        @Override
        protected boolean addRangeArray(int[] values, int count)
        {
            // count here is the number of appended values, which the update uses to locate the
            // block.
            super.addRangeArray(values, count);
            
            updateAfterAppend(count);
            
            return true;
        }

        @Override
        protected boolean insertValue(int index, int value)
        {
            // After the base shift, the inserted value is at index.
            super.insertValue(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertRange(int index, int[] values, int count)
        {
            // The update inspects [index, index + count), which holds exactly the inserted values
            // after the base call.
            super.insertRange(index, values, count);
            
            updateAfterInsert(index, count);
            
            return true;
        }

        /**
         * Any removal clears evenlySpaced; ascending order survives because the remaining values
         * keep their order.
         */
        @Override
        protected void removeItems(int index, int count)
        {
            super.removeItems(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected int setValue(int index, int value)
        {
            // The return value of the base, the old element, replaces the parameter and is
            // returned.
            value = super.setValue(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        /**
         * A non-empty overwritten range is checked as if it had been inserted.
         */
        @Override
        protected void overwriteRange(int index, int[] values, int count)
        {
            super.overwriteRange(index, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(index, count);
            }
        }
        
        /**
         * Restores both flags and spacing to their starting values.
         */
        @Override
        public void clear()
        {
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * The search value must be an Integer. It is unboxed and searched within items[0, size).
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            int searchItemValue = (Integer)searchValue;
            return SciListUtil.instance().findIndex(items, 0, size, sortedAscending, searchItemValue, searchMode);
        }
    }
    
    // Short list in LongList's count-field layout. Arithmetic on its values promotes them to int.
    static class ShortList extends AbstractShortList
    {
        public ShortList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule. Example: 4 slots, all used, then appendArray of 5 needs 9; doubling
         * gives 8, so 9 slots are allocated.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int count = this.count;

                if (newCapacity < count)
                {
                    throw new IllegalArgumentException("capacity");
                }

                if (newCapacity != count)
                {
                    if (newCapacity > 0)
                    {
                        short[] newItems = new short[newCapacity];
                        if (count > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, count);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new short[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Each short is read into destination's double array; every short value is exact in a
         * double.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected short valueAt(int index)
        {
            return items[index];
        }

        /**
         * Grows only when count reaches the array length, then stores at items[count].
         */
        @Override
        protected boolean appendValue(short value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            items[count++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * length values are copied from the start of values to the end of the list.
         */
        @Override
        protected boolean appendArray(short[] values, int length)
        {
            ensureCapacity(count + length);
            
            System.arraycopy(values, 0, this.items, this.count, length);
            this.count += length;
            ++modCount;
            
            return true;
        }
        
        /**
         * The parameter count is the block length; the list length is this.count, which rises by
         * the block length after the copy.
         */
        @Override
        protected boolean insertArrayAt(int index, short[] values, int count)
        {
            ensureCapacity(this.count + count);
            short[] items = this.items;
            System.arraycopy(items, index, items, index + count, this.count - index);
            System.arraycopy(values, 0, this.items, index, count);
            this.count += count;
            ++modCount;

            return true;
        }
        
        /**
         * An index equal to count appends; any lower index shifts the tail right by one first.
         */
        @Override
        protected boolean insertAt(int index, short value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            if (index < count)
            {
                System.arraycopy(items, index, items, index + 1, count - index);
            }
            
            this.items[index] = value;
            this.count++;
            ++modCount;

            return true;
        }
        
        /**
         * (short)0 is needed because Arrays.fill(short[], ...) takes a short, and an int literal
         * is not narrowed in a method call.
         */
        @Override
        protected void removeCount(int index, int count)
        {
            if (count > 0)
            {
                this.count -= count;
                if (index < this.count)
                {
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                Arrays.fill(items, this.count, this.count + count, (short)0);
                ++modCount;
            }
        }
        
        /**
         * Returns the old value and records the change in modCount.
         */
        @Override
        protected short replaceAt(int index, short value)
        {
            short oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Overwrites existing slots from index; the length is unchanged.
         */
        @Override
        protected void overwriteArray(int index, short[] values, int count)
        {
            System.arraycopy(values, 0, items, index, count);
            ++modCount;
        }

        /**
         * The (short)0 cast selects the short overload of Arrays.fill, as in removeCount.
         */
        @Override
        public void clear()
        {
            if (count > 0)
            {
                Arrays.fill(items, 0, count, (short)0);
                count = 0;
                ++modCount;
            }
        }

        /**
         * Copies [fromIndex, toIndex) into a new ShortList; both bounds are checked against
         * this.count.
         */
        @Override
        public List<Short> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > count)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractShortList newList = new ShortList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Tracks order and spacing over short values. Every seam step fits easily in a double; the
    // widest, 32767 - (-32768), is 65535.
    static class SmartShortList extends ShortList implements ISmartList<Short>
    {
        /**
         * Example: spacing 100 gives a tolerance of 0.0125, so any other integer step fails.
         */
        private static final double DELTA = 0.000125;

        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartShortList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Calls the short overload of the helper; a positive result is kept as the block's step.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Example: an empty list receiving appendArray({10, 20}) has startIndex 0, so there is no
         * seam, and spacing becomes the helper's result for the block.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            // size is the list length read from this.count; the parameter count is the appended
            // block length.
            int size = this.count;
            int startIndex = size - count;

            short[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // The seam test compares shorts directly; the first appended value may equal the
            // previous one.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that single values leave 1.0 for the branch taken when there is no earlier
            // value.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // Only a block with earlier values before it and at least two values is compared with
            // the reference.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // Short operands would already promote to int; the cast makes the step a double to
                // compare with spacing.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                // A passing seam step becomes the new reference.
                spacing = currentSpacing;
            }
            else
            {
                spacing = calculatedSpacing;
            }
        }

        /**
         * Insert update over short values, checking the block, then its left seam, then its right
         * seam.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            short[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.count;

            // The block's edges are compared with their neighbours; ties are accepted on both
            // sides.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            // A single inserted value keeps calculatedSpacing at 1.0 and skips the helper.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Applies only when values exist outside a multi-value block.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam, formed in double.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // Right seam, present only when values follow the block.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        @Override
        protected boolean appendValue(short value)
        {
            // The update must follow the base store to see the new value.
            super.appendValue(value);

            updateAfterAppend(1);

            return true;
        }

        @Override
        protected boolean appendArray(short[] values, int length)
        {
            // length is both the number of values appended and the block length checked by the
            // update.
            super.appendArray(values, length);
            
            updateAfterAppend(length);
            
            return true;
        }

        @Override
        protected boolean insertAt(int index, short value)
        {
            // The inserted value sits at index once the base has shifted the tail.
            super.insertAt(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertArrayAt(int index, short[] values, int length)
        {
            // Here length is the block length that the update checks from index.
            super.insertArrayAt(index, values, length);
            
            updateAfterInsert(index, length);
            
            return true;
        }

        /**
         * Removal keeps order but clears evenlySpaced until clear.
         */
        @Override
        protected void removeCount(int index, int count)
        {
            super.removeCount(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected short replaceAt(int index, short value)
        {
            // The parameter now carries the old element back to the caller.
            value = super.replaceAt(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        /**
         * The check is skipped for an empty range, where the block would have no values.
         */
        @Override
        protected void overwriteArray(int index, short[] values, int count)
        {
            super.overwriteArray(index, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(index, count);
            }
        }
        
        /**
         * Restores the tracker's starting state.
         */
        @Override
        public void clear()
        {
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * The search value must be a Short. It is unboxed and searched within items[0, count).
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            short searchItemValue = (Short)searchValue;
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, searchItemValue, searchMode);
        }
    }
    
    // Byte list in the count-field layout. Its hooks have byte-specific names but follow the same
    // growth, shift and zero scheme as the other lists.
    static class ByteList extends AbstractByteList
    {
        public ByteList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule. Example: 16 slots, all used, then appendArray of 1 needs 17; doubling
         * gives 32.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int count = this.count;

                if (newCapacity < count)
                {
                    throw new IllegalArgumentException("capacity");
                }

                if (newCapacity != count)
                {
                    if (newCapacity > 0)
                    {
                        byte[] newItems = new byte[newCapacity];
                        if (count > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, count);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new byte[0];
                    }
                }
            }
        }
        
        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Each signed byte is read into destination's double array.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected byte getByteAt(int index)
        {
            return items[index];
        }

        /**
         * Grows only when count equals the array length, then stores at items[count].
         */
        @Override
        protected boolean appendByte(byte value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            items[count++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * The parameter length is the number of values to append.
         */
        @Override
        protected boolean appendArray(byte[] values, int length)
        {
            ensureCapacity(count + length);
            
            // Appends length values after the current count; capacity was already ensured.
            System.arraycopy(values, 0, this.items, this.count, length);
            this.count += length;
            ++modCount;
            
            return true;
        }
        
        /**
         * The parameter count is the block length and shadows the field; this.count is the list
         * length used for the shift.
         */
        @Override
        protected boolean insertArray(int index, byte[] values, int count)
        {
            ensureCapacity(this.count + count);
            byte[] items = this.items;
            System.arraycopy(items, index, items, index + count, this.count - index);
            System.arraycopy(values, 0, this.items, index, count);
            this.count += count;
            ++modCount;

            return true;
        }
        
        /**
         * An index equal to count appends without moving anything.
         */
        @Override
        protected boolean insertByte(int index, byte value)
        {
            if (count == items.length)
            {
                ensureCapacity(count + 1);
            }
            
            if (index < count)
            {
                System.arraycopy(items, index, items, index + 1, count - index);
            }
            
            this.items[index] = value;
            this.count++;
            ++modCount;

            return true;
        }
        
        /**
         * (byte)0 is required because Arrays.fill(byte[], ...) takes a byte and an int literal is
         * not narrowed in a method call.
         */
        @Override
        protected void removeElements(int index, int count)
        {
            if (count > 0)
            {
                this.count -= count;
                if (index < this.count)
                {
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                Arrays.fill(items, this.count, this.count + count, (byte)0);
                ++modCount;
            }
        }
        
        /**
         * Returns the old byte; the length is unchanged.
         */
        @Override
        protected byte setByte(int index, byte value)
        {
            byte oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Overwrites count values from index in place.
         */
        @Override
        protected void setArray(int index, byte[] values, int count)
        {
            System.arraycopy(values, 0, items, index, count);
            ++modCount;
        }

        /**
         * Clears only the used prefix with (byte)0 and keeps the array.
         */
        @Override
        public void clear()
        {
            if (count > 0)
            {
                Arrays.fill(items, 0, count, (byte)0);
                count = 0;
                ++modCount;
            }
        }

        /**
         * Copies [fromIndex, toIndex) into a detached ByteList; the bounds are checked against
         * this.count.
         */
        @Override
        public List<Byte> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > count)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractByteList newList = new ByteList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Tracks order and spacing over signed bytes. 127 is the largest value, so a list ascending
    // through 127 and then -128 loses its sort flag at that seam.
    static class SmartByteList extends ByteList implements ISmartList<Byte>
    {
        /**
         * Example: spacing 1 gives a tolerance of 0.000125, so every byte step must equal the
         * reference exactly.
         */
        private static final double DELTA = 0.000125;

        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartByteList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Calls the byte overload of the helper; a result above zero is the block's step.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Example: the block {1, 2, 3} appended to an empty list has startIndex 0, so there is no
         * seam, and spacing becomes the helper's result for the block.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            // size is this.count, the list length after the append; the parameter count is the
            // block length.
            int size = this.count;
            int startIndex = size - count;

            byte[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // Only the boundary between the old last value and the first new one is compared.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that single values leave 1.0 for the empty-list branch.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // A multi-value block after earlier values must follow the stored step.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // Formed in double; byte operands would otherwise promote to int.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                spacing = currentSpacing;
            }
            else
            {
                spacing = calculatedSpacing;
            }
        }

        /**
         * Insert update over signed bytes, checking the block's order, then its spacing, left seam
         * and right seam in turn.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            byte[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.count;

            // Edges are compared with their neighbours only where neighbours exist.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            // A single value skips the helper and keeps calculatedSpacing at 1.0.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Not applied to a block that is the whole list or a single value.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam: the first inserted value minus the value before it.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // Right seam: the value after the block minus the block's last value.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        @Override
        protected boolean appendByte(byte value)
        {
            // The base append runs first so the update reads the stored value.
            super.appendByte(value);

            updateAfterAppend(1);

            return true;
        }

        @Override
        protected boolean appendArray(byte[] values, int length)
        {
            // length values were appended; the update checks them as one block at the end.
            super.appendArray(values, length);
            
            updateAfterAppend(length);
            
            return true;
        }

        @Override
        protected boolean insertByte(int index, byte value)
        {
            // After the base shift, the new byte is at index.
            super.insertByte(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertArray(int index, byte[] values, int length)
        {
            // The update checks [index, index + length), which holds exactly the inserted bytes.
            super.insertArray(index, values, length);
            
            updateAfterInsert(index, length);
            
            return true;
        }

        @Override
        protected void removeElements(int index, int count)
        {
            // Removal leaves ascending order intact but clears evenlySpaced.
            super.removeElements(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected byte setByte(int index, byte value)
        {
            // The parameter now holds the old byte, which is returned.
            value = super.setByte(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        @Override
        protected void setArray(int index, byte[] values, int count)
        {
            // A non-empty overwritten range is checked like an inserted block.
            super.setArray(index, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(index, count);
            }
        }
        
        @Override
        public void clear()
        {
            // Resets the flags and spacing even if the list was already empty.
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * The search value must be a Byte. It is unboxed and searched within items[0, count).
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            byte searchItemValue = (Byte)searchValue;
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, searchItemValue, searchMode);
        }
    }
    
    // Stores dates as long values in a long array with a size field, using the same growth,
    // shifting and zeroing as DoubleList. The hooks here take and return long, so any conversion
    // from Date happens outside this class.
    static class DateList extends AbstractDateList
    {
        public DateList(int initialCapacity)
        {
            super(initialCapacity);
        }
        
        /**
         * Same growth rule. Example: 8 slots, all used, then appendValues of 20 needs 28; doubling
         * gives 16, so 28 slots are allocated.
         */
        private void ensureCapacity(int min)
        {
            if (items.length < min)
            {
                int newCapacity = items.length == 0 ? 4 : items.length * 2;
                if (newCapacity < min)
                {
                    newCapacity = min;
                }

                int size = this.size;

                if (newCapacity < size)
                {
                    throw new IllegalArgumentException("capacity");
                }

                if (newCapacity != size)
                {
                    if (newCapacity > 0)
                    {
                        long[] newItems = new long[newCapacity];
                        if (size > 0)
                        {
                            System.arraycopy(items, 0, newItems, 0, size);
                        }

                        items = newItems;
                    }
                    else
                    {
                        items = new long[0];
                    }
                }
            }
        }

        @Override
        public int getStartIndex()
        {
            return FifoBufferFactory.NORMALIZED_BASE_INDEX;
        }

        /**
         * Each stored long is read into destination's double array at the requested positions.
         */
        @Override
        public void getDoubleValues(DoubleValues destination, IntegerValues valuesIndices)
        {
            int size = valuesIndices.size();
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            int[] indices = valuesIndices.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, indices, size);
        }

        @Override
        public void getDoubleValues(DoubleValues destination, int startIndex, int size)
        {
            destination.setSize(size);
            double[] values = destination.getItemsArray();
            SciListUtil.instance().getValues(items, FifoBufferFactory.NORMALIZED_BASE_INDEX, values, startIndex, size);    
        }
        
        @Override
        protected long getValue(int index)
        {
            return items[index];
        }

        /**
         * Grows only when size equals the array length, then stores the long at items[size].
         */
        @Override
        protected boolean appendValue(long value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            items[size++] = value;
            ++modCount;
            
            return true;
        }
        
        /**
         * Copies the first count longs of source after the current end.
         */
        @Override
        protected boolean appendValues(long[] source, int count)
        {
            ensureCapacity(size + count);
            
            System.arraycopy(source, 0, this.items, this.size, count);
            this.size += count;
            ++modCount;
            
            return true;
        }
        
        /**
         * Shifts the tail right by count and writes the block into the gap; inserting at size
         * shifts nothing.
         */
        @Override
        protected boolean insertValues(int index, long[] values, int count)
        {
            ensureCapacity(size + count);
            long[] items = this.items;
            System.arraycopy(items, index, items, index + count, size - index);
            System.arraycopy(values, 0, this.items, index, count);
            size += count;
            ++modCount;

            return true;
        }
        
        /**
         * An index equal to size appends; otherwise the tail moves right by one first.
         */
        @Override
        protected boolean insertValue(int index, long value)
        {
            if (size == items.length)
            {
                ensureCapacity(size + 1);
            }
            
            if (index < size)
            {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            
            this.items[index] = value;
            this.size++;
            ++modCount;

            return true;
        }
        
        /**
         * Slides the values after the removed run left and fills the freed slots with 0; the int
         * literal widens to long.
         */
        @Override
        protected void removeValues(int index, int count)
        {
            if (count > 0)
            {
                size -= count;
                if (index < size)
                {
                    System.arraycopy(items, index + count, items, index, size - index);
                }

                Arrays.fill(items, size, size + count, 0);
                ++modCount;
            }
        }
        
        /**
         * Returns the old long value and records the change in modCount.
         */
        @Override
        protected long replaceValue(int index, long value)
        {
            long oldValue = items[index];
            ++modCount;
            items[index] = value;

            return oldValue;
        }
        
        /**
         * Overwrites count longs from startIndex; size does not change.
         */
        @Override
        protected void setValues(int startIndex, long[] values, int count)
        {
            System.arraycopy(values, 0, items, startIndex, count);
            ++modCount;
        }

        /**
         * Clears only the used prefix and keeps the array's capacity.
         */
        @Override
        public void clear()
        {
            if (size > 0)
            {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                ++modCount;
            }
        }

        /**
         * Returns a copy as List<Date>; it holds the same long values as the source range.
         */
        @Override
        public List<Date> subList(int fromIndex, int toIndex)
        {
            if (fromIndex < 0 || toIndex > size)
            {
                throw new IndexOutOfBoundsException();
            }
            
            if (fromIndex > toIndex)
            {
                throw new IllegalArgumentException();
            }
            
            AbstractDateList newList = new DateList(toIndex - fromIndex);
            System.arraycopy(items, fromIndex, newList.items, 0, newList.items.length);
            newList.setSize(toIndex - fromIndex);
            
            return newList;
        }
    }
    
    // Tracks order and spacing over the stored long dates. Each spacing is a difference of two
    // longs formed in double; since findIndex searches by getTime, it counts milliseconds.
    static class SmartDateList extends DateList implements ISmartList<Date>
    {
        /**
         * Example: a one-hour step of 3600000 milliseconds tolerates 450, while a step of 1000
         * tolerates only 0.125, so any jitter of one millisecond clears evenlySpaced.
         */
        private static final double DELTA = 0.000125;

        private boolean sortedAscending = true;
        private boolean evenlySpaced = true;
        private double spacing = 1.0;
        private double calculatedSpacing;

        public SmartDateList(int initialCapacity)
        {
            super(initialCapacity);
        }

        /**
         * Calls the long overload of the helper on the stored dates; a positive result is the
         * block's step.
         */
        private boolean checkEvenlySpaced(int startIndex, int count, double delta)
        {
            calculatedSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, count, delta);
            return calculatedSpacing > 0;
        }

        /**
         * Example: appending dates 0, 1000 and 2000 one at a time gives spacing 1.0, then 1000
         * from the first seam, then a match |1000 - 1000| = 0 within 0.125, so the list stays
         * evenly spaced.
         */
        private void updateAfterAppend(int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            int size = this.size;
            int startIndex = size - count;

            long[] items = this.items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(this.items, startIndex, count);

            // A date equal to the previous one keeps the list sorted but, as a zero step, fails
            // the spacing checks below.
            boolean neighboursInOrder = size > 1 && startIndex > 0 ? items[startIndex] >= items[startIndex - 1] : true;
            sortedAscending = isAscending && neighboursInOrder;

            if (!evenlySpaced)
            {
                return;
            }

            // Reset so that single dates, which skip the helper, leave 1.0 for the empty-list
            // branch.
            calculatedSpacing = 1.0;

            double tolerance = spacing * DELTA;

            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);

            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }

            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }

            // A multi-date block after earlier dates must match the stored step within tolerance.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }

            if (startIndex > 0)
            {

                // The cast makes the subtraction run in double, so it cannot wrap the way a long
                // subtraction can.
                double currentSpacing = items[startIndex] - (double) items[startIndex - 1];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                spacing = currentSpacing;
            }
            else
            {
                spacing = calculatedSpacing;
            }
        }

        /**
         * Insert update over the stored dates, checking both seams of the block after its own
         * order and spacing.
         */
        private void updateAfterInsert(int startIndex, int count)
        {
            if (!sortedAscending)
            {
                return;
            }

            long[] itemsArr = items;
            boolean isAscending = (count == 1) || SciListUtil.instance().isSortedAscending(items, startIndex, count);

            int endIndex = startIndex + count - 1;
            int size = this.size;

            // Dates outside the block were only shifted, so just the block's two edges are
            // compared.
            boolean neighboursInOrder = (startIndex == 0 || itemsArr[startIndex] >= itemsArr[startIndex - 1]) && (endIndex >= size - 1 || itemsArr[endIndex] <= itemsArr[endIndex + 1]);
            sortedAscending = isAscending && neighboursInOrder;
                    
            if (!evenlySpaced)
            {
                return;
            }
            
            calculatedSpacing = 1.0;
            
            double tolerance = spacing * DELTA;
            
            // A single inserted date skips the helper and leaves calculatedSpacing at 1.0.
            boolean currentEvenlySpaced = (count == 1) ? true : checkEvenlySpaced(startIndex, count, tolerance);
            
            if (!currentEvenlySpaced)
            {
                evenlySpaced = false;
                return;
            }
            
            // A single earlier value has no spacing yet, so a block that follows it sets the
            // reference spacing.
            if (size - count == 1 && count >= 2)
            {
                spacing = calculatedSpacing;
                tolerance = spacing * DELTA;
            }
            
            // Not applied when the block is the whole list or a single date.
            if (size > count && count >= 2 && Math.abs(spacing - calculatedSpacing) > tolerance)
            {
                evenlySpaced = false;
                return;
            }
            
            if (startIndex > 0)
            {                
                // Left seam in milliseconds, formed in double.
                double currentSpacing = itemsArr[startIndex] - (double) itemsArr[startIndex - 1];
                
                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            
            // Right seam, present only when later dates follow the block.
            if (endIndex < size - 1)
            {                
                double currentSpacing = itemsArr[endIndex + 1] - (double) itemsArr[endIndex];

                if (size > 2)
                {
                    if (Math.abs(currentSpacing - spacing) > tolerance)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }
                else
                {
                    if (currentSpacing == 0.0)
                    {
                        evenlySpaced = false;
                        return;
                    }
                }                
                spacing = currentSpacing;
            }
            // Only an insert into an empty list, with no seam on either side, adopts the
            // block's own spacing.
            else if (startIndex == 0)
            {
                spacing = calculatedSpacing;
            }
        }

        @Override
        public boolean isDataSortedAscending()
        {
            return sortedAscending;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return evenlySpaced;
        }

        @Override
        protected boolean appendValue(long value)
        {
            // The base append runs first so the update reads the stored date value.
            super.appendValue(value);

            updateAfterAppend(1);

            return true;
        }

        @Override
        protected boolean appendValues(long[] values, int count)
        {
            // count is the number of appended dates, which the update treats as one block at the
            // end.
            super.appendValues(values, count);
            
            updateAfterAppend(count);
            
            return true;
        }

        @Override
        protected boolean insertValue(int index, long value)
        {
            // The inserted date sits at index once the tail has moved.
            super.insertValue(index, value);

            updateAfterInsert(index, 1);

            return true;
        }

        @Override
        protected boolean insertValues(int index, long[] values, int count)
        {
            // index and count describe the inserted dates after the base shift.
            super.insertValues(index, values, count);
            
            updateAfterInsert(index, count);
            
            return true;
        }

        @Override
        protected void removeValues(int index, int count)
        {
            // Removing dates keeps them in order but clears evenlySpaced until clear.
            super.removeValues(index, count);
            
            evenlySpaced = false;
        }

        @Override
        protected long replaceValue(int index, long value)
        {
            // value now holds the replaced date's long, which is returned, while the update checks
            // the new one in items.
            value = super.replaceValue(index, value);
            
            // A replaced value is checked against its neighbours as an inserted one is.
            updateAfterInsert(index, 1);
            
            return value;
        }
        
        @Override
        protected void setValues(int startIndex, long[] values, int count)
        {
            // An empty range skips the check, since it has no values to inspect.
            super.setValues(startIndex, values, count);
            
            if (count > 0)
            {
                updateAfterInsert(startIndex, count);
            }
        }
        
        @Override
        public void clear()
        {
            // Returns the tracker to its starting state after clearing the stored dates.
            super.clear();
            
            sortedAscending = true;
            evenlySpaced = true;
            spacing = 1.0;
        }

        /**
         * Converts the Date with getTime to the long form the items use. A null searchValue throws
         * NullPointerException on that call, and a value that is not a Date throws
         * ClassCastException.
         */
        @Override
        public int findIndex(Comparable searchValue, SearchMode searchMode)
        {
            Date searchDate = (Date)searchValue;
            long searchItemValue = searchDate.getTime();
            return SciListUtil.instance().findIndex(items, 0, size, sortedAscending, searchItemValue, searchMode);
        }
    }
}
