/*
 * Holds three parallel columns, x values, y values and integer indices, that are resized, cleared
 * and disposed together, with the size read from the x column. getYRange scans the y column into
 * one reused DoubleRange, so the returned object changes on the next call.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.framework.ICleanable;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

public class Point2DSeries implements ICleanable
{
    final public DoubleValues xValues;
    final public DoubleValues yValues;
    final public IntegerValues indices;

    /**
     * Owned result object for getYRange; a caller that needs to keep a range must copy it.
     */
    private final DoubleRange yRange = new DoubleRange();

    /**
     * Stores the given columns as they are, so the caller must keep their lengths in step.
     */
    public Point2DSeries(DoubleValues xValues, DoubleValues yValues, IntegerValues indices) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.indices = indices;
    }

    public Point2DSeries(int initialCapacity) {
        xValues = new DoubleValues(initialCapacity);
        yValues = new DoubleValues(initialCapacity);
        indices = new IntegerValues(initialCapacity);
    }

    public Point2DSeries() {
        xValues = new DoubleValues();
        yValues = new DoubleValues();
        indices = new IntegerValues();
    }

    public void setSize(int size){
        xValues.setSize(size);
        yValues.setSize(size);
        indices.setSize(size);
    }

    public int size(){
        return xValues.size();
    }

    public void clear(){
        xValues.clear();
        yValues.clear();
        indices.clear();
    }

    @Override
    public void disposeItems() {

        xValues.disposeItems();
        yValues.disposeItems();
        indices.disposeItems();
    }

    public DoubleRange getYRange() {
        final int size = yValues.size();
        final double[] yValuesArray = yValues.getItemsArray();
        SciListUtil.instance().minMax(yValuesArray, 0, size, yRange);

        return yRange;
    }
}
