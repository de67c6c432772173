/*
 * Both pages are measured to the layout's full size and laid out one below the other, and the
 * floor is shown by scrolling this view by 0 or by its height. onInterceptTouchEvent takes over a
 * vertical move only when canPull finds the current page at its end in that direction.
 * onTouchEvent then follows the finger, and finishDrag picks the floor and starts a Scroller
 * animation. computeScroll steps that animation frame by frame. The floor in state changes, and
 * the listener hears it, when the finger lifts, before the animation ends.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked one above the other (first child upstairs, second downstairs), each as tall
 * as this layout. Pulling up on the upper page once it is scrolled to its end slides to the
 * lower page; pulling down on the lower page at its top slides back. The listener hears each
 * change of floor.
 */
public class DragScrollDetailsLayout extends ViewGroup {

    public enum SlideState {
        UPSTAIRS, DOWNSTAIRS
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(SlideState state);
    }

    /** Part of the height the finger must pull before the floor changes. */
    private static final float SWITCH_PERCENT = 0.2f;

    private final Scroller scroller;
    private final int touchSlop;
    private SlideState state = SlideState.UPSTAIRS;
    private OnSlideDetailsListener listener;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Inside a scroll view the height can be unbounded, and before sizing it can be 0. The
        // screen height is used instead so each page still gets a definite exact height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        // Only the first two children are placed. The second starts at the first's height, which
        // is why a scroll of exactly getHeight() shows it.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    private View current() {
        int index = state == SlideState.UPSTAIRS ? 0 : 1;
        // canPull checks for two children first, so it never gets null from here.
        return index < getChildCount() ? getChildAt(index) : null;
    }

    /** Whether the current page lets the pull through (it is at its end in that direction). */
    private boolean canPull(float dy) {
        if (getChildCount() < 2) {
            return false;
        }
        View page = current();
        if (state == SlideState.UPSTAIRS) {
            // A negative dy means the finger moved up. The upper page lets it through only when
            // nothing inside it can scroll further down.
            return dy < 0 && !canScrollDown(page);
        }
        return dy > 0 && !canScrollUp(page);
    }

    /**
     * Recursive: the page counts as scrollable if it or any descendant can still scroll down, so a
     * list nested inside a wrapper blocks the pull until it reaches its end.
     */
    private static boolean canScrollDown(View view) {
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during the settle animation jumps straight to its end, so the new
                // gesture starts from an exact floor offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(scroller.getFinalX(), scroller.getFinalY());
                }
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, not the last move, so the slop check sees
                // the whole travel of the gesture.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                    // lastY restarts here so the first scroll step does not include the slop
                    // distance already travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN keeps the following events coming here when no
                // child consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A finger moving up gives a positive dy and scrolls the content up. For
                    // example, with height 1000, scrollY 0 and the finger 30 px higher, the target
                    // is 30, clamped to the range 0 to 1000.
                    int dy = (int) (lastY - event.getY());
                    lastY = event.getY();
                    int target = Math.max(0, Math.min(getHeight(), getScrollY() + dy));
                    scrollTo(0, target);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishDrag() {
        int height = getHeight();
        int base = state == SlideState.UPSTAIRS ? 0 : height;
        // For example, with height 1000 the threshold is 200. Upstairs, a scrollY of 250 switches
        // to the lower floor, while 150 animates back to 0.
        boolean switchFloor = Math.abs(getScrollY() - base) > height * SWITCH_PERCENT;
        SlideState target = switchFloor
                ? (state == SlideState.UPSTAIRS ? SlideState.DOWNSTAIRS : SlideState.UPSTAIRS)
                : state;
        int targetY = target == SlideState.UPSTAIRS ? 0 : height;
        // A 300 ms animation from the current offset to the floor's offset. invalidate starts the
        // redraw loop in which computeScroll moves the view.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 300);
        invalidate();
        if (target != state) {
            state = target;
            if (listener != null) {
                listener.onStatusChanged(state);
            }
        }
    }

    @Override
    public void computeScroll() {
        // This is false once the animation is finished, which ends the postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
