package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.core.utility.NativeLibraryHelper;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.Point2DSeries;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Supplies native point resamplers, looked up by x value type and then by y value type.
public final class NativePointResamplerFactory implements IPointResamplerFactory {
    /**
     * Two-level lookup: the outer key is the x value type and the inner key is the y value type.
     * Seven types on each axis give 49 entries when fully populated. Keys are boxed wrapper
     * classes plus Date, so a primitive class such as double.class is a different key and would
     * not match. Each resampler is created once here and shared by every caller.
     */
    private static final HashMap<Class<?>, Map<Class<?>, IPointResampler>> resamplerCache;

    static {
        // The cache is created before the try block, so it is never null, even when the native
        // library fails to load.
        resamplerCache = new HashMap<Class<?>, Map<Class<?>, IPointResampler>>();

        try {
            // The library load comes first on purpose. If it throws UnsatisfiedLinkError, no
            // resampler is created and the cache stays empty. Every native method below is bound
            // only against this library, so calling one after a failed load throws
            // UnsatisfiedLinkError at that call.
            NativeLibraryHelper.tryLoadDataLibrary();

            //populate the cache
            Map<Class<?>, IPointResampler> map;

            // Each inner map is put into the outer cache before it is filled. If an
            // UnsatisfiedLinkError is thrown partway through, the x types registered so far stay
            // in the cache, and the last one may hold only some of its y types.
            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Double.class, map);
            // The inner key is the y value type. Each inner map holds one resampler per y type,
            // always in the same order: Double, Float, Long, Integer, Short, Byte, Date.
            map.put(Double.class, new DoubleVdoubleResampler());
            map.put(Float.class, new DoubleVfloatResampler());
            map.put(Long.class, new DoubleVlongResampler());
            map.put(Integer.class, new DoubleVintResampler());
            map.put(Short.class, new DoubleVshortResampler());
            map.put(Byte.class, new DoubleVbyteResampler());
            // Date is accepted as a y value type as well as an x value type.
            map.put(Date.class, new DoubleVdateResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            // The outer key is the x value type. Every x type is given the same seven y types in
            // the same order, so the keys match across all the inner maps.
            resamplerCache.put(Float.class, map);
            map.put(Double.class, new FloatVdoubleResampler());
            map.put(Float.class, new FloatFloatPointResampler());
            map.put(Long.class, new FloatLongPointResampler());
            map.put(Integer.class, new FloatIntegerPointResampler());
            map.put(Short.class, new FloatShortPointResampler());
            map.put(Byte.class, new FloatBytePointResampler());
            map.put(Date.class, new FloatDatePointResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Long.class, map);
            map.put(Double.class, new LongDoublePointResampler());
            map.put(Float.class, new LongFloatPointResampler());
            map.put(Long.class, new LongLongResampler());
            map.put(Integer.class, new LongIntResampler());
            map.put(Short.class, new LongShortResampler());
            map.put(Byte.class, new LongByteResampler());
            map.put(Date.class, new LongDateResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Integer.class, map);
            map.put(Double.class, new IntDoubleResampler());
            map.put(Float.class, new IntFloatResampler());
            map.put(Long.class, new IntLongResampler());
            map.put(Integer.class, new IntIntResampler());
            map.put(Short.class, new IntShortResampler());
            map.put(Byte.class, new IntByteResampler());
            map.put(Date.class, new IntDateResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Short.class, map);
            map.put(Double.class, new ShortDoubleResampler());
            map.put(Float.class, new ShortFloatResampler());
            map.put(Long.class, new ShortLongResampler());
            map.put(Integer.class, new ShortIntResampler());
            map.put(Short.class, new ShortToShortResampler());
            map.put(Byte.class, new ShortByteResampler());
            map.put(Date.class, new ShortToDateResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Byte.class, map);
            map.put(Double.class, new ByteToDoubleResampler());
            map.put(Float.class, new ByteToFloatResampler());
            map.put(Long.class, new ByteToLongResampler());
            map.put(Integer.class, new ByteToIntegerResampler());
            map.put(Short.class, new ByteToShortResampler());
            map.put(Byte.class, new ByteByteResampler());
            map.put(Date.class, new ByteDateResampler());

            map = new HashMap<Class<?>, IPointResampler>();
            // Date is also an x value type, with its own full set of seven y types.
            resamplerCache.put(Date.class, map);
            map.put(Double.class, new DateDoubleResampler());
            map.put(Float.class, new DateFloatResampler());
            map.put(Long.class, new DateLongResampler());
            map.put(Integer.class, new DateIntegerResampler());
            map.put(Short.class, new DateShortResampler());
            map.put(Byte.class, new DateByteResampler());
            // Last entry of the table. After this line, each of the seven x types maps to all
            // seven y types, provided the whole block ran without error.
            map.put(Date.class, new DateResampler());

        }
        catch (final UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught here. The failure is logged and class
            // initialisation still completes, leaving the factory usable but the cache possibly
            // empty. Any other throwable escaping this block fails class initialisation, and this
            // class cannot be loaded again.
            IxveVioDebugLogger
                    .instance()
                    .writeLine(
                            "NativePointResamplerFactory",
                            "Native library failed to load"
                    );
        }
    }

    private static NativePointResamplerFactory instance;

    /**
     * Returns the single shared factory. Its resamplers come from the static cache, which is
     * filled once when the class is initialised, not by this call.
     */
    public static NativePointResamplerFactory instance() {
        if (instance == null) {
            // Created lazily on the first call and reused afterwards. There is no locking, so this
            // holds only as long as the first calls do not race.
            instance = new NativePointResamplerFactory();
        }

        return instance;
    }

