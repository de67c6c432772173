/*
 * Draws five stars filled in half-star steps from a rate between 0 and 10. Only while a rate
 * listener is set and the view is enabled does it turn touches into a new rate. Each star is
 * rebuilt into one shared Path before drawing, painted in the empty colour first, then overlaid
 * fully or clipped to its left half in the filled colour. Touch input goes through setRate, so the
 * drawn and reported rates match.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rate of 0 to 10 in half stars (rate 7 = three and a half stars). When a
 * rate listener is set the user can touch or drag across the stars to rate; the listener gets
 * the new rate.
 */
public class StarRatingView extends View {

    private static final int STAR_COUNT = 5;
    private static final int MAX_RATE = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starGap;
    private int rate = 0;
    private int filledColor = Color.parseColor("#FFB400");
    private int emptyColor = Color.parseColor("#DDDDDD");
    private OnRateChangeListener onRateChangeListener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starGap = 4 * density;
    }

    /** Rate from 0 to 10 (two per star). */
    public void setRate(int rate) {
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.onRateChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural size is five stars and four gaps: at density 1 that is 5 × 16 + 4 × 4 = 96px
        // wide and 16px high, plus padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            // Halves left for this star: rate 7 gives 7, 5 and 3 for the first three stars (full),
            // 1 for the fourth (left half) and -1 for the fifth (empty).
            int filledHalves = rate - i * 2;
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            if (filledHalves >= 2) {
                paint.setColor(filledColor);
                canvas.drawPath(starPath, paint);
            } else if (filledHalves == 1) {
                // Save and restore keep the half-star clip from reaching the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, top, left + starSize / 2, top + starSize);
                paint.setColor(filledColor);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        // Ten points alternate between outer tips and inner corners every 36 degrees, starting at
        // the top because of the minus half pi; inner corners sit at 40% of the outer radius.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRateChangeListener == null || !isEnabled()) {
            // Without a listener the stars are for display only, and touches get the default View
            // handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                float unit = starSize + starGap;
                // Each star owns its width plus the gap after it: at density 1 the unit is 20px,
                // so x = 27 falls in star 1 with 7px inside.
                int star = (int) (x / unit);
                float inStar = x - star * unit;
                // The left half of a star gives an odd rate and the rest, including the gap, an
                // even one: 7px is not past 8px, so the example gives 3.
                int newRate = star * 2 + (inStar > starSize / 2 ? 2 : 1);
                // Touches left of the first star still rate 1, so a touch never clears the rating,
                // and touches past the last star give 10.
                newRate = Math.max(1, Math.min(MAX_RATE, newRate));
                // The listener is called only when the rate actually changes, not on each move
                // event inside the same half star.
                if (newRate != rate) {
                    setRate(newRate);
                    onRateChangeListener.onRateChange(rate);
                }
                return true;
            default:
                // Other actions are consumed too, so the view keeps receiving the gesture.
                return true;
        }
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
