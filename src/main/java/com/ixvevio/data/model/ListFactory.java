/*
 * Interface whose implementations create either list kind for comparable elements, each from a
 * given capacity.
 */
package com.ixvevio.data.model;

interface ListFactory<T extends Comparable<T>>
{
    ISciList<T> createSciList(int capacity);

    ISmartList<T> createSmartList(int capacity);
}
