/*
 * Shows a paged feed of mixed articles and videos for a "type" argument. getData requests page
 * mpage from getSeeList, and renderData turns each returned item into a typed row in mlist, which
 * is shared with SeeMultipleAdapter. Articles become type 2 when img_num_type is above 1 and type
 * 1 otherwise; videos become type 3 for "zhi_bo" and type 7 otherwise; any other date_type is
 * dropped. Refresh and retry reset mpage to 1, load-more increments it, and failures on later
 * pages step it back. Tapping a row opens its detail screen and bumps its view counter locally.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.OpenVideoActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.SeeBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeeItemFragment extends BaseNewFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private SeeMultipleAdapter mAdapter;
    /**
     * mlist is the adapter's backing list, so renderData's clear and add calls are what the
     * adapter displays.
     */
    private List<SeeMultipleItemData> mlist = new ArrayList<>();
    /**
     * mpage is a 1-based page number. A value of 1 tells renderData to replace the list and set up
     * load-more; any higher value tells it to append.
     */
    private int mpage = 1;
    /**
     * type is null when the fragment has no arguments, and it is sent as the "type" query value.
     */
    private String type;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SeeMultipleAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            // renderData only adds article and video items, so every row matches one of these two
            // cases.
            switch (mlist.get(i).getData().getDate_type()) {
                case "article"://资讯
                    NewsDetailActivity.openDetailActivity(getContext(), mlist.get(i).getData().getId(), mlist.get(i).getData().getArticle_type());
                    // pv is stored as a String, so it is parsed, incremented and stored back, for
                    // example "41" becomes "42". Only the tapped row is then redrawn.
                    mlist.get(i).getData().setPv((Integer.parseInt(mlist.get(i).getData().getPv()) + 1) + "");
                    mAdapter.notifyItemChanged(i);
                    break;
                case "video"://直播或短视频
                    // Anything other than "zhi_bo" opens OpenVideoActivity. Both activities receive
                    // the item id as "live_id".
                    if (!mlist.get(i).getData().getZ_or_g().equals("zhi_bo")) {
                        Intent intent = new Intent(getContext(), OpenVideoActivity.class);
                        intent.putExtra("live_id", mlist.get(i).getData().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), LivebroadcastActivity.class);
                        intent.putExtra("live_id", mlist.get(i).getData().getId());
                        startActivity(intent);
                    }
                    // Whichever activity opened, num goes up by one locally in the same way, and
                    // the row is redrawn.
                    mlist.get(i).getData().setNum((Integer.parseInt(mlist.get(i).getData().getNum()) + 1) + "");
                    mAdapter.notifyItemChanged(i);
                    break;

            }
        });
        errorView.setOnClickListener(v -> {
            // A retry returns to page 1 and goes through initData, so the loading panel shows
            // again before the request.
            mpage = 1;
            initData();
        });


        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh returns to page 1 without showing the loading panel, and the refresh
                // header stays until the response or error arrives.
                mpage = 1;
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Both query values go in a map, and the page number is sent as a String.
        map.put("type", type);
        map.put("page", mpage + "");
        RetroAdapter.getService().getSeeList(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(seeBeanModelBase -> seeBeanModelBase != null)
                .subscribe(seeBeanModelBase -> {
                    smart_refresh_layout.finishRefresh();
                    // Rows are rendered before the panels are hidden, so the list has its content
                    // when it becomes visible.
                    if (seeBeanModelBase.getCode() == 100 && seeBeanModelBase.getData() != null) {
                        renderData(seeBeanModelBase.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        // For a failed code on a later page, mpage steps back so the next
                        // load-more retries the same page. The error panel is shown whichever page
                        // failed.
                        if (mpage > 1) {
                            mpage--;
                            mAdapter.loadMoreFail();
                        }
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    smart_refresh_layout.finishRefresh();
                    // For a thrown error, a later page only steps back and marks load-more failed.
                    // Only a first-page failure covers the list with the error panel.
                    if (mpage > 1) {
                        mpage--;
                        mAdapter.loadMoreFail();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void renderData(SeeBean see) {
        // Page 1 replaces the feed. The empty view is set only when the first page has no items.
        if (mpage == 1) {
            mlist.clear();
            if (see.getReturn_array().isEmpty()) {
                View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerView.getParent(), false);
                mAdapter.setEmptyView(view);
            }
        }
        // Each returned item is wrapped with a view-type number chosen by date_type and a second
        // field. Items of any other date_type add no row.
        for (int i = 0; i < see.getReturn_array().size(); i++) {
            switch (see.getReturn_array().get(i).getDate_type()) {
                case "article":
                    if (see.getReturn_array().get(i).getImg_num_type() > 1) {
                        mlist.add(new SeeMultipleItemData(2, see.getReturn_array().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(1, see.getReturn_array().get(i)));
                    }
                    break;
                case "video":
                    if (see.getReturn_array().get(i).getZ_or_g().equals("zhi_bo")) {
                        mlist.add(new SeeMultipleItemData(3, see.getReturn_array().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(7, see.getReturn_array().get(i)));
                    }
                    break;
            }
        }


        if (mpage == 1) {
            // The load-more view and listener are set up only after a successful page 1, so
            // load-more is not offered until the first page arrives. The listener increments mpage
            // before calling getData.
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mpage++;
                    getData();
                }
            });
            // A short first page ends load-more with the footer hidden. For example, 6 items means
            // no second page is requested.
            if (see.getReturn_array().size() < 10) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // On a later page, zero items hides the footer, 1 to 9 items shows the end footer, and
            // 10 items keeps load-more armed. For example, page 3 returning 4 items calls
            // loadMoreEnd().
            if (see.getReturn_array().isEmpty()) {
                mAdapter.loadMoreEnd(true);
            } else {
                if (see.getReturn_array().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // The whole list is refreshed because rows may have been cleared as well as appended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_recommend;
    }
}
