/*
 * Base for resamplers, joining the resampler interface with PointResamplerUtil's reduction check.
 */
package com.ixvevio.data.numerics.pointresamplers;

abstract class AbstractPointResampler<TX extends Comparable<TX>, TY extends Comparable<TY>> extends PointResamplerUtil implements IPointResampler<TX, TY> {
}
