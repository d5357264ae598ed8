/*
 * Finds extremes, positive-only ranges, search positions, sortedness and spacing over slices of
 * primitive arrays of six element types, and copies slices out as doubles, remapping positions
 * through FifoBufferFactory.wrapIndex when a head other than the normalized base is given. A
 * static initializer tries to load a native data library and, if that throws UnsatisfiedLinkError,
 * falls back to a pure Java provider; callers reach whichever was chosen through instance(). Both
 * providers implement one interface that repeats the same nine operations for each element type.
 * The native provider forwards most calls to private JNI methods declared at the end of the class,
 * while the Java provider works with loops unrolled by sixteen, binary search and linear scans.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.NativeLibraryHelper;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

/**
 * The class is final and its only state is the static provider field. The per-type native entry
 * points are private, so outside code reaches them only through the NativeSciListUtilProvider that
 * instance() may return.
 */
public final class SciListUtil {
	
    /**
     * Slice parameters follow two conventions. maximum, minimum, minMax and minMaxPositive take a
     * half-open pair, start inclusive and end exclusive, as the Java provider's loops run while
     * start != end. findIndex, isSortedAscending, calculateIsEvenlySpaced and the contiguous
     * getValues take a start and a count. For a slice of 5 elements from index 10, the first group
     * gets end 15 and the second count 5; passing 15 as a count would read ten elements too many.
     */
    public static interface ISciListUtilProvider {
    	
		/**
		 * Returns the largest element of values[start..end-1]. In the Java provider an empty
		 * slice, start equal to end, compares nothing and returns the seed taken from the type's
		 * IMath.
		 */
		double maximum(double[] values, int start, int end);
		/**
		 * Returns the smallest element of values[start..end-1]; in the Java provider an empty
		 * slice returns the seed, the IMath maximum.
		 */
		double minimum(double[] values, int start, int end);
		/**
		 * Writes both extremes of the half-open slice into the caller's range through setMinMax
		 * instead of returning them; the range is written once, after the scan.
		 */
		void minMax(double[] values, int start, int end, IRange<Double> range);
		/**
		 * Like minMax, but in the Java provider only elements strictly greater than IMath's zero
		 * update the bounds, so zero and negative elements leave the result unchanged.
		 */
		void minMaxPositive(double[] values, int start, int end, IRange<Double> range);		
		/**
		 * Copies count elements into output[0..count-1], element i coming from position
		 * indexes[i]; when head is not FifoBufferFactory.NORMALIZED_BASE_INDEX each position first
		 * passes through FifoBufferFactory.wrapIndex. The output is a double array for every
		 * source type.
		 */
		void getValues(double[] values, int head, double[] output, int[] indexes, int count);
		/**
		 * Copies the consecutive positions start through start + count - 1; output is still filled
		 * from index 0, not from start.
		 */
		void getValues(double[] values, int head, double[] output, int start, int count);
		/**
		 * In the Java provider the result is -1 or an index between start and start + count - 1.
		 * isSorted must be true only for slices that really ascend, because the sorted path
		 * binary-searches, while the unsorted path accepts only Exact and Nearest and throws for
		 * any other mode.
		 */
		int findIndex(double[] values, int start, int count, boolean isSorted, double value, SearchMode mode);
		/**
		 * True when no element of the slice is smaller than the one before it, so equal neighbours
		 * still count as ascending.
		 */
		boolean isSortedAscending(double[] values, int start, int count);
		/**
		 * In the Java provider the result is the absolute step when every step differs from the
		 * one before it by no more than tolerance, and the negated absolute value of the last
		 * matching step otherwise, so the sign of a non-zero result carries the verdict. Slices of
		 * zero or one element give 1.0.
		 */
		double calculateIsEvenlySpaced(double[] values, int start, int count, double tolerance);

		/**
		 * The float overloads mirror the double ones; getValues and calculateIsEvenlySpaced still
		 * produce doubles, and widening a float to double is exact.
		 */
		float maximum(float[] values, int start, int end);
		float minimum(float[] values, int start, int end);
		void minMax(float[] values, int start, int end, IRange<Float> range);
		void minMaxPositive(float[] values, int start, int end, IRange<Float> range);		
		void getValues(float[] values, int head, double[] output, int[] indexes, int count);
		void getValues(float[] values, int head, double[] output, int start, int count);
		int findIndex(float[] values, int start, int count, boolean isSorted, float value, SearchMode mode);
		boolean isSortedAscending(float[] values, int start, int count);
		double calculateIsEvenlySpaced(float[] values, int start, int count, double tolerance);

		/**
		 * For long sources the double output of getValues is exact only for magnitudes up to 2^53;
		 * larger values are rounded to the nearest double by the widening conversion.
		 */
		long maximum(long[] values, int start, int end);
		long minimum(long[] values, int start, int end);
		void minMax(long[] values, int start, int end, IRange<Long> range);
		void minMaxPositive(long[] values, int start, int end, IRange<Long> range);		
		void getValues(long[] values, int head, double[] output, int[] indexes, int count);
		void getValues(long[] values, int head, double[] output, int start, int count);
		int findIndex(long[] values, int start, int count, boolean isSorted, long value, SearchMode mode);
		boolean isSortedAscending(long[] values, int start, int count);
		double calculateIsEvenlySpaced(long[] values, int start, int count, double tolerance);

		/**
		 * Every int fits exactly in a double, so getValues copies of int slices lose nothing.
		 */
		int maximum(int[] values, int start, int end);
		int minimum(int[] values, int start, int end);
		void minMax(int[] values, int start, int end, IRange<Integer> range);
		void minMaxPositive(int[] values, int start, int end, IRange<Integer> range);		
		void getValues(int[] values, int head, double[] output, int[] indexes, int count);
		void getValues(int[] values, int head, double[] output, int start, int count);
		int findIndex(int[] values, int start, int count, boolean isSorted, int value, SearchMode mode);
		boolean isSortedAscending(int[] values, int start, int count);
		double calculateIsEvenlySpaced(int[] values, int start, int count, double tolerance);

		/**
		 * The short and byte overloads take the search value of findIndex in the element's own
		 * type, so a wider key has to be narrowed by the caller before searching; the returned
		 * index is still an int.
		 */
		short maximum(short[] values, int start, int end);
		short minimum(short[] values, int start, int end);
		void minMax(short[] values, int start, int end, IRange<Short> range);
		void minMaxPositive(short[] values, int start, int end, IRange<Short> range);		
		void getValues(short[] values, int head, double[] output, int[] indexes, int count);
		void getValues(short[] values, int head, double[] output, int start, int count);
		int findIndex(short[] values, int start, int count, boolean isSorted, short value, SearchMode mode);
		boolean isSortedAscending(short[] values, int start, int count);
		double calculateIsEvenlySpaced(short[] values, int start, int count, double tolerance);

