/*
 * Shows a paged list of articles for the country id passed to newInstance and opens a project
 * detail screen on tap. initView reads the id and sets up the list, and initData shows the loading
 * view and fetches page mpage. rendProject merges each page into mList and sets the load-more
 * state. Each load-more request increments mpage before fetching, and a failed later page
 * decrements it again.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.ProjectDetailActivity;
import com.dortatia.dortatia.adapter.ArticleAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.ArticleBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleFragment extends BaseNewFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private List<ArticleBean> mList = new ArrayList<>();
    private ArticleAdapter mAdapter;
    /**
     * 1-based page number sent with each request; page 1 replaces the list and later pages append
     * to it.
     */
    private int mpage = 1;
    /**
     * Sent unchanged as the request's first parameter; empty when the argument is absent.
     */
    private String mcountry_id;

    public static ArticleFragment newInstance(String country_id) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("country_id", country_id);
        fragment.setArguments(bundle);
        return fragment;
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
    protected void initView(View view) {
        mcountry_id = getArguments().getString("country_id", "");
        initRecyclerView();
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new ArticleAdapter(mList);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The position indexes mList, the list given to the adapter.
            ProjectDetailActivity.openDetail(getContext(), mList.get(position).getId());
        });
        errorView.setOnClickListener(view -> {
            // Retries with the current mpage, which after a first-page failure is still 1.
            initData();
        });
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    /**
     * Only code 100 with non-null data is rendered; any other reply shows the error panel.
     * doOnError swaps the loading view for the error panel, or for a later page marks load-more
     * failed and steps mpage back, before the error reaches printStackTrace.
     */
    private void getData() {
        RetroAdapter.getService().getArticle(mcountry_id, mpage+"")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(t -> t != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (mpage > 1) {
                        mpage--;
                        mAdapter.loadMoreFail();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(listModelBase -> {
                    if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                        rendProject(listModelBase.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                }, Throwable::printStackTrace);
    }

    private void rendProject(List<ArticleBean> beans) {
        // On the first page the old rows are cleared, and an empty reply installs the empty-data
        // view.
        if (mpage == 1) {
            mList.clear();
            if (beans == null || beans.isEmpty()) {
                View view = View.inflate(getContext(), R.layout.layout_empty_data, null);
                mAdapter.setEmptyView(view);
            }
        }

        if (beans != null) {
            mList.addAll(beans);
        }
        // Load-more is switched on here only when the first page has at least 10 items.
        if (mpage == 1 && beans != null && beans.size() > 9) {
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mpage++;
                    getData();
                }
            });
        }
        // beans is non-null here because getData passes only non-null data. A page under 10 items
        // ends paging: page 1 with 7 items calls loadMoreEnd(true), and page 3 with 4 calls
        // loadMoreEnd(). A full page of 10 calls loadMoreComplete so another page can be
        // requested, and a later empty page ends with loadMoreEnd(true).
        if (mpage == 1) {
            if (beans.size() < 10)
                mAdapter.loadMoreEnd(true);
            else
                mAdapter.loadMoreComplete();
        } else {
            if (beans.isEmpty())
                mAdapter.loadMoreEnd(true);
            else {
                if (beans.size() < 10)
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
            }
        }
        // Refreshes the rows after mList has changed.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }
}
