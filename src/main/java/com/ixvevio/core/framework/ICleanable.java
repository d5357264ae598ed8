/*
 * Declares the release call that every IValues buffer inherits; ArrayValues implements it by
 * swapping in an empty array.
 */
package com.ixvevio.core.framework;

/**
 * Something that can release the items it holds.
 */
public interface ICleanable
{
    void disposeItems();
}
