/*
 * Shows the live list in a RecyclerView whose adapter shares the lives list. initData loads the
 * list from the service on an IO thread and, back on the main thread, refills lives and refreshes
 * the adapter. The loading panel shows while a request runs, and the error panel replaces it when
 * the request fails. Tapping that panel calls initData again, and a row tap opens
 * LiveDetailActivity with that live's id.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.LiveAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.LiveBean;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播列表: every immigration live; a row opens its detail.
 */
public class LiveActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Owned here and read by the adapter, so it is only changed in place, each time followed by
     * notifyDataSetChanged.
     */
    private final List<MigrateIndexBean.LiveBean> lives = new ArrayList<>();
    private LiveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.media_activity_live;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.media_live));
        toolbar.setNavigationOnClickListener(view -> finish());
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveAdapter(lives);
        recycler_view.setAdapter(adapter);
        // The position indexes lives directly, which matches the rows because the adapter shows
        // this same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> LiveDetailActivity.openDetail(this, lives.get(position).getId()));
        errorView.setOnClickListener(view -> initData());
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The request is unsubscribed when the activity is destroyed, so no view is touched after
        // that; null responses are dropped.
        RetroAdapter.getService().getLive()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<LiveBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    loadingView.setVisibility(View.GONE);
                    // Only code 100 with a live list replaces the rows. Any other answer keeps the
                    // current rows and shows the server's message as a toast.
                    if (base.getCode() == 100 && base.getData() != null && base.getData().getLive() != null) {
                        lives.clear();
                        lives.addAll(base.getData().getLive());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, e -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }
}
