// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): chart with an x axis and two y axes: works out the ranges and label values, lays out the content area, draws grid, axes, labels, data, selection, marker, description and legend; a tap selects the nearest value, a drag pans when fewer x units are visible than the data covers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private final int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private int mBorderColor = Color.BLACK;
    private float mMinVisibleXRange;
    private float mMaxVisibleXRange = Float.MAX_VALUE;
    /** Left edge of the visible x window, as an offset from the data's x minimum. */
    private float mXScroll;
    protected float mVisibleXMin;
    protected float mVisibleXMax;
    private final IValueFormatter mDefaultValueFormatter;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This always shows one decimal, whereas the library's default formatter picks its number
        // of decimals from the data's value range.
        final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
        mDefaultValueFormatter = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return format.format(value);
            }
        };
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The flag is only stored, because this stub has no pinch zoom; in the library, enabling
     * scaling lets the user zoom by pinching.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** At least minXRange and at most maxXRange x units are shown across the width. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mMinVisibleXRange = minXRange;
        mMaxVisibleXRange = maxXRange;
        mXScroll = 0;
        invalidate();
    }

    @Override
    public void setData(T data) {
        mXScroll = 0;
        super.setData(data);
    }

    /** Extra x room on each side of the data (half a bar for bar charts). */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Whether the y range must include 0 (bars grow from 0). */
    protected boolean isYRangeFromZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas, Highlight h, Entry e);

    /** The highlight for a tap at pixel (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected float xToPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float span = mVisibleXMax - mVisibleXMin;
        return span == 0 ? c.centerX() : c.left + (x - mVisibleXMin) / span * c.width();
    }

    protected float yToPx(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float span = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        return span == 0 ? c.centerY() : c.bottom - (y - mAxisLeft.mAxisMinimum) / span * c.height();
    }

    private float dataXMin() {
        return mData.getXMin() - getXRangePadding();
    }

    private float dataXMax() {
        return mData.getXMax() + getXRangePadding();
    }

    private void calcRanges() {
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (isYRangeFromZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        // Both axes get the range of all the data, and yToPx maps every value through the left
        // axis. The library sizes each axis from the data sets bound to it and plots right-axis
        // sets on the right axis's own scale.
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        if (isYRangeFromZero() && mData.getYMin() >= 0) {
            mAxisLeft.computeAxis(0f, mAxisLeft.mAxisMaximum);
            mAxisRight.computeAxis(0f, mAxisRight.mAxisMaximum);
        }
        float xMin = dataXMin();
        float xMax = dataXMax();
        float total = xMax - xMin;
        float window = Math.min(total, Math.max(mMinVisibleXRange, mMaxVisibleXRange));
        mXScroll = Math.max(0f, Math.min(mXScroll, total - window));
        mVisibleXMin = xMin + mXScroll;
        mVisibleXMax = mVisibleXMin + window;
        mXAxis.computeAxis(mVisibleXMin, mVisibleXMax);
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return w;
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private boolean hasLegend() {
        return mLegend.isEnabled() && mData.getDataSetCount() > 0;
    }

    private void calcOffsets() {
        // The base margin is 10dp here, whereas the library's default minimum offset is 15dp.
        float base = dp(10);
        float left = base;
        float right = base;
        float top = base;
        float bottom = base;
        if (labelsOutside(mAxisLeft)) {
            left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset());
        }
        if (labelsOutside(mAxisRight)) {
            right += maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (hasLegend()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            float h = Math.max(mTextPaint.getFontSpacing(), dp(mLegend.getFormSize())) + dp(mLegend.getYOffset()) * 2;
            if (mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT) {
                top += h;
            } else {
                bottom += h;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasDrawableData()) {
            return;
        }
        calcRanges();
        calcOffsets();
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(c, mPaint);
        }
        drawGrid(canvas, c);
        int save = canvas.save();
        canvas.clipRect(c.left - dp(6), c.top - dp(20), c.right + dp(6), c.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawAxes(canvas, c);
        drawSelection(canvas, c);
        drawDescription(canvas, c);
        drawLegend(canvas, c);
    }

    private void drawGrid(Canvas canvas, RectF c) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float x : mXAxis.mEntries) {
                float px = xToPx(x);
                canvas.drawLine(px, c.top, px, c.bottom, mPaint);
            }
        }
        // Only one axis's horizontal grid is drawn, the left one when it is enabled. The library
        // draws grid lines for each enabled y axis.
        YAxis y = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (y.isEnabled() && y.isDrawGridLinesEnabled()) {
            mPaint.setColor(y.getGridColor());
            mPaint.setStrokeWidth(dp(y.getGridLineWidth()));
            for (float v : y.mEntries) {
                float py = yToPx(v);
                canvas.drawLine(c.left, py, c.right, py, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF c) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled()) {
            float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom : c.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                canvas.drawLine(c.left, axisY, c.right, axisY, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? axisY + dp(mXAxis.getYOffset()) - fm.ascent
                        : axisY - dp(mXAxis.getYOffset()) - fm.descent;
                for (int i = 0; i < mXAxis.mEntries.length; i++) {
                    float px = xToPx(mXAxis.mEntries[i]);
                    if (px < c.left - 1 || px > c.right + 1) {
                        continue;
                    }
                    canvas.drawText(mXAxis.getFormattedLabel(i), px, baseline, mTextPaint);
                }
            }
        }
        drawYAxis(canvas, c, mAxisLeft, c.left, true);
        drawYAxis(canvas, c, mAxisRight, c.right, false);
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, float x, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(x, c.top, x, c.bottom, mPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float off = dp(axis.getXOffset());
        float tx = left == outside ? x - off : x + off;
        if (!outside && !left) {
            tx = x - off;
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
        }
        float half = (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            canvas.drawText(axis.getFormattedLabel(i), tx, yToPx(axis.mEntries[i]) - half, mTextPaint);
        }
    }

    /** Draws the values of a data set above the given pixel positions. */
    protected void drawValues(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex, float[] px, float[] py, float lift) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            String text = formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
            if (text != null) {
                canvas.drawText(text, px[i], py[i] - lift, mTextPaint);
            }
        }
    }

    private void drawSelection(Canvas canvas, RectF c) {
        Highlight h = mHighlight;
        if (h == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(h);
        if (e == null) {
            return;
        }
        float px = xToPx(e.getX());
        float py = yToPx(e.getY());
        h.setDraw(px, py);
        if (px < c.left - 1 || px > c.right + 1) {
            return;
        }
        drawHighlight(canvas, h, e);
        if (mMarker != null) {
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, px, py);
        }
    }

    private void drawDescription(Canvas canvas, RectF c) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()) - dp(10),
                getHeight() - dp(mDescription.getYOffset()) - dp(10), mTextPaint);
    }

    private void drawLegend(Canvas canvas, RectF c) {
        if (!hasLegend()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float rowHeight = Math.max(mTextPaint.getFontSpacing(), form);
        float top = mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT
                ? dp(10) + dp(mLegend.getYOffset())
                : getHeight() - dp(10) - dp(mLegend.getYOffset()) - rowHeight;
        float centerY = top + rowHeight / 2f;
        float x = c.left;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            switch (mLegend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
                    break;
                case LINE:
                    canvas.drawRect(x, centerY - dp(1), x + form, centerY + dp(1), mPaint);
                    break;
                default:
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                    break;
            }
            x += form + dp(3);
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
                x += mTextPaint.measureText(label);
            }
            x += dp(8);
        }
    }

    /**
     * This handles only taps and one-finger horizontal panning. By default the library also zooms
     * on a pinch or double tap and keeps scrolling after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasDrawableData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null && mVisibleXMax - mVisibleXMin < dataXMax() - dataXMin()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float width = mViewPortHandler.contentWidth();
                    if (width > 0) {
                        mXScroll += (mLastX - event.getX()) / width * (mVisibleXMax - mVisibleXMin);
                        invalidate();
                    }
                    mLastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mHighlight)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
