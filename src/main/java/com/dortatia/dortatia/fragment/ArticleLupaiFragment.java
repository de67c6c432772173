/*
 * Shows a paged list of articles, either the user's own or those of the passport id passed to
 * newInstance, and opens a news detail screen on tap. getData builds the request map from the
 * passport id and mpage. renderData wraps each article into SeeMultipleItemData with item type 1
 * or 2 and sets the load-more state. A load-more request increments mpage before fetching, a
 * failed later page decrements it, and the error panel's retry resets it to 1.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleLupaiFragment extends BaseNewFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * Display rows; the positions given to the item click index this list.
     */
    private List<SeeMultipleItemData> mlist = new ArrayList<>();
    private SeeMultipleAdapter mAdapter;
    private int anInt, mpage = 1;
    private String mpassport_id;

    public static ArticleLupaiFragment newInstance(String passport_id) {
        ArticleLupaiFragment fragment = new ArticleLupaiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("passport_id",passport_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach so that getData can use it. It is null when the argument is missing,
        // and getData treats that like empty.
        mpassport_id = getArguments().getString("passport_id");
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLlayoutManager = new LinearLayoutManager(getContext());
        mLlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLlayoutManager);
        mAdapter = new SeeMultipleAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            NewsDetailActivity.openDetailActivity(getContext(),mlist.get(position).getData().getId(),mlist.get(position).getData().getArticle_type());
        });

        errorView.setOnClickListener(view1 -> {
            // Resetting to page 1 makes renderData clear the list and reinstall the load-more
            // setup.
            mpage = 1;
            initData();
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
        // A missing passport id requests the user's own articles; otherwise the request asks for
        // that passport's articles and includes its id.
        if (mpassport_id == null || TextUtils.isEmpty(mpassport_id)) {
            map.put("type", "my_article");
        } else {
            map.put("type", "ta_article");
            map.put("passport_id", mpassport_id);
        }
        map.put("page", mpage + "");
        RetroAdapter.getService().getArticleList(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(seeArticleListBase -> seeArticleListBase != null)
                .subscribe(seeArticleListBase -> {
                    // Only code 100 with non-null data is rendered; any other reply shows the
                    // error panel, even for a later page.
                    if (seeArticleListBase.getCode() == 100 && seeArticleListBase.getData() != null) {
                            renderData(seeArticleListBase.getData());
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // A failed later page steps mpage back, so the next load-more asks for the
                    // same page again. A failed first page swaps the loading view for the error
                    // panel.
                    throwable.printStackTrace();
                    if (mpage > 1) {
                        mpage--;
                        mAdapter.loadMoreFail();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void renderData(List<SeeItemBean> beans) {
        if (mpage == 1) {
            mlist.clear();
            // beans is non-null here because getData passes only non-null data.
            if (beans.isEmpty()) {
                View view = getLayoutInflater().inflate(R.layout.empty_article_list, (ViewGroup) recyclerView.getParent(), false);
                mAdapter.setEmptyView(view);
            }
        }
        for (int i = 0; i < beans.size(); i++) {
            // Only items whose date type is "article" become rows, so mlist can grow by fewer rows
            // than beans holds while the paging checks below still count beans. getDate_type must
            // be non-null, because a switch on a null String throws NullPointerException.
            switch (beans.get(i).getDate_type()) {
                case "article":
                    // An image count above one gives item type 2 and anything else gives type 1;
                    // for example, 3 gives 2 and 1 gives 1.
                    if (beans.get(i).getImg_num_type() > 1)
                        mlist.add(new SeeMultipleItemData(2, beans.get(i)));
                    else
                        mlist.add(new SeeMultipleItemData(1, beans.get(i)));

                    break;
            }

        }

        // Every first page reinstalls the load-more view and listener whatever its size, and the
        // size checks then decide whether paging ends at once.
        if (mpage == 1) {
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mpage++;
                    getData();

                }
            });
            // A first page under 10 items ends paging with the end view hidden. Later pages end
            // paging when empty or under 10 items, and a full page of 10 allows another request.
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
        mAdapter.notifyDataSetChanged();
    }
}
