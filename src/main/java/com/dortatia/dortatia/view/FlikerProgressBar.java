/*
 * Draws a rounded progress bar whose outline and fill share one blue, with a soft white band
 * sweeping along the filled part and a centred status text. setProgress clamps the value and,
 * while the load is not finished, starts the endless sweep animator on first use. Each animator
 * tick stores the sweep position in flickerOffset and redraws. finishLoad fills the bar, stops the
 * sweep and switches the text. Detaching also stops the animator, and a later setProgress starts a
 * new one unless the load has finished.
 */
package com.dortatia.dortatia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page-loading bar: a rounded bar filled up to the progress with a light band sweeping over the
 * filled part and "加载中 n%" written on it; finishLoad stops the sweep and shows "加载完成".
 */
public class FlikerProgressBar extends View {

    private static final int MAX = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color = Color.parseColor("#548CDF");
    private int progress;
    private boolean finished;
    /**
     * Sweep position from 0 to 1 along the filled width, written by the animator on each frame and
     * read only in onDraw.
     */
    private float flickerOffset;
    private ValueAnimator flicker;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Progress from 0 to 100. */
    public void setProgress(int progress) {
        // Out-of-range input is pinned, e.g. -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        // The null check keeps one animator at a time, and once the load is finished no new sweep
        // starts even if progress keeps arriving.
        if (!finished && flicker == null) {
            startFlicker();
        }
        invalidate();
    }

    public void finishLoad() {
        finished = true;
        progress = MAX;
        if (flicker != null) {
            flicker.cancel();
            flicker = null;
        }
        invalidate();
    }

    private void startFlicker() {
        flicker = ValueAnimator.ofFloat(0f, 1f);
        flicker.setDuration(1000);
        flicker.setRepeatCount(ValueAnimator.INFINITE);
        flicker.addUpdateListener(animation -> {
            flickerOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        flicker.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // The width is whatever the parent offers, even when that is only an upper bound; the
        // height asks for 20dp within the parent's limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        barPaint.setShader(null);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(2);
        barPaint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        // Example: a width of 400 and progress 25 give a filled width of 100px.
        float filled = getWidth() * progress / (float) MAX;
        rect.set(0, 0, filled, getHeight());
        barPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        if (!finished && filled > 0) {
            float bandWidth = getWidth() / 4f;
            // The band is a quarter of the full width and its centre travels from 0 to the filled
            // edge, e.g. filled 200, width 400, offset 0.5 give a band from 50 to 150 that peaks
            // at 100.
            float bandLeft = filled * flickerOffset - bandWidth / 2;
            // The gradient is transparent at both ends and clamped, so outside the band the fill
            // rect is drawn fully transparent and only the band shows.
            barPaint.setShader(new LinearGradient(bandLeft, 0, bandLeft + bandWidth, 0,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, barPaint);
            // The shader is cleared so later draws with this paint use the plain colour again.
            barPaint.setShader(null);
        }

        String text = finished ? "加载完成" : "加载中 " + progress + "%";
        // Past half, the fill reaches under the centred text, so the text turns white to stay
        // readable on blue.
        textPaint.setColor(progress > 50 ? Color.WHITE : color);
        // Centres the text vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below the middle by half the glyph height.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flicker != null) {
            flicker.cancel();
            flicker = null;
        }
    }
}
