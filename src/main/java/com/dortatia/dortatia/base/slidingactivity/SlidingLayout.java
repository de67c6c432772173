/*
 * Passes each touch to a GestureDetector as well as to its children, unless a child under the
 * finger can itself scroll for a rightward swipe, and reports a qualifying rightward fling to an
 * OnFlingListener. canScroll walks the child tree to decide this, treating a ViewPager by its page
 * index. onFling applies the distance, drift and velocity limits and consumes the event when they
 * pass. Nothing closes until setSlideable(true) is called.
 */
package com.dortatia.dortatia.base.slidingactivity;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭页面容器
 */

public class SlidingLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Values in pixels. A closing fling must move right by more than minXDistance, drift less than
     * maxYDistance vertically and exceed minVelocity horizontally.
     */
    private int minXDistance = 20;
    private int maxYDistance = 60;
    private int minVelocity = 0;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, this);
    }

    private GestureDetector mGestureDetector;
    private boolean mCanSlide = false;

    public void setOnFlingListener(OnFlingListener listener) {
        mListener = listener;
    }

    public void setSlideable(boolean enable) {
        mCanSlide = enable;
    }

    public void setMinXDistance(int minXDistance) {
        this.minXDistance = minXDistance;
    }

    public void setMinVelocity(int minVelocity) {
        this.minVelocity = minVelocity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Example with SlidingActivity's limits of 60 and 30: a down at (100, 200) and an up at
        // (180, 230) give 80 > 60 and a drift of 30 < 60, so any horizontal speed above 30 closes.
        // A leftward fling gives a negative difference and never passes.
        if (mCanSlide && e1 != null && e2 != null && (e2.getX() - e1.getX()) > minXDistance
                && Math.abs(e1.getY() - e2.getY()) < maxYDistance
                && Math.abs(velocityX) > minVelocity) {
            // With no listener set, the fling is still consumed.
            if (null != mListener) {
                mListener.onFlingClose();
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            if (null != mGestureDetector
                    && !canScroll(this, false, 1, Math.round(ev.getX()), Math.round(ev.getY()))) {
                flag = mGestureDetector.onTouchEvent(ev);
                // A close-fling keeps this event from reaching the children.
                return flag || super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            //判断分页滑动
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft()
                        && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX
                        - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        return checkV && (ViewCompat.canScrollHorizontally(v, (-dx))
                || (v instanceof ViewPager && canViewPagerScrollHorizontally((ViewPager) v, (-dx))));
    }

    private boolean canViewPagerScrollHorizontally(ViewPager v, int dx) {
        // dx below 0 needs a page before the current one, and dx above 0 needs a page after it or
        // no adapter; so on page 0 a rightward swipe is not blocked.
        return (dx >= 0 || v.getCurrentItem() > 0) && (dx <= 0 || v.getAdapter() == null ||
                (v.getAdapter().getCount() - 1) > v.getCurrentItem());
    }

    public interface OnFlingListener {
        void onFlingClose();
    }

    private OnFlingListener mListener;
}
