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

/**
 * Factory of resamplers, one nested class per pairing of x and y element types. Each one casts its
 * generic lists to the concrete list types so it can pass their primitive item arrays to the
 * matching typed routine.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory {
    private static NativePointResamplerFactory instance;

    //region IPointResampler nested classes

    private static class FloatVdoubleResampler extends TypedPointResampler<Float, Double> {
        /**
         * The x list must be an ISciListFloat and the y list an ISciListDouble, or the casts below
         * throw ClassCastException. The result goes into outputSeries. The min and max of range
         * are passed as the bounds of the part to resample. The sorted and distinct flags are read
         * only when the mode is Auto. The spacedRegularly flag is passed to every routine.
         */
        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Float> xValues, ISciList<Double> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            // When the util reports that no reduction is needed, every point in range is emitted
            // and the mode is ignored, even if it is an explicit reduction mode.
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                floatVdoubleResampleWithoutReduction(
                        outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Auto picks a concrete mode from the traits of the data
                if (mode == ResamplingMode.Auto) {
                    // The Auto rule: if x is neither sorted nor regularly spaced, distinct x gives
                    // MinMaxWithUnevenSpacing and repeated x gives None. Any other case gives
                    // MinMax. For example, sorted=false, spacedRegularly=false, distinct=true
                    // gives MinMaxWithUnevenSpacing. Flipping distinct to false gives None.
                    // Setting sorted=true gives MinMax whatever distinct is.
                    if (!sorted && !spacedRegularly) {
                        // With unsorted, unevenly spaced x, repeated values drop reduction
                        // entirely and all points in range are output.
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                // Auto has already been replaced above, so it never reaches the switch.
                // Reassigning mode only changes the local copy; the caller's value is untouched.
                switch (mode) {
                    case None:
                        // Same call and arguments as the no-reduction path above. Keep the two in
                        // step so that None gives the same output whether or not reduction was
                        // required.
                        floatVdoubleResampleWithoutReduction(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only this routine receives freq and freqVariance; every other mode
                        // ignores them.
                        floatVdoubleReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        // MinMax is the result of Auto whenever x is sorted or regularly spaced,
                        // so this is the common path.
                        floatVdoubleReducePointsMinMax(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        floatVdoubleReducePointsMin(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        floatVdoubleReducePointsMax(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        floatVdoubleReducePointsMid(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        // Any mode without a case, including one added to ResamplingMode later,
                        // fails here with a checked Exception naming the mode rather than
                        // producing an empty output.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with double y. The dispatch is the same as in the float/double resampler, so any
     * change to the Auto rule or the mode cases has to be repeated in every nested class.
     */
    private static class DoubleVdoubleResampler extends TypedPointResampler<Double, Double> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Double> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            // The x and y lists must be ISciListDouble, or the casts throw ClassCastException.
            // Without reduction the mode is ignored.
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVdoubleResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule: unsorted and irregular x gives MinMaxWithUnevenSpacing for
                // distinct x or None otherwise. Anything else gives MinMax.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVdoubleResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // freq and freqVariance reach only this uneven-spacing routine.
                        doubleVdoubleReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVdoubleReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVdoubleReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVdoubleReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVdoubleReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        // Unhandled modes throw rather than leaving outputSeries unfilled.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with float y. Same dispatch as the other resamplers; the x list must be
     * ISciListDouble and the y list ISciListFloat.
     */
    private static class DoubleVfloatResampler extends TypedPointResampler<Double, Float> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Float> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVfloatResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Auto is resolved from sorted, spacedRegularly and distinct exactly as in the
                // other resamplers.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVfloatResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVfloatReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVfloatReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVfloatReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVfloatReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVfloatReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with long y. Same dispatch; the y list must be ISciListLong. The date resampler
     * below also calls the doubleVlong routines, so changes to them affect date series too.
     */
    private static class DoubleVlongResampler extends TypedPointResampler<Double, Long> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Long> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVlongResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule as the other resamplers. A sorted but unevenly spaced x still
                // gets plain MinMax.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVlongResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVlongReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVlongReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVlongReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVlongReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVlongReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with int y. Same dispatch; the y list must be ISciListInteger.
     */
    private static class DoubleVintResampler extends TypedPointResampler<Double, Integer> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Integer> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVintResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule; unsorted, irregular, repeated x disables reduction by choosing
                // None.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVintResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVintReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVintReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVintReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVintReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVintReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with short y. Same dispatch; the y list must be ISciListShort.
     */
    private static class DoubleVshortResampler extends TypedPointResampler<Double, Short> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Short> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVshortResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule as the other resamplers.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVshortResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVshortReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVshortReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVshortReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVshortReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVshortReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with byte y. Same dispatch; the y list must be ISciListByte.
     */
    private static class DoubleVbyteResampler extends TypedPointResampler<Double, Byte> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Byte> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVbyteResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule as the other resamplers.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVbyteResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVbyteReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVbyteReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVbyteReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVbyteReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVbyteReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Date y. There are no date-specific routines here. The y list must be an
     * ISciListDate, and its item array goes through the doubleVlong family for every mode.
     */
    private static class DoubleVdateResampler extends TypedPointResampler<Double, Date> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Date> yValues,
                            ResamplingMode mode, IndexRange range, boolean spacedRegularly, boolean distinct, boolean sorted,
                            int reductionSize, double freq, double freqVariance) throws Exception {
            // dates are handed to the native code as their long values
            if (!PointResamplerUtil.requiresReduction(mode, range, reductionSize))
                doubleVlongResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), spacedRegularly);
            else {
                // Same Auto rule as the other resamplers. Only the routine family differs, and the
                // choice of mode does not depend on the y type.
                if (mode == ResamplingMode.Auto) {
                    if (!sorted && !spacedRegularly) {
                        if (distinct)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                switch (mode) {
                    case None:
                        doubleVlongResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), spacedRegularly);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The uneven-spacing reduction for dates also uses the long routine, with
                        // the same freq and freqVariance arguments.
                        doubleVlongReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), freq, freqVariance, reductionSize, spacedRegularly);
                        break;
                    case MinMax:
                        doubleVlongReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Min:
                        doubleVlongReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Max:
                        doubleVlongReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    case Mid:
                        doubleVlongReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), reductionSize, spacedRegularly);
                        break;
                    default:
                        // Unhandled modes throw a checked Exception with the mode name, as in the
                        // other resamplers.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    //endregion

}
