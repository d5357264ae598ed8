/*
 * Maps each pairing of x and y classes among Double, Float, Long, Integer, Short, Byte and Date to
 * a resampler that hands two typed lists to native routines, which receive the destination
 * Point2DSeries. The static initializer loads the native library, then fills a map keyed by x
 * class and then y class with 49 resamplers. get does both lookups and returns null for a missing
 * pair. Each resampler casts its lists, reads the index range, and either copies the range
 * unreduced or resolves Auto and switches to one native routine per mode. Date columns travel as
 * long arrays through the long routines.
 */
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.core.utility.NativeLibraryHelper;
import com.ixvevio.core.utility.IxveVioDebugLogger;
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

// Supplies native point resamplers, looked up by x value type and then by y value type.
@SuppressWarnings("unchecked")
public final class NativePointResamplerFactory implements IPointResamplerFactory {
    private static final HashMap<Class<?>, Map<Class<?>, IPointResampler>> resamplerCache;

    static {
        // Created outside the try, so the field is never null even when the native load fails. get
        // can then always call resamplerCache.get and simply miss, without a separate null check
        // on the outer map.
        resamplerCache = new HashMap<Class<?>, Map<Class<?>, IPointResampler>>();

        try {
            // Runs before any entry is added. If it throws UnsatisfiedLinkError, control jumps to
            // the catch before any put executes, the map stays empty, and every later get returns
            // null instead of a resampler whose native calls could not be linked.
            NativeLibraryHelper.tryLoadDataLibrary();

            //populate the cache
            Map<Class<?>, IPointResampler> map;

            // A fresh inner map for each x class. Reusing one map object across the blocks would
            // leave every x key pointing at the same map, holding only the y entries put last.
            map = new HashMap<Class<?>, IPointResampler>();
            // The inner map is registered before it is filled. The outer map keeps this reference,
            // so the puts that follow are visible through it without a second put.
            resamplerCache.put(Double.class, map);
            // Each value must be a resampler whose type arguments equal its two keys. get returns
            // it as IPointResampler<TX, TY> without any check, so a mismatch here would compile
            // and only fail later as a ClassCastException on the list casts inside execute.
            map.put(Double.class, new DoubleVdoubleResampler());
            map.put(Float.class, new DoubleVfloatResampler());
            map.put(Long.class, new DoubleVlongResampler());
            map.put(Integer.class, new DoubleVintResampler());
            map.put(Short.class, new DoubleVshortResampler());
            map.put(Byte.class, new DoubleVbyteResampler());
            // No native routine takes a date array. DoubleVdateResampler sends the date list's
            // items to the doubleVlong routines, so Date y under Double x makes the same kind of
            // native call as Long y.
            map.put(Date.class, new DoubleVdateResampler());

            // Float x. The names in this block mix styles, FloatVdoubleResampler first and then
            // ...PointResampler classes; get depends only on the key pairing, never on the class
            // names.
            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Float.class, map);
            // Only the Double y entry for Float x uses the Vdouble naming; its routines are the
            // floatVdouble set, while the other six use the floatV routines for their own y type,
            // with Date sharing floatVlong.
            map.put(Double.class, new FloatVdoubleResampler());
            map.put(Float.class, new FloatFloatPointResampler());
            map.put(Long.class, new FloatLongPointResampler());
            map.put(Integer.class, new FloatIntegerPointResampler());
            map.put(Short.class, new FloatShortPointResampler());
            map.put(Byte.class, new FloatBytePointResampler());
            // FloatDatePointResampler and FloatLongPointResampler both call the floatVlong
            // routines, so Float x with Date y and with Long y reach the same native code.
            map.put(Date.class, new FloatDatePointResampler());

            // Long x. LongDoublePointResampler and LongFloatPointResampler come from the
            // ...PointResampler group and the other five from the ...Resampler group; all of them
            // extend TypedPointResampler and are used the same way by callers of get.
            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Long.class, map);
            map.put(Double.class, new LongDoublePointResampler());
            map.put(Float.class, new LongFloatPointResampler());
            map.put(Long.class, new LongLongResampler());
            map.put(Integer.class, new LongIntResampler());
            map.put(Short.class, new LongShortResampler());
            map.put(Byte.class, new LongByteResampler());
            // LongDateResampler calls longVlong, the same routines as LongLongResampler, because
            // both a date list and a long list expose long[] items.
            map.put(Date.class, new LongDateResampler());

