/*
 * A Scroller that runs every startScroll with its own fixed duration instead of the caller's.
 * Before scrolling it tells an optional listener the duration the caller asked for.
 */
package com.dortatia.dortatia.widget.bannerview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

    /**
     * In milliseconds, as Scroller durations are; stays 900 until setScrollerDuration changes it.
     */
    private int mScrollerDuration = 900;

    public BannerScroller(Context context) {
        super(context);
    }

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollerDuration(int time) {
        mScrollerDuration = time;
    }

    public BannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (null != mOnScrollListener) {
            // Reports the caller's duration before it is replaced, so a request for 300 reports
            // 300 but scrolls for 900.
            mOnScrollListener.scrollChange(duration);
        }
        super.startScroll(startX, startY, dx, dy, mScrollerDuration);
    }

    public OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    interface OnScrollListener {
        void scrollChange(int duration);
    }
}
