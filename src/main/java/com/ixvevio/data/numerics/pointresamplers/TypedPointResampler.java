package com.ixvevio.data.numerics.pointresamplers;

/**
 * Base of the typed resamplers in NativePointResamplerFactory. It adds nothing to
 * AbstractPointResampler: each subclass implements execute for its own x and y types.
 */
abstract class TypedPointResampler<TX extends Comparable<TX>, TY extends Comparable<TY>> extends AbstractPointResampler<TX, TY> {
}
