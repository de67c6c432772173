/*
 * Draws a copy of the current section's header over the top of a RecyclerView that uses a
 * LinearLayoutManager. On each onDrawOver it finds the nearest header row at or above the first
 * visible position, then builds and binds a private ViewHolder for it, cached in pinnedHolder with
 * pinnedPosition. It draws that view shifted upward when the next header row comes within its
 * height. An adapter observer, registered against whichever adapter the list holds at draw time,
 * drops the cached holder on any data change so the next frame rebinds it.
 */
package com.dortatia.dortatia.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the section header (the rows of one view type) of the topmost visible section drawn at
 * the top of a vertical list; the next header pushes it up as it arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    private RecyclerView.ViewHolder pinnedHolder;
    /**
     * Adapter position the cached holder was bound to; a different header position found on a
     * later frame forces a rebuild.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter observedAdapter;
    /**
     * Every change notification clears the cached holder, because its bound content or position
     * may no longer match the data; the next draw creates and binds a fresh one.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedHolder = null;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinnedHolder = null;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinnedHolder = null;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinnedHolder = null;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinnedHolder = null;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        this.headerType = builder.headerType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The observer follows the list's current adapter: when the adapter was swapped, the old
        // one is unregistered so it stops clearing this cache, the new one is registered, and a
        // holder built from the old adapter is dropped.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            pinnedHolder = null;
        }
        // Only LinearLayoutManager offers findFirstVisibleItemPosition, so other layouts are
        // skipped; an empty list has nothing to pin.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int headerPosition = RecyclerView.NO_POSITION;
        // Walks back from the first visible row to 0 for a header row: with headers at 0 and 5 and
        // first visible row 7, it stops at 5. If first is NO_POSITION (-1), the loop never runs
        // and nothing is drawn.
        for (int i = first; i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The header is rebuilt only when nothing is cached or the section changed; otherwise the
        // same measured view is redrawn each frame.
        if (pinnedHolder == null || pinnedPosition != headerPosition) {
            pinnedHolder = adapter.createViewHolder(parent, headerType);
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
            View header = pinnedHolder.itemView;
            // The header is never added to the list, so it is measured and laid out here: width
            // fixed to the list's inner width, height exact when its layout params give a positive
            // pixel height, otherwise unconstrained so it takes its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View header = pinnedHolder.itemView;
        int offset = 0;
        // The first attached child that is a later header pushes the pinned one up by their
        // overlap: with header height 60 and the next header's top at 20, offset is -40, so the
        // pinned header spans -40 to 20 and meets it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        // Save and restore keep the translation from affecting later drawing on this canvas; the
        // left padding lines the header up with the rows.
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int headerType;

        /** The view type of the header rows. */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
