/*
 * Pages through a house's question-and-answer entries. A request sends house_id and a page number.
 * The first page replaces the list and adds a header with the building title. Each later page is
 * appended. Pull-to-refresh resets to page 1, and the adapter's load-more asks for the next page.
 * mpage is shared by both paths. It goes up before a load-more request and back down if that
 * request fails. A tap on an entry opens its ask URL in a web view.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.AllQuestionAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.AskBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 所有的问答
 */

public class AllQuestionActivity extends BaseNewActivity {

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
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.lin_say)
    LinearLayout lin_say;
    @Bind(R.id.lin_im)
    LinearLayout lin_im;
    /**
     * List adapter. Its load-more footer and its header are both driven by getData.
     */
    private AllQuestionAdapter mlistAdapter;
    /**
     * Entries shown, in adapter order. Item clicks read the ask URL from this list by position.
     */
    private List<AskBean> mHouseLists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_question;
    }

    /**
     * house_id is read back from the intent on every request and on each instant-messaging tap.
     */
    public static void openAllQuestion(Context context, String id) {
        Intent intent = new Intent(context, AllQuestionActivity.class);
        intent.putExtra("house_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_wenda);
        toolbar_title.setText(getResources().getString(R.string.all_question));
        toolbar.setNavigationOnClickListener(v -> finish());
        errorView.setOnClickListener(v -> initData());
        initRecycleview();
        tv_right.setOnClickListener(v -> {
            ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id"));
        });
        tv_right2.setOnClickListener(v -> {
            // Opens a fixed page in the shared web view screen.
            CommonWebViewActivity.openCommonWebView(this, "https://m.property-site.example/ask/my/raise/");
        });

        setEvents();
    }

    private void setEvents() {
        lin_say.setOnClickListener(v -> {
        });
        // Same instant-messaging action as the tv_right toolbar button.
        lin_im.setOnClickListener(v -> {
            ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id"));
        });
    }

    private void initRecycleview() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        mHouseLists = new ArrayList<>();
        mlistAdapter = new AllQuestionAdapter(mHouseLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recycler_view.setAdapter(mlistAdapter);
        // Load-more is the only path that passes true, so it is the only path that advances the
        // page.
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(true);
            }
        });
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebViewActivity.openCommonWebView(AllQuestionActivity.this, mHouseLists.get(position).getAsk_url());
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off during the refresh, and the page resets to 1, so the
                // refresh asks for the first page.
                mlistAdapter.setEnableLoadMore(false);
                mpage = 1;
                getData(false);
            }
        });
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData(false);

    }

    /**
     * 1-based page number of the last page requested. For example, a failed request for page 3
     * steps it back to 2, so the next load-more asks for 3 again.
     */
    private int mpage = 1;

    private void getData(boolean isMoreLoading) {
        if (isMoreLoading) {
            // The page is raised before the request, so the request carries the new number.
            mpage = mpage + 1;
        }
        RetroAdapter.getService().getHouseAsk(getIntent().getStringExtra("house_id"), mpage + "")
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(listBase -> listBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error the refresh is closed as failed. A failed load-more steps the
                        // page back and marks the footer as failed; otherwise the error panel shows.
                        smartRefreshLayout.finishRefresh(false);
                        if (isMoreLoading) {
                            mpage = mpage - 1;
                            mlistAdapter.loadMoreFail();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .subscribe(base -> {
                            // The refresh is closed on any delivered response, whether it succeeds
                            // or not.
                            smartRefreshLayout.finishRefresh();
                            // Only code 100 with non-null data counts as success. Otherwise the
                            // error panel is shown.
                            if (base.getCode() == 100 && base.getData() != null) {
                                if (!isMoreLoading) {
                                    // A first-page load swaps in the new entries and keeps
                                    // mHouseLists in step with the adapter.
                                    mHouseLists.clear();
                                    mlistAdapter.setNewData(base.getData().getAsk());
                                    mHouseLists.addAll(base.getData().getAsk());
                                    // The header is rebuilt on each first-page load, so refreshes
                                    // do not stack titles. Its text is the localized prefix
                                    // followed by the title from the response.
                                    mlistAdapter.removeAllHeaderView();
                                    View viewp = getLayoutInflater().inflate(R.layout.layout_question_head, (ViewGroup) recycler_view.getParent(), false);
                                    TextView textView = viewp.findViewById(R.id.tv_title);
                                    textView.setText(getResources().getString(R.string.property_buliding) + base.getData().getTitle());
                                    mlistAdapter.addHeaderView(viewp);
                                    // For an empty first page, the header and the empty view show
                                    // together.
                                    if (base.getData().getAsk().isEmpty()) {
                                        mlistAdapter.setHeaderAndEmpty(true);
                                        View empty = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recycler_view.getParent(), false);
                                        mlistAdapter.setEmptyView(empty);
                                    }
                                    // A first page of fewer than 10 items stops load-more with the
                                    // end footer hidden. A full page leaves load-more open.
                                    if (base.getData().getAsk().size() < 10) {
                                        mlistAdapter.loadMoreEnd(true);
                                    } else {
                                        mlistAdapter.loadMoreComplete();
                                    }
                                } else {
                                    mHouseLists.addAll(base.getData().getAsk());
                                    mlistAdapter.addData(base.getData().getAsk());
                                    // A later page with fewer than 10 entries ends load-more with
                                    // the end footer still visible. A full page leaves load-more
                                    // open.
                                    if (base.getData().getAsk().size() < 10) {
                                        mlistAdapter.loadMoreEnd();
                                    } else {
                                        mlistAdapter.loadMoreComplete();
                                    }
                                }
                                mlistAdapter.notifyDataSetChanged();
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);

                            } else {
                                // Even a failed load-more hides the loading view and shows the
                                // error panel here.
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                        , Throwable::printStackTrace);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads content below the status bar and gives the bar a white color with dark icons.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }
}