		/**
		 * In the Java provider byte comparisons are signed, so maximum and minimum order bytes
		 * from -128 to 127, and getValues writes a stored -1 as -1.0.
		 */
		byte maximum(byte[] values, int start, int end);
		byte minimum(byte[] values, int start, int end);
		void minMax(byte[] values, int start, int end, IRange<Byte> range);
		void minMaxPositive(byte[] values, int start, int end, IRange<Byte> range);		
		void getValues(byte[] values, int head, double[] output, int[] indexes, int count);
		void getValues(byte[] values, int head, double[] output, int start, int count);
		int findIndex(byte[] values, int start, int count, boolean isSorted, byte value, SearchMode mode);
		boolean isSortedAscending(byte[] values, int start, int count);
		double calculateIsEvenlySpaced(byte[] values, int start, int count, double tolerance);
    }
	
	// ------------------------------------------------------------------------
	static final class NativeSciListUtilProvider implements ISciListUtilProvider {

		/**
		 * Each native overload hands its arguments unchanged to a private static JNI method of the
		 * enclosing class. This provider is created only after
		 * NativeLibraryHelper.tryLoadDataLibrary returned without throwing.
		 */
		@Override
		public double maximum(double[] values, int start, int end) {
			return doubleMaximum(values, start, end);
		}

		@Override
		public double minimum(double[] values, int start, int end) {
			return doubleMinimum(values, start, end);
		}
		
