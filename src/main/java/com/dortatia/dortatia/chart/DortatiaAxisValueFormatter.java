/*
 * Labels chart axis positions from a caller-supplied map; a null map, or a position with no entry,
 * gets an empty label.
 */
package com.dortatia.dortatia.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Map;

public class DortatiaAxisValueFormatter implements IAxisValueFormatter {

    private Map<Float, String> xValues;

    public DortatiaAxisValueFormatter(BarLineChartBase<?> chart, Map<Float, String> xValues) {
        this.chart = chart;
        this.xValues = xValues;
    }

    private BarLineChartBase<?> chart;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String str = "";
        if (xValues == null) {
            return str;
        }
        // The float is boxed and matched exactly, so a key of 2.0 labels 2.0 but not 2.0001 or an
        // in-between grid line such as 2.5.
        String str_tmp = xValues.get(value);
        if (str_tmp != null) {
            str = str_tmp;
        }
        return str;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