    /**
     * Private so that instance() is the only way to get a factory.
     */
    private NativePointResamplerFactory() {}

    /**
     * Native entry points come in groups of six for each x and y element type. The name gives the
     * x type, then the y type, then the reduction. The array element types always match the pair
     * in the name. The methods return nothing, so any result can reach the caller only through the
     * arguments. The four ReducePoints variants take pixelsPerPoint; the no-reduction variant does
     * not. The unevenly spaced variant also takes an x range.
     */
    private static native void doubleVdoubleReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    /**
     * Same layout as the MinMax variant; this variant reduces by maximum only.
     */
    private static native void doubleVdoubleReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    /**
     * Same layout as the MinMax variant; this variant reduces by minimum only.
     */
    private static native void doubleVdoubleReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    /**
     * Same layout as the MinMax variant; this variant reduces by the middle value.
     */
    private static native void doubleVdoubleReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    /**
     * Unlike the other variants in its group, this takes no pixelsPerPoint, since no reduction is
     * applied.
     */
    private static native void doubleVdoubleResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    /**
     * The x range is passed as double even when the x array holds float, long or int values. A
     * long x beyond 2^53 cannot be represented exactly as this bound. The isXEvenlySpaced flag is
     * still passed, even though the name describes unevenly spaced data.
     */
    private static native void doubleVdoubleReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with double x values and float y values.
     */
    private static native void doubleVfloatReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVfloatReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVfloatReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVfloatReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVfloatResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void doubleVfloatReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with double x values and long y values. A long y above 2^53 cannot be held
     * exactly by a double, should the native side widen it.
     */
    private static native void doubleVlongReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVlongReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVlongReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVlongReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVlongResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void doubleVlongReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with double x values and int y values.
     */
    private static native void doubleVintReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVintReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVintReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVintReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVintResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void doubleVintReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with double x values and short y values.
     */
    private static native void doubleVshortReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVshortReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVshortReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVshortReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVshortResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void doubleVshortReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with double x values and byte y values.
     */
    private static native void doubleVbyteReducePointsMinMax(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVbyteReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVbyteReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVbyteReducePointsMid(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVbyteResampleWithoutReduction(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void doubleVbyteReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            double[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Group for float x values. The minimumX and maximumX bounds in the unevenly spaced variant
     * stay double.
     */
    private static native void floatVdoubleReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVdoubleReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVdoubleReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVdoubleReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVdoubleResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVdoubleReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with float values on both axes.
     */
    private static native void floatVfloatReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVfloatReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVfloatReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVfloatReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVfloatResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVfloatReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with float x values and long y values.
     */
    private static native void floatVlongReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVlongReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVlongReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVlongReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVlongResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVlongReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with float x values and int y values.
     */
    private static native void floatVintReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVintReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVintReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVintReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVintResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVintReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with float x values and short y values.
     */
    private static native void floatVshortReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVshortReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVshortReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVshortReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVshortResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVshortReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with float x values and byte y values.
     */
    private static native void floatVbyteReducePointsMinMax(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVbyteReducePointsMax(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVbyteReducePointsMin(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVbyteReducePointsMid(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void floatVbyteResampleWithoutReduction(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void floatVbyteReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            float[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Group for long x values. The unevenly spaced variant still takes its x bounds as double, so
     * bounds above 2^53 lose precision. For example, 2^53 + 1 becomes 2^53.
     */
    private static native void longVdoubleReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVdoubleReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVdoubleReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVdoubleReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVdoubleResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVdoubleReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with long x values and float y values.
     */
    private static native void longVfloatReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVfloatReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVfloatReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVfloatReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVfloatResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVfloatReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            float[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with long values on both axes.
     */
    private static native void longVlongReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVlongReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVlongReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVlongReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVlongResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVlongReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            long[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with long x values and int y values.
     */
    private static native void longVintReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVintReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVintReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVintReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVintResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVintReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            int[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with long x values and short y values.
     */
    private static native void longVshortReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVshortReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVshortReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVshortReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVshortResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVshortReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            short[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Same six variants with long x values and byte y values.
     */
    private static native void longVbyteReducePointsMinMax(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVbyteReducePointsMax(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVbyteReducePointsMin(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVbyteReducePointsMid(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void longVbyteResampleWithoutReduction(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            boolean isXEvenlySpaced
    );

    private static native void longVbyteReducePointsMinMaxUnevenlySpaced(
            Point2DSeries currentSeries,
            long[] xValues,
            byte[] yValues,
            int startIndex,
            int endIndex,
            double minimumX,
            double maximumX,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );
    
    /**
     * Group for int x values, following the same parameter layout as the groups above. Every int
     * converts to double exactly, so the double x bounds used by the unevenly spaced variants lose
     * nothing for int x.
     */
    private static native void intVdoubleReducePointsMinMax(
            Point2DSeries currentSeries,
            int[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void intVdoubleReducePointsMax(
            Point2DSeries currentSeries,
            int[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void intVdoubleReducePointsMin(
            Point2DSeries currentSeries,
            int[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void intVdoubleReducePointsMid(
            Point2DSeries currentSeries,
            int[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    
}
