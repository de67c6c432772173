/*
 * Formats chart values with thousands grouping and one decimal digit, then appends a fixed unit
 * tag; the entry, data set and viewport are ignored.
 */
package com.dortatia.dortatia.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DortatiaUnitFormatter implements IValueFormatter {
    private String mTag;

    private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    public DortatiaUnitFormatter(String tag) {
        mTag = tag;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // With an English default locale and tag "%", 1234.56 gives "1,234.6%".
        return mFormat.format(value) + mTag;
    }

}
