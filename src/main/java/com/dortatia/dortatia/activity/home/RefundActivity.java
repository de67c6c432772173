/*
 * Shows a paged list of deposit records fetched from RetroAdapter's service, with pull-to-refresh,
 * load-more paging and a button that opens the phone dialer. The mpage counter is the shared
 * state: a refresh resets it to 1, and a load-more raises it before the request and lowers it
 * again on failure. requestData is the single path for every fetch. It decides from the response
 * whether the loading panel, the error panel or the list is shown. Views are bound in
 * setContentView before any of this runs.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.DepositAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.DepositData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RefundActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.contact_kefu)
    TextView contact_kefu;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * One-based page number sent with each request; it names the page last loaded or the one now
     * being loaded.
     */
    private int mpage = 1;
    private DepositAdapter mlistAdapter;
    /**
     * Mirror of the rows handed to the adapter, cleared and refilled on a first-page load and
     * appended to on load-more.
     */
    private List<DepositData> mDepositLists;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initToolbar();
        initUI();
        initSmartView();
        setErrorLoad();
    }

    private void setErrorLoad() {
        initLoading();
        requestData(false);
    }

    private void initLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mlistAdapter.setEnableLoadMore(false);
                mpage = 1;
                requestData(false);
            }
        });
    }

    /**
     * ACTION_DIAL only fills the number into the dialer; the user still places the call.
     */
    @OnClick(R.id.contact_kefu)
    public void OnClick(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL); // 调用系统拨号器，无需申请权限
        Uri data = Uri.parse("tel:" + "4001234567");
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    public void initUI() {
        initLoading();
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        mDepositLists = new ArrayList<>();
        mlistAdapter = new DepositAdapter(mDepositLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mlistAdapter);

        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });

        requestData(false);
    }

    /**
     * With isLoadMore false it fetches mpage as it stands (1 after a refresh) and replaces the
     * list; with true it fetches the next page and appends it.
     */
    private void requestData(boolean isLoadMore) {

        if (isLoadMore) {
            mpage++;
        }
        // The request runs on the io scheduler and results come back on the main thread.
        // bindUntilEvent ends the subscription when the activity is destroyed, so no callback
        // touches views after unbind. Null responses are dropped by the filter.
        RetroAdapter.getService().getDepositList(mpage + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(listModelBase -> listModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(listModelBase -> {
                    smartRefreshLayout.finishRefresh();
                    // Code 100 with non-null data counts as success, and a page shorter than 10
                    // rows is taken as the last one. For example, a first page of 7 rows ends
                    // paging, while 10 rows leaves load-more armed for page 2.
                    if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                        if (!isLoadMore) {
                            contact_kefu.setVisibility(View.VISIBLE);
                            mDepositLists.clear();
                            mlistAdapter.setNewData(listModelBase.getData());
                            mDepositLists.addAll(listModelBase.getData());
                            if (listModelBase.getData().isEmpty()) {
                                //设置空布局
                                mlistAdapter.setHeaderAndEmpty(true);
                                View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
                                mlistAdapter.setEmptyView(view);
                            }
                            if (listModelBase.getData().size() < 10) {
                                // The true argument hides the end-of-list footer when the whole
                                // list fits on the first page.
                                mlistAdapter.loadMoreEnd(true);
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                        } else {
                            mDepositLists.addAll(listModelBase.getData());
                            mlistAdapter.addData(listModelBase.getData());

                            if (listModelBase.getData().size() < 10) {
                                mlistAdapter.loadMoreEnd();
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                        }
                        mlistAdapter.notifyDataSetChanged();

                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else if (isLoadMore) {
                        mpage--;
                        mlistAdapter.loadMoreFail();
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    smartRefreshLayout.finishRefresh();
                    if (isLoadMore) {
                        mpage--;
                        mlistAdapter.loadMoreFail();
                    } else {
                        // Load-more is turned back on here because a refresh switched it off
                        // before the request.
                        mlistAdapter.setEnableLoadMore(true);
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                });


    }

    private void initToolbar() {
        toolbar_title.setText("退款/售后");
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Opens the refund list; no extras are needed.
     */
    public static void openRefundActivity(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }
}
