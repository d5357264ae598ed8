package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.ISciListDate;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Resampler factory for reducing and resampling a raw series data. Resamplers call native (NDK) code.
 *
 */
@SuppressWarnings("unchecked")
public final class NativePointResamplerFactory implements IPointResamplerFactory {

    /**
     * Cache of resamplers keyed first by the X value class, then by the Y value class. It is
     * static, so every caller of get shares the same entries.
     */
    private static final HashMap<Class<?>, Map<Class<?>, IPointResampler>> resamplerCache;

    private static NativePointResamplerFactory instance;

    /**
     * Native functions are named <xType>V<yType><operation>. The prefix is the primitive type of
     * the X array, and the part after V is the type of the Y array. They return nothing, so their
     * only output goes into the overview series passed first. start and end select the slice of
     * both arrays, and isSorted is passed straight through from the caller.
     */
    private static native void intVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMin(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMid(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMax(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * The without-reduction variant takes no maxPointCount, because it does not cap the number of
     * output points.
     */
    private static native void intVbyteResampleWithoutReduction(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void intVbyteReducePointsMinMax(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMin(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMid(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMax(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortResampleWithoutReduction(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void intVshortReducePointsMinMax(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMin(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMid(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMax(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintResampleWithoutReduction(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void intVintReducePointsMinMax(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMin(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMid(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMax(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongResampleWithoutReduction(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void intVlongReducePointsMinMax(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMin(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMid(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMax(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatResampleWithoutReduction(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void intVfloatReducePointsMinMax(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * For double Y values with int X, only the unevenly spaced and without-reduction operations
     * are declared.
     */
    private static native void intVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVdoubleResampleWithoutReduction(Point2DSeries overview, int[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    /**
     * Same operation set for short X arrays, over each Y primitive type from byte to double.
     */
    private static native void shortVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMin(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMid(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMax(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteResampleWithoutReduction(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void shortVbyteReducePointsMinMax(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMin(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMid(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMax(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortResampleWithoutReduction(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void shortVshortReducePointsMinMax(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMin(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMid(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMax(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintResampleWithoutReduction(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void shortVintReducePointsMinMax(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMin(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMid(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMax(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongResampleWithoutReduction(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void shortVlongReducePointsMinMax(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMin(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMid(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMax(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatResampleWithoutReduction(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void shortVfloatReducePointsMinMax(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMin(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMid(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMax(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleResampleWithoutReduction(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    private static native void shortVdoubleReducePointsMinMax(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * Same operation set for byte X arrays, over each Y primitive type from byte to double.
     */
    private static native void byteVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMin(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMid(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMax(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void byteVbyteReducePointsMinMax(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMin(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMid(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMax(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void byteVshortReducePointsMinMax(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMin(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMid(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMax(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void byteVintReducePointsMinMax(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMin(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMid(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMax(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void byteVlongReducePointsMinMax(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMin(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMid(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMax(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void byteVfloatReducePointsMinMax(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMin(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMid(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMax(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    private static native void byteVdoubleReducePointsMinMax(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * Returns the cached resampler for the X and Y value classes, or null when the pair has none.
     * A miss creates nothing and adds nothing to the cache.
     */
    @Override
    public <TX extends Comparable<TX>, TY extends Comparable<TY>> IPointResampler<TX, TY> get(Class<TX> xClass, Class<TY> yClass) {
        // The lookup has two levels: X class first, then Y class. Null comes back either when the
        // X class has no entry or when its inner map lacks the Y class, so callers must handle
        // null.
        final Map<Class<?>, IPointResampler> resamplers = resamplerCache.get(xClass);
        if (resamplers != null) {
            return resamplers.get(yClass);
        }
        return null;
    }

    /**
     * Resampler for series whose X and Y values are both dates. It routes every mode to the
     * longVlong native functions, handing over the items arrays of the two date lists.
     */
    private static class DateResampler extends TypedPointResampler<Date, Date> {

        /**
         * Picks one native function per call based on the resampling mode. It throws Exception
         * when the mode has no matching case.
         */
        @Override
        public void execute(Point2DSeries overview, ISciList<Date> xCoordinates, ISciList<Date> yCoordinates, ResamplingMode resamplingMode, IndexRange range, boolean isSorted,
                            boolean isDigitalLine, boolean hasNaNValues, int maxPointCount, double minSpacing, double maxSpacing) throws Exception {
            // Both lists must be ISciListDate, or the cast throws ClassCastException before any
            // native call. The native code receives the lists' items arrays, not the lists
            // themselves.
            ISciListDate dateValues = (ISciListDate)xCoordinates;
            ISciListDate valuesValues = (ISciListDate)yCoordinates;
            // The same start and end are passed unchanged to every native call and index both the
            // X and the Y arrays.
            int start = range.getMin();
            int end = range.getMax();

            // When no reduction is needed, every point in the range is copied out and the method
            // returns before Auto is resolved. On this path isDigitalLine, hasNaNValues,
            // maxPointCount, minSpacing and maxSpacing have no effect.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, maxPointCount)) {
                longVlongResampleWithoutReduction(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, isSorted);
                return;
            }

            // Auto is turned into a concrete mode here, so it never reaches the default branch.
            // The NaN and sorted check comes first, so data with NaN values or sorted X always
            // gets MinMax, even when it is a digital line. Only unsorted, NaN-free digital lines
            // get MinMaxWithUnevenSpacing. Any other unsorted series falls back to None and is
            // copied out in full, even though the check above found that reduction was needed.
            // Reordering these tests changes which mode wins.
            if (resamplingMode == ResamplingMode.Auto) {
                if (hasNaNValues || isSorted) {
                    // Reassigning the parameter only changes the local copy; the caller's value
                    // stays as passed.
                    resamplingMode = ResamplingMode.MinMax;
                } else if (isDigitalLine) {
                    resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
                } else {
                    resamplingMode = ResamplingMode.None;
                }
            }

            // Every case passes the same overview, arrays, start, end and isSorted. Only
            // MinMaxWithUnevenSpacing also passes minSpacing and maxSpacing, and only None leaves
            // out maxPointCount.
            switch (resamplingMode) {
                case None:
                    longVlongResampleWithoutReduction(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, isSorted);
                    break;
                case Max:
                    longVlongReducePointsMax(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, maxPointCount, isSorted);
                    break;
                case MinMax:
                    longVlongReducePointsMinMax(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, maxPointCount, isSorted);
                    break;
                case Min:
                    longVlongReducePointsMin(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, maxPointCount, isSorted);
                    break;
                case Mid:
                    longVlongReducePointsMid(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(), start, end, maxPointCount, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    longVlongReducePointsMinMaxUnevenlySpaced(overview, dateValues.getItemsArray(), valuesValues.getItemsArray(),
                            start, end, minSpacing, maxSpacing, maxPointCount, isSorted);
                    break;
                // Reached by any mode not listed above, and also when Auto resolution is skipped
                // by a caller passing a mode this switch does not name. Auto itself never gets
                // here because it was replaced above.
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
            }
        }
    }

}
