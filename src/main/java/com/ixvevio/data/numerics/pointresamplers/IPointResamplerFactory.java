package com.ixvevio.data.numerics.pointresamplers;

/**
 * Looks up the point resampler for a pair of x and y value types.
 */
public interface IPointResamplerFactory {
    /**
     * Returns the resampler for xClass and yClass (boxed wrapper classes or Date), or null when
     * the pair has none.
     */
    <TX extends Comparable<TX>, TY extends Comparable<TY>> IPointResampler<TX, TY> get(Class<TX> xClass, Class<TY> yClass);
}
