// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): a labelled list of entries with its colours and value-text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mValues;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private IValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public DataSet(List<T> values, String label) {
        this.mValues = values != null ? values : new ArrayList<T>();
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /**
     * The minima and maxima are worked out from the list on every call, so changes to the list
     * show at once. The library caches them and updates them only through notifyDataSetChanged or
     * its own add and remove methods.
     */
    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * This returns null when no formatter was set. The library returns a default formatter
     * instead.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Size in dp. */
    @Override
    public void setValueTextSize(float size) {
        // The size is kept in dp as given. The library's data set converts it to pixels when it is
        // set.
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }
}
