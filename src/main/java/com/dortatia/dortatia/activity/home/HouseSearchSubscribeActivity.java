/*
 * Shows the houses for one search subscription, whose id comes from the launching Intent's "id"
 * extra. Every onResume, pull-to-refresh or tap on the error panel calls requestData. requestData
 * clears the "search_ding" preference, fetches the subscription on an IO thread and handles the
 * result on the main thread. A successful response stores its info terms, joined by commas, under
 * "search_ding" and fills the list with its houses. Tapping a house opens HouseDetailActivity.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.HouseSearchSubscribeAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.DingFang;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HouseSearchSubscribeActivity extends SlidingActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /** Every request, so that onDestroy can end those still running or queued. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initUI();
        initSmartView();
        // The divider goes on once; each response replaces only the layout manager and adapter.
        recyclerview.addItemDecoration(new DividerGridItemDecoration(this));
        // Logs a TCAgent event each time the screen is created.
        TCAgent.onEvent(this, "房源订阅详情");
        setLoadError();
    }

    private void setLoadError() {
        // A tap only resends the request; the panels stay as they are until the response sets
        // them.
        errorView.setOnClickListener(v -> requestData(false));
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests run on every resume, including the first one after creation, so returning from
        // a house detail screen reloads the list; setContentView starts no request itself.
        requestData(false);
    }

    // FangDetail
    private void requestData(boolean loadMore) {
        // The stored terms are cleared before the call, so a request that fails leaves none from
        // an earlier response.
        ConfigPreference.getInstance().saveStringValue("search_ding", "");
        // Each call reads the Intent's id extra again and is added to subscriptions.
        subscriptions.add(RetroAdapter.getService().getFangDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .filter(data -> data != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<DingFang>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        smartRefreshLayout.finishRefresh(false);
                        // On any error, including the non-100 case in onNext, the error panel
                        // replaces the loading panel.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ModelBase<DingFang> data) {
                        // Any code other than 100 shows the error panel. The exception thrown here
                        // is routed by RxJava's subscriber wrapper to onError, which also closes
                        // the refresh header as failed.
                        if (data.getCode() != 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            throw new RuntimeException("");
                        }
                        smartRefreshLayout.finishRefresh();

                        StringBuilder sb = new StringBuilder();
                        // Joins the info entries with commas, leaving the last one without a
                        // trailing comma, so ["a", "b", "c"] gives "a,b,c".
                        for (int i = 0; i < data.getData().getInfo().size(); i++) {
                            if (i == data.getData().getInfo().size() - 1) {
                                sb.append(data.getData().getInfo().get(i));
                            } else {
                                sb.append(data.getData().getInfo().get(i) + ",");
                            }
                        }
                        ConfigPreference.getInstance().saveStringValue("search_ding", sb.toString());

                        // The layout manager and adapter are built from this response's houses, so
                        // the list shows only the latest result, and the click listener is set
                        // again on each new adapter.
                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerview.setLayoutManager(layoutManager);
                        final HouseSearchSubscribeAdapter listAdapter = new HouseSearchSubscribeAdapter(HouseSearchSubscribeActivity.this, data.getData().getHouses());
                        recyclerview.setAdapter(listAdapter);
                        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                TCAgent.onEvent(HouseSearchSubscribeActivity.this, "房源订阅详情", "查看房源详情");
                                Intent intent = new Intent(getApplicationContext(), HouseDetailActivity.class);
                                // The house id is read by position from this response's list and
                                // passed as a string under "house_id".
                                intent.putExtra("house_id", data.getData().getHouses().get(position).getId() + "");
                                startActivity(intent);
                            }
                        });
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 初始化标题栏
     */
    private void initUI() {
        toolbar_title.setText("房源搜索订阅");
        toolbar.setNavigationOnClickListener(v -> finish());

    }


    @Override
    protected void onPostInflation() {
        super.onPostInflation();
    }

    @Override
    protected void onDestroy() {
        // The requests end first, as their callbacks touch the view fields. Unbinding happens before
        // super.onDestroy, so the view fields are null from here on.
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
