/*
 * Lists the strategies for reducing drawn points. IPointResampler resolves Auto to one of the
 * concrete modes.
 */
package com.ixvevio.data.numerics;

/**
 * How a series is reduced to the points that are drawn. No resampler handles Reserved.
 */
public enum ResamplingMode
{
    None,
    MinMax,
    Mid,
    Max,
    Min,
    Auto,
    Reserved,
    MinMaxWithUnevenSpacing
}
