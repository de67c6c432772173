/*
 * Lays out a row as two side-by-side children, the content at full width and the delete view just
 * past its right edge, and moves both together with a ViewDragHelper. Touches go to the helper
 * only when a delete view exists. The helper's callback clamps the drag, shifts the other child by
 * the same amount and turns the content's left edge into a CLOSE, DRAGGING or OPEN state.
 * Releasing a drag, or calling close, starts a settle that computeScroll drives frame by frame
 * until the content rests at 0 or at minus the delete width. State changes go through updateState,
 * which reports open, close and the start of opening to the listener.
 */
package com.dortatia.dortatia.SwipMenu;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List row that slides left to uncover a delete button. The first child is the row content,
 * the second the delete view laid out to its right. Dragging the content left opens it, a drag
 * back or close() shuts it; the listener hears the drag and each open/close. A row that leaves the
 * window (scrolled off or recycled) is shut at once, so its listener hears it close.
 */
public class SwipeDeleteLayout extends FrameLayout {

    /**
     * DRAGGING covers every content position strictly between closed (left 0) and open (left equal
     * to minus the delete width).
     */
    private enum State { CLOSE, OPEN, DRAGGING }

    private final ViewDragHelper dragHelper;
    private View contentView;
    private View deleteView;
    /**
     * Taken from the delete view's measured width at each layout; it is 0 until a delete view has
     * been laid out, and it sets both the drag limit and the open position.
     */
    private int deleteWidth;
    /**
     * Kept in step with the content's left edge by onViewPositionChanged and close(false), and
     * read by onLayout so that a relayout keeps an open row open.
     */
    private State state = State.CLOSE;
    private OnDragStateChangeListener listener;

    public SwipeDeleteLayout(Context context) {
        this(context, null);
    }

    public SwipeDeleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sensitivity 1.0 keeps the helper's default touch slop; the callback decides which child
        // can be grabbed and how far it may go.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing false aborts any slide in progress and snaps the content back to 0 right away.
        close(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindChildren();
    }

    /**
     * Runs on every layout as well as after inflation; the first child is the content, the second
     * the delete view, and any further children are not placed by this layout.
     */
    private void bindChildren() {
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        deleteView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        bindChildren();
        if (contentView == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: with width 1080 and delete width 200, an open row puts the content at -200 to
        // 880 and the delete view at 880 to 1080; a closed row puts the delete view at 1080 to
        // 1280, outside the row.
        int offset = state == State.OPEN ? -deleteWidth : 0;
        contentView.layout(offset, 0, offset + width, height);
        if (deleteView != null) {
            // deleteWidth is refreshed only here, after the content was already placed with the
            // previous width, so an open row lays its content out again with the fresh value.
            deleteWidth = deleteView.getMeasuredWidth();
            if (state == State.OPEN) {
                offset = -deleteWidth;
                contentView.layout(offset, 0, offset + width, height);
            }
            deleteView.layout(offset + width, 0, offset + width + deleteWidth, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a delete view there is nothing to uncover, so touches pass through to the
        // children.
        return deleteView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (deleteView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger moves, the parent (for example a scrolling list) is told not to take
            // the gesture away while the row is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the captured child one step of the slide that open or close
        // started; each step passes through onViewPositionChanged, and the loop stops once the
        // child has arrived.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Slides the row shut. */
    public void close() {
        close(true);
    }

    /** Shuts the row, sliding or at once. */
    public void close(boolean smooth) {
        if (contentView == null) {
            return;
        }
        // A smooth close starts only when the content is away from 0. Otherwise, or when smooth is
        // false, the row is snapped shut and CLOSE is set directly, which reports a close to the
        // listener if the state was different.
        if (smooth && contentView.getLeft() != 0) {
            if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            placeContent(0);
            updateState(State.CLOSE);
        }
    }

    private void open() {
        // OPEN is not set here; it follows from onViewPositionChanged once the slide reaches minus
        // deleteWidth.
        if (dragHelper.smoothSlideViewTo(contentView, -deleteWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void placeContent(int left) {
        int width = getWidth();
        contentView.layout(left, 0, left + width, getHeight());
        if (deleteView != null) {
            deleteView.layout(left + width, 0, left + width + deleteWidth, getHeight());
        }
    }

    private void updateState(State newState) {
        // Repeated states are dropped, so the listener hears each change once. A move from OPEN
        // into DRAGGING reports nothing here, and onStartOpen fires only when leaving CLOSE for
        // DRAGGING.
        if (newState == state) {
            return;
        }
        State old = state;
        state = newState;
        if (listener == null) {
            return;
        }
        if (newState == State.CLOSE) {
            listener.onClose(this);
        } else if (newState == State.OPEN) {
            listener.onOpen(this);
        } else if (old == State.CLOSE) {
            listener.onStartOpen(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper take the drag even when it starts on a clickable
            // child; before any delete view is measured the range is 0.
            return deleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // Keeps the content between -deleteWidth and 0, and the delete view between
                // width-deleteWidth and width. With width 1080 and delete width 200 that gives
                // -200..0 and 880..1080, so both children travel over the same 200 pixels.
                return Math.max(-deleteWidth, Math.min(0, left));
            }
            int width = getWidth();
            return Math.max(width - deleteWidth, Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == contentView) {
                // Shifting the other child by the same dx keeps the delete view flush against the
                // content's right edge, whichever child was grabbed.
                deleteView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // State follows the content's left edge alone: 0 is CLOSE, minus the delete width is
            // OPEN, and anything else is DRAGGING, with an onDragging call for each step.
            int contentLeft = contentView.getLeft();
            if (contentLeft == 0) {
                updateState(State.CLOSE);
            } else if (contentLeft == -deleteWidth) {
                updateState(State.OPEN);
            } else {
                updateState(State.DRAGGING);
                if (listener != null) {
                    listener.onDragging();
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (listener != null) {
                listener.onViewReleased(SwipeDeleteLayout.this);
            }
            // A leftward fling opens and any rightward fling closes. With no horizontal speed the
            // row opens only past half the delete width: with a width of 200, a left edge of -120
            // opens and -80 closes.
            if (xvel < 0 || (xvel == 0 && contentView.getLeft() < -deleteWidth / 2)) {
                open();
            } else {
                close();
            }
        }
    }

    /**
     * onDragging carries no row and fires on every intermediate position, while the other
     * callbacks name the row that changed.
     */
    public interface OnDragStateChangeListener {
        void onDragging();

        void onStartOpen(SwipeDeleteLayout layout);

        void onOpen(SwipeDeleteLayout layout);

        void onClose(SwipeDeleteLayout layout);

        void onViewReleased(SwipeDeleteLayout layout);
    }
}
