package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;

/**
 * Reduces or copies the points of one x/y series into a Point2DSeries for drawing.
 */
public interface IPointResampler<TX extends Comparable<TX>, TY extends Comparable<TY>> {
    /**
     * Writes the points of xValues and yValues between the inclusive bounds of indexRange into
     * outputSeries, reduced by resamplingMode when PointResamplerUtil.requiresReduction says so.
     * Auto becomes MinMax when hasNaNValues or isSorted is set, else MinMaxWithUnevenSpacing when
     * isUnevenlySpaced is set, else None. isSorted (x ascending) is passed on to the native
     * routine in every mode; minX and maxX are used by MinMaxWithUnevenSpacing only.
     *
     * @throws Exception when the resolved mode has no routine
     */
    void execute(Point2DSeries outputSeries, ISciList<TX> xValues, ISciList<TY> yValues, ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
                 boolean isUnevenlySpaced, boolean hasNaNValues, int viewportWidth, double minX, double maxX) throws Exception;
}
