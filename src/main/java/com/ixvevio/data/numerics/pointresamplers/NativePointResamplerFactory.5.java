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

// Maps pairs of element types to native point resampling routines.
// Each nested resampler picks a routine from the resampling mode.
public final class NativePointResamplerFactory implements IPointResamplerFactory
{
    private static NativePointResamplerFactory Instance;
    
    /**
     * Resampler for Integer X values paired with Date Y values. The Date list's backing array is
     * handed to the intVlong routines, the same routines named for long Y values, so those
     * routines decide how each Date element is read.
     */
    private static class IntDateResampler extends TypedPointResampler<Integer, Date>
    {
        /**
         * Writes either the pass-through points or the reduced points for indexRange into
         * pointSeries. The mode parameter is not final because Auto is replaced with a concrete
         * mode before dispatch. Only this local copy changes; the caller's variable keeps Auto.
         */
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Integer> xCoordinates,
                final ISciList<Date> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Integer> xCoordsTmp = xCoordinates;
            final ISciList<Date> yCoordsTmp = yCoordinates;
            // The casts require the primitive-backed list types for this pairing. Any other
            // ISciList implementation fails here with ClassCastException before anything is
            // written to pointSeries.
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordsTmp;
            final ISciListDate dateYCoordinates = (ISciListDate)yCoordsTmp;
            // The range bounds are read once and passed unchanged to every routine below. The
            // routines are given whole backing arrays, so these bounds alone limit which elements
            // they read.
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // When the utility reports that this range and pixel width need no reduction, every
            // point in the range is passed through. The mode, including Auto, is never examined on
            // this path. The return stops the switch below from writing the points a second time.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVlongResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            // Auto is resolved in a fixed order. NaN content or sorted X values select MinMax
            // before spacing is looked at, so isEvenlySpaced only matters for unsorted data
            // without NaNs. Data matching neither check is passed through unreduced. Every sibling
            // resampler repeats this block, and changing the order in one alone would make Auto
            // behave differently per type pair.
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            // After the Auto block the mode is always concrete, so Auto never reaches a case here.
            // A null mode that got this far would make the enum switch throw NullPointerException.
            switch (mode) 
            {
                case None:
                    // None repeats the early pass-through call. It is reached when the caller asks
                    // for None while reduction would otherwise be needed, or when Auto resolved to
                    // None.
                    intVlongResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    // Only the reducing routines receive widthInPixels; the pass-through routine
                    // takes no pixel width. isSorted goes to every routine, reduced or not.
                    intVlongReducePointsMinMax(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    intVlongReducePointsMid(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    intVlongReducePointsMax(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    intVlongReducePointsMin(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    // Only the unevenly spaced variant takes axisMin and axisMax. Every other mode
                    // ignores the visible axis bounds.
                    intVlongReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                // A mode with no case here fails with a checked Exception naming the mode. Without
                // it the switch would silently leave pointSeries untouched.
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer X values paired with Byte Y values. Same steps and Auto order as IntDateResampler,
     * dispatching to the intVbyte routines; the Y list must be an ISciListByte.
     */
    private static class IntByteResampler extends TypedPointResampler<Integer, Byte>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Integer> xCoordinates,
                final ISciList<Byte> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Integer> xCoordsTmp = xCoordinates;
            final ISciList<Byte> yCoordsTmp = yCoordinates;
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordsTmp;
            final ISciListByte byteYCoordinates = (ISciListByte)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // As in every sibling, a range that needs no reduction is passed through regardless of
            // the requested mode.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVbyteResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    intVbyteResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    intVbyteReducePointsMinMax(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    intVbyteReducePointsMid(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    intVbyteReducePointsMax(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    intVbyteReducePointsMin(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    intVbyteReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer X values paired with Short Y values. Same steps and Auto order as IntDateResampler,
     * dispatching to the intVshort routines; the Y list must be an ISciListShort.
     */
    private static class IntShortResampler extends TypedPointResampler<Integer, Short>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Integer> xCoordinates,
                final ISciList<Short> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Integer> xCoordsTmp = xCoordinates;
            final ISciList<Short> yCoordsTmp = yCoordinates;
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordsTmp;
            final ISciListShort shortYCoordinates = (ISciListShort)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVshortResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    intVshortResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    intVshortReducePointsMinMax(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    intVshortReducePointsMid(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    intVshortReducePointsMax(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    intVshortReducePointsMin(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    intVshortReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer X and Integer Y values. Both lists are cast to ISciListInteger, so X and Y must both
     * be int-backed; otherwise the steps match IntDateResampler, using the intVint routines.
     */
    private static class IntIntResampler extends TypedPointResampler<Integer, Integer>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Integer> xCoordinates,
                final ISciList<Integer> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Integer> xCoordsTmp = xCoordinates;
            final ISciList<Integer> yCoordsTmp = yCoordinates;
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordsTmp;
            final ISciListInteger intYCoordinates = (ISciListInteger)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVintResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            // Kept identical to the other Auto blocks, so the same data flags pick the same mode
            // for every type pair.
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    intVintResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    intVintReducePointsMinMax(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    intVintReducePointsMid(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    intVintReducePointsMax(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    intVintReducePointsMin(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    intVintReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short X values paired with Integer Y values. The X list must be an ISciListShort. Dispatch
     * goes to the shortVint routines with the same mode rules as IntDateResampler.
     */
    private static class ShortIntResampler extends TypedPointResampler<Short, Integer>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Short> xCoordinates,
                final ISciList<Integer> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Short> xCoordsTmp = xCoordinates;
            final ISciList<Integer> yCoordsTmp = yCoordinates;
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordsTmp;
            final ISciListInteger intYCoordinates = (ISciListInteger)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVintResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    shortVintResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    shortVintReducePointsMinMax(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    shortVintReducePointsMid(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    shortVintReducePointsMax(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    shortVintReducePointsMin(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    shortVintReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short X values paired with Long Y values. The lists must be ISciListShort and ISciListLong.
     * Dispatch goes to the shortVlong routines with the same mode rules as IntDateResampler.
     */
    private static class ShortLongResampler extends TypedPointResampler<Short, Long>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Short> xCoordinates,
                final ISciList<Long> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Short> xCoordsTmp = xCoordinates;
            final ISciList<Long> yCoordsTmp = yCoordinates;
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordsTmp;
            final ISciListLong longYCoordinates = (ISciListLong)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVlongResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    shortVlongResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    shortVlongReducePointsMinMax(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    shortVlongReducePointsMid(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    shortVlongReducePointsMax(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    shortVlongReducePointsMin(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    shortVlongReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short X values paired with Float Y values. When the caller reports NaN content, Auto picks
     * MinMax whether or not X is sorted; otherwise it follows the same rules as IntDateResampler,
     * using the shortVfloat routines.
     */
    private static class ShortFloatResampler extends TypedPointResampler<Short, Float>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Short> xCoordinates,
                final ISciList<Float> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Short> xCoordsTmp = xCoordinates;
            final ISciList<Float> yCoordsTmp = yCoordinates;
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordsTmp;
            final ISciListFloat floatYCoordinates = (ISciListFloat)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVfloatResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    shortVfloatResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    shortVfloatReducePointsMinMax(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    shortVfloatReducePointsMid(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    shortVfloatReducePointsMax(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    shortVfloatReducePointsMin(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    shortVfloatReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short X values paired with Double Y values. The lists must be ISciListShort and
     * ISciListDouble. Dispatch goes to the shortVdouble routines with the same mode rules as
     * IntDateResampler.
     */
    private static class ShortDoubleResampler extends TypedPointResampler<Short, Double> 
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Short> xCoordinates,
                final ISciList<Double> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isEvenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciList<Short> xCoordsTmp = xCoordinates;
            final ISciList<Double> yCoordsTmp = yCoordinates;
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordsTmp;
            final ISciListDouble doubleYCoordinates = (ISciListDouble)yCoordsTmp;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVdoubleResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isEvenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            switch (mode) 
            {
                case None:
                    shortVdoubleResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
                    shortVdoubleReducePointsMinMax(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Mid:
                    shortVdoubleReducePointsMid(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Max:
                    shortVdoubleReducePointsMax(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case Min:
                    shortVdoubleReducePointsMin(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, widthInPixels, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    // As in every sibling, this is the only call that passes the axis bounds
                    // through.
                    shortVdoubleReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
}
