/*
 * Shows a vertical list of notice entries fetched from the server, with a loading view while the
 * request runs and a tappable error view when it fails. setContentView inflates the layout, binds
 * the views, sets up the toolbar and the list, and starts the first request. The same requestData
 * runs again when the error view is tapped. mMessageLists holds the latest successful response,
 * and its contents are replaced each time before the adapter redraws.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.DiscountAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountActivity extends SlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    //网络异常layout
    @Bind(R.id.net_error_panel)
    View errorView;
    //进度条layout
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private DiscountAdapter mlistAdapter;
    private List<NoticeData> mMessageLists = new ArrayList<>();

    /**
     * Order matters: ButterKnife.bind must run after the layout is inflated and before initUI and
     * the list setup touch any bound field.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initUI();
        initRecycleviewUI();
        setEvents();
    }

    private void setEvents() {
        // Tapping the error view returns to the loading state and repeats the request.
        errorView.setOnClickListener(view -> {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            requestData(false);
        });
    }

    private void initRecycleviewUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(DiscountActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        recyclerview.addItemDecoration(decoration);
        // The adapter gets mMessageLists now, and the request below fills it later.
        mlistAdapter = new DiscountAdapter(mMessageLists);
        recyclerview.setAdapter(mlistAdapter);
        // The first request starts only after mlistAdapter exists, because onNext uses it.
        requestData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData(boolean isRefresh) {
        // Runs the request on the IO thread and handles results on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription once the activity is destroyed, so no
        // callback touches views after that. A null response is dropped by the filter.
        RetroAdapter.getService().getNoticeData().subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ModelBase<List<NoticeData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loading view and shows the tappable error
                        // view.
                        e.printStackTrace();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<NoticeData>> base) {
                        // Code 100 is success; the list contents are replaced rather than
                        // appended, so repeated requests do not pile up duplicates.
                        if (base.getCode() == 100) {
                            mMessageLists.clear();
                            mMessageLists.addAll(base.getData());
                            // addData receives the refreshed list, and notifyDataSetChanged
                            // redraws it.
                            mlistAdapter.addData(mMessageLists);
                            mlistAdapter.notifyDataSetChanged();
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                        } else {
                            // Any other code shows the error view and then throws.
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            throw new RuntimeException("");
                        }
                    }
                });
    }

    private void initUI() {
        toolbar_title.setText("优惠信息");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
    }

    @Override
    protected void onDestroy() {
        // Unbinds views before super.onDestroy, clearing the fields bound in setContentView.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
