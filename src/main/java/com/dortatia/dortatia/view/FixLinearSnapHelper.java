/*
 * currentPosition is updated from two sources. On a fling, findTargetSnapPosition records the
 * target Glide-free LinearSnapHelper computes; when the row comes to rest, the scroll listener
 * records the view the helper actually snaps. attachToRecyclerView moves that listener from the
 * old view to the new one and resets the position.
 */
package com.dortatia.dortatia.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearSnapHelper for horizontal card rows that also tells which card is snapped in the
 * middle (getCurrentPosition), kept up to date as the row scrolls.
 */
public class FixLinearSnapHelper extends LinearSnapHelper {

    private RecyclerView recyclerView;
    private int currentPosition = 0;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Re-attaching the same view returns early, so the scroll listener is not added twice and
        // the current position is kept.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            // The listener is removed from the previous view so it no longer updates the position
            // once another view is attached.
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The position is reset for the new view, including when detaching with null.
        currentPosition = 0;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /** Adapter position of the card snapped in place (0 before any scroll). */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION leaves the last known position in place. A fling sets the value before the
        // row settles, and the idle listener then sets it to the card actually snapped.
        if (target != RecyclerView.NO_POSITION) {
            currentPosition = target;
        }
        return target;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            // The position is only updated when the row is idle, so it does not change while the
            // row is being dragged.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() != null) {
                View snapView = findSnapView(rv.getLayoutManager());
                if (snapView != null) {
                    int position = rv.getLayoutManager().getPosition(snapView);
                    if (position != RecyclerView.NO_POSITION) {
                        currentPosition = position;
                    }
                }
            }
        }
    };
}
