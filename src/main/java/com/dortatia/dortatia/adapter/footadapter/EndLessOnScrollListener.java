package com.dortatia.dortatia.adapter.footadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the footprint lists: after each scroll step it reports the step and how
 * far (in pixels) the list has left its top, 0 while the top row is fully in place; the lists
 * show their sticky date header from 1 on.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    protected final LinearLayoutManager layoutManager;

    public EndLessOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onRScrolled(recyclerView, dx, dy, recyclerView.computeVerticalScrollOffset());
    }

    public abstract void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left);
}
