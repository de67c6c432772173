// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setHeaderHeight(float dp);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
