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
 * Factory of typed resamplers, one nested class per pairing of X and Y element types. Each one
 * hands the raw item arrays of native-typed lists to the routine named after that pairing, e.g.
 * byteVshort for Byte X with Short Y.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory
{
    private static NativePointResamplerFactory instance;

    /**
     * Resamples Byte X values against Short Y values. The generic lists must be the ISciListByte
     * and ISciListShort implementations. Any other ISciList makes the casts below throw
     * ClassCastException before any output is written.
     */
    private static class ByteToShortResampler extends TypedPointResampler<Byte, Short>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Short> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            // The casts expose getItemsArray, so the routines receive primitive arrays instead of
            // boxed elements.
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListShort srcYNative = (ISciListShort) srcY;

            // intValue truncates any fractional bound. These values are passed to every routine as
            // the index window, so min and max must already be valid indexes into both item
            // arrays.
            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // When no reduction is needed, the requested mode is ignored, including Auto. Every
            // point in the range goes to dest unreduced, and pixelWidth is not passed on.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                // Auto is resolved only on the reduction path, and only into a local copy of the
                // parameter; the caller's mode is unchanged. The branches are checked in order, so
                // a sorted or single series gets MinMax even when unevenlySpacedPoints is also
                // true.
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        // An unsorted, multi-series, evenly spaced Auto request falls back to no
                        // reduction at all, even though reduction was required above.
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    // Case labels are enum ordinals, not constants. Each number must match the
                    // declaration position of the ResamplingMode whose routine it calls. Inserting
                    // or reordering constants in ResamplingMode silently routes modes to the wrong
                    // routine, and the compiler will not catch it.
                    case 0:
                        byteVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        byteVshortReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // Ordinals 4 and 3 appear out of order, but the switch does not depend on
                    // label order. Only the number-to-routine pairing matters.
                    case 4:
                        byteVshortReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        byteVshortReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        byteVshortReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // Only this case uses minSpacingBetweenPoints and maxSpacingBetweenPoints. The
                    // other reductions take pixelWidth and sorted alone.
                    case 7:
                        byteVshortReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    // Reached by any ordinal without a label, such as 5 or 6. Auto never gets here
                    // because it has already been replaced. The message shows the resolved mode,
                    // not the one passed in.
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte X against Integer Y. The flow matches ByteToShortResampler: it needs native-typed
     * lists, truncates the range to int indexes, and skips mode resolution when no reduction is
     * needed. The ordinal switch must follow ResamplingMode declaration order.
     */
    private static class ByteToIntegerResampler extends TypedPointResampler<Byte, Integer>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Integer> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListInteger srcYNative = (ISciListInteger) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // Returns here without reduction whatever mode was requested.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVintResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        byteVintResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        byteVintReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        byteVintReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        byteVintReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        byteVintReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        byteVintReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte X against Long Y, dispatched to the byteVlong routines. The casts, range handling and
     * ordinal mapping follow the same rules as the other resamplers in this factory.
     */
    private static class ByteToLongResampler extends TypedPointResampler<Byte, Long>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Long> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListLong srcYNative = (ISciListLong) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        byteVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        byteVlongReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        byteVlongReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        byteVlongReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        byteVlongReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        byteVlongReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte X against Float Y, dispatched to the byteVfloat routines. A non-native list type fails
     * at the cast, before any routine runs.
     */
    private static class ByteToFloatResampler extends TypedPointResampler<Byte, Float>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Float> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListFloat srcYNative = (ISciListFloat) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVfloatResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        byteVfloatResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        byteVfloatReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        byteVfloatReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        byteVfloatReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        byteVfloatReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        byteVfloatReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte X against Double Y, dispatched to the byteVdouble routines. Auto resolves to MinMax,
     * MinMaxWithUnevenSpacing or None before the switch, never to Min, Max or Mid.
     */
    private static class ByteToDoubleResampler extends TypedPointResampler<Byte, Double>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Double> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListDouble srcYNative = (ISciListDouble) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVdoubleResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        byteVdoubleResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        byteVdoubleReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        byteVdoubleReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        byteVdoubleReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        byteVdoubleReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        byteVdoubleReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short X against Date Y. There is no shortVdate family: both the unreduced and the reduced
     * paths call the shortVlong routines. They receive whatever array ISciListDate.getItemsArray
     * returns.
     */
    private static class ShortToDateResampler extends TypedPointResampler<Short, Date>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Date> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            // The Y list must be the ISciListDate implementation; a plain ISciList of Date throws
            // here.
            ISciListShort srcXNative = (ISciListShort) srcX;
            ISciListDate srcYNative = (ISciListDate) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                // Same shortVlong routine as case 0 below, so skipping reduction and resolving to
                // no reduction give the same call.
                shortVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        shortVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        shortVlongReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        shortVlongReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        shortVlongReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        shortVlongReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        shortVlongReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short X against Byte Y, dispatched to the shortVbyte routines. The ordinal labels must stay
     * in step with ResamplingMode, as in every other resampler here.
     */
    private static class ShortToByteResampler extends TypedPointResampler<Short, Byte>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Byte> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListShort srcXNative = (ISciListShort) srcX;
            ISciListByte srcYNative = (ISciListByte) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                shortVbyteResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    case 0:
                        shortVbyteResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        shortVbyteReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        shortVbyteReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        shortVbyteReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        shortVbyteReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 7:
                        shortVbyteReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short X and Short Y share the list type, so both casts target ISciListShort, and the
     * shortVshort routines take two short item arrays.
     */
    private static class ShortToShortResampler extends TypedPointResampler<Short, Short>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Short> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean isSingleSeries,
                            int pixelWidth, double minSpacingBetweenPoints, double maxSpacingBetweenPoints) throws Exception
        {
            ISciListShort srcXNative = (ISciListShort) srcX;
            ISciListShort srcYNative = (ISciListShort) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // Reduction is decided from mode, range and pixelWidth only. The sorted, spacing and
            // single-series flags matter only after this check passes.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                shortVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                // The mode is rewritten only when it is Auto. An explicit mode, even one without a
                // case label, goes straight to the switch and throws there.
                if (mode == ResamplingMode.Auto)
                {
                    if (isSingleSeries || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the ordinal of the resolved resampling mode
                switch (mode.ordinal())
                {
                    // Case 0 is the only case that ignores pixelWidth, so a mode resolved to this
                    // ordinal produces the same output as the no-reduction path above.
                    case 0:
                        shortVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case 1:
                        shortVshortReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 4:
                        shortVshortReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 3:
                        shortVshortReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case 2:
                        shortVshortReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // The MinMaxWithUnevenSpacing routine passes the spacing bounds ahead of
                    // pixelWidth. Keep that argument order when editing any call in this family.
                    case 7:
                        shortVshortReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minSpacingBetweenPoints, maxSpacingBetweenPoints, pixelWidth, sorted);
                        break;
                    default:
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

}
