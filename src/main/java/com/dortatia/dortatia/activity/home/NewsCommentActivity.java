/*
 * Shows the comments of one article as a paged list, with pull-to-refresh, load-more at the end of
 * the list, a loading panel and a retry panel. initView wires the views and creates the adapter
 * over mCommentLists, and initData reads the article id from the intent and asks for the first
 * page. requestData is the one path for the first page, refresh, retry and load-more. It sends the
 * id of the last loaded comment as a cursor. It replaces or appends the list on the main thread,
 * uses a page size of 10 to decide whether more pages remain, and switches the loading and error
 * panels.
 */
package com.dortatia.dortatia.activity.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CommentAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.CommentItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章评论页
 */
public class NewsCommentActivity extends BaseNewActivity {

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * initUI passes this list to the adapter, and requestData takes its last element as the paging
     * cursor and clears and refills it for a first page.
     */
    private List<CommentItemData> mCommentLists;

    private CommentAdapter mlistAdapter;

    /**
     * Set by initData only when the "id" extra is non-empty; with no id no request is made at all.
     */
    private String id = "";

    /**
     * Tapping the error panel shows the loading panel again and retries the first page, not the
     * page that failed.
     */
    private void setErrorLoad() {
        errorView.setOnClickListener(view -> {
            initLoading();
            requestData(false);
        });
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

    /**
     * A pull-down refresh reloads the first page. Load-more is switched off before the request so
     * no load-more request starts while the list is being replaced.
     */
    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mlistAdapter.setEnableLoadMore(false);
                requestData(false);
            }
        });
    }

    private void initLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.all_comments));
    }

    /**
     * Builds a vertical list over a fresh mCommentLists; scrolling to the end calls
     * requestData(true) for the next page.
     */
    public void initUI() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        mCommentLists = new ArrayList<>();
        mlistAdapter = new CommentAdapter(mCommentLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mlistAdapter);
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });
    }

    /**
     * Cursor example: with 25 comments loaded, size is 25 and lastId is the id of element 24. For
     * a first page or an empty list, lastId stays empty and the request looks the same as a
     * first-page request.
     */
    public void requestData(final boolean isLoadMore) {
        int size = 0;
        String lastId = "";
        if (isLoadMore && mCommentLists.size() > 0) {
            size = mCommentLists.size();
            lastId = mCommentLists.get(size - 1).getId();
        }
        RetroAdapter.getService()
                .getNewsComment(id, lastId)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<CommentItemData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<CommentItemData>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pull-to-refresh header is stopped. A failed load-more is marked
                        // failed; a failed first page hides loading and shows the error panel.
                        smartRefreshLayout.finishRefresh(false);
                        if (isLoadMore) {
                            mlistAdapter.loadMoreFail();
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<List<CommentItemData>> base) {
                        // Called for every response, including load-more ones when no refresh
                        // header is running.
                        smartRefreshLayout.finishRefresh();
                        //判断请求是否成功
                        if (base.getCode() == 100 && base.getData() != null) {
                            if (!isLoadMore) {
                                mCommentLists.clear();
                                mCommentLists.addAll(base.getData());
                                // Handing the adapter its own list again turns load-more back on,
                                // which the refresh switched off, and clears an earlier last page.
                                mlistAdapter.setNewData(mCommentLists);
                                // Page size 10: a first page of 7 comments calls
                                // loadMoreEnd(true), which ends paging and hides the end footer. A
                                // page of 10 or more keeps load-more available.
                                if (base.getData().size() < 10) {
                                    mlistAdapter.loadMoreEnd(true);
                                } else {
                                    mlistAdapter.loadMoreComplete();
                                }
                                // An empty first page gets an empty-state view, inflated against
                                // the RecyclerView's parent without attaching it.
                                if (base.getData().isEmpty()) {
                                    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
                                    mlistAdapter.setEmptyView(view);
                                }
                            } else {
                                // The next page is appended. The same rule applies: exactly 10
                                // keeps paging, fewer ends it.
                                mlistAdapter.addData(base.getData());
                                if (base.getData().size() < 10) {
                                    mlistAdapter.loadMoreEnd(true);
                                } else {
                                    mlistAdapter.loadMoreComplete();
                                }

                            }
                            // Redraws the whole list after either branch, then hides both panels.
                            mlistAdapter.notifyDataSetChanged();
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);

                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Order matters: initUI creates mlistAdapter before initSmartView registers the refresh
     * listener that uses it, and the loading panel is shown before any request starts.
     */
    @Override
    protected void initView() {
        initLoading();
        initToolbar();
        initUI();
        setErrorLoad();
        initSmartView();
    }

    @Override
    protected void initData() {
        // Only a non-empty "id" extra starts the first request; otherwise the loading panel stays
        // visible.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
            requestData(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newscomment;
    }

}
