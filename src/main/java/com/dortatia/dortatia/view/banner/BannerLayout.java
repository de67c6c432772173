/*
 * Shows a horizontal RecyclerView inside this frame and makes it snap one page at a time. A
 * repeating task on the main thread moves it on one page per interval, and after the last page it
 * jumps back to the first. The touching flag, set from every touch event passing through the
 * frame, makes the task skip its turn. setAdapter and attaching post the task anew, and detaching
 * cancels it.
 */
package com.dortatia.dortatia.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Banner of card pages: a horizontal list that snaps one page at a time and moves on to the
 * next page (after the last, back to the first) every 4 seconds while it is shown and not
 * touched.
 */
public class BannerLayout extends FrameLayout {

    /** Click on the banner page at a position. */
    public interface OnBannerItemClickListener extends com.dortatia.dortatia.adapter.OnItemClickListener {
    }

    /**
     * Time between turns; the first turn comes one full interval after setAdapter or attaching.
     */
    private static final long INTERVAL_MS = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Main-looper handler, so playTask runs on the UI thread that owns the RecyclerView; posting
     * and removing must use this same handler to cancel the task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written only by dispatchTouchEvent and read by playTask, which skips moving while a finger
     * is down.
     */
    private boolean touching;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Makes finger scrolls settle on a whole page instead of stopping between two.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Restarts the count so the first turn comes a full interval after the new data; if not
        // yet attached, onAttachedToWindow posts it instead.
        restartPlay();
    }

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter or a single item nothing moves, but the task still reposts itself
            // below.
            if (adapter != null && adapter.getItemCount() > 1 && !touching) {
                int current = layoutManager.findFirstCompletelyVisibleItemPosition();
                // During a smooth scroll no item may be completely visible, so the partly visible
                // first item is used; if neither is found, -1 + 1 gives 0 and the list scrolls to
                // the start.
                if (current == RecyclerView.NO_POSITION) {
                    current = layoutManager.findFirstVisibleItemPosition();
                }
                int next = current + 1;
                // With 5 items and page 4 showing, next is 5, so the list jumps to 0 without
                // animation instead of scrolling back through every page.
                if (next >= adapter.getItemCount()) {
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(next);
                }
            }
            // Reposts on every run, so the loop only ends through removeCallbacks in restartPlay
            // or onDetachedFromWindow.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private void restartPlay() {
        // Removing first keeps at most one copy posted; two copies would turn pages twice per
        // interval.
        handler.removeCallbacks(playTask);
        if (isAttachedToWindow()) {
            handler.postDelayed(playTask, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action ignores the pointer-index bits; second-finger down or up events leave
        // the flag as it is.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        // The event still reaches the list, so swiping works; the flag only observes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while the banner is off screen; attaching posts it again.
        handler.removeCallbacks(playTask);
    }
}
