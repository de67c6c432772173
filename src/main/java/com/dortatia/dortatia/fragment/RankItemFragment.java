/*
 * Shows one page-by-page ranked list of houses, chosen by a "type" argument, with pull-to-refresh,
 * load-more and a retry panel. requestData is the single request path. First load, retry and
 * refresh call it with isLoadMore false, which replaces houseList; the adapter's load-more
 * callback calls it with true, which appends. A response counts as success only when its code is
 * 100 and its data is non-null. For types "1" and "2", a successful first page is also written to
 * a serialized cache file. A page of fewer than 10 items ends load-more.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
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
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.RankAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankItemFragment extends BaseNewFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private RankAdapter rankAdapter;
    /**
     * This same list instance is handed to RankAdapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<HouseBean> houseList = new ArrayList<>();
    /**
     * Sent as the first getTopList parameter and also picks the cache file. It stays empty when
     * the fragment has no arguments.
     */
    private String type = "";
    /**
     * 1-based page sent to getTopList. Pull-to-refresh and the error-panel retry reset it to 1, and
     * each load-more request advances it first.
     */
    private int page = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected void initView(View view) {
        // The loading panel is shown and the error panel hidden before initRecycleview issues its
        // first request.
        initLoading();
        initSmartView();
        initRecycleview();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected void initData() {
        // The initial load and the error panel's click handler share one routine, so a retry
        // behaves exactly like the first load.
        setLoadError();
        errorView.setOnClickListener(v -> setLoadError());
    }

    // 点击加载失败布局
    private void setLoadError() {
        // Resetting to page 1 with isLoadMore false makes a successful retry replace the whole
        // list instead of appending to it.
        initLoading();
        page = 1;
        requestData(false);
    }

    // 初始化布局
    private void initLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);


        rankAdapter = new RankAdapter(houseList);
        recyclerview.setAdapter(rankAdapter);

        rankAdapter.setLoadMoreView(new CustomLoadMoreView());
        // requestData(true) advances page before it builds the request. For example, after page 1
        // has loaded, the next load-more request sends "2".
        rankAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });

        requestData(false);


        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes houseList directly, and the numeric id is turned into a
            // String by concatenation.
            HouseDetailActivity.openHouseDetail(getContext(), houseList.get(position).getId() + "");
        });
    }


    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90f);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh gesture goes back to page 1, so the result replaces the list. Unlike
                // a retry, it does not show the loading panel.
                page = 1;
                requestData(false);
            }
        });
    }


    /**
     * The request runs on the io scheduler, and its results are delivered on the main thread.
     * bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so later callbacks
     * don't touch its views. Null responses are filtered out, so onNext never receives null.
     */
    public void requestData(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        }
        RetroAdapter.getService().getTopList(type, page + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<HouseBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastHelper.toast("error");

                        // Passing false reports the refresh as failed. The call is made even when
                        // no pull-to-refresh is in progress.
                        smartRefreshLayout.finishRefresh(false);
                        // A failed load-more steps the page back and marks load-more failed
                        // instead of covering the list with the error panel.
                        if (isLoadMore) {
                            page--;
                            rankAdapter.loadMoreFail();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<List<HouseBean>> listModel) {
                        smartRefreshLayout.finishRefresh();

                        // A code other than 100, or null data, shows the error panel and toasts
                        // the server message. This happens in load-more mode too.
                        if (listModel.getCode() == 100 && listModel.getData() != null) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);


                            if (!isLoadMore) {
                                // Clearing before adding is what lets a refresh or retry replace
                                // the rows instead of duplicating them.
                                houseList.clear();
                                addMultipleData(listModel);
                                // Only the first page is cached, and only for types "1" and "2".
                                // Any other type is never written to a cache file.
                                switch (type) {
                                    case "1":
                                        SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_TOP1, listModel.getData());
                                        break;
                                    case "2":
                                        SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_TOP2, listModel.getData());
                                        break;
                                }


                                // The empty view is installed only when the first page is empty.
                                // The adapter shows it while houseList has no rows.
                                if (listModel.getData().isEmpty()) {
                                    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
                                    rankAdapter.setEmptyView(view);
                                }

                                // A short first page means there is no further page. For example,
                                // 7 items ends load-more, and the true argument hides the end
                                // footer. Exactly 10 items leaves load-more armed, so scrolling to
                                // the bottom requests page 2.
                                if (listModel.getData().size() < 10) {
                                    rankAdapter.loadMoreEnd(true);
                                } else {
                                    rankAdapter.loadMoreComplete();
                                }

                            } else {
                                addMultipleData(listModel);
                                if (listModel.getData().size() < 10) {
                                    // On a later page, loadMoreEnd() without true keeps the
                                    // end-of-list footer visible below the rows already loaded.
                                    rankAdapter.loadMoreEnd();
                                } else {
                                    rankAdapter.loadMoreComplete();
                                }
                            }
                            // A full refresh is used because the list may have been cleared and
                            // refilled as well as extended.
                            rankAdapter.notifyDataSetChanged();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);

                            ToastHelper.toast(listModel.getMsg());
                        }


                    }
                });


    }

    /**
     * Appends the response's items to the list shared with the adapter. Callers check beforehand
     * that getData() is non-null.
     */
    private void addMultipleData(ModelBase<List<HouseBean>> response) {
        houseList.addAll(response.getData());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclview_list;
    }
}
