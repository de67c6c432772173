/*
 * Draws a grey track with a blue segment between two ringed thumbs, and lets touch move whichever
 * thumb is nearer, snapping to whole values between MIN and MAX. Values map to pixels through xOf
 * and back through valueAt. Both work over the track from lineStart to lineEnd, which are inset by
 * the thumb radius so the thumbs stay within the padding. Each touch stream picks a thumb on
 * ACTION_DOWN, moves it on each event through moveThumb, and brackets the drag with start and stop
 * callbacks. setValue changes both values from code and reports them with isFromUser false.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs choosing a range of whole numbers from 0 to 10 (rooms). Dragging a thumb
 * tells the listener the range as it moves, with start and stop of the drag; getCurrentRange
 * gives the chosen {low, high}.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
    }

    private static final float MIN = 0f;
    private static final float MAX = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineWidth;
    private float leftValue = MIN;
    private float rightValue = MAX;
    /**
     * Which thumb the current touch stream moves; chosen on ACTION_DOWN and also reported in the
     * stop callback.
     */
    private boolean draggingLeft;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; move events outside a drag are
     * ignored.
     */
    private boolean dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineWidth = 3 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the range (kept inside 0..10, low not above high) and tells the listener. */
    public void setValue(float left, float right) {
        // Arguments may arrive in either order: setValue(8, 3) stores low 3 and high 8, and 12
        // would be pinned to 10.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    /** The chosen range as {low, high}. */
    public float[] getCurrentRange() {
        return new float[]{leftValue, rightValue};
    }

    private float clamp(float value) {
        return Math.max(MIN, Math.min(MAX, value));
    }

    private float lineStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        // Linear map from value to x: with lineStart 12 and lineEnd 220 (a 208px track), value 5
        // sits at 12 + 104 = 116.
        return lineStart() + (lineEnd() - lineStart()) * (value - MIN) / (MAX - MIN);
    }

    private float valueAt(float x) {
        float span = lineEnd() - lineStart();
        // A view narrower than two thumb radii has no track, so every touch reads as MIN instead
        // of dividing by zero or a negative span.
        if (span <= 0) {
            return MIN;
        }
        // Rounds to the nearest whole value: on the 208px track above, x = 70 gives 2.79, stored
        // as 3; touches past either end are pinned by clamp.
        return clamp(Math.round(MIN + (x - lineStart()) / span * (MAX - MIN)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.parseColor("#D7D7D7"));
        canvas.drawLine(lineStart(), cy, lineEnd(), cy, paint);
        paint.setColor(Color.parseColor("#3370CB"));
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        for (float value : new float[]{leftValue, rightValue}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(value), cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#3370CB"));
            // The ring's radius is pulled in by half the stroke so the stroke's outer edge lines
            // up with the filled circle.
            canvas.drawCircle(xOf(value), cy, thumbRadius - lineWidth / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // The nearer thumb wins. When both are equally near, as when they overlap, a touch
                // left of them takes the low thumb and any other touch takes the high one, so
                // overlapping thumbs can be pulled apart in either direction.
                draggingLeft = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue));
                dragging = true;
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // The thumb jumps to the touch point at once, not only on the first move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveThumb(x);
                    dragging = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (draggingLeft) {
            // A thumb cannot pass the other: the low value stops at the high one, and the mirror
            // rule holds in the else branch, so low never exceeds high.
            value = Math.min(value, rightValue);
            // Unchanged values return early, so the listener hears only real steps, not every
            // pixel of movement.
            if (value == leftValue) {
                return;
            }
            leftValue = value;
        } else {
            value = Math.max(value, leftValue);
            if (value == rightValue) {
                return;
            }
            rightValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
