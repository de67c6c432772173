// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): bar chart: each entry a bar from 0 of the data's bar width, with its value on top.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getXRangePadding() {
        // This always pads by half a bar, which the library does only after setFitBars(true); by
        // default the library's x range ends at the first and last entry.
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean isYRangeFromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float zero = yToPx(0f);
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            float[] px = new float[n];
            float[] py = new float[n];
            mPaint.setColor(set.getColor());
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = yToPx(e.getY());
                canvas.drawRect(xToPx(e.getX() - half), Math.min(top, zero), xToPx(e.getX() + half), Math.max(top, zero), mPaint);
                px[i] = xToPx(e.getX());
                // A negative bar's value goes above the zero line here, whereas the library,
                // drawing values above bars, puts it below the bar's bottom.
                py[i] = Math.min(top, zero);
            }
            drawValues(canvas, set, s, px, py, dp(4.5f));
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        float top = yToPx(e.getY());
        float zero = yToPx(0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setAlpha(120);
        canvas.drawRect(xToPx(e.getX() - half), Math.min(top, zero), xToPx(e.getX() + half), Math.max(top, zero), mPaint);
        mPaint.setAlpha(255);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float half = mData.getBarWidth() / 2f;
        Highlight nearest = null;
        float bestDx = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPx(e.getX() - half);
                float right = xToPx(e.getX() + half);
                if (x >= left && x <= right) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
                float dx = Math.abs(xToPx(e.getX()) - x);
                if (dx < bestDx) {
                    bestDx = dx;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return nearest;
    }
}
