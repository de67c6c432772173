/*
 * Hosts the activity's decor content as its only child and lets a ViewDragHelper move it sideways.
 * attachToActivity must run first: it sets mActivity and mContentView, and until then touches are
 * ignored and layout falls back to FrameLayout. A drag starts only at the left edge; each position
 * change is stored in mContentLeft, which onLayout uses so the offset survives relayouts, while
 * computeScroll drives the settle animation. When the content reaches the full width, the activity
 * finishes with no transition.
 */
package com.dortatia.dortatia.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's whole window content; dragging it from the left edge to the right moves it
 * along, and letting go past a third of the width (or flinging right) slides it out and finishes
 * the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width past which a release slides the content out instead of back.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Current left edge of the content, kept so onLayout reproduces the dragged position.
     */
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only touches starting at the left edge are tracked; tryCaptureView checks this again per
        // pointer.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Turns the swipe on or off; it starts on.
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        // Before attachToActivity there is no content to slide, so the activity simply finishes.
        if (mContentView == null) {
            mActivity.finish();
            return;
        }
        // This starts a settle to the full width; invalidate leads to computeScroll, which
        // continues it, and onViewPositionChanged finishes the activity once it arrives.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    /**
     * Moves the window's content into this layout and puts this layout in its place.
     */
    void attachToActivity(Activity activity) {
        mActivity = activity;
        // The theme's window background is moved onto the content view, because
        // SwipeBackActivityHelper makes the window itself transparent; the content stays opaque
        // while the swipe shows what lies below.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so the content is removed from the decor before it is
        // added here, and this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // An ArrayIndexOutOfBoundsException from the drag helper is treated as not intercepting.
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // The content is placed at mContentLeft instead of 0, so a drag in progress is not
            // undone by a relayout.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the slide is still moving; each frame schedules the
        // next one.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper treat the content as draggable sideways.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width: with width 1080, left -30 becomes 0 and
            // left 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Share of the width dragged: left 540 of 1080 gives 0.5.
            mScrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            // The isFinishing check stops finish from running again as later position changes
            // arrive.
            if (mScrollPercent >= 1f && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling or more than 0.3 of the width slides out; otherwise it returns to
            // 0. With width 1080 and no fling, a release at 400 (0.37) slides out and at 300
            // (0.28) goes back.
            int left = xvel > 0 || mScrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
