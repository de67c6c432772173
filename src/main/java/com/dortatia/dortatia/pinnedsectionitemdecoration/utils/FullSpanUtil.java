package com.dortatia.dortatia.pinnedsectionitemdecoration.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Makes the rows of one view type (section headers) span the whole width in grid and
 * staggered lists; other rows keep their span.
 */
public class FullSpanUtil {

    private FullSpanUtil() {
    }

    /** Call from the adapter's onAttachedToRecyclerView: grid rows of the type take all spans. */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == pinnedHeaderType) {
                        return grid.getSpanCount();
                    }
                    return previous != null ? previous.getSpanSize(position) : 1;
                }
            });
        }
    }

    /** Call from the adapter's onViewAttachedToWindow: staggered rows of the type take all spans. */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && adapter.getItemViewType(holder.getLayoutPosition()) == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
