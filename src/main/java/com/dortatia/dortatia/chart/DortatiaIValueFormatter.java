/*
 * Shows chart entry values as whole numbers by casting to int, which truncates toward zero: 3.9
 * shows "3" and -2.7 shows "-2".
 */
package com.dortatia.dortatia.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DortatiaIValueFormatter implements IValueFormatter {

    public DortatiaIValueFormatter () {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf((int)value);
    }
}
