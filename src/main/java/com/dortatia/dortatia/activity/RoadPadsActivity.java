/*
 * Shows a paged, pull-to-refresh list of experts; the user can follow or unfollow each expert or
 * open their page. initData shows the loading view and calls requestData for page 1. The refresh
 * listener resets mPage to 1 and the adapter's load-more listener advances it, and both then call
 * requestData. mLists is the list the adapter displays, so requestData and doAttention change it
 * and then notify the adapter. Network calls run on the io scheduler, deliver on the main thread
 * and are unsubscribed when the activity is destroyed.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.RoadsPadAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.LupaiExpertBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RoadPadsActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    /**
     * Backing list for mAdapter. requestData replaces it on page 1 and appends to it on later
     * pages, and the click handlers index into it by adapter position.
     */
    private List<LupaiExpertBean> mLists = new ArrayList<>();
    private RoadsPadAdapter mAdapter;


    /**
     * Starts this screen from any Context with no extras; the list itself is loaded by initData.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RoadPadsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initToolbar();
        initRecycleview();
        setEvents();
    }

    private void setEvents() {
        // Pull-to-refresh always restarts from page 1, so requestData replaces the list instead of
        // appending to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestData();
            }

        });
    }

    private void initRecycleview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(manager);
        mAdapter = new RoadsPadAdapter(mLists);
        recycler_view.setAdapter(mAdapter);


        // Only the tv_tip child reacts here. It passes the row's current follow flag so
        // doAttention can flip it.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.tv_tip:
                    doAttention(mLists.get(i).getPassport_id(), mLists.get(i).getIs_attention(), i);
                    break;
            }
        });
        // Tapping anywhere else on a row opens that expert's page by passport id.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MyShootActivity.openActivituy(RoadPadsActivity.this, mLists.get(i).getPassport_id());
        });
    }


    // Toggles the follow state of the expert at the given position
    private void doAttention(String passportId, int isAttention, int position) {
        // Without a session the login screen opens and no request is sent.
        if (!UserSessionUtil.isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            // A null response is filtered out, and bindUntilEvent unsubscribes on DESTROY, so the
            // callback below runs only with a body and only while the activity lives.
            RetroAdapter.getService().getAttention(passportId)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(o -> o != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(attentionModelBase -> {
                        // On code 100 the flag captured at click time is flipped (0 becomes 1, any
                        // other value becomes 0) and only that row is redrawn. Other codes change
                        // nothing, and stream errors are only printed.
                        if (attentionModelBase.getCode() == 100) {
                            if (isAttention == 0) {
                                mLists.get(position).setIs_attention(1);
                                mAdapter.notifyItemChanged(position);
                            } else {
                                mLists.get(position).setIs_attention(0);
                                mAdapter.notifyItemChanged(position);
                            }

                        }
                    }, Throwable::printStackTrace);
        }

    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.lupai_talent));
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // The first load shows the loading view and hides any earlier error panel before
        // requesting page 1.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        requestData();
    }

    /**
     * Page that the next requestData call fetches, starting at 1. Refresh sets it to 1 and
     * load-more adds 1.
     */
    int mPage = 1;

    final void requestData() {
        // Captured so the callbacks know which page this response belongs to, even if mPage
        // changes in the meantime.
        final int page = mPage;
        RetroAdapter.getService()
                .getLupaiMore(page + "")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<LupaiExpertBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(o -> o != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed page 1 shows the error panel. A failed later page marks
                        // load-more as failed and, if no newer request has moved mPage, steps it
                        // back one so the next load-more retries the same page. For example, if
                        // page 3 fails, mPage drops to 2 and the next load-more asks for page 3
                        // again.
                        if (page == 1) {
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.loadMoreFail();
                            if (mPage == page) {
                                mPage = page - 1;
                            }
                        }
                        loadingView.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh();

                    }
                })
                .subscribe(dataModelBase -> {
                    // The refresh indicator stops for every delivered response, whatever its code.
                    smartRefreshLayout.finishRefresh();
                    if (dataModelBase.getCode() == 100 && dataModelBase.getData() != null) {
                        if (page == 1) {
                            // On page 1, mLists is swapped for the response's list and handed to
                            // the adapter, so later pages append to that same list.
                            mLists.clear();
                            mLists = dataModelBase.getData();
                            mAdapter.setNewData(mLists);
                            // 更多
                            if (dataModelBase.getData() != null && dataModelBase.getData().size() > 9) {

                                mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        mPage += 1;
                                        requestData();
                                    }
                                });

                                if (dataModelBase.getData().size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // An empty later page ends load-more. A non-empty page is appended,
                            // and if it has fewer than 10 items load-more also ends; for example,
                            // 4 items are added and no further page is requested.
                            if (dataModelBase.getData().isEmpty()) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mLists.addAll(dataModelBase.getData());
                                mAdapter.setNewData(mLists);
                                if (dataModelBase.getData().size() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }
                        // A code-100 response with data hides both the error and loading views;
                        // any other code, or null data, shows the error panel instead.
                        mAdapter.notifyDataSetChanged();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_pads;
    }
}
