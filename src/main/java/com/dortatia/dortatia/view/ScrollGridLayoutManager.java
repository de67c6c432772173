/*
 * A GridLayoutManager that reports neither axis as scrollable, so the RecyclerView using it lays
 * out the grid but does not scroll it in response to drags or flings.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager{

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Returning false makes RecyclerView skip vertical drag and fling handling.
     */
    @Override
    public boolean canScrollVertically() {
        //是否允许滑动
        return false;
    }

    /**
     * Same for the horizontal axis, so touch scrolling happens on neither axis.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public boolean isScrollEnabled() {
        return false;
    }
}
