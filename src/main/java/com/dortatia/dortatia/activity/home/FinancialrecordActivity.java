/*
 * Shows a list of capital records fetched from the server, with a loading panel, an error panel
 * and pull-to-refresh around the list. setContentView binds the views, then wires the toolbar,
 * panels, list and refresh header, and initUI sends the first request. requestData flattens the
 * nested response into mRecoderLists and redraws mlistAdapter. Pull-to-refresh and taps on the
 * error panel both call requestData again. After each response at most one of the two panels is
 * visible.
 */
package com.dortatia.dortatia.activity.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.RecoderMultipleAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.CapitalData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.RecoderMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinancialrecordActivity extends SlidingActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    private RecoderMultipleAdapter mlistAdapter;
    private int mpage = 1;
    /**
     * Holds the rows given to mlistAdapter. requestData clears and refills this same list in
     * place, then calls notifyDataSetChanged.
     */
    private List<RecoderMultipleItemData> mRecoderLists = new ArrayList<>();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_financialrecord);
        ButterKnife.bind(this);
        initToolbar();
        // setLoading runs before initUI because initUI starts the first request, so the loading
        // panel is up while that request is in flight.
        setLoading();
        initUI();
        setEvents();
        initSmartView();
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more on the adapter is switched off before the list is reloaded from mpage,
                // which is sent as a string, so 1 becomes "1".
                mlistAdapter.setEnableLoadMore(false);
                requestData(false);
            }
        });
    }

    private void setEvents() {
        // Tapping the error panel switches back to the loading panel and sends the request
        // again.
        errorView.setOnClickListener(v -> {
            setLoading();
            requestData(false);
        });
    }

    private void setLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void initUI() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mlistAdapter = new RecoderMultipleAdapter(mRecoderLists);
        recyclerview.setAdapter(mlistAdapter);
        requestData(false);

    }

    public void requestData(final boolean loadMore) {
        // The call runs on an IO thread and its results arrive on the main thread. The
        // subscription ends at the activity's DESTROY lifecycle event. A null response is filtered
        // out, so onNext never receives null.
        RetroAdapter.getService().getCapitalList("" + mpage)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent((ActivityEvent.DESTROY)))
                .filter(data -> data != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<List<CapitalData>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastHelper.toast("error");
                        // On failure the refresh header closes as unsuccessful and the error panel
                        // replaces the loading panel.
                        smartRefreshLayout.finishRefresh(false);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<List<CapitalData>>> data) {
                        // The header is closed on every response before the code check, so a
                        // refresh never stays open.
                        smartRefreshLayout.finishRefresh();
                        // Only code 100 with non-null data counts as success; any other response
                        // hides loading and shows the error panel.
                        if (data.getCode() == 100 && (data.getData() != null)) {
                            if (data.getData().isEmpty()) {
                                // 无数据时显示空View
                                mRecoderLists.clear();
                                // The empty view takes its layout params from the RecyclerView's
                                // parent but is not attached there (false); the adapter displays
                                // it while the list is empty.
                                View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                                        (ViewGroup) recyclerview.getParent(), false);
                                mlistAdapter.setEmptyView(emptyView);
                                mlistAdapter.notifyDataSetChanged();
                            } else {
                                // Each inner list becomes one group: its items as RECODER_LIST
                                // rows, followed by one RECODER_DEVIDER row with no data. For [[a,
                                // b], [c]] the list becomes a, b, divider, c, divider, which is
                                // five rows.
                                mRecoderLists.clear();
                                for (int i = 0; i < data.getData().size(); i++) {
                                    for (int j = 0; j < data.getData().get(i).size(); j++) {
                                        mRecoderLists.add(new RecoderMultipleItemData(RecoderMultipleItemData.RECODER_LIST, data.getData().get(i).get(j)));
                                    }
                                    mRecoderLists.add(new RecoderMultipleItemData(RecoderMultipleItemData.RECODER_DEVIDER, null));
                                }
                                mlistAdapter.notifyDataSetChanged();

                            }
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initToolbar() {
        toolbar_title.setText("资金记录");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
