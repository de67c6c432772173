/*
 * Formats an axis value with thousands grouping and one decimal, then appends the tag; 12345.67
 * with tag "m" becomes "12,345.7m" in a locale that groups with commas.
 */
package com.dortatia.dortatia.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class DortatiaAxisValueFormatterWithUnit implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    private String mTag;
    public DortatiaAxisValueFormatterWithUnit (String tag) {
        mFormat = new DecimalFormat("###,###,###,##0.0");
        mTag = tag;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + mTag;
    }

    @Override
    public int getDecimalDigits() { return 0; }
}
