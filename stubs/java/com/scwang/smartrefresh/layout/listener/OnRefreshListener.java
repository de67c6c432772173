// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): called when the user pulls to refresh or autoRefresh() starts one.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
