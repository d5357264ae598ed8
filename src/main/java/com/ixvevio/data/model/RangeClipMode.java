package com.ixvevio.data.model;

/**
 * Which bounds clipTo limits. RangeBase.clipTo switches on the ordinal, so the order matters.
 */
public enum RangeClipMode
{
    MinMax,
    Max,
    Min
}