            // Integer x: every entry in this block calls int-prefixed routines, and the Date y
            // entry is sent to intVlong.
            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Integer.class, map);
            map.put(Double.class, new IntDoubleResampler());
            map.put(Float.class, new IntFloatResampler());
            map.put(Long.class, new IntLongResampler());
            map.put(Integer.class, new IntIntResampler());
            map.put(Short.class, new IntShortResampler());
            map.put(Byte.class, new IntByteResampler());
            // IntDateResampler shares the intVlong routines with IntLongResampler, so these two
            // entries differ only in the y list type they cast to.
            map.put(Date.class, new IntDateResampler());

            // Short x: the Short, Byte and Date y entries use ShortTo... classes and the other
            // four use Short... classes. ShortToDateResampler sends its work to shortVlong.
            map = new HashMap<Class<?>, IPointResampler>();
            resamplerCache.put(Short.class, map);
            map.put(Double.class, new ShortDoubleResampler());
            map.put(Float.class, new ShortFloatResampler());
            map.put(Long.class, new ShortLongResampler());
            map.put(Integer.class, new ShortIntResampler());
            map.put(Short.class, new ShortToShortResampler());
            map.put(Byte.class, new ShortToByteResampler());
            map.put(Date.class, new ShortToDateResampler());

            // Byte x: Double, Float, Long, Integer and Short y use ByteTo... classes, while Byte
            // and Date y use Byte... classes. ByteDateResampler shares byteVlong with
            // ByteToLongResampler.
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
            // Date x: each of these seven resamplers casts x to the date list and passes its
            // long[] items to long-prefixed routines, so every Date-x entry makes the same native
            // calls as the Long-x entry for the same y class and the same arrays.
            resamplerCache.put(Date.class, map);
            map.put(Double.class, new DateDoubleResampler());
            map.put(Float.class, new DateFloatResampler());
            map.put(Long.class, new DateLongResampler());
            map.put(Integer.class, new DateIntegerResampler());
            map.put(Short.class, new DateShortResampler());
            map.put(Byte.class, new DateByteResampler());
            // Registered last. DateDateResampler is one of four resamplers that end in the
            // longVlong routines, along with LongLongResampler, LongDateResampler and
            // DateLongResampler.
            map.put(Date.class, new DateDateResampler());

        }
        catch (final UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught. Any other Throwable escaping this block fails
            // class initialization, and later uses of the class then throw NoClassDefFoundError.
            // After this log line initialization completes normally, keeping only the entries put
            // before the failure.
            IxveVioDebugLogger
                    .instance()
                    .writeLine(
                            "NativePointResamplerFactory",
                            "Native library failed to load"
                    );
        }
    }

    /**
     * The one shared factory object, created on the first call to instance(). It has no fields of
     * its own; every lookup reads the static map.
     */
    private static NativePointResamplerFactory instance;

    /**
     * Returns the same object on every call after the first. Invoking this static method first
     * triggers class initialization, so by the time an instance exists the native load and the map
     * fill have already run or failed.
     */
    public static NativePointResamplerFactory instance() {
        if (instance == null) {
            instance = new NativePointResamplerFactory();
        }

        return instance;
    }

    /**
     * Private, so instances come only from instance(). Nothing is set up here because all state is
     * static and built by the static block.
     */
    private NativePointResamplerFactory() {}

    /**
     * No Java body: each native declaration binds by name and parameter types to a function in the
     * library loaded by the static block, and calling one that was never linked throws
     * UnsatisfiedLinkError. The doubleVdouble set is called only by DoubleVdoubleResampler.
     * Callers pass the destination series, the two item arrays, the range min and max as
     * startIndex and endIndex, their viewport width as pixelsPerPoint and their isSorted flag as
     * the trailing boolean. All return void, so any result reaches the caller only through
     * currentSeries.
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

    private static native void doubleVdoubleReducePointsMax(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

    private static native void doubleVdoubleReducePointsMin(
            Point2DSeries currentSeries,
            double[] xValues,
            double[] yValues,
            int startIndex,
            int endIndex,
            int pixelsPerPoint,
            boolean isXEvenlySpaced
    );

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
     * The only shape with no int width parameter. Resamplers call it both when requiresReduction
     * returns false and when the mode is, or resolves to, None, with identical arguments in both
     * cases.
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
     * The only shape with two extra doubles, placed before pixelsPerPoint. Callers fill them from
     * their minX and maxX, which no other routine receives. Every family declares these as double,
     * whatever its x array type.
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
     * doubleVfloat set, called only by DoubleVfloatResampler. The six shapes match the
     * doubleVdouble set; a separate set per y array type is needed because a float[] cannot be
     * passed where a double[] is declared.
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
     * doubleVlong set, with two callers: DoubleVlongResampler passes a long list's items and
     * DoubleVdateResampler passes a date list's items, both accepted here as long[].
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
     * doubleVint set, called only by DoubleVintResampler with the int[] items of its integer list.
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
     * doubleVshort set, called only by DoubleVshortResampler; the short[] y array is passed with
     * no conversion in Java.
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
     * doubleVbyte set, the last double-x family, called only by DoubleVbyteResampler with the
     * byte[] items of its byte list.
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
     * floatVdouble set, called only by FloatVdoubleResampler. The UnevenlySpaced shape still takes
     * minimumX and maximumX as double even though x here is a float[].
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
     * floatVfloat set, called only by FloatFloatPointResampler, with float[] arrays on both axes.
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
     * floatVlong set, shared by FloatLongPointResampler and FloatDatePointResampler; the second
     * passes a date list's long[] items in the y slot.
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
     * floatVint set, called only by FloatIntegerPointResampler with an int[] y array.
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
     * floatVshort set, called only by FloatShortPointResampler with a short[] y array.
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
     * floatVbyte set, called only by FloatBytePointResampler with a byte[] y array.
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
     * longVdouble set. x arrives as long[] from either a long list in LongDoublePointResampler or
     * a date list in DateDoubleResampler; the native side receives the same array type either way.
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
     * longVfloat set, shared by LongFloatPointResampler and DateFloatResampler.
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
     * longVlong set, the most widely shared family here: LongLongResampler, LongDateResampler,
     * DateLongResampler and DateDateResampler all call it, with long or date lists on either axis.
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
     * longVint set, shared by LongIntResampler and DateIntegerResampler.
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
     * longVshort set, shared by LongShortResampler and DateShortResampler.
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
     * longVbyte set, shared by LongByteResampler and DateByteResampler.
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
     * The first four intVdouble routines. The WithoutReduction and UnevenlySpaced shapes for this
     * pair are declared further down among the one-line declarations; IntDoubleResampler calls all
     * six.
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

    /**
     * The one-line declarations start here, with parameters named overview, dataX, dataY, start,
     * end, minSpacing, maxSpacing, maxPointCount and isSorted. Binding uses the method name and
     * parameter types, so these names change nothing at link time. Callers fill the slots by
     * position: destination series, x items, y items, range min, range max, then minX, maxX, the
     * viewport width and isSorted. This intVbyte set serves IntByteResampler only.
     */
    private static native void intVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMin(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMid(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVbyteReducePointsMax(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVbyteResampleWithoutReduction(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void intVbyteReducePointsMinMax(Point2DSeries overview, int[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * intVshort set, called only by IntShortResampler. Within each one-line family the order is
     * UnevenlySpaced, Min, Mid, Max, WithoutReduction, MinMax; declaration order has no effect on
     * calls.
     */
    private static native void intVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMin(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMid(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortReducePointsMax(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVshortResampleWithoutReduction(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void intVshortReducePointsMinMax(Point2DSeries overview, int[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * intVint set, called only by IntIntResampler, with int[] arrays on both axes.
     */
    private static native void intVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMin(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMid(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintReducePointsMax(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVintResampleWithoutReduction(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void intVintReducePointsMinMax(Point2DSeries overview, int[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * intVlong set, shared by IntLongResampler and IntDateResampler; the latter passes date items
     * in the long[] slot.
     */
    private static native void intVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMin(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMid(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongReducePointsMax(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVlongResampleWithoutReduction(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void intVlongReducePointsMinMax(Point2DSeries overview, int[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * intVfloat set, called only by IntFloatResampler.
     */
    private static native void intVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMin(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMid(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatReducePointsMax(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void intVfloatResampleWithoutReduction(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void intVfloatReducePointsMinMax(Point2DSeries overview, int[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * The two remaining intVdouble routines, kept apart from the other four; the split has no
     * effect on how IntDoubleResampler calls them.
     */
    private static native void intVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, int[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void intVdoubleResampleWithoutReduction(Point2DSeries overview, int[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    /**
     * shortVbyte set, called only by ShortToByteResampler.
     */
    private static native void shortVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMin(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMid(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteReducePointsMax(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVbyteResampleWithoutReduction(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void shortVbyteReducePointsMinMax(Point2DSeries overview, short[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * shortVshort set, called only by ShortToShortResampler.
     */
    private static native void shortVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMin(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMid(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortReducePointsMax(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVshortResampleWithoutReduction(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void shortVshortReducePointsMinMax(Point2DSeries overview, short[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * shortVint set, called only by ShortIntResampler.
     */
    private static native void shortVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMin(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMid(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintReducePointsMax(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVintResampleWithoutReduction(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void shortVintReducePointsMinMax(Point2DSeries overview, short[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * shortVlong set, shared by ShortLongResampler and ShortToDateResampler.
     */
    private static native void shortVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMin(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMid(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongReducePointsMax(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVlongResampleWithoutReduction(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void shortVlongReducePointsMinMax(Point2DSeries overview, short[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * shortVfloat set, called only by ShortFloatResampler.
     */
    private static native void shortVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMin(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMid(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatReducePointsMax(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVfloatResampleWithoutReduction(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void shortVfloatReducePointsMinMax(Point2DSeries overview, short[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * shortVdouble set, called only by ShortDoubleResampler.
     */
    private static native void shortVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMin(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMid(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleReducePointsMax(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void shortVdoubleResampleWithoutReduction(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    private static native void shortVdoubleReducePointsMinMax(Point2DSeries overview, short[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVbyte set, called only by ByteByteResampler.
     */
    private static native void byteVbyteReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMin(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMid(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteReducePointsMax(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVbyteResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, boolean isSorted);

    private static native void byteVbyteReducePointsMinMax(Point2DSeries overview, byte[] dataX,  byte[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVshort set, called only by ByteToShortResampler.
     */
    private static native void byteVshortReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMin(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMid(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortReducePointsMax(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVshortResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, boolean isSorted);

    private static native void byteVshortReducePointsMinMax(Point2DSeries overview, byte[] dataX,  short[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVint set, called only by ByteToIntegerResampler.
     */
    private static native void byteVintReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMin(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMid(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintReducePointsMax(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVintResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, boolean isSorted);

    private static native void byteVintReducePointsMinMax(Point2DSeries overview, byte[] dataX,  int[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVlong set, shared by ByteToLongResampler and ByteDateResampler.
     */
    private static native void byteVlongReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMin(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMid(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongReducePointsMax(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVlongResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, boolean isSorted);

    private static native void byteVlongReducePointsMinMax(Point2DSeries overview, byte[] dataX,  long[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVfloat set, called only by ByteToFloatResampler.
     */
    private static native void byteVfloatReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMin(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMid(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatReducePointsMax(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVfloatResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, boolean isSorted);

    private static native void byteVfloatReducePointsMinMax(Point2DSeries overview, byte[] dataX,  float[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * byteVdouble set, the last family declared, called only by ByteToDoubleResampler.
     */
    private static native void byteVdoubleReducePointsMinMaxUnevenlySpaced(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, double minSpacing, double maxSpacing, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMin(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMid(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleReducePointsMax(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    private static native void byteVdoubleResampleWithoutReduction(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, boolean isSorted);

    private static native void byteVdoubleReducePointsMinMax(Point2DSeries overview, byte[] dataX,  double[] dataY, int start, int end, int maxPointCount, boolean isSorted);

    /**
     * Two lookups: xClass picks the inner map and yClass the resampler. Null comes back when
     * either key is absent, and for every pair if the native library failed to load, so callers
     * must check before calling execute. The stored raw resampler is returned as
     * IPointResampler<TX, TY> unchecked. Example: get(Date.class, Byte.class) yields the single
     * DateByteResampler built during class initialization, the same object on every call.
     */
    @Override
    public <TX extends Comparable<TX>, TY extends Comparable<TY>> IPointResampler<TX, TY> get(Class<TX> xClass, Class<TY> yClass) {
        final Map<Class<?>, IPointResampler> resamplers = resamplerCache.get(xClass);
        if (resamplers != null) {
            // Still null if yClass has no entry. Since all seven classes are registered under each
            // x class that has a map, this happens only for a y class outside those seven.
            return resamplers.get(yClass);
        }
        return null;
    }

    //region IPointResampler nested classes

    private static class DateDateResampler extends TypedPointResampler<Date, Date> {

        /**
         * Date x and Date y both arrive as long[] item arrays, so every call goes to the longVlong
         * routines. An early return after the no-reduction call keeps the Auto block and the
         * switch for the reduction path alone.
         */
        @Override
        public void execute(Point2DSeries overview, ISciList<Date> xCoordinates, ISciList<Date> yCoordinates, ResamplingMode resamplingMode, IndexRange range, boolean isSorted,
                            boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // Casting to the date list type is what gives access to the long[] items; any other
            // ISciList<Date> implementation throws ClassCastException here, before overview is
            // touched.
            ISciListDate xList = (ISciListDate)xCoordinates;
            ISciListDate yList = (ISciListDate)yCoordinates;
            // The range bounds are unboxed once and reused by every branch; a null bound would
            // throw NullPointerException at this point.
            int start = range.getMin();
            int end = range.getMax();

            // When no reduction is needed, every point in the range is copied out and the method
            // returns before Auto is resolved. On this path isUnevenlySpaced, hasNaNValues,
            // viewportWidth, minX and maxX have no effect.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth)) {
                longVlongResampleWithoutReduction(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, isSorted);
                // Without this return, control would fall into the switch and make a second native
                // call on the same overview.
                return;
            }

            // Auto is turned into a concrete mode here, so it never reaches the default branch.
            // The NaN and sorted check comes first, so data with NaN values or sorted X always
            // gets MinMax, even when it is unevenly spaced. Only unsorted, NaN-free, unevenly
            // spaced data gets MinMaxWithUnevenSpacing. Any other unsorted series falls back to
            // None and is copied out in full, even though the check above found that reduction
            // was needed.
            // Reordering these tests changes which mode wins.
            if (resamplingMode == ResamplingMode.Auto) {
                if (hasNaNValues || isSorted) {
                    resamplingMode = ResamplingMode.MinMax;
                } else if (isUnevenlySpaced) {
                    resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
                } else {
                    resamplingMode = ResamplingMode.None;
                }
            }

            // Every case passes the same overview, arrays, start, end and isSorted. Only
            // MinMaxWithUnevenSpacing also passes minX and maxX, and only None leaves
            // out viewportWidth.
            switch (resamplingMode) {
                // Reached when the caller asked for None yet requiresReduction still returned
                // true, or when Auto fell back to None; the call matches the early-return call
                // exactly.
                case None:
                    longVlongResampleWithoutReduction(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, isSorted);
                    break;
                // Example: Max passed in with reduction required leaves the Auto block untouched
                // and calls longVlongReducePointsMax, with viewportWidth as its width argument.
                case Max:
                    longVlongReducePointsMax(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, viewportWidth, isSorted);
                    break;
                case MinMax:
                    longVlongReducePointsMinMax(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, viewportWidth, isSorted);
                    break;
                case Min:
                    longVlongReducePointsMin(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, viewportWidth, isSorted);
                    break;
                case Mid:
                    longVlongReducePointsMid(overview, xList.getItemsArray(), yList.getItemsArray(), start, end, viewportWidth, isSorted);
                    break;
                case MinMaxWithUnevenSpacing:
                    // minX and maxX fill the two double slots by position. Swapping them would
                    // still compile, so their order has to be checked by eye when editing.
                    longVlongReducePointsMinMaxUnevenlySpaced(overview, xList.getItemsArray(), yList.getItemsArray(),
                            start, end, minX, maxX, viewportWidth, isSorted);
                    break;
                default:
                    // Only a mode with no case label gets here. No native call has run yet, so
                    // overview is left exactly as it came in.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
            }
        }
    }

    /**
     * Date x with Byte y, sent to the longVbyte routines that LongByteResampler also uses; for the
     * same long[] and byte[] arrays the two resamplers make identical native calls.
     */
    private static class DateByteResampler extends TypedPointResampler<Date, Byte> {

        /**
         * Chooses and runs one resampling routine over the given index range, writing into
         * dstDataSeries. viewportWidth is passed only to the reducing routines. minX and maxX
         * are passed only to the uneven-spacing routine.
         */
        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Byte> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // The date list supplies long[] items for the longVbyte routines; a list that is not
            // an ISciListDate throws ClassCastException here.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListByte yList = (ISciListByte) yValues;

            // intValue() turns the range bounds into plain ints. They go to native code as start
            // and end indexes, and nothing here checks them against the list sizes.
            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            // requiresReduction sees the mode as passed, Auto included; Auto is replaced only
            // afterwards, inside the else.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                // There is no return here; the else is what keeps the reduction code from also
                // running after this call.
                longVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                // Auto is resolved only once reduction is known to be needed, using the data flags
                // alone. Sorted ascending, or hasNaNValues, gives MinMax. Unsorted with
                // isUnevenlySpaced gives MinMaxWithUnevenSpacing. All three false gives None. So
                // sorted=false, hasNaNValues=false, uneven=true picks the uneven variant, while
                // sorted=true picks MinMax whatever the spacing flags say.
                if(resamplingMode == ResamplingMode.Auto) {
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        longVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        // MinMax is also where Auto lands whenever isSortedAscending or
                        // hasNaNValues is true, so this branch serves both explicit MinMax
                        // requests and most Auto outcomes on this path.
                        longVbyteReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Max:
                        longVbyteReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Min:
                        longVbyteReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Mid:
                        longVbyteReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    // The only mode that uses minX and maxX. Every other
                    // case ignores them.
                    case MinMaxWithUnevenSpacing:
                        longVbyteReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                        break;

                    default:
                        // Auto cannot reach here because it was replaced above, so only a mode
                        // without a label throws, before any native call.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date x with Short y, sent to the longVshort routines shared with LongShortResampler. The
     * structure matches DateByteResampler: a reduction check, Auto resolved only on the reduction
     * path, then one native call per mode.
     */
    private static class DateShortResampler extends TypedPointResampler<Date, Short> {
        
        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Short> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // Both casts must succeed before any native call; the short list's items go through as
            // short[].
            ISciListDate xList = (ISciListDate) xValues;
            ISciListShort yList = (ISciListShort) yValues;

            // The two bounds are computed once and passed unchanged to whichever routine runs.
            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            // When this returns false the mode is never inspected, so an Auto request is never
            // resolved on this path.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                longVshortResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: isSortedAscending=false, hasNaNValues=false,
                    // isUnevenlySpaced=true fails the first test and passes the second, giving
                    // MinMaxWithUnevenSpacing and a call to
                    // longVshortReducePointsMinMaxUnevenlySpaced with minX and maxX.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        longVshortResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        // viewportWidth takes the int slot between the range bounds and the sorted
                        // flag in every reducing call.
                        longVshortReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Max:
                        longVshortReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Min:
                        longVshortReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Mid:
                        longVshortReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        // The only call here that passes minX and maxX; they come before
                        // viewportWidth.
                        longVshortReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                        break;

                    default:
                        // Thrown after Auto resolution, so the message names the mode that the
                        // switch actually dispatched on.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date x with Integer y, sent to the longVint routines shared with LongIntResampler; only the
     * x list type differs between the two.
     */
    private static class DateIntegerResampler extends TypedPointResampler<Date, Integer> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Integer> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // Fails with ClassCastException unless x is an ISciListDate and y an ISciListInteger;
            // the integer list provides int[] items.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListInteger yList = (ISciListInteger) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            // Example: with requiresReduction false, even an explicit Min request takes this
            // no-reduction routine, because the mode is not looked at on this path.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                longVintResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=true, isSortedAscending=false,
                    // isUnevenlySpaced=true gives MinMax, since the NaN flag decides before
                    // spacing is read.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        longVintResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        // The width goes in before isSortedAscending; the native routine receives
                        // no other sizing input besides the range bounds.
                        longVintReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Max:
                        longVintReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Min:
                        longVintReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Mid:
                        longVintReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        // minX and maxX are forwarded as given; nothing in this method reads or
                        // checks them.
                        longVintReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                        break;

                    default:
                        // Any mode without a case label ends here after Auto has been resolved,
                        // with nothing written to dstDataSeries.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date x with Long y. Both lists expose long[] items, so this shares longVlong with
     * LongLongResampler, LongDateResampler and DateDateResampler.
     */
    private static class DateLongResampler extends TypedPointResampler<Date, Long> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Long> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // The x cast targets the date list and the y cast the long list; the native signature
            // sees two long[] arrays either way.
            ISciListDate xList = (ISciListDate) xValues;
            ISciListLong yList = (ISciListLong) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                // Identical arguments to case None below; the two paths differ only in whether the
                // mode was inspected first.
                longVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: all three flags false fails both tests and gives None, so
                    // the switch copies the range without reduction even though reduction was
                    // required.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                // The case labels here sit at the switch's own indent level; that affects layout
                // only, not dispatch.
                switch (resamplingMode) {
                case None:
                    longVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    longVlongReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Max:
                    longVlongReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Min:
                    longVlongReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Mid:
                    longVlongReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    longVlongReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                    break;

                default:
                    // A mode missing from this switch throws here. Adding a constant to
                    // ResamplingMode needs a case in every resampler in this file, or requests for
                    // that mode will throw whenever reduction is required.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date x with Float y, sent to the longVfloat routines shared with LongFloatPointResampler.
     */
    private static class DateFloatResampler extends TypedPointResampler<Date, Float> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Float> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            ISciListDate xList = (ISciListDate) xValues;
            // The float list hands its float[] items to native code; a y list of another
            // implementation throws ClassCastException.
            ISciListFloat yList = (ISciListFloat) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                // Only the sorted flag reaches the no-reduction routine; the NaN and spacing flags
                // are dropped on this path.
                longVfloatResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: isSortedAscending=true with the other two flags false gives
                    // MinMax, so longVfloatReducePointsMinMax runs with viewportWidth.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    longVfloatResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    // Each call reads getItemsArray on both lists at the call itself; only one
                    // branch runs per execute, so each list is read once.
                    longVfloatReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Max:
                    longVfloatReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Min:
                    longVfloatReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Mid:
                    longVfloatReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    longVfloatReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                    break;

                default:
                    // Thrown with nothing written; dstDataSeries is in whatever state the caller
                    // left it.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Date x with Double y, sent to the longVdouble routines shared with LongDoublePointResampler.
     */
    private static class DateDoubleResampler extends TypedPointResampler<Date, Double> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Date> xValues, ISciList<Double> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            ISciListDate xList = (ISciListDate) xValues;
            // The double list supplies double[] items; no conversion of y values happens in Java.
            ISciListDouble yList = (ISciListDouble) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                // Neither viewportWidth nor minX and maxX are used on this path.
                longVdoubleResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: isSortedAscending=false, hasNaNValues=true,
                    // isUnevenlySpaced=false gives MinMax, so longVdoubleReducePointsMinMax runs.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    longVdoubleResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    longVdoubleReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Max:
                    longVdoubleReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Min:
                    longVdoubleReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Mid:
                    longVdoubleReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    // The two doubles precede the width, as in every uneven-spacing call in this
                    // file.
                    longVdoubleReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                    break;

                default:
                    // Reached only by a mode with no label, after Auto resolution.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Byte x with Date y, sent to the byteVlong routines shared with ByteToLongResampler; the date
     * list's items arrive there as long[].
     */
    private static class ByteDateResampler extends TypedPointResampler<Byte, Date> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Byte> xValues, ISciList<Date> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // The byte list supplies byte[] x items; any other implementation throws
            // ClassCastException.
            ISciListByte xList = (ISciListByte) xValues;
            // Cast to the date list so its items match the long[] y slot of the byteVlong
            // routines.
            ISciListDate yList = (ISciListDate) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();

            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                // Range min and max go straight through as the routine's start and end arguments.
                byteVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: isSortedAscending=false, hasNaNValues=false,
                    // isUnevenlySpaced=false gives None, and byteVlongResampleWithoutReduction
                    // runs with the same arguments as the no-reduction path.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                case None:
                    byteVlongResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                    break;

                case MinMax:
                    // MinMax, Max, Min and Mid all pass viewportWidth and isSortedAscending after
                    // the bounds; only the routine name changes between them.
                    byteVlongReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Max:
                    byteVlongReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Min:
                    byteVlongReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case Mid:
                    byteVlongReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                    break;

                case MinMaxWithUnevenSpacing:
                    byteVlongReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                    break;

                default:
                    // No native call has run when this throws, so dstDataSeries is untouched.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };
    /**
     * Byte x with Byte y, the only resampler that uses the byteVbyte routines.
     */
    private static class ByteByteResampler extends TypedPointResampler<Byte, Byte> {

        @Override
        public void execute(Point2DSeries dstDataSeries, ISciList<Byte> xValues, ISciList<Byte> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSortedAscending, boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception {
            // Both lists must be ISciListByte; the two casts are to the same type.
            ISciListByte xList = (ISciListByte) xValues;
            ISciListByte yList = (ISciListByte) yValues;

            final int xRangeMinIndex = indexRange.getMin().intValue();
            final int xRangeMaxIndex = indexRange.getMax().intValue();


            // The mode passed in, Auto included, decides reduction here; the three data flags play
            // no part yet.
            if(!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
                byteVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
            }
            else {
                if(resamplingMode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=false, isSortedAscending=true,
                    // isUnevenlySpaced=false gives MinMax; flipping isSortedAscending to false
                    // gives None instead.
                    resamplingMode = (hasNaNValues || isSortedAscending) ? ResamplingMode.MinMax : (isUnevenlySpaced ? ResamplingMode.MinMaxWithUnevenSpacing : ResamplingMode.None);
                }

                switch (resamplingMode) {
                    case None:
                        byteVbyteResampleWithoutReduction(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, isSortedAscending);
                        break;

                    case MinMax:
                        byteVbyteReducePointsMinMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Max:
                        byteVbyteReducePointsMax(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Min:
                        byteVbyteReducePointsMin(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case Mid:
                        byteVbyteReducePointsMid(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, viewportWidth, isSortedAscending);
                        break;

                    case MinMaxWithUnevenSpacing:
                        // The only branch that forwards minX and maxX to native code.
                        byteVbyteReducePointsMinMaxUnevenlySpaced(dstDataSeries, xList.getItemsArray(), yList.getItemsArray(), xRangeMinIndex, xRangeMaxIndex, minX, maxX, viewportWidth, isSortedAscending);
                        break;

                    default:
                        // Any mode without a label ends here; Auto has already been replaced.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
                }
            }
        }
    };

    /**
     * Byte x with Short y, the only caller of the byteVshort routines. Parameter names differ from
     * the Date-based resamplers (dest, srcX, mode, pixelWidth), but argument order and types at
     * each native call are the same.
     */
    private static class ByteToShortResampler extends TypedPointResampler<Byte, Short>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Short> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            // Both casts run before the reduction check, so a wrong list type fails here even when
            // no reduction is needed.
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListShort srcYNative = (ISciListShort) srcY;

            // min and max are index bounds of the range, not value bounds; minX and maxX are the
            // separate doubles used only for uneven spacing.
            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // pixelWidth is the only sizing value requiresReduction receives besides the range.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                // With no return, the else below is what keeps the Auto block and switch from
                // running after this call.
                byteVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                // Auto is resolved only on the reduction path, and only into a local copy of the
                // parameter; the caller's mode is unchanged. The branches are checked in order, so
                // a sorted series or one with NaN values gets MinMax even when unevenlySpacedPoints
                // is also true.
                if (mode == ResamplingMode.Auto)
                {
                    if (hasNaNValues || sorted)
                    {
                        mode = ResamplingMode.MinMax;
                    }
                    else if (unevenlySpacedPoints)
                    {
                        mode = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        // An unsorted, NaN-free, evenly spaced Auto request falls back to no
                        // reduction at all, even though reduction was required above.
                        mode = ResamplingMode.None;
                    }
                }

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    // Case labels are ResamplingMode constants, so the pairing of each mode with
                    // its routine does not depend on the declaration order of ResamplingMode.
                    case None:
                        byteVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // Example: mode=Auto with hasNaNValues=true makes this branch run, with
                        // pixelWidth and sorted after the bounds.
                        byteVshortReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // Min and Max appear out of order, but the switch does not depend on label
                    // order. Only the constant-to-routine pairing matters.
                    case Min:
                        byteVshortReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        byteVshortReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        byteVshortReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // Only this case uses minX and maxX. The other reductions take pixelWidth
                    // and sorted alone.
                    case MinMaxWithUnevenSpacing:
                        byteVshortReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    // Reached by any mode without a label, such as Reserved. Auto never gets here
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
     * needed. The switch names the ResamplingMode constants directly.
     */
    private static class ByteToIntegerResampler extends TypedPointResampler<Byte, Integer>
    {
        /**
         * Every byteVint routine is called only from this method.
         */
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Integer> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            // The integer list's int[] items go through to native code unchanged.
            ISciListByte srcXNative = (ISciListByte) srcX;
            ISciListInteger srcYNative = (ISciListInteger) srcY;

            // Unboxed once; the same ints are used by whichever of the six calls runs.
            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                // Example: mode=Max with requiresReduction false still lands here, not in
                // byteVintReducePointsMax.
                byteVintResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, sorted=false, unevenlySpacedPoints=true
                    // gives MinMaxWithUnevenSpacing and a call that carries minX and maxX.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        byteVintResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // MinMax is where Auto goes for sorted data or data with NaN values.
                        byteVintReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        byteVintReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        byteVintReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        byteVintReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        byteVintReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // The message is formatted from the resolved mode; nothing has been
                        // written to dest.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte X against Long Y, dispatched to the byteVlong routines. The casts, range handling and
     * mode mapping follow the same rules as the other resamplers in this factory.
     */
    private static class ByteToLongResampler extends TypedPointResampler<Byte, Long>
    {
        /**
         * byteVlong is shared with ByteDateResampler, so a Date y list under Byte x makes the same
         * calls as this Long one.
         */
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Long> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            // The long list must be an ISciListLong to supply its long[] items.
            ISciListLong srcYNative = (ISciListLong) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                // The no-reduction call passes the sorted flag but not pixelWidth.
                byteVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=true with sorted=true gives MinMax; either flag
                    // alone would be enough.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        byteVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        byteVlongReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        byteVlongReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        byteVlongReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        byteVlongReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The doubles minX and maxX come before pixelWidth in this call; the other
                        // reductions take no doubles at all.
                        byteVlongReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Reached only by a mode with no case label.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte x with Float y, the only caller of the byteVfloat routines.
     */
    private static class ByteToFloatResampler extends TypedPointResampler<Byte, Float>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Float> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            // The float list hands over float[] items; other list types throw ClassCastException.
            ISciListFloat srcYNative = (ISciListFloat) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // The mode given, not the resolved one, is what requiresReduction sees.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVfloatResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues, sorted and unevenlySpacedPoints all true gives
                    // MinMax, because this first test already passes.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        byteVfloatResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // Each reducing call gets pixelWidth as its width and sorted as its last
                        // argument.
                        byteVfloatReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        byteVfloatReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        byteVfloatReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        byteVfloatReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        byteVfloatReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Throws with dest unchanged by this method.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Byte x with Double y, the only caller of the byteVdouble routines.
     */
    private static class ByteToDoubleResampler extends TypedPointResampler<Byte, Double>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Byte> srcX, ISciList<Double> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            ISciListByte srcXNative = (ISciListByte) srcX;
            // The double list's double[] items go to native code as they are.
            ISciListDouble srcYNative = (ISciListDouble) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // Example: when this check is false the mode, whatever it is, has no effect on which
            // call is made.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                byteVdoubleResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, sorted=true, unevenlySpacedPoints=false
                    // gives MinMax.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        byteVdoubleResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        byteVdoubleReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        byteVdoubleReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        byteVdoubleReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        byteVdoubleReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The only branch that forwards minX and maxX to native code.
                        byteVdoubleReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Modes without a label throw here after Auto resolution.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short x with Date y, sent to the shortVlong routines shared with ShortLongResampler; the
     * date list's items fill the long[] slot.
     */
    private static class ShortToDateResampler extends TypedPointResampler<Short, Date>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Date> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            ISciListShort srcXNative = (ISciListShort) srcX;
            // Cast to the date list so its items match the long[] parameter of the shortVlong
            // routines.
            ISciListDate srcYNative = (ISciListDate) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                // Same shortVlong routine as case None below, so skipping reduction and resolving
                // to no reduction give the same call.
                shortVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, sorted=false, unevenlySpacedPoints=false
                    // gives None, so this reduction path still ends in
                    // shortVlongResampleWithoutReduction.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        shortVlongResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // MinMax here is what Auto yields for sorted input or input with NaN
                        // values.
                        shortVlongReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        shortVlongReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        shortVlongReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        shortVlongReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        shortVlongReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Reached only by a mode without a label; no native call has been made.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short X against Byte Y, dispatched to the shortVbyte routines. The case labels name
     * ResamplingMode constants, as in every other resampler here.
     */
    private static class ShortToByteResampler extends TypedPointResampler<Short, Byte>
    {
        /**
         * Every shortVbyte routine is called only from this method.
         */
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Byte> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            // The short list supplies short[] x items and the byte list byte[] y items.
            ISciListShort srcXNative = (ISciListShort) srcX;
            ISciListByte srcYNative = (ISciListByte) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // Example: requiresReduction false with mode=MinMaxWithUnevenSpacing still makes this
            // no-reduction call, so minX and maxX go unused.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                shortVbyteResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=true, sorted=false, unevenlySpacedPoints=false
                    // gives MinMax.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    case None:
                        shortVbyteResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // The reducing calls share one argument order: dest, x items, y items,
                        // min, max, pixelWidth, sorted.
                        shortVbyteReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        shortVbyteReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        shortVbyteReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        shortVbyteReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        shortVbyteReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Thrown after Auto was replaced, so Auto itself never appears in this
                        // message.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Short x with Short y, the only caller of the shortVshort routines.
     */
    private static class ShortToShortResampler extends TypedPointResampler<Short, Short>
    {
        @Override
        public void execute(Point2DSeries dest, ISciList<Short> srcX, ISciList<Short> srcY, ResamplingMode mode,
                            IndexRange range, boolean sorted, boolean unevenlySpacedPoints, boolean hasNaNValues,
                            int pixelWidth, double minX, double maxX) throws Exception
        {
            // Both casts target the same short list type.
            ISciListShort srcXNative = (ISciListShort) srcX;
            ISciListShort srcYNative = (ISciListShort) srcY;

            int min = range.getMin().intValue();
            int max = range.getMax().intValue();

            // Reduction is decided from mode, range and pixelWidth only. The sorted, spacing and
            // NaN flags matter only after this check passes.
            if (!PointResamplerUtil.requiresReduction(mode, range, pixelWidth))
            {
                shortVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
            }
            else
            {
                if (mode == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, sorted=true, unevenlySpacedPoints=true
                    // gives MinMax, not the uneven variant.
                    if (hasNaNValues || sorted)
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

                // dispatch on the resolved resampling mode
                switch (mode)
                {
                    // None is the only case that ignores pixelWidth, so a mode resolved to None
                    // produces the same output as the no-reduction path above.
                    case None:
                        shortVshortResampleWithoutReduction(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, sorted);
                        break;
                    case MinMax:
                        // viewportWidth arrives as pixelWidth in the int slot ahead of sorted.
                        shortVshortReducePointsMinMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Min:
                        shortVshortReducePointsMin(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Max:
                        shortVshortReducePointsMax(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    case Mid:
                        shortVshortReducePointsMid(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, pixelWidth, sorted);
                        break;
                    // The MinMaxWithUnevenSpacing routine passes minX and maxX ahead of
                    // pixelWidth. Keep that argument order when editing any call in this family.
                    case MinMaxWithUnevenSpacing:
                        shortVshortReducePointsMinMaxUnevenlySpaced(dest, srcXNative.getItemsArray(), srcYNative.getItemsArray(), min, max, minX, maxX, pixelWidth, sorted);
                        break;
                    default:
                        // Only a mode with no case label reaches here.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Integer x with Date y, sent to the intVlong routines shared with IntLongResampler; date
     * items fill the long[] slot. Every parameter except mode is final, so mode is the only one
     * reassigned.
     */
    private static class IntDateResampler extends TypedPointResampler<Integer, Date>
    {
        @Override
        public void execute(final Point2DSeries pointSeries,
                final ISciList<Integer> xCoordinates,
                final ISciList<Date> yCoordinates, 
                ResamplingMode mode, 
                final IndexRange indexRange, 
                final boolean isSorted,
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            // The integer list gives int[] x items; a different implementation throws
            // ClassCastException.
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordinates;
            final ISciListDate dateYCoordinates = (ISciListDate)yCoordinates;
            // Unboxed to int for the native index arguments; a null bound throws
            // NullPointerException.
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                // isSorted is the only flag this call takes; widthInPixels, axisMin and axisMax
                // are not passed.
                intVlongResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, isSorted);
                // Stops before the Auto block; without it a second native call would follow on the
                // same series.
                return;
            }
            
            // Auto is resolved in a fixed order. NaN content or sorted X values select MinMax
            // before spacing is looked at, so isUnevenlySpaced only matters for unsorted data
            // without NaNs. Data matching neither check is passed through unreduced. Every sibling
            // resampler repeats this block, and changing the order in one alone would make Auto
            // behave differently per type pair.
            if (mode == ResamplingMode.Auto) 
            {
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
                {
                    mode = ResamplingMode.MinMaxWithUnevenSpacing;
                }
                else 
                {
                    mode = ResamplingMode.None;
                }
            }
            
            // The labels run None, MinMax, Mid, Max, Min here; only each label's pairing with its
            // routine affects behaviour.
            switch (mode) 
            {
                case None:
                    intVlongResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, isSorted);
                    break;
                case MinMax:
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
                    // axisMin and axisMax fill the two double slots ahead of widthInPixels;
                    // nowhere else in this method are they used.
                    intVlongReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), dateYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    // Auto has already been replaced, so this throws only for a mode with no
                    // label.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer x with Byte y, the only caller of the intVbyte routines.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            // The byte list provides byte[] y items.
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordinates;
            final ISciListByte byteYCoordinates = (ISciListByte)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // The no-reduction decision uses widthInPixels, the range and the unresolved mode.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVbyteResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), byteYCoordinates.getItemsArray(), low, high, isSorted);
                // Ends the method so everything below runs only when reduction is required.
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=false, isSorted=false, isUnevenlySpaced=true
                // gives MinMaxWithUnevenSpacing and a call that includes axisMin and axisMax.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // widthInPixels is the width argument for each of the four plain reductions.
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
                    // Reached only by a mode with no label; nothing is written before the throw.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer x with Short y, the only caller of the intVshort routines.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            // The short list supplies short[] y items.
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordinates;
            final ISciListShort shortYCoordinates = (ISciListShort)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // Example: when requiresReduction returns false, a MinMax request takes this branch
            // too, since the mode is not consulted here.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVshortResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), shortYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=true, isSorted=true gives MinMax;
                // isUnevenlySpaced is never read.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // Every reduction passes low and high as the bounds and widthInPixels as the
                    // width.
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
                    // Thrown only after Auto resolution, for a mode missing from the labels.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Integer x with Integer y, the only caller of the intVint routines.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciListInteger intXCoordinates = (ISciListInteger)xCoordinates;
            // Both casts are to the integer list type, so both arrays are int[].
            final ISciListInteger intYCoordinates = (ISciListInteger)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // The only place the mode is checked before Auto is replaced.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                intVintResampleWithoutReduction(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: all three flags false gives None, so the reduction path ends in
                // intVintResampleWithoutReduction.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // The one call that receives axisMin and axisMax.
                    intVintReducePointsMinMaxUnevenlySpaced(pointSeries, intXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    // No native call has run when this throws.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short x with Integer y, the only caller of the shortVint routines, written in the same
     * final-parameter, early-return style as IntIntResampler.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            // The short list gives short[] x items and the integer list int[] y items.
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordinates;
            final ISciListInteger intYCoordinates = (ISciListInteger)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // Example: requiresReduction false sends every mode, Auto included, to this
            // no-reduction call.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVintResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), intYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=false, isSorted=true, isUnevenlySpaced=false
                // gives MinMax.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // MinMax is what Auto picks for sorted data or data containing NaN values.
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
                    // Modes without a label throw here.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short x with Long y, sharing the shortVlong routines with ShortToDateResampler.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordinates;
            // The long list provides long[] y items, the same slot a date list fills in
            // ShortToDateResampler.
            final ISciListLong longYCoordinates = (ISciListLong)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // Of the three flags, only isSorted reaches this call.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVlongResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=true, isSorted=false, isUnevenlySpaced=true
                // gives MinMax, not the uneven variant.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // axisMin and axisMax are the two doubles ahead of widthInPixels.
                    shortVlongReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), longYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    // Auto cannot arrive here; only modes without a label throw.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short x with Float y, the only caller of the shortVfloat routines.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordinates;
            // The float list gives float[] y items.
            final ISciListFloat floatYCoordinates = (ISciListFloat)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // The sorted flag passes through here; the NaN and spacing flags do not.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVfloatResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), floatYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=false, isSorted=false, isUnevenlySpaced=false
                // gives None.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // Each reduction takes widthInPixels and isSorted after the bounds.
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
                    // Reached only by a mode without a label, after Auto resolution.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }
    
    /**
     * Short x with Double y, the only caller of the shortVdouble routines.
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
                final boolean isUnevenlySpaced,
                final boolean containsNaNValues,
                final int widthInPixels,
                final double axisMin,
                final double axisMax) throws Exception
        {
            final ISciListShort shortXCoordinates = (ISciListShort)xCoordinates;
            // The double list gives double[] y items.
            final ISciListDouble doubleYCoordinates = (ISciListDouble)yCoordinates;
            final int low = indexRange.getMin();
            final int high = indexRange.getMax();

            // Example: with requiresReduction false, axisMin and axisMax have no effect whatever
            // the mode.
            if (!PointResamplerUtil.requiresReduction(mode, indexRange, widthInPixels))
            {
                shortVdoubleResampleWithoutReduction(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, isSorted);
                return;
            }
            
            if (mode == ResamplingMode.Auto) 
            {
                // Worked example: containsNaNValues=false, isSorted=false, isUnevenlySpaced=true
                // gives MinMaxWithUnevenSpacing.
                if (containsNaNValues || isSorted) 
                {
                    mode = ResamplingMode.MinMax; 
                } 
                else if (isUnevenlySpaced)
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
                    // The only branch that forwards axisMin and axisMax.
                    shortVdoubleReducePointsMinMaxUnevenlySpaced(pointSeries, shortXCoordinates.getItemsArray(), doubleYCoordinates.getItemsArray(), low, high, axisMin, axisMax, widthInPixels, isSorted);
                    break;
                default:
                    // Throws for a mode without a label; Auto is already resolved by now.
                    throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
            }
        }
    }

	/**
	 * Resampler for Integer x values with Double y values. Every sibling below follows the same
	 * steps: cast to the primitive list types, read the index range, skip reduction when it is not
	 * required, resolve Auto, then dispatch on the mode to the matching native routine.
	 */
	private static class IntDoubleResampler extends TypedPointResampler<Integer, Double> {
		/**
		 * Calls the intVdouble routines, whose six declarations sit in two groups above; this
		 * method is their only caller.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Double> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			// The integer list gives int[] x items and the double list double[] y items.
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			final ISciListDouble yDoubleList = (ISciListDouble) yValues;
			// Unboxed once; the same indexes go to whichever routine runs.
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				// This path receives isSorted but neither viewportWidth nor minX and maxX.
				intVdoubleResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				// The resolution order matters. hasNaNValues or sorted data is checked first
				// and gives MinMax. Only unsorted data without NaN values can get
				// MinMaxWithUnevenSpacing (when unevenly spaced) or None. Reassigning the
				// parameter changes only the local copy, not the caller's value.
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=false, isSorted=true, isUnevenlySpaced=true
					// gives MinMax; the spacing flag is never read.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					// The case labels are ResamplingMode constants, so they do not depend on the
					// declaration order of ResamplingMode. Auto, Reserved and any other constant
					// without a case fall through to the default and throw.
					case None:
						intVdoubleResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					// The reducing routines all take viewportWidth; the routine for None does not.
					case MinMax:
						intVdoubleReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						intVdoubleReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						intVdoubleReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						intVdoubleReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					// Only this routine takes minX and maxX; every other branch ignores them.
					case MinMaxWithUnevenSpacing:
						intVdoubleReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Nothing has been written to outputSeries when this throws.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Integer x values with Float y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler; only the list types and the intVfloat routine family differ.
	 * A change to the mode dispatch must be repeated in every sibling.
	 */
	private static class IntFloatResampler extends TypedPointResampler<Integer, Float> {
		/**
		 * The only caller of the intVfloat routines.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Float> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			// The float list supplies float[] y items.
			final ISciListFloat yFloatList = (ISciListFloat) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// The mode as given, Auto included, drives this check.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				intVfloatResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=true, isSorted=false, isUnevenlySpaced=false
					// gives MinMax.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						intVfloatResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						intVfloatReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						intVfloatReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						intVfloatReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						intVfloatReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						// The only call that passes minX and maxX.
						intVfloatReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Only a mode with no label reaches here.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Integer x values with Long y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler, using the intVlong routine family.
	 */
	private static class IntLongResampler extends TypedPointResampler<Integer, Long> {
		/**
		 * intVlong is shared with IntDateResampler, so Long and Date y under Integer x make the
		 * same native calls.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Long> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			// The long list gives long[] y items.
			final ISciListLong yLongList = (ISciListLong) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// Example: requiresReduction false with mode=Mid still makes this no-reduction call.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				intVlongResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=false, isSorted=false, isUnevenlySpaced=false
					// gives None.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						intVlongResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						// MinMax takes viewportWidth as its width argument.
						intVlongReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						intVlongReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						intVlongReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						intVlongReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						intVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Modes without a label throw here with the series untouched.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Long x with Date y. Both lists expose long[] items, so the longVlong routines serve this
	 * pair as they serve LongLongResampler.
	 */
	private static class LongDateResampler extends TypedPointResampler<Long, Date> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Date> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {

			// The long list gives long[] x items.
			final ISciListLong xLongList = (ISciListLong) xValues;
			// Cast to the date list so its items fill the long[] y slot.
			final ISciListDate yDateList = (ISciListDate) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// Only isSorted reaches the no-reduction routine.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				longVlongResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, isSorted);
			}
			else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=true, isSorted=true gives MinMax.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						longVlongResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						longVlongReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						longVlongReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						longVlongReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						longVlongReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						// minX and maxX precede viewportWidth in this call.
						longVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Reached only by a mode without a label.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Long y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler, using the longVlong routine family shared with
	 * LongDateResampler.
	 */
	private static class LongLongResampler extends TypedPointResampler<Long, Long> {
		/**
		 * Makes the same native calls as LongDateResampler for the same arrays, since both kinds
		 * of y list yield long[].
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Long> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			// Both casts are to the long list type.
			final ISciListLong xLongList = (ISciListLong) xValues;
			final ISciListLong yLongList = (ISciListLong) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// The mode is never resolved if this returns false.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				longVlongResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=false, isSorted=false, isUnevenlySpaced=true
					// gives MinMaxWithUnevenSpacing.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						longVlongResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						// MinMax passes viewportWidth and isSorted after the bounds.
						longVlongReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						longVlongReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						longVlongReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						longVlongReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						longVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Thrown only after Auto resolution.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Integer y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler, using the longVint routine family.
	 */
	private static class LongIntResampler extends TypedPointResampler<Long, Integer> {
		/**
		 * Shares the longVint routines with DateIntegerResampler.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Integer> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			// The integer list gives int[] y items.
			final ISciListInteger yIntegerList = (ISciListInteger) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// Example: requiresReduction false means even a MinMaxWithUnevenSpacing request
			// ignores minX and maxX.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				longVintResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=true, isSorted=false, isUnevenlySpaced=true
					// gives MinMax.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						longVintResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						longVintReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						longVintReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						longVintReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						longVintReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						// The two doubles sit ahead of viewportWidth.
						longVintReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// A mode without a label throws here.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Short y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler, using the longVshort routine family.
	 */
	private static class LongShortResampler extends TypedPointResampler<Long, Short> {
		/**
		 * Shares the longVshort routines with DateShortResampler.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Short> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			// The short list gives short[] y items.
			final ISciListShort yShortList = (ISciListShort) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// The sorted flag is the only one forwarded here.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				longVshortResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: all three flags false gives None.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						longVshortResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						// Each reduction call takes viewportWidth as its width.
						longVshortReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						longVshortReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						longVshortReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						longVshortReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						longVshortReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Only reached by a mode with no case.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Byte y values. It follows the same steps and mode
	 * mapping as IntDoubleResampler, using the longVbyte routine family.
	 */
	private static class LongByteResampler extends TypedPointResampler<Long, Byte> {
		/**
		 * Shares the longVbyte routines with DateByteResampler.
		 */
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Byte> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean hasNaNValues,
				int viewportWidth, double minX, double maxX) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			// The byte list gives byte[] y items.
			final ISciListByte yByteList = (ISciListByte) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// The unresolved mode is what requiresReduction sees.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, viewportWidth)) {
				longVbyteResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					// Worked example: hasNaNValues=false, isSorted=true, isUnevenlySpaced=false
					// gives MinMax.
					if (hasNaNValues || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the resolved resampling mode
				switch (resamplingMode) {
					case None:
						longVbyteResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case MinMax:
						longVbyteReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Mid:
						longVbyteReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Max:
						longVbyteReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case Min:
						longVbyteReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
						break;
					case MinMaxWithUnevenSpacing:
						// The only call forwarding minX and maxX.
						longVbyteReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
						break;
					default:
						// Reached only by a mode with no label.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

    /**
     * Float x with Float y, the only caller of the floatVfloat routines. Every parameter is final,
     * so the resolved mode is kept in a separate local.
     */
    private static class FloatFloatPointResampler extends TypedPointResampler<Float, Float>
    {
        /**
         * Fills the destination from the points between the range bounds, reducing them if the
         * requested mode and range call for it. The x and y lists must be the concrete typed lists
         * cast to below. minX and maxX are only passed on in the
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            // Both casts are to the float list type; a list of another implementation throws
            // ClassCastException.
            final ISciListFloat xList = (ISciListFloat) x;
            final ISciListFloat yList = (ISciListFloat) y;

            // intValue() unboxes the bounds; a null bound throws NullPointerException.
            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                // Without reduction every point in the index range goes to the destination, and
                // viewportWidth plays no part.
                floatVfloatResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                // Copied because resamplingMode is final; the exception below reports this copy,
                // not the original.
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved in a fixed order. hasNaNValues or sorted data gives
                // MinMax. Unsorted, unevenly spaced data gives MinMaxWithUnevenSpacing. Anything
                // else gives None. For example, isSorted=true with isUnevenlySpaced=true still
                // gives MinMax, because the first test wins.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    // hasNaNValues is tested before isUnevenlySpaced. Swapping the tests
                    // would send sorted, unevenly spaced data to the uneven-spacing reducer.
                    if (hasNaNValues || isSorted)
                    {
                        resamplingModeToApply = ResamplingMode.MinMax;
                    }
                    else if (isUnevenlySpaced)
                    {
                        resamplingModeToApply = ResamplingMode.MinMaxWithUnevenSpacing;
                    }
                    else
                    {
                        // Unsorted, evenly spaced data without hasNaNValues is never
                        // reduced under Auto, even though a reduction was judged necessary.
                        resamplingModeToApply = ResamplingMode.None;
                    }
                }

                // Labels are listed None, Min, Mid, Max, MinMaxWithUnevenSpacing, MinMax here; a
                // switch selects by value, so reordering them changes nothing.
                switch (resamplingModeToApply)
                {
                    case None:
                        floatVfloatResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVfloatReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVfloatReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVfloatReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only this mode receives minX and maxX. The other reducers
                        // work from viewportWidth and the index range alone.
                        floatVfloatReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        floatVfloatReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Reached only by a mode without a label, after Auto resolution.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Float x with Integer y, the only caller of the floatVint routines.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            // The integer list gives int[] y items.
            final ISciListFloat xList = (ISciListFloat) x;
            final ISciListInteger yList = (ISciListInteger) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // Example: Min requested with requiresReduction false runs
            // floatVintResampleWithoutReduction, not the Min routine.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                floatVintResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                // Needed because resamplingMode is final.
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved the same way as in the other resamplers: hasNaNValues or
                // sorted gives MinMax, otherwise uneven spacing gives MinMaxWithUnevenSpacing,
                // otherwise None.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (hasNaNValues || isSorted)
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

                // Dispatches on the copy, so an Auto request has been replaced by now.
                switch (resamplingModeToApply)
                {
                    case None:
                        floatVintResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVintReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVintReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVintReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX matter only here.
                        floatVintReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        floatVintReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown with nothing written to destination.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Float x with Short y, the only caller of the floatVshort routines.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            // The short list gives short[] y items.
            final ISciListFloat xList = (ISciListFloat) x;
            final ISciListShort yList = (ISciListShort) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // Only isSorted is forwarded on this path.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                floatVshortResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                // Starts as the caller's mode and changes only when that mode is Auto.
                ResamplingMode resamplingModeToApply = resamplingMode;

                // With isSorted=false, hasNaNValues=false and isUnevenlySpaced=false, this
                // resolves to None and every point in range is drawn.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (hasNaNValues || isSorted)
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
                        floatVshortResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVshortReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVshortReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVshortReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX go only to this routine.
                        floatVshortReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        floatVshortReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Only modes without a label end here.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Float x with Byte y, the only caller of the floatVbyte routines.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            final ISciListFloat xList = (ISciListFloat) x;
            // The byte list gives byte[] y items.
            final ISciListByte yList = (ISciListByte) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // The check uses the caller's mode, not the copy made below.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                floatVbyteResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=true, isSorted=false, isUnevenlySpaced=true
                    // gives MinMax.
                    if (hasNaNValues || isSorted)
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
                        floatVbyteResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVbyteReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVbyteReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVbyteReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVbyteReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax is the last label here but is also Auto's target for sorted input
                        // or input with NaN values.
                        floatVbyteReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown only after resolution.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Shares the floatVlong routines with FloatDatePointResampler.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            final ISciListFloat xList = (ISciListFloat) x;
            // The long list gives long[] y items.
            final ISciListLong yList = (ISciListLong) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // Example: Auto with requiresReduction false makes this call without ever resolving
            // Auto.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                floatVlongResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, isSorted=false, isUnevenlySpaced=true
                    // gives MinMaxWithUnevenSpacing.
                    if (hasNaNValues || isSorted)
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
                        floatVlongResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVlongReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVlongReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVlongReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX sit ahead of viewportWidth.
                        floatVlongReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        floatVlongReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Only modes without a label throw.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Float x with Date y, sent to floatVlong; the date list's items fill the long[] y slot, so
     * the calls match FloatLongPointResampler's for the same arrays.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            final ISciListFloat xList = (ISciListFloat) x;
            // Cast to the date list for its long[] items.
            final ISciListDate yList = (ISciListDate) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                // Same arguments as the None case below.
                floatVlongResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // Auto is resolved in the same order as for the other pairings.
                // hasNaNValues is tested first, so it wins over isUnevenlySpaced.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (hasNaNValues || isSorted)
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
                        // Reached when the caller asked for None and reduction was required, or
                        // when Auto fell back to None.
                        floatVlongResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        floatVlongReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVlongReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVlongReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        floatVlongReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        floatVlongReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown only for a mode without a label.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Long x with Double y, sharing the longVdouble routines with DateDoubleResampler.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            // The long list gives long[] x items.
            final ISciListLong xList = (ISciListLong) x;
            final ISciListDouble yList = (ISciListDouble) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // Only isSorted is forwarded here.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                longVdoubleResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    // Worked example: hasNaNValues=false, isSorted=true, isUnevenlySpaced=true
                    // gives MinMax.
                    if (hasNaNValues || isSorted)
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
                        longVdoubleResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        longVdoubleReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        longVdoubleReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        longVdoubleReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only the uneven-spacing reducer receives minX and maxX.
                        longVdoubleReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax passes viewportWidth and isSorted after the bounds.
                        longVdoubleReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown only after resolution.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Long x with Float y, sharing the longVfloat routines with DateFloatResampler.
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
                final boolean hasNaNValues,
                final int viewportWidth,
                final double minX,
                final double maxX) throws Exception
        {
            final ISciListLong xList = (ISciListLong) x;
            // The float list gives float[] y items.
            final ISciListFloat yList = (ISciListFloat) y;

            final int minIndex = range.getMin().intValue();
            final int maxIndex = range.getMax().intValue();

            // Example: requiresReduction false with mode=Max gives this call, not
            // longVfloatReducePointsMax.
            if (!PointResamplerUtil.requiresReduction(resamplingMode, range, viewportWidth))
            {
                longVfloatResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
            }
            else
            {
                ResamplingMode resamplingModeToApply = resamplingMode;

                // For example, unsorted data with isUnevenlySpaced=true and
                // hasNaNValues=false resolves to MinMaxWithUnevenSpacing. The same data
                // with hasNaNValues=true resolves to MinMax.
                if (resamplingModeToApply == ResamplingMode.Auto)
                {
                    if (hasNaNValues || isSorted)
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
                        // Also reached by Auto when all three flags are false.
                        longVfloatResampleWithoutReduction(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, isSorted);
                        break;
                    case Min:
                        longVfloatReducePointsMin(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Mid:
                        longVfloatReducePointsMid(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case Max:
                        longVfloatReducePointsMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        longVfloatReducePointsMinMaxUnevenlySpaced(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        longVfloatReducePointsMinMax(destination, xList.getItemsArray(), yList.getItemsArray(), minIndex, maxIndex, viewportWidth, isSorted);
                        break;
                    default:
                        // Only modes without a label throw.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingModeToApply));
                }
            }
        }
    }

    /**
     * Float x with Double y, the only caller of the floatVdouble routines. Casts and range reads
     * are repeated inside each call rather than held in locals.
     */
    private static class FloatVdoubleResampler extends TypedPointResampler<Float, Double> {
        /**
         * The x list must be an ISciListFloat and the y list an ISciListDouble, or the casts below
         * throw ClassCastException. The result goes into outputSeries. The min and max of range
         * are passed as the bounds of the part to resample. The hasNaNValues and isUnevenlySpaced
         * flags are read only when the mode is Auto. The isSorted flag is passed to every routine.
         */
        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Float> xValues, ISciList<Double> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // An unbraced if: only the one statement that follows belongs to it, so adding another
            // statement after it without braces would leave the else below without its if and stop
            // compilation.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                floatVdoubleResampleWithoutReduction(
                        outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                // Auto picks a concrete mode from the traits of the data
                if (mode == ResamplingMode.Auto) {
                    // The Auto rule: if the data has no NaN values and x is not sorted, unevenly
                    // spaced x gives MinMaxWithUnevenSpacing and evenly spaced x gives None. Any
                    // other case gives MinMax. For example, hasNaNValues=false, isSorted=false,
                    // isUnevenlySpaced=true gives MinMaxWithUnevenSpacing. Flipping
                    // isUnevenlySpaced to false gives None. Setting hasNaNValues=true gives MinMax
                    // whatever isUnevenlySpaced is.
                    if (!hasNaNValues && !isSorted) {
                        // With unsorted, NaN-free data, evenly spaced x drops reduction entirely
                        // and all points in range are output.
                        if (isUnevenlySpaced)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                // Each branch re-evaluates the casts and range.getMin() and range.getMax(); only
                // one branch runs per call.
                switch (mode) {
                    case None:
                        floatVdoubleResampleWithoutReduction(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // Only this routine receives minX and maxX; every other mode
                        // ignores them.
                        floatVdoubleReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax is the result of Auto whenever x is sorted or the data has NaN
                        // values, so this is the common path.
                        floatVdoubleReducePointsMinMax(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        floatVdoubleReducePointsMin(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        floatVdoubleReducePointsMax(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        floatVdoubleReducePointsMid(
                                outputSeries, ((ISciListFloat) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Only a mode without a label reaches here; Auto has been replaced.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Double y, the only caller of the doubleVdouble routines, the first family
     * declared.
     */
    private static class DoubleVdoubleResampler extends TypedPointResampler<Double, Double> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Double> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // The casts sit inside the argument list, so a wrong list type throws
            // ClassCastException only when a call is evaluated, still before native code runs.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVdoubleResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                // Same Auto rule: unsorted, NaN-free data gives MinMaxWithUnevenSpacing for
                // unevenly spaced x or None otherwise. Anything else gives MinMax.
                if (mode == ResamplingMode.Auto) {
                    // Testing !hasNaNValues && !isSorted is the negation of the hasNaNValues ||
                    // isSorted test used elsewhere, so all eight flag combinations resolve as they
                    // do in the other resamplers.
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
                            mode = ResamplingMode.MinMaxWithUnevenSpacing;
                        else
                            mode = ResamplingMode.None;
                    } else
                        mode = ResamplingMode.MinMax;
                }
                // Example: mode=Mid with reduction required skips the Auto block and calls
                // doubleVdoubleReducePointsMid.
                switch (mode) {
                    case None:
                        doubleVdoubleResampleWithoutReduction(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX reach only this uneven-spacing routine.
                        doubleVdoubleReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax receives viewportWidth in the routine's pixelsPerPoint slot and
                        // isSorted in its trailing boolean.
                        doubleVdoubleReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVdoubleReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVdoubleReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVdoubleReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDouble) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown only for a mode with no label, after Auto resolution.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Float y, the only caller of the doubleVfloat routines.
     */
    private static class DoubleVfloatResampler extends TypedPointResampler<Double, Float> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Float> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // Only the range bounds and isSorted reach the no-reduction routine.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVfloatResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                // Auto is resolved from hasNaNValues, isSorted and isUnevenlySpaced exactly as in
                // the other resamplers.
                if (mode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=false, isSorted=false, isUnevenlySpaced=false
                    // enters this branch and the inner else gives None.
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX land in the routine's minimumX and maximumX slots.
                        doubleVfloatReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        doubleVfloatReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVfloatReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVfloatReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVfloatReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListFloat) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Modes without a label throw here.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Long y, sharing the doubleVlong routines with DoubleVdateResampler.
     */
    private static class DoubleVlongResampler extends TypedPointResampler<Double, Long> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Long> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // The unbraced if/else pairs this single call with the else below.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVlongResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                if (mode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=true skips this branch whatever the other flags
                    // are, and the outer else gives MinMax.
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVlongReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax is the outcome of Auto whenever hasNaNValues or isSorted is true.
                        doubleVlongReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVlongReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVlongReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVlongReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListLong) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Only a mode with no label reaches here.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Integer y, the only caller of the doubleVint routines.
     */
    private static class DoubleVintResampler extends TypedPointResampler<Double, Integer> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Integer> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // Example: requiresReduction false with mode=MinMax still copies the range without
            // reduction.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVintResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                // Same Auto rule; unsorted, NaN-free, evenly spaced x disables reduction by
                // choosing None.
                if (mode == ResamplingMode.Auto) {
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The only branch that passes minX and maxX.
                        doubleVintReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        doubleVintReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVintReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVintReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVintReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListInteger) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Throws for a mode without a label; nothing is written.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Short y, the only caller of the doubleVshort routines.
     */
    private static class DoubleVshortResampler extends TypedPointResampler<Double, Short> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Short> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // The casts to ISciListDouble and ISciListShort are inline here, so a wrong list type
            // fails at this call.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVshortResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                if (mode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=false, isSorted=false, isUnevenlySpaced=true
                    // passes this test and the inner if gives MinMaxWithUnevenSpacing.
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // minX and maxX precede viewportWidth.
                        doubleVshortReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        doubleVshortReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVshortReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVshortReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVshortReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListShort) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Reached only by a mode without a label.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Byte y, the only caller of the doubleVbyte routines.
     */
    private static class DoubleVbyteResampler extends TypedPointResampler<Double, Byte> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Byte> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // Example: Auto with requiresReduction false makes this call and never resolves Auto.
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVbyteResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                if (mode == ResamplingMode.Auto) {
                    // Worked example: hasNaNValues=false, isSorted=true fails this test, so the
                    // outer else gives MinMax.
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        doubleVbyteReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // viewportWidth fills pixelsPerPoint and isSorted fills the trailing
                        // boolean.
                        doubleVbyteReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVbyteReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVbyteReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVbyteReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListByte) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Modes without a label throw here.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    /**
     * Double x with Date y. No doubleVdate routine exists; every call here goes to the doubleVlong
     * routines, so this resampler and DoubleVlongResampler make the same native calls for the same
     * arrays.
     */
    private static class DoubleVdateResampler extends TypedPointResampler<Double, Date> {

        @Override
        public void execute(Point2DSeries outputSeries, ISciList<Double> xValues, ISciList<Date> yValues,
                            ResamplingMode mode, IndexRange range, boolean isSorted, boolean isUnevenlySpaced, boolean hasNaNValues,
                            int viewportWidth, double minX, double maxX) throws Exception {
            // dates are handed to the native code as their long values
            if (!PointResamplerUtil.requiresReduction(mode, range, viewportWidth))
                doubleVlongResampleWithoutReduction(
                        outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                        range.getMin(), range.getMax(), isSorted);
            else {
                // Worked example: all three flags false gives None and the switch's first case.
                if (mode == ResamplingMode.Auto) {
                    if (!hasNaNValues && !isSorted) {
                        if (isUnevenlySpaced)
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
                                range.getMin(), range.getMax(), isSorted);
                        break;
                    case MinMaxWithUnevenSpacing:
                        // The uneven-spacing reduction for dates also uses the long routine, with
                        // the same minX and maxX arguments.
                        doubleVlongReducePointsMinMaxUnevenlySpaced(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), minX, maxX, viewportWidth, isSorted);
                        break;
                    case MinMax:
                        // MinMax receives the date items as long[], like every other call in this
                        // method.
                        doubleVlongReducePointsMinMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Min:
                        doubleVlongReducePointsMin(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Max:
                        doubleVlongReducePointsMax(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    case Mid:
                        doubleVlongReducePointsMid(
                                outputSeries, ((ISciListDouble) xValues).getItemsArray(), ((ISciListDate) yValues).getItemsArray(),
                                range.getMin(), range.getMax(), viewportWidth, isSorted);
                        break;
                    default:
                        // Thrown only after Auto resolution, for a mode with no label.
                        throw new Exception(String.format("Resampling Mode %s has not been handled", mode));
                }
            }
        }
    }

    //endregion

}
