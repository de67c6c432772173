/*
 * Draws a thin horizontal progress line with the percentage text sitting at the end of the reached
 * part. The line is split into a blue reached line before the text and a grey unreached line after
 * it. All sizes are converted from dp and sp once in the constructor, and the max is set to 100 so
 * callers can pass percentages directly.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Flat horizontal progress bar with the percentage written where the reached part ends.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float gap;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        setMax(100);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float textHeight = paint.descent() - paint.ascent();
        // Tall enough for the taller of the line and the text, plus vertical padding.
        int height = (int) (Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // A max of zero or below falls back to 100, so the divisions below never divide by zero.
        int max = getMax() <= 0 ? 100 : getMax();
        // Integer percentage, rounded down: progress 37 of max 200 shows 18%.
        String text = getProgress() * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float reached = width * getProgress() / (float) max;
        float left = getPaddingLeft();
        // Keeps the text inside the bar: with a 300px content width at full progress the text
        // would start at left + 300, so it is pulled back to left + 300 - textWidth.
        float textStart = Math.min(left + reached, left + width - textWidth);

        paint.setStrokeWidth(barHeight);
        paint.setColor(Color.parseColor("#548CDF"));
        // Each line is drawn only if it keeps a positive length after leaving a gap around the
        // text, so at 0% no reached line appears and at 100% no grey one.
        if (textStart - gap > left) {
            canvas.drawLine(left, centerY, textStart - gap, centerY, paint);
        }
        paint.setColor(Color.parseColor("#D7D7D7"));
        if (textStart + textWidth + gap < left + width) {
            canvas.drawLine(textStart + textWidth + gap, centerY, left + width, centerY, paint);
        }
        paint.setColor(Color.parseColor("#548CDF"));
        canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
