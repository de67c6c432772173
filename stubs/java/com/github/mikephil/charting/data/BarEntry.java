// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): one bar (x, y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
