/*
 * Provides a chart marker that displays the touched entry's Y value in a TextView and sits centred
 * above the point. The constructor searches the inflated marker layout depth-first for the first
 * TextView. Only if none exists does it build a padded white-on-dark one and add it.
 * refreshContent writes the formatted value before MPAndroidChart's MarkerView does its own
 * refresh, and subclasses can override formatValue.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker showing the value of the touched point above it, in the given marker layout
 * (its first TextView, or one added to it when it has none).
 */
public class LineMarkerView extends MarkerView {

    protected final TextView tvContent;

    public LineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        TextView found = findTextView(this);
        if (found == null) {
            found = new TextView(context);
            found.setTextColor(Color.WHITE);
            found.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
            found.setPadding(pad, pad / 2, pad, pad / 2);
            found.setBackgroundColor(Color.parseColor("#CC333333"));
            // The new label goes into the layout's root when that root is a ViewGroup, otherwise
            // straight into the marker.
            ViewGroup host = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
            host.addView(found);
        }
        tvContent = found;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(formatValue(e.getY()));
        // The text is set first so the superclass's refresh works with the new content.
        super.refreshContent(e, highlight);
    }

    /** The value as shown: without decimals when it is whole. */
    protected String formatValue(float value) {
        // A value equal to its long cast is whole: 12.0f gives "12", while 12.5f gives "12.5".
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it is centred
        // horizontally with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
