package com.ixvevio.data.numerics.pointresamplers;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.ISciListByte;
import com.ixvevio.data.model.ISciListDate;
import com.ixvevio.data.model.ISciListDouble;
import com.ixvevio.data.model.ISciListFloat;
import com.ixvevio.data.model.ISciListInteger;
import com.ixvevio.data.model.ISciListLong;
import com.ixvevio.data.model.ISciListShort;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Resampler factory with one nested resampler per X/Y element-type pair. Each resampler unwraps
 * typed lists into raw arrays and picks the routine for the requested ResamplingMode.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory {
    /**
     * Two-level lookup: a Class maps to a map from a second Class to the IPointResampler for that
     * pair. Both levels must be filled for a pair to be found.
     */
    private static final HashMap<Class<?>, Map<Class<?>, IPointResampler>> resamplerCache;

    private static NativePointResamplerFactory instance;

    /**
     * Date X values with byte Y values. The Date item array goes to the longVbyte routines, so
     * Date X is handled by the same family as long X.
     */
    private static class DateByteResampler extends TypedPointResampler<Date, Byte> {

        /**
         * Chooses and runs one resampling routine over the given index range, writing into
         * dstDataSeries. pointsOnChart is passed only to the reducing routines. The two spacing
         * values are passed only to the uneven-spacing routine.
         */
        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Byte> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // Callers must pass an ISciListDate and an ISciListByte. Any other ISciList
            // implementation fails here with a ClassCastException before anything is written.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListByte yList = (ISciListByte) yValues;

            // The range bounds are used as array indices for the routines below, so both are
            // narrowed to int here.
            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            // The reduction test runs on the mode as passed in, before Auto is resolved below.
            // Auto is therefore judged by requiresReduction itself, not by the mode it would
            // become.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                // Auto is resolved only once reduction is known to be needed, using the data flags
                // alone. Sorted ascending, or containsUnevenlySpaced, gives MinMax. Unsorted with
                // isUnevenlySpaced gives MinMaxWithUnevenSpacing. All three false gives None. So
                // sorted=false, contains=false, uneven=true picks the uneven variant, while
                // sorted=true picks MinMax whatever the spacing flags say.
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    // Also reached when Auto resolves to None. The whole range is then copied
                    // unreduced even though requiresReduction asked for reduction, giving the same
                    // output as the first branch.
                    case None:
                        longVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        longVbyteReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Max:
                        longVbyteReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Min:
                        longVbyteReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Mid:
                        longVbyteReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    // The only mode that uses xValuesMinSpacing and xValuesMaxSpacing. Every other
                    // case ignores them.
                    case MinMaxWithUnevenSpacing:
                        longVbyteReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                        break;

                    // Any ResamplingMode constant without a case in this switch ends here. The
                    // series is then left unwritten and the caller gets an Exception instead of a
                    // silently empty chart. Auto cannot reach this point, because it is replaced
                    // above.
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date X with short Y, routed to the longVshort family. Its flow and Auto rule must stay
     * identical to the other pairs, or the same data would resample differently depending only on
     * the Y type.
     */
    private static class DateShortResampler extends TypedPointResampler<Date, Short> {
        
        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Short> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // The lists must be the ISciListDate and ISciListShort implementations, or this cast
            // throws.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListShort yList = (ISciListShort) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVshortResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                // Same Auto rule as in every other pair. Change it in all of them together.
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        longVshortResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        longVshortReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Max:
                        longVshortReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Min:
                        longVshortReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Mid:
                        longVshortReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        longVshortReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                        break;

                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date X with int Y, routed to the longVint family. The structure matches the other Date-X
     * resamplers.
     */
    private static class DateIntegerResampler extends TypedPointResampler<Date, Integer> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Integer> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // ISciListDate and ISciListInteger are required here. Boxed lists of another
            // implementation are rejected by the cast.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListInteger yList = (ISciListInteger) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVintResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        longVintResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        longVintReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Max:
                        longVintReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Min:
                        longVintReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Mid:
                        longVintReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        longVintReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                        break;

                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date X with long Y, routed to the longVlong family. Both arrays reach the routine as the
     * long-named X and Y sides.
     */
    private static class DateLongResampler extends TypedPointResampler<Date, Long> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Long> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // ISciListDate and ISciListLong are required, or the cast throws.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListLong yList = (ISciListLong) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    longVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    longVlongReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Max:
                    longVlongReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Min:
                    longVlongReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Mid:
                    longVlongReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    longVlongReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                    break;

                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date X with float Y, routed to the longVfloat family.
     */
    private static class DateFloatResampler extends TypedPointResampler<Date, Float> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Float> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // ISciListDate and ISciListFloat are required, or the cast throws.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListFloat yList = (ISciListFloat) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVfloatResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    longVfloatResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    longVfloatReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Max:
                    longVfloatReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Min:
                    longVfloatReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Mid:
                    longVfloatReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    longVfloatReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                    break;

                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date X with double Y, routed to the longVdouble family.
     */
    private static class DateDoubleResampler extends TypedPointResampler<Date, Double> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Double> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // ISciListDate and ISciListDouble are required, or the cast throws.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListDouble yList = (ISciListDouble) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                longVdoubleResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    longVdoubleResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    longVdoubleReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Max:
                    longVdoubleReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Min:
                    longVdoubleReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Mid:
                    longVdoubleReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    longVdoubleReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                    break;

                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Byte X with Date Y. Here the Date list is on the Y side, and its array goes to the byteVlong
     * routines as the long-named Y values.
     */
    private static class ByteDateResampler extends TypedPointResampler<Byte, Date> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Byte> xValues, ISciList<Date> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // The X list must be an ISciListByte and the Y list an ISciListDate, the reverse of
            // the Date-X classes above.
            ISciListByte xList = (ISciListByte) xValues;
            ISciListDate yList = (ISciListDate) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();

            // As in the other pairs, the reduction test sees the unresolved mode. With None the
            // first branch always copies the full range.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                byteVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                // The outcome depends only on the sort and spacing flags. A Date Y type does not
                // change which reduction mode Auto becomes.
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    byteVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    byteVlongReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Max:
                    byteVlongReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Min:
                    byteVlongReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case Mid:
                    byteVlongReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    byteVlongReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                    break;

                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Byte X with byte Y, routed to the byteVbyte family.
     */
    private static class ByteByteResampler extends TypedPointResampler<Byte, Byte> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Byte> xValues, ISciList<Byte> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean containsUnevenlySpaced, int pointsOnChart, double xValuesMinSpacing, double xValuesMaxSpacing) throws Exception {
            // Both lists must be ISciListByte implementations, or the cast throws.
            ISciListByte xList = (ISciListByte) xValues;
            ISciListByte yList = (ISciListByte) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsOnChart)) {
                byteVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (containsUnevenlySpaced || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                // With the range ints from above, every case reads the same raw arrays. Only the
                // routine and its extra arguments differ between cases.
                switch (resamplingMode) {
                    case None:
                        byteVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        byteVbyteReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Max:
                        byteVbyteReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Min:
                        byteVbyteReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case Mid:
                        byteVbyteReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, pointsOnChart, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        byteVbyteReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, xValuesMinSpacing, xValuesMaxSpacing, pointsOnChart, isSortedAscending);
                        break;

                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
}
