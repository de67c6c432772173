package com.dortatia.dortatia.chart;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Map;

/**
 * X-axis labels of the income chart taken from a map of x value to label; the labelling of
 * DortatiaAxisValueFormatter.
 */
public class MyXaxisValueFormatter extends DortatiaAxisValueFormatter {

    @SuppressWarnings("unchecked")
    public MyXaxisValueFormatter(LineChart chart, Map xValues) {
        super(chart, (Map<Float, String>) xValues);
    }
}
