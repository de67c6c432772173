package com.dortatia.dortatia.view;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker of the market data chart: the value of the touched point above it; on the last points
 * of the series (count points in all) it is shown to the left of the point so it stays inside
 * the chart.
 */
public class DataMarkerView extends LineMarkerView {

    private final int count;
    private float currentX;

    public DataMarkerView(Context context, int layoutResource, int count) {
        super(context, layoutResource);
        this.count = count;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        currentX = e.getX();
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        if (count > 1 && currentX >= count - 2) {
            return new MPPointF(-getWidth(), -getHeight());
        }
        return super.getOffset();
    }
}
