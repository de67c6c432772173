// Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout): refresh / load-more callbacks; override the ones needed.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
