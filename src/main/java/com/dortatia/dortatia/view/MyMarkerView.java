package com.dortatia.dortatia.view;

import android.content.Context;

/**
 * Marker of the butler income chart: the value of the touched point above it (the chart it
 * belongs to is set with setChartView).
 */
public class MyMarkerView extends LineMarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
