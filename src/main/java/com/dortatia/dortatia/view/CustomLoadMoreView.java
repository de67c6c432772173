package com.dortatia.dortatia.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dortatia.dortatia.R;

/**
 * Footer of the paged lists: a loading row, a "tap to retry" row and an "all loaded" row.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
