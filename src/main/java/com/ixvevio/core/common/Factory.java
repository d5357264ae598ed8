/*
 * Declares a no-argument creation hook, so code can make new T instances without knowing the
 * constructor.
 */
package com.ixvevio.core.common;

/**
 * Creates a new instance of T on every call.
 */
public interface Factory<T>
{
    T create();
}
