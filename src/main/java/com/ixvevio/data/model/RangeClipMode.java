/*
 * Selects whether clipping limits both bounds, only the maximum, or only the minimum.
 */
package com.ixvevio.data.model;

/**
 * Which bounds clipTo limits.
 */
public enum RangeClipMode
{
    MinMax,
    Max,
    Min
}
