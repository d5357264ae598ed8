/*
 * Exposes only the used count; storage, growth and disposeItems come from ArrayValues, which every
 * implementation extends.
 */
package com.ixvevio.core.model;

import com.ixvevio.core.framework.ICleanable;

/**
 * A growable buffer of values of type T kept in a primitive array.
 */
public interface IValues<T> extends ICleanable
{
    int size();
}
