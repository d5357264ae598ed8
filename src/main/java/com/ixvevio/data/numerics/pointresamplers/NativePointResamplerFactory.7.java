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
 * Picks a resampler for each pairing of x and y element types. Every nested resampler follows the
 * same steps and differs only in the list types it casts to and the typed routines it calls.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory
{
    private static NativePointResamplerFactory instance;

    /**
     * Resampler for series whose x values are float and y values are float.
     */
    private static class FloatFloatPointResampler extends TypedPointResampler<Float, Float>
    {
        /**
         * Fills the destination from the points between the range bounds, reducing them if the
         * requested mode and range call for it. The x and y lists must be the concrete typed lists
         * cast to below. minSpacing and maxSpacing are only passed on in the
         * MinMaxWithUnevenSpacing case.
         */
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Float> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // These casts throw ClassCastException if the lists do not have the element types this
            // resampler was picked for, so the factory's pairing must match the series.
            final ISciListFloat xArray = (ISciListFloat) x;
            final ISciListFloat yArray = (ISciListFloat) y;

            // The range bounds are narrowed to int because the typed routines take array indices.
            // A bound beyond the int range would not index the arrays as intended.
            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // This decision uses the mode as requested, before Auto is resolved. So a reduction
            // can be judged necessary and Auto can still end in the None path below, which draws
            // every point.
            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                // Without reduction every point in the index range goes to the destination, and
                // preferredReductionSize plays no part.
                floatVfloatResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved in a fixed order. canAlwaysReduceData or sorted data gives
                // MinMax. Unsorted, unevenly spaced data gives MinMaxWithUnevenSpacing. Anything
                // else gives None. For example, isSorted=true with isUnevenlySpaced=true still
                // gives MinMax, because the first test wins.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    // canAlwaysReduceData is tested before isUnevenlySpaced. Swapping the tests
                    // would send sorted, unevenly spaced data to the uneven-spacing reducer.
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        // Unsorted, evenly spaced data without canAlwaysReduceData is never
                        // reduced under Auto, even though a reduction was judged necessary.
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                // By now Auto has been replaced, so an Auto value never reaches this switch from
                // the step above. Any other explicitly requested mode is passed straight through.
                switch (resamplingModeToApply)
                {
                    case None:
                        floatVfloatResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVfloatReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVfloatReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVfloatReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only this mode receives minSpacing and maxSpacing. The other reducers
                        // work from preferredReductionSize and the index range alone.
                        floatVfloatReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVfloatReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        // A mode not named in the cases fails the whole call instead of leaving
                        // the destination untouched without notice.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for float x values paired with int y values. It has the same flow as the
     * float/float resampler, routed to the floatVint routines.
     */
    private static class FloatIntegerPointResampler extends TypedPointResampler<Float, Integer>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Integer> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // These casts require an ISciListFloat for x and an ISciListInteger for y. Any other
            // list type throws here, before the destination is touched.
            final ISciListFloat xArray = (ISciListFloat) x;
            final ISciListInteger yArray = (ISciListInteger) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // The check is made on the requested mode. Auto can still resolve to None afterwards.
            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                floatVintResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved the same way as in the other resamplers: canAlwaysReduceData or
                // sorted gives MinMax, otherwise uneven spacing gives MinMaxWithUnevenSpacing,
                // otherwise None.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        floatVintResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVintReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVintReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVintReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The spacing bounds matter only here.
                        floatVintReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVintReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for float x values paired with short y values, routed to the floatVshort routines.
     */
    private static class FloatShortPointResampler extends TypedPointResampler<Float, Short>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Short> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // The list types must be ISciListFloat and ISciListShort. A mismatch throws
            // ClassCastException.
            final ISciListFloat xArray = (ISciListFloat) x;
            final ISciListShort yArray = (ISciListShort) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                floatVshortResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // With isSorted=false, canAlwaysReduceData=false and isUnevenlySpaced=false, this
                // resolves to None and every point in range is drawn.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        floatVshortResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVshortReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVshortReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVshortReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVshortReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVshortReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for float x values paired with byte y values, routed to the floatVbyte routines.
     */
    private static class FloatBytePointResampler extends TypedPointResampler<Float, Byte>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Byte> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // The list types must be ISciListFloat and ISciListByte. A mismatch throws
            // ClassCastException.
            final ISciListFloat xArray = (ISciListFloat) x;
            final ISciListByte yArray = (ISciListByte) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                floatVbyteResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Sorted data resolves to MinMax whatever the spacing, because isSorted is tested
                // first.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        floatVbyteResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVbyteReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVbyteReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVbyteReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVbyteReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVbyteReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for float x values paired with long y values, routed to the floatVlong routines.
     */
    private static class FloatLongPointResampler extends TypedPointResampler<Float, Long>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Long> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // The list types must be ISciListFloat and ISciListLong. A mismatch throws
            // ClassCastException.
            final ISciListFloat xArray = (ISciListFloat) x;
            final ISciListLong yArray = (ISciListLong) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                floatVlongResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        floatVlongResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVlongReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVlongReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVlongReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVlongReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVlongReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for float x values paired with Date y values. It has no routines of its own: every
     * path calls the floatVlong routines, the same ones the float/long resampler uses.
     */
    private static class FloatDatePointResampler extends TypedPointResampler<Float, Date>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Float> x,
                final ISciList<Date> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            final ISciListFloat xArray = (ISciListFloat) x;
            // The y list must be an ISciListDate. Its items array is what is passed on to the
            // floatVlong routines below.
            final ISciListDate yArray = (ISciListDate) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                // The Date values take the float/long routine here and in every case of the
                // switch, so a change to those routines affects both resamplers.
                floatVlongResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved in the same order as for the other pairings.
                // canAlwaysReduceData is tested first, so it wins over isUnevenlySpaced.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        floatVlongResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVlongReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        floatVlongReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        floatVlongReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVlongReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        floatVlongReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for long x values paired with double y values, routed to the longVdouble routines.
     */
    private static class LongDoublePointResampler extends TypedPointResampler<Long, Double>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Long> x,
                final ISciList<Double> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // The list types must be ISciListLong and ISciListDouble. A mismatch throws
            // ClassCastException.
            final ISciListLong xArray = (ISciListLong) x;
            final ISciListDouble yArray = (ISciListDouble) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // The requested mode decides whether to reduce. An Auto request may still fall through
            // to None once resolved below.
            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                longVdoubleResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        longVdoubleResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        longVdoubleReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        longVdoubleReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        longVdoubleReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only the uneven-spacing reducer receives minSpacing and maxSpacing.
                        longVdoubleReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        longVdoubleReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Resampler for long x values paired with float y values, routed to the longVfloat routines.
     */
    private static class LongFloatPointResampler extends TypedPointResampler<Long, Float>
    {
        @Override
        public void execute(
                final Point2DSeries destination,
                final ISciList<Long> x,
                final ISciList<Float> y,
                final ResamplingMode resamplingMode,
                final IndexRange range,
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean canAlwaysReduceData,
                final int preferredReductionSize,
                final double minSpacing,
                final double maxSpacing) throws Exception
        {
            // The list types must be ISciListLong and ISciListFloat. A mismatch throws
            // ClassCastException.
            final ISciListLong xArray = (ISciListLong) x;
            final ISciListFloat yArray = (ISciListFloat) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            final boolean reductionRequired = PointResamplerUtil.requiresReduction(resamplingMode, range, preferredReductionSize);
            if (!reductionRequired)
            {
                longVfloatResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // For example, unsorted data with isUnevenlySpaced=true and
                // canAlwaysReduceData=false resolves to MinMaxWithUnevenSpacing. The same data
                // with canAlwaysReduceData=true resolves to MinMax.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (canAlwaysReduceData || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                switch (resamplingModeToApply)
                {
                    case None:
                        longVfloatResampleWithoutReduction(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        longVfloatReducePointsMin(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Mid:
                        longVfloatReducePointsMid(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case Max:
                        longVfloatReducePointsMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        longVfloatReducePointsMinMaxUnevenlySpaced(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, minSpacing, maxSpacing, preferredReductionSize, isSorted);
                        break;
                    case MinMax:
                        longVfloatReducePointsMinMax(destination, xArray.getItemsArray(), yArray.getItemsArray(), minIndex, maxIndex, preferredReductionSize, isSorted);
                        break;
                    default:
                        // A mode not named in the cases fails the call with the resolved mode in
                        // the message.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

}
