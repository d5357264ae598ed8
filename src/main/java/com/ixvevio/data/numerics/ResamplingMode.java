package com.ixvevio.data.numerics;

/**
 * How a series is reduced to the points that are drawn. Some point resamplers switch on the
 * ordinal, so the order matters: MinMaxWithUnevenSpacing is ordinal 7, and ordinal 6 is held by
 * Reserved, which no resampler handles.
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