		/**
		 * The JNI call yields a two-element array; element 0 is passed to setMinMax as the minimum
		 * and element 1 as the maximum.
		 */
		@Override
		public void minMax(double[] values, int start, int end, IRange<Double> range) {
			double[] minMaxValues = doubleMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		/**
		 * Same two-element hand-off as minMax, taken from the positive-only native routine.
		 */
		@Override
		public void minMaxPositive(double[] values, int start, int end, IRange<Double> range) {
			double[] minMaxValues = doubleMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		/**
		 * Only this index-list form of getValues goes through JNI; the contiguous form below runs
		 * in Java in this provider too.
		 */
		@Override
		public void getValues(double[] values, int head, double[] output, int[] indexes, int count) {
			doubleGetValues(values, head, output, indexes, count);
		}
		
		/**
		 * Runs in Java even here. With the normalized head the slice is read in place; otherwise
		 * each logical position start + i is remapped by wrapIndex. With count 0 nothing is read
		 * or written.
		 */
		@Override
		public void getValues(double[] values, int head, double[] output, int start, int count) {
			// The head test is made once, outside the loop, so the unwrapped case copies without
			// calling wrapIndex per element.
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				// capacity is the length of the whole backing array, not count, and is what
				// wrapIndex receives for every position.
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// Positions beyond the end of the array are handed to wrapIndex rather than
					// read directly, so start + i may exceed values.length - 1 in this branch.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		/**
		 * SearchMode crosses the JNI boundary as the integer from getIntValue, so the native side
		 * depends on those integer codes staying as they are.
		 */
		@Override
		public int findIndex(double[] values, int start, int count, boolean isSorted, double value, SearchMode mode) {
			return doubleFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(double[] values, int start, int count) {
			return doubleIsSortedAscending(values, start, count);
		}
		
		/**
		 * The tolerance goes through unchanged as a double; the native result is returned as is.
		 */
		@Override
		public double calculateIsEvenlySpaced(double[] values, int start, int count, double tolerance) {
			return doubleCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------

		@Override
		public float maximum(float[] values, int start, int end) {
			// Float overloads forward to the float-named JNI entry points in the same way; the
			// extremes come back as float.
			return floatMaximum(values, start, end);
		}

		@Override
		public float minimum(float[] values, int start, int end) {
			return floatMinimum(values, start, end);
		}
		
		@Override
		public void minMax(float[] values, int start, int end, IRange<Float> range) {
			// floatMinMax yields a float array read the same way: element 0 as minimum, element 1
			// as maximum.
			float[] minMaxValues = floatMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		@Override
		public void minMaxPositive(float[] values, int start, int end, IRange<Float> range) {
			float[] minMaxValues = floatMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		@Override
		public void getValues(float[] values, int head, double[] output, int[] indexes, int count) {
			// Index-list copies of float data go through JNI, writing doubles into output.
			floatGetValues(values, head, output, indexes, count);
		}
		
		@Override
		public void getValues(float[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// Each float read here is widened to double on assignment into output, which
					// is exact.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		@Override
		public int findIndex(float[] values, int start, int count, boolean isSorted, float value, SearchMode mode) {
			// The float search value is passed unchanged, with the mode converted to its integer
			// code.
			return floatFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(float[] values, int start, int count) {
			return floatIsSortedAscending(values, start, count);
		}
		
		@Override
		public double calculateIsEvenlySpaced(float[] values, int start, int count, double tolerance) {
			// Float slices still produce a double spacing result.
			return floatCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------

		@Override
		public long maximum(long[] values, int start, int end) {
			// Long overloads forward to the long-named JNI entry points.
			return longMaximum(values, start, end);
		}

		@Override
		public long minimum(long[] values, int start, int end) {
			return longMinimum(values, start, end);
		}
		
		@Override
		public void minMax(long[] values, int start, int end, IRange<Long> range) {
			// longMinMax yields a long array, element 0 used as minimum and element 1 as maximum.
			long[] minMaxValues = longMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		@Override
		public void minMaxPositive(long[] values, int start, int end, IRange<Long> range) {
			long[] minMaxValues = longMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		@Override
		public void getValues(long[] values, int head, double[] output, int[] indexes, int count) {
			// Index-list copies of long data go through JNI into the double output.
			longGetValues(values, head, output, indexes, count);
		}
		
		@Override
		public void getValues(long[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// Widening a long into output rounds values beyond 2^53 in magnitude to the
					// nearest double.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		@Override
		public int findIndex(long[] values, int start, int count, boolean isSorted, long value, SearchMode mode) {
			// The long key is passed unchanged; only the mode is converted to an integer.
			return longFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(long[] values, int start, int count) {
			return longIsSortedAscending(values, start, count);
		}
		
		@Override
		public double calculateIsEvenlySpaced(long[] values, int start, int count, double tolerance) {
			// Long slices also produce a double spacing result.
			return longCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------

		@Override
		public int maximum(int[] values, int start, int end) {
			// Int overloads forward to the int-named JNI entry points.
			return intMaximum(values, start, end);
		}

		@Override
		public int minimum(int[] values, int start, int end) {
			return intMinimum(values, start, end);
		}
		
		@Override
		public void minMax(int[] values, int start, int end, IRange<Integer> range) {
			// intMinMax yields an int array read as minimum at element 0 and maximum at element 1.
			int[] minMaxValues = intMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		@Override
		public void minMaxPositive(int[] values, int start, int end, IRange<Integer> range) {
			int[] minMaxValues = intMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		@Override
		public void getValues(int[] values, int head, double[] output, int[] indexes, int count) {
			// Index-list copies of int data go through JNI into the double output.
			intGetValues(values, head, output, indexes, count);
		}
		
		@Override
		public void getValues(int[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// int elements widen exactly into output.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		@Override
		public int findIndex(int[] values, int start, int count, boolean isSorted, int value, SearchMode mode) {
			// The int key is passed unchanged, with the mode converted to its integer code.
			return intFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(int[] values, int start, int count) {
			// Sortedness of int slices is decided by the native routine.
			return intIsSortedAscending(values, start, count);
		}
		
		@Override
		public double calculateIsEvenlySpaced(int[] values, int start, int count, double tolerance) {
			return intCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------

		@Override
		public short maximum(short[] values, int start, int end) {
			// Short overloads forward to the short-named JNI entry points.
			return shortMaximum(values, start, end);
		}

		@Override
		public short minimum(short[] values, int start, int end) {
			return shortMinimum(values, start, end);
		}
		
		@Override
		public void minMax(short[] values, int start, int end, IRange<Short> range) {
			// shortMinMax yields a short array read the same way as the other types.
			short[] minMaxValues = shortMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		@Override
		public void minMaxPositive(short[] values, int start, int end, IRange<Short> range) {
			short[] minMaxValues = shortMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		@Override
		public void getValues(short[] values, int head, double[] output, int[] indexes, int count) {
			// Index-list copies of short data go through JNI into the double output.
			shortGetValues(values, head, output, indexes, count);
		}
		
		@Override
		public void getValues(short[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// short elements widen exactly, sign included, into output.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		@Override
		public int findIndex(short[] values, int start, int count, boolean isSorted, short value, SearchMode mode) {
			// The short key is passed as a short; only the mode is converted.
			return shortFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(short[] values, int start, int count) {
			return shortIsSortedAscending(values, start, count);
		}
		
		@Override
		public double calculateIsEvenlySpaced(short[] values, int start, int count, double tolerance) {
			return shortCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------

		@Override
		public byte maximum(byte[] values, int start, int end) {
			// Byte overloads forward to the byte-named JNI entry points.
			return byteMaximum(values, start, end);
		}

		@Override
		public byte minimum(byte[] values, int start, int end) {
			return byteMinimum(values, start, end);
		}
		
		@Override
		public void minMax(byte[] values, int start, int end, IRange<Byte> range) {
			// byteMinMax yields a byte array, element 0 the minimum and element 1 the maximum
			// handed to setMinMax.
			byte[] minMaxValues = byteMinMax(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);
		}
		
		@Override
		public void minMaxPositive(byte[] values, int start, int end, IRange<Byte> range) {
			byte[] minMaxValues = byteMinMaxPositive(values, start, end);
			range.setMinMax(minMaxValues[0], minMaxValues[1]);			
		}
				
		@Override
		public void getValues(byte[] values, int head, double[] output, int[] indexes, int count) {
			// Index-list copies of byte data go through JNI into the double output.
			byteGetValues(values, head, output, indexes, count);
		}
		
		@Override
		public void getValues(byte[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					// Bytes widen as signed values, so a stored -1 arrives in output as -1.0.
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
				
		@Override
		public int findIndex(byte[] values, int start, int count, boolean isSorted, byte value, SearchMode mode) {
			// The byte key is passed as a byte; only the mode is converted.
			return byteFindIndex(values, start, count, isSorted, value, mode.getIntValue());
		}
		
		@Override
		public boolean isSortedAscending(byte[] values, int start, int count) {
			// Sortedness of byte slices is decided by the native routine.
			return byteIsSortedAscending(values, start, count);
		}
		
		@Override
		public double calculateIsEvenlySpaced(byte[] values, int start, int count, double tolerance) {
			// Byte slices also produce a double spacing result.
			return byteCalculateIsEvenlySpaced(values, start, count, tolerance);
		}
		
		// ------------------------------------------------------------------------
	}
	
	/**
	 * Pure Java fallback chosen when the native library does not load. The class has no fields, so
	 * calls share nothing but what GenericMathFactory returns; extremes come from loops unrolled
	 * by sixteen, sorted searches from binary search with end-point shortcuts, unsorted searches
	 * from linear scans.
	 */
	static final class ManagedSciListUtilProvider implements ISciListUtilProvider {

		/**
		 * The unchecked warning is suppressed for the cast of GenericMathFactory.create's result
		 * to IMath<Double>; the code relies on the factory returning a math of the requested
		 * class.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public double maximum(double[] values, int start, int end) {
			// The IMath is requested from the factory on every call and is used only for the seed
			// values.
			final IMath<Double> math = (IMath<Double>) GenericMathFactory.create(Double.class);
			
			// maxVal starts at the IMath minimum so the first compared element replaces it unless
			// it is no larger; with an empty slice this seed is the result.
			double maxVal = math.getMinValue();
			double value;
			int count;
			// Slices longer than sixteen run in blocks of sixteen before the tail loop. For start
			// 3 and end 40, count is 37, fastEnd is 3 + 37 - 5 = 35, two blocks cover indices 3 to
			// 34, and the tail loop handles 35 to 39. A slice of exactly sixteen skips the blocks
			// and runs through the tail loop alone.
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				// start itself is the cursor, so after the blocks the tail loop carries on from
				// fastEnd without a separate index.
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			// The tail loop ends when start reaches end, so it needs start <= end; it covers the
			// whole slice when count is sixteen or less and the count % 16 leftover elements
			// otherwise.
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			// A NaN element never passes >, so it cannot become the maximum; between 0.0 and -0.0
			// the one met first stays, since neither is greater than the other.
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public double minimum(double[] values, int start, int end) {
			final IMath<Double> math = (IMath<Double>) GenericMathFactory.create(Double.class);
			
			// Mirror image of maximum: minVal starts at the IMath maximum and only strictly
			// smaller elements replace it, so NaN is ignored and an empty slice returns the seed.
			double minVal = math.getMaxValue();
			double value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		/**
		 * Finds both extremes in one pass, loading each element once instead of scanning twice
		 * through maximum and minimum.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(double[] values, int start, int end, IRange<Double> range) {
			final IMath<Double> math = (IMath<Double>) GenericMathFactory.create(Double.class);
			
			// The seeds are crossed, maxVal at the smallest value and minVal at the largest, so an
			// empty slice hands setMinMax a minimum above its maximum.
			double maxVal = math.getMinValue();
			double minVal = math.getMaxValue();
			double value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					// Each element is tested against both bounds with separate ifs rather than
					// else-if, because one element can move both: the first element of a slice
					// sets the minimum and the maximum at once.
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			// The range is written only after the whole scan, so an index exception partway
			// through leaves the caller's range untouched.
			range.setMinMax(minVal, maxVal);
		}
		
		/**
		 * Same two-bound pass as minMax, but each element must first be strictly greater than
		 * IMath's zero. For the slice -3, 0, 2, 5 the range becomes 2 to 5; a slice with no
		 * positive element leaves both crossed seeds, as an empty minMax does.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(double[] values, int start, int end, IRange<Double> range) {
			final IMath<Double> math = (IMath<Double>) GenericMathFactory.create(Double.class);
			
			double maxVal = math.getMinValue();
			double minVal = math.getMaxValue();			
			// zeroValue is read once before the scan rather than per element.
			double zeroValue = math.getZeroValue();
			double value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					// A NaN fails the > zeroValue test and is skipped together with zero and
					// negative values.
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * Each indexes[i] is a logical position; with the normalized head it indexes array
		 * directly, otherwise wrapIndex maps it into the backing array. indexes needs at least
		 * count entries and output at least count slots. Positions need not be sorted or distinct:
		 * a repeated index copies the same element twice.
		 */
		@Override
		public void getValues(double[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				// capacity is the whole backing array length and is passed to wrapIndex for every
				// position.
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(double[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		/**
		 * Finds the index of a <code>Double</code> in the provided array.
		 * 
		 * @param array The <code>Double</code> array to be searched
		 * @param start The start index of the value.
		 * @param count Number of indices which should be searched. When used in conjunction with <code>start</code> these parameters become useful to search only a subset of the <code>array</code> parameter.
		 * @param isSorted Whether the searched part of the array is sorted ascending.
		 * @param value The value to be found.
		 * @param mode The <code>SearchMode</code> used to find the value.
		 * @return The index of the value provided.
		 */
		@Override
		public int findIndex(double[] array, int start, int count, boolean isSorted, double value, SearchMode mode) {						
			// Guard.notNull makes a null array fail with the parameter name before any index is
			// touched.
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			// The sorted path first settles the answers decided by the end points, then
			// binary-searches only when value lies strictly between the first and last elements of
			// the slice.
			if (isSorted) {
				int result;
				// An empty slice yields -1 for every mode.
				if (count == 0) {
					result = -1;
				} else if (Double.compare(value, array[start]) < 0) {
					// Below the first element Exact reports -1 and every other mode answers start,
					// so RoundDown and Nearest both clamp to the first element.
					result = mode == SearchMode.Exact ? -1 : start;
				} else if (Double.compare(value, array[start]) == 0) {
					// Double.compare orders -0.0 below 0.0 and puts NaN above every number, so the
					// sorted path follows that total order rather than ==.
					result = start;
				} else if (Double.compare(value, array[(result = start + count - 1)]) == 0) {
					// The preceding test also stored start + count - 1 in result; the branches
					// below and the binary search use it as the last index of the slice.
					return result;
				} else if (Double.compare(value, array[result]) > 0) {
					// Above the last element Exact reports -1 and every other mode, RoundUp
					// included, returns the last index rather than one past it.
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					// Binary search over the inclusive bounds low and high; since both end points
					// were checked already, a miss exits with high just below low somewhere inside
					// the slice.
					while (low <= high) {
						// >>> 1 halves the sum as an unsigned number, so the midpoint stays
						// correct even if low + high exceeds Integer.MAX_VALUE.
						int mid = (low + high) >>> 1;
						double midValue = array[mid];

						int c;
						if ((c = Double.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					// After the loop high indexes the last element below value and low the first
					// above it. For 1, 3, 5, 7 with value 4, high is 1 and low is 2; the distances
					// 4 - 3 and 5 - 4 tie, and the strict < below sends the tie to the upper index
					// 2.
					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						// Both candidates are clamped to the slice, start through its last index,
						// before the array is read.
						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						double lower = array[iLower];
						double upper = array[iUpper];
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					// With low one past high, (low + high) >>> 1 equals high, the RoundDown
					// answer; every other mode here adds one and gets low. In the 1, 3, 5, 7
					// example with value 4, RoundDown returns 1 and RoundUp returns 2.
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} 
			
			// Unsorted data supports only Exact and Nearest, both as linear scans over start
			// through start + count - 1.
			if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					// Here == is used instead of Double.compare, so 0.0 matches -0.0 and a NaN key
					// matches nothing.
					if (array[i] == value) return i;
				}
				return -1;
			} 
			
			if (mode == SearchMode.Nearest) {
				// closestIndex stays -1 when count is 0, which is the result for an empty slice.
				int closestIndex = -1;
				double distance;
				double closestDistance = Double.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					// Strict < keeps the first of equally distant elements: for 1, 5, 3 and value
					// 4, index 1 at distance 1 wins over index 2 at the same distance.
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;			
			} 
			
			// Any mode other than Exact or Nearest on unsorted data ends in
			// UnsupportedOperationException instead of an index.
			throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));			
		}	
		
		/**
		 * Walks neighbour pairs and returns false at the first drop. values[start] is read before
		 * the loop, so start must be a valid index; for a single element the loop does not run and
		 * the result is true.
		 */
		@Override
		public boolean isSortedAscending(double[] values, int start, int count) {
			int end = start + count;
			int j = start + 1;
			double previous = values[start];
			double current;
			while (j < end) {
				// Only a strict decrease fails, so 1, 2, 2, 3 counts as ascending; a comparison
				// involving NaN is false and so never fails the test.
				if ((current = values[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		@Override
		public double calculateIsEvenlySpaced(double[] values, int start, int count, double tolerance) {
			
			// Slices of zero or one element report 1.0 without reading the array.
			if (count <= 1)
				return 1.0;
			
			// Two elements give their absolute difference with no tolerance check, since there is
			// only one step.
			if (count == 2) {
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			// i moves to start + 1; the next statement reads values[start + 1] and advances i to
			// start + 2, so the loop starts by comparing the second step with the first.
			i++;
			// interval
			double previousStep = values[i++] - values[start];
			double step = 0;
			// Each step is compared with the one before it, not with the first, so drifts add up:
			// with tolerance 0.5 the steps 1, 1.4, 1.8 all pass. For 0, 2, 4, 7 with tolerance 0.1
			// the step 3 differs from 2 by 1 and the method returns -2; for 6, 4, 2 it returns 2,
			// as steps keep their sign and only the result is made absolute.
			while (i != end) {
				step = values[i] - values[i - 1];
				// On the first mismatch the result is the last step that still matched, negated,
				// and the rest of the slice is not examined.
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}
		
		// ------------------------------------------------------------------------------

		@SuppressWarnings("unchecked")
		@Override
		public float maximum(float[] values, int start, int end) {
			// Float version of the double maximum, seeded from the Float IMath; the unrolling, the
			// empty-slice result and the NaN handling are the same.
			final IMath<Float> math = (IMath<Float>) GenericMathFactory.create(Float.class);
			
			float maxVal = math.getMinValue();
			float value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public float minimum(float[] values, int start, int end) {
			final IMath<Float> math = (IMath<Float>) GenericMathFactory.create(Float.class);
			
			// Float minimum: seeded from the Float IMath maximum and shrunk only by strictly
			// smaller elements.
			float minVal = math.getMaxValue();
			float value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(float[] values, int start, int end, IRange<Float> range) {
			// Float one-pass minMax with the same crossed seeds and separate min and max tests per
			// element.
			final IMath<Float> math = (IMath<Float>) GenericMathFactory.create(Float.class);
			
			float maxVal = math.getMinValue();
			float minVal = math.getMaxValue();
			float value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(float[] values, int start, int end, IRange<Float> range) {
			// Float positive-only pass; zeroValue comes from the Float IMath and only strictly
			// greater elements count.
			final IMath<Float> math = (IMath<Float>) GenericMathFactory.create(Float.class);
			
			float maxVal = math.getMinValue();
			float minVal = math.getMaxValue();			
			float zeroValue = math.getZeroValue();
			float value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * Float elements widen exactly into the double output, through the same head and wrapIndex
		 * logic as the double copy.
		 */
		@Override
		public void getValues(float[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(float[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		/**
		 * Float findIndex returns straight from the end-point branches instead of going through
		 * result, which gives the same answers as the double version.
		 */
		@Override
		public int findIndex(float[] array, int start, int count, boolean isSorted, float value, SearchMode mode) {						
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			if (isSorted) {
				int result;
				if (count == 0) {
					result = -1;
				} else if (Float.compare(value, array[start]) < 0) {
					return mode == SearchMode.Exact ? -1 : start;
				} else if (Float.compare(value, array[start]) == 0) {
					return start;
				} else if (Float.compare(value, array[(result = start + count - 1)]) == 0) {
					return result;
				} else if (Float.compare(value, array[result]) > 0) {
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					while (low <= high) {
						int mid = (low + high) >>> 1;
						float midValue = array[mid];

						int c;
						// Float.compare uses the same total order as Double.compare: -0.0 below
						// 0.0 and NaN above every number.
						if ((c = Float.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						float lower = array[iLower];
						float upper = array[iUpper];
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} else if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					if (array[i] == value)
						return i;
				}
				return -1;
			} else if (mode == SearchMode.Nearest) {
				int closestIndex = -1;
				float distance;
				float closestDistance = Float.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					// The distance stays in float and Float.MAX_VALUE is the seed; the first of
					// equally distant elements wins, as in the double scan.
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;
			} else {
				throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));
			}
		}	
		
		/**
		 * Same strict-decrease test as the double version; start must be a valid index.
		 */
		@Override
		public boolean isSortedAscending(float[] array, int start, int count) {
			int end = start + count;
			int j = start + 1;
			float previous = array[start];
			float current;
			while (j < end) {
				if ((current = array[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		/**
		 * Same spacing rules as the double version, with float input.
		 */
		@Override
		public double calculateIsEvenlySpaced(float[] values, int start, int count, double tolerance) {
			if (count <= 1)
				return 1.0;
			
			if (count == 2) {
				// In this two-element case the difference is taken in float and only the absolute
				// result is widened to double.
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			i++;
			// interval
			double previousStep = (double) values[i++] - values[start];
			double step = 0;
			while (i != end) {
				// Each element is widened to double before subtracting, so the steps and the
				// tolerance comparison are computed in double.
				step = (double) values[i] - values[i - 1];
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}
		
		// ------------------------------------------------------------------------------

		@SuppressWarnings("unchecked")
		@Override
		public long maximum(long[] values, int start, int end) {
			// Long maximum with the seed from the Long IMath; unrolling and empty-slice behaviour
			// match the double version.
			final IMath<Long> math = (IMath<Long>) GenericMathFactory.create(Long.class);
			
			// If every element equals the seed, no comparison succeeds and the seed is returned,
			// which is then also the true maximum.
			long maxVal = math.getMinValue();
			long value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public long minimum(long[] values, int start, int end) {
			final IMath<Long> math = (IMath<Long>) GenericMathFactory.create(Long.class);
			
			// Long minimum, seeded from the Long IMath maximum.
			long minVal = math.getMaxValue();
			long value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(long[] values, int start, int end, IRange<Long> range) {
			// Long one-pass minMax with crossed seeds; with integers there is no NaN, so every
			// element takes part.
			final IMath<Long> math = (IMath<Long>) GenericMathFactory.create(Long.class);
			
			long maxVal = math.getMinValue();
			long minVal = math.getMaxValue();
			long value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(long[] values, int start, int end, IRange<Long> range) {
			final IMath<Long> math = (IMath<Long>) GenericMathFactory.create(Long.class);
			
			long maxVal = math.getMinValue();
			long minVal = math.getMaxValue();			
			// For long the positive test is against the Long IMath zero, so only elements of at
			// least 1 count.
			long zeroValue = math.getZeroValue();
			long value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * Copying long elements into double rounds magnitudes beyond 2^53 to the nearest double.
		 */
		@Override
		public void getValues(long[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(long[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		/**
		 * Long findIndex follows the double version's end-point shortcuts and binary search,
		 * returning at once from the end-point branches.
		 */
		@Override
		public int findIndex(long[] array, int start, int count, boolean isSorted, long value, SearchMode mode) {						
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			if (isSorted) {
				int result;
				if (count == 0) {
					result = -1;
				} else if (Long.compare(value, array[start]) < 0) {
					return mode == SearchMode.Exact ? -1 : start;
				} else if (Long.compare(value, array[start]) == 0) {
					return start;
				} else if (Long.compare(value, array[(result = start + count - 1)]) == 0) {
					return result;
				} else if (Long.compare(value, array[result]) > 0) {
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					while (low <= high) {
						int mid = (low + high) >>> 1;
						long midValue = array[mid];

						int c;
						// For long there is no NaN or signed zero, so Long.compare agrees with <
						// and ==, and the sorted and unsorted paths order values identically.
						if ((c = Long.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						long lower = array[iLower];
						long upper = array[iUpper];
						// In this interior case array[iLower] < value < array[iUpper], so both
						// long differences are positive and the smaller decides, ties going to the
						// upper index.
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} else if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					if (array[i] == value)
						return i;
				}
				return -1;
			} else if (mode == SearchMode.Nearest) {
				int closestIndex = -1;
				long distance;
				long closestDistance = Long.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					// Distances are long absolute differences; the first of equally distant
					// elements is kept.
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;
			} else {
				throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));
			}
		}	
		
		/**
		 * Same strict-decrease test as the other types.
		 */
		@Override
		public boolean isSortedAscending(long[] array, int start, int count) {
			int end = start + count;
			int j = start + 1;
			long previous = array[start];
			long current;
			while (j < end) {
				if ((current = array[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		/**
		 * Same spacing rules as the double version, for long input.
		 */
		@Override
		public double calculateIsEvenlySpaced(long[] values, int start, int count, double tolerance) {
			if (count <= 1)
				return 1.0;
			
			if (count == 2) {
				// In the two-element case the difference is taken in long and the absolute result
				// is widened to double.
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			i++;
			// interval
			double previousStep = (double) values[i++] - values[start];
			double step = 0;
			while (i != end) {
				// Each long is cast to double before subtracting, so the step is a double;
				// elements beyond 2^53 are rounded by the cast first.
				step = (double) values[i] - values[i - 1];
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}
		
		// ------------------------------------------------------------------------------

		@SuppressWarnings("unchecked")
		@Override
		public int maximum(int[] values, int start, int end) {
			// Int maximum with the seed from the Integer IMath; the unrolled blocks and tail loop
			// work as in the double version.
			final IMath<Integer> math = (IMath<Integer>) GenericMathFactory.create(Integer.class);
			
			int maxVal = math.getMinValue();
			int value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int minimum(int[] values, int start, int end) {
			final IMath<Integer> math = (IMath<Integer>) GenericMathFactory.create(Integer.class);
			
			// Int minimum, seeded from the Integer IMath maximum.
			int minVal = math.getMaxValue();
			int value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(int[] values, int start, int end, IRange<Integer> range) {
			// Int one-pass minMax with crossed seeds and separate tests, so the first element sets
			// both bounds.
			final IMath<Integer> math = (IMath<Integer>) GenericMathFactory.create(Integer.class);
			
			int maxVal = math.getMinValue();
			int minVal = math.getMaxValue();
			int value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(int[] values, int start, int end, IRange<Integer> range) {
			// Int positive-only pass against the Integer IMath zero; values of 0 and below are
			// skipped.
			final IMath<Integer> math = (IMath<Integer>) GenericMathFactory.create(Integer.class);
			
			int maxVal = math.getMinValue();
			int minVal = math.getMaxValue();			
			int zeroValue = math.getZeroValue();
			int value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * int elements widen exactly into the double output.
		 */
		@Override
		public void getValues(int[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(int[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		@Override
		public int findIndex(int[] array, int start, int count, boolean isSorted, int value, SearchMode mode) {						
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			if (isSorted) {
				int result;
				if (count == 0) {
					result = -1;
				} else if (Integer.compare(value, array[start]) < 0) {
					// The int version stores the end-point answers in result and returns them at
					// the end; the outcomes match the double version.
					result = mode == SearchMode.Exact ? -1 : start;
				} else if (Integer.compare(value, array[start]) == 0) {
					result = start;
				} else if (Integer.compare(value, array[(result = start + count - 1)]) == 0) {
					return result;
				} else if (Integer.compare(value, array[result]) > 0) {
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					while (low <= high) {
						int mid = (low + high) >>> 1;
						int midValue = array[mid];

						int c;
						// Integer.compare orders ints as < and == do, so the binary search and the
						// linear scans agree on equality.
						if ((c = Integer.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						int lower = array[iLower];
						int upper = array[iUpper];
						// The neighbour distances are int subtractions; with array[iLower] < value
						// < array[iUpper] inside the slice, the smaller distance wins and ties go
						// to the upper index.
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} else if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					if (array[i] == value)
						return i;
				}
				return -1;
			} else if (mode == SearchMode.Nearest) {
				int closestIndex = -1;
				int distance;
				int closestDistance = Integer.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					// Distances are int absolute differences seeded by Integer.MAX_VALUE; the
					// first of equally distant elements wins.
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;
			} else {
				throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));
			}
		}	
		
		/**
		 * Same strict-decrease test; start must be a valid index.
		 */
		@Override
		public boolean isSortedAscending(int[] array, int start, int count) {
			int end = start + count;
			int j = start + 1;
			int previous = array[start];
			int current;
			while (j < end) {
				if ((current = array[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		@Override
		public double calculateIsEvenlySpaced(int[] values, int start, int count, double tolerance) {
			if (count <= 1)
				return 1.0;
			
			if (count == 2) {
				// In the two-element case the int difference is taken first, then Math.abs of it
				// is widened to double.
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			i++;
			// interval
			double previousStep = (double) values[i++] - values[start];
			double step = 0;
			while (i != end) {
				// The cast to double comes before the subtraction, so a step between distant ints
				// such as Integer.MIN_VALUE and Integer.MAX_VALUE is computed without wrapping.
				step = (double) values[i] - values[i - 1];
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}
		
		// ------------------------------------------------------------------------------

		@SuppressWarnings("unchecked")
		@Override
		public short maximum(short[] values, int start, int end) {
			// Short operands are promoted to int in Java comparisons, so seeding and comparing
			// behave as in the int version.
			final IMath<Short> math = (IMath<Short>) GenericMathFactory.create(Short.class);
			
			short maxVal = math.getMinValue();
			short value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public short minimum(short[] values, int start, int end) {
			final IMath<Short> math = (IMath<Short>) GenericMathFactory.create(Short.class);
			
			// Short minimum, seeded from the Short IMath maximum.
			short minVal = math.getMaxValue();
			short value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(short[] values, int start, int end, IRange<Short> range) {
			// Short one-pass minMax; the short bounds are handed to setMinMax of the
			// IRange<Short>.
			final IMath<Short> math = (IMath<Short>) GenericMathFactory.create(Short.class);
			
			short maxVal = math.getMinValue();
			short minVal = math.getMaxValue();
			short value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(short[] values, int start, int end, IRange<Short> range) {
			// Short positive-only pass against the Short IMath zero.
			final IMath<Short> math = (IMath<Short>) GenericMathFactory.create(Short.class);
			
			short maxVal = math.getMinValue();
			short minVal = math.getMaxValue();			
			short zeroValue = math.getZeroValue();
			short value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * short elements widen exactly, sign included, into the double output.
		 */
		@Override
		public void getValues(short[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(short[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		@Override
		public int findIndex(short[] array, int start, int count, boolean isSorted, short value, SearchMode mode) {						
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			if (isSorted) {
				int result;
				if (count == 0) {
					result = -1;
				} else if (Short.compare(value, array[start]) < 0) {
					// As in the int version, the end-point answers are stored in result and
					// returned at the end.
					result = mode == SearchMode.Exact ? -1 : start;
				} else if (Short.compare(value, array[start]) == 0) {
					result = start;
				} else if (Short.compare(value, array[(result = start + count - 1)]) == 0) {
					return result;
				} else if (Short.compare(value, array[result]) > 0) {
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					while (low <= high) {
						int mid = (low + high) >>> 1;
						short midValue = array[mid];

						int c;
						// Short.compare gives the plain numeric order, matching the < and == used
						// elsewhere in this method.
						if ((c = Short.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						short lower = array[iLower];
						short upper = array[iUpper];
						// value - lower and upper - value are computed in int after promotion, so
						// the distances of two shorts can't wrap; ties go to the upper index.
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} else if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					if (array[i] == value)
						return i;
				}
				return -1;
			} else if (mode == SearchMode.Nearest) {
				int closestIndex = -1;
				// Distances are kept in int, where the difference of two values can't wrap.
				int distance;
				int closestDistance = Integer.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;
			} else {
				throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));
			}
		}	
		
		/**
		 * Same strict-decrease test for short slices.
		 */
		@Override
		public boolean isSortedAscending(short[] array, int start, int count) {
			int end = start + count;
			int j = start + 1;
			short previous = array[start];
			short current;
			while (j < end) {
				if ((current = array[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		/**
		 * Same spacing rules as the double version, for short input.
		 */
		@Override
		public double calculateIsEvenlySpaced(short[] values, int start, int count, double tolerance) {
			if (count <= 1)
				return 1.0;
			
			if (count == 2) {
				// The subtraction is done in int after promotion, so the two-element result can't
				// wrap before Math.abs and widening to double.
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			i++;
			// interval
			double previousStep = (double) values[i++] - values[start];
			double step = 0;
			while (i != end) {
				// Each element is cast to double before subtracting, as in the other types.
				step = (double) values[i] - values[i - 1];
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}

		// ------------------------------------------------------------------------------

		@SuppressWarnings("unchecked")
		@Override
		public byte maximum(byte[] values, int start, int end) {
			// Byte maximum with the seed from the Byte IMath; bytes are compared as signed values
			// promoted to int.
			final IMath<Byte> math = (IMath<Byte>) GenericMathFactory.create(Byte.class);
			
			// With a slice of all -128 values, no element exceeds a seed of equal value, and the
			// seed itself is returned.
			byte maxVal = math.getMinValue();
			byte value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > maxVal) maxVal = value;
					if ((value = values[start + 1]) > maxVal) maxVal = value;
					if ((value = values[start + 2]) > maxVal) maxVal = value;
					if ((value = values[start + 3]) > maxVal) maxVal = value;
					if ((value = values[start + 4]) > maxVal) maxVal = value;
					if ((value = values[start + 5]) > maxVal) maxVal = value;
					if ((value = values[start + 6]) > maxVal) maxVal = value;
					if ((value = values[start + 7]) > maxVal) maxVal = value;
					if ((value = values[start + 8]) > maxVal) maxVal = value;
					if ((value = values[start + 9]) > maxVal) maxVal = value;
					if ((value = values[start + 10]) > maxVal) maxVal = value;
					if ((value = values[start + 11]) > maxVal) maxVal = value;
					if ((value = values[start + 12]) > maxVal) maxVal = value;
					if ((value = values[start + 13]) > maxVal) maxVal = value;
					if ((value = values[start + 14]) > maxVal) maxVal = value;
					if ((value = values[start + 15]) > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) > maxVal) maxVal = value;
				start++;
			}
			return maxVal;
		}

		@SuppressWarnings("unchecked")
		@Override
		public byte minimum(byte[] values, int start, int end) {
			final IMath<Byte> math = (IMath<Byte>) GenericMathFactory.create(Byte.class);
			
			// Byte minimum, seeded from the Byte IMath maximum.
			byte minVal = math.getMaxValue();
			byte value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				start++;
			}
			return minVal;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMax(byte[] values, int start, int end, IRange<Byte> range) {
			// Byte one-pass minMax with crossed seeds; signed ordering puts -1 below 0 and 127
			// above everything else.
			final IMath<Byte> math = (IMath<Byte>) GenericMathFactory.create(Byte.class);
			
			byte maxVal = math.getMinValue();
			byte minVal = math.getMaxValue();
			byte value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 1]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 2]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 3]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 4]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 5]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 6]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 7]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 8]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 9]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 10]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 11]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 12]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 13]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 14]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
					if ((value = values[start + 15]) < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
			} 
			while (start != end) {
				if ((value = values[start]) < minVal) minVal = value;
				if (value > maxVal) maxVal = value;
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void minMaxPositive(byte[] values, int start, int end, IRange<Byte> range) {
			// Byte positive-only pass; with signed bytes only 1 through 127 count as positive.
			final IMath<Byte> math = (IMath<Byte>) GenericMathFactory.create(Byte.class);
			
			byte maxVal = math.getMinValue();
			byte minVal = math.getMaxValue();			
			byte zeroValue = math.getZeroValue();
			byte value;
			int count;
			if ((count = end - start) > 16) {
				int fastEnd = start + count - count % 16;
				for (; start != fastEnd; start += 16) {
					if ((value = values[start]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 1]) > zeroValue) { 
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 2]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 3]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 4]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 5]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 6]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 7]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 8]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 9]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 10]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 11]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 12]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 13]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 14]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
					if ((value = values[start + 15]) > zeroValue) {
						if (value < minVal) minVal = value;
						if (value > maxVal) maxVal = value;
					}
				}
			} 
			while (start != end) {
				if ((value = values[start]) > zeroValue) { 
					if (value < minVal) minVal = value;
					if (value > maxVal) maxVal = value;
				}
				start++;
			}
			range.setMinMax(minVal, maxVal);
		}
				
		/**
		 * Bytes widen as signed values, so a stored -1 is written to output as -1.0.
		 */
		@Override
		public void getValues(byte[] array, int head, double[] output, int[] indexes, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = array[indexes[i]];
				}
			} else {
				int capacity = array.length;
				for (int i = 0; i < count; i++) {
					output[i] = array[FifoBufferFactory.wrapIndex(indexes[i], capacity, head)];
				}
			}
		}
		
		@Override
		public void getValues(byte[] values, int head, double[] output, int start, int count) {
			if (head == FifoBufferFactory.NORMALIZED_BASE_INDEX) {
				for (int i = 0; i < count; i++) {
					output[i] = values[start + i];
				}
			} else {
				int capacity = values.length;
				for (int i = 0; i < count; i++) {
					output[i] = values[FifoBufferFactory.wrapIndex(start + i, capacity, head)];
				}
			}
		}
		
		@Override
		public int findIndex(byte[] array, int start, int count, boolean isSorted, byte value, SearchMode mode) {						
			Guard.notNull(array, "array");
			Guard.notNull(value, "value");

			if (isSorted) {
				int result;
				if (count == 0) {
					result = -1;
				} else if (Byte.compare(value, array[start]) < 0) {
					// End-point answers go through result and are returned at the end, as in the
					// int and short versions.
					result = mode == SearchMode.Exact ? -1 : start;
				} else if (Byte.compare(value, array[start]) == 0) {
					result = start;
				} else if (Byte.compare(value, array[(result = start + count - 1)]) == 0) {
					return result;
				} else if (Byte.compare(value, array[result]) > 0) {
					if (mode == SearchMode.Exact) return -1;
					else return result;
				} else {
					// binary search
					int high = result;
					int low = start;
					while (low <= high) {
						int mid = (low + high) >>> 1;
						byte midValue = array[mid];

						int c;
						// Byte.compare orders bytes by their signed value.
						if ((c = Byte.compare(midValue, value)) < 0) {
							low = mid + 1;
						} else if (c > 0) {
							high = mid - 1;
						} else {
							return mid; // key found
						}
					}

					// key not found.
					if (mode == SearchMode.Exact) {
						return -1;
					}

					if (mode == SearchMode.Nearest) {
						int iLower;
						int iUpper;
						if (low <= high) {
							iUpper = high;
							iLower = low;
						} else {
							iUpper = low;
							iLower = high;
						}

						iLower = NumberUtil.constrain(iLower, start, result);
						iUpper = NumberUtil.constrain(iUpper, start, result);
						byte lower = array[iLower];
						byte upper = array[iUpper];
						// The differences are computed in int after promotion, so byte distances
						// can't wrap; ties go to the upper index.
						return (value - lower < upper - value) ? iLower : iUpper;
					}

					// The key is not found 
					result = (low + high) >>> 1; // RoundDown
					if (mode != SearchMode.RoundDown) {
						// RoundUp
						result = result + 1;
					}
				}
				return result;
			} else if (mode == SearchMode.Exact) {
				for (int i = start; i < start + count; i++) {
					if (array[i] == value)
						return i;
				}
				return -1;
			} else if (mode == SearchMode.Nearest) {
				int closestIndex = -1;
				// Distances are kept in int, where the difference of two values can't wrap.
				int distance;
				int closestDistance = Integer.MAX_VALUE; 
				for (int i = start; i < start + count; i++) {
					if ((distance = Math.abs(array[i] - value)) < closestDistance) {
						closestDistance = distance;
						closestIndex = i;
					}
				}
				return closestIndex;
			} else {
				throw new java.lang.UnsupportedOperationException(String.format("Unsupported search mode for unsorted data"));
			}
		}	
		
		/**
		 * Same strict-decrease test, with signed byte order.
		 */
		@Override
		public boolean isSortedAscending(byte[] array, int start, int count) {
			int end = start + count;
			int j = start + 1;
			byte previous = array[start];
			byte current;
			while (j < end) {
				if ((current = array[j]) < previous)
					return false;
				previous = current;
				j++;
			} 
			return true;
		}
		
		/**
		 * Same spacing rules as the double version, for byte input.
		 */
		@Override
		public double calculateIsEvenlySpaced(byte[] values, int start, int count, double tolerance) {
			if (count <= 1)
				return 1.0;
			
			if (count == 2) {
				// The two-element difference is computed in int after promotion, then made
				// absolute and widened to double.
				return Math.abs(values[start] - values[start+1]);	
			}
			
			int i = start;
			int end = start + count;
			
			i++;
			// interval
			double previousStep = (double) values[i++] - values[start];
			double step = 0;
			while (i != end) {
				// Each element is cast to double before subtracting, so steps and the tolerance
				// test are in double.
				step = (double) values[i] - values[i - 1];
				if (Math.abs(previousStep - step) > tolerance)
					return -Math.abs(previousStep);
				previousStep = step;
				i++;
			}
			
			// evenly-spaced
			return Math.abs(previousStep); 
		}
	}
	
	// ------------------------------------------------------------------------

	private static ISciListUtilProvider provider;
	/**
	 * Returns the provider fixed by the static initializer; both branches there assign it, so once
	 * the class has initialized the result is non-null.
	 */
	public static ISciListUtilProvider instance() { return provider; }
	
	static {		
		// Only UnsatisfiedLinkError is caught; any other throwable from the load escapes the
		// initializer and the class fails to initialize.
		try {
			NativeLibraryHelper.tryLoadDataLibrary();
			// Reached only when tryLoadDataLibrary returned without throwing.
			provider = new NativeSciListUtilProvider();
		} catch (UnsatisfiedLinkError e) {
			// The failure is written to the debug logger and execution continues with the Java
			// provider, so callers see the same interface either way.
			IxveVioDebugLogger.instance().writeLine("SciListUtil", "Native library failed to load. Using default implemenation instead");
			provider = new ManagedSciListUtilProvider();
		}
	}
	
	// ------------------------------------------------------------------------
	
	private native static double doubleMaximum(double[] values, int start, int end);
	private native static double doubleMinimum(double[] values, int start, int end);
	/**
	 * Returns the minimum at element 0 and the maximum at element 1, as
	 * NativeSciListUtilProvider.minMax reads them.
	 */
	private native static double[] doubleMinMax(double[] values, int start, int end);
	private native static double[] doubleMinMaxPositive(double[] values, int start, int end);
	/**
	 * Only the index-list copy has a native entry point; contiguous copies are done in Java by the
	 * provider.
	 */
	private native static void doubleGetValues(double[] array, int head, double[] output, int[] indexes, int count);
	/**
	 * mode is the integer code taken from SearchMode.getIntValue.
	 */
	private native static int doubleFindIndex(double[] array, int start, int count, boolean isSorted, double value, int mode);
	private native static boolean doubleIsSortedAscending(double[] array, int start, int count);
	/**
	 * Takes a count, not an end index, like the interface method it serves.
	 */
	private native static double doubleCalculateIsEvenlySpaced(double[] values, int start, int count, double tolerance);
	
	private native static float floatMaximum(float[] values, int start, int end);
	private native static float floatMinimum(float[] values, int start, int end);
	/**
	 * Same two-element convention as doubleMinMax, for float.
	 */
	private native static float[] floatMinMax(float[] values, int start, int end);
	private native static float[] floatMinMaxPositive(float[] values, int start, int end);
	private native static void floatGetValues(float[] array, int head, double[] output, int[] indexes, int count);
	private native static int floatFindIndex(float[] array, int start, int count, boolean isSorted, float value, int mode);
	private native static boolean floatIsSortedAscending(float[] array, int start, int count);
	private native static double floatCalculateIsEvenlySpaced(float[] values, int start, int count, double tolerance);
	
	private native static long longMaximum(long[] values, int start, int end);
	private native static long longMinimum(long[] values, int start, int end);
	/**
	 * Same two-element convention, for long.
	 */
	private native static long[] longMinMax(long[] values, int start, int end);
	private native static long[] longMinMaxPositive(long[] values, int start, int end);
	private native static void longGetValues(long[] array, int head, double[] output, int[] indexes, int count);
	private native static int longFindIndex(long[] array, int start, int count, boolean isSorted, long value, int mode);
	private native static boolean longIsSortedAscending(long[] array, int start, int count);
	private native static double longCalculateIsEvenlySpaced(long[] values, int start, int count, double tolerance);
	
	private native static int intMaximum(int[] values, int start, int end);
	private native static int intMinimum(int[] values, int start, int end);
	/**
	 * Same two-element convention, for int.
	 */
	private native static int[] intMinMax(int[] values, int start, int end);
	private native static int[] intMinMaxPositive(int[] values, int start, int end);
	private native static void intGetValues(int[] array, int head, double[] output, int[] indexes, int count);
	private native static int intFindIndex(int[] array, int start, int count, boolean isSorted, int value, int mode);
	private native static boolean intIsSortedAscending(int[] array, int start, int count);
	private native static double intCalculateIsEvenlySpaced(int[] values, int start, int count, double tolerance);
	
	private native static short shortMaximum(short[] values, int start, int end);
	private native static short shortMinimum(short[] values, int start, int end);
	/**
	 * Same two-element convention, for short.
	 */
	private native static short[] shortMinMax(short[] values, int start, int end);
	private native static short[] shortMinMaxPositive(short[] values, int start, int end);
	private native static void shortGetValues(short[] array, int head, double[] output, int[] indexes, int count);
	private native static int shortFindIndex(short[] array, int start, int count, boolean isSorted, short value, int mode);
	private native static boolean shortIsSortedAscending(short[] array, int start, int count);
	private native static double shortCalculateIsEvenlySpaced(short[] values, int start, int count, double tolerance);
	
	private native static byte byteMaximum(byte[] values, int start, int end);
	private native static byte byteMinimum(byte[] values, int start, int end);
	/**
	 * Same two-element convention, for byte.
	 */
	private native static byte[] byteMinMax(byte[] values, int start, int end);
	private native static byte[] byteMinMaxPositive(byte[] values, int start, int end);
	private native static void byteGetValues(byte[] array, int head, double[] output, int[] indexes, int count);
	private native static int byteFindIndex(byte[] array, int start, int count, boolean isSorted, byte value, int mode);
	private native static boolean byteIsSortedAscending(byte[] array, int start, int count);
	private native static double byteCalculateIsEvenlySpaced(byte[] values, int start, int count, double tolerance);
	
	// ------------------------------------------------------------------------
	
}
