package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells how far the page has left its top as an alpha: 1 at the top, falling
 * by one per 200dp scrolled (and below 0 further down). Pages fade their see-through bar out
 * and the solid one in by it.
 */
public class TranslucentScrollView extends ScrollView {

    private static final int FADE_DISTANCE_DP = 200;

    private OnTranslucentListener onTranslucentListener;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTranslucentListener(OnTranslucentListener listener) {
        this.onTranslucentListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onTranslucentListener != null) {
            float distance = FADE_DISTANCE_DP * getResources().getDisplayMetrics().density;
            onTranslucentListener.onTranslucent(1f - t / distance);
        }
    }

    public interface OnTranslucentListener {
        void onTranslucent(float alpha);
    }
}
