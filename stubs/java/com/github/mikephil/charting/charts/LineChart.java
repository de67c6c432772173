// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): line chart: each data set as straight or cubic segments, with circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends BarLineChartBase<LineData> {
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] px = new float[n];
            float[] py = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                px[i] = xToPx(e.getX());
                py[i] = yToPx(e.getY());
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int j = 1; j < n; j++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    int pp = Math.max(j - 2, 0);
                    int nx = Math.min(j + 1, n - 1);
                    float prevDx = (px[j] - px[pp]) * CUBIC_INTENSITY;
                    float prevDy = (py[j] - py[pp]) * CUBIC_INTENSITY;
                    float curDx = (px[nx] - px[j - 1]) * CUBIC_INTENSITY;
                    float curDy = (py[nx] - py[j - 1]) * CUBIC_INTENSITY;
                    path.cubicTo(px[j - 1] + prevDx, py[j - 1] + prevDy, px[j] - curDx, py[j] - curDy, px[j], py[j]);
                } else {
                    path.lineTo(px[j], py[j]);
                }
            }
            // The stroke width is a fixed 1 dp here. The library takes it from the data set's line
            // width.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn for every entry here, with a fixed 4 dp radius. The library skips
            // them when a data set turns circles off, and it takes the radius from the set.
            for (int i = 0; i < n; i++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px[i], py[i], dp(4f), mPaint);
                // The hole is always white and 2 dp wide here. In the library, the data set gives
                // the hole's colour and radius.
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px[i], py[i], dp(2f), mPaint);
                }
            }
            drawValues(canvas, set, s, px, py, dp(7f));
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(set.getHighLightColor());
        // Both highlight lines are always drawn here. The library lets a data set turn off the
        // vertical or the horizontal line.
        canvas.drawLine(h.getDrawX(), c.top, h.getDrawX(), c.bottom, mPaint);
        canvas.drawLine(c.left, h.getDrawY(), c.right, h.getDrawY(), mPaint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xToPx(e.getX()) - x);
                float dy = Math.abs(yToPx(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
