/*
 * Shows a paged news feed for one house in a pull-to-refresh list and lets the user subscribe to
 * it, call its number or open an IM chat. The house id and phone number come in as intent extras
 * set by openProjectNews. initView wires the buttons, the list and its listeners, and initData
 * shows the loading panel and fetches page 1. getData serves the first load, pull-to-refresh and
 * load-more alike: it requests a page on an io thread, then on the main thread either replaces or
 * appends the list and updates the loading, error and load-more state. mpage and mHouseLists are
 * shared across these paths, and every request is tied to the activity's DESTROY event.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.adapter.ProjectNewsAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.DataBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProjectNewsActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.net_error_panel)
    View errorView;//错误界面
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.tv_sub)
    TextView tv_sub;


    /**
     * Created in initRecycleview, so initRecycleview must run before getData touches it.
     */
    private ProjectNewsAdapter mlistAdapter;
    /**
     * One-based page number: reset to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int mpage = 1;
    /**
     * Kept in step with the adapter's items, because the item click handler looks entries up by
     * position in this list.
     */
    private List<DataBean> mHouseLists;


    /**
     * Both extras are read back later: house_id by the feed, subscribe and IM actions, and
     * house_call by the call button.
     */
    public static void openProjectNews(Context context, String house_id, String house_call) {
        Intent intent = new Intent(context, ProjectNewsActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("house_call", house_call);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.property_dyn));
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        // The right-hand button opens an IM chat for the house id, and the second button dials the
        // house_call number.
        tv_right.setOnClickListener(view -> {
            ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id"));
        });
        tv_right2.setOnClickListener(view -> {
            IntentUtils.dailPhone(this, getIntent().getStringExtra("house_call"));
        });

        // Tapping the error panel repeats the whole first load, with the loading panel shown
        // again.
        errorView.setOnClickListener(view -> {
            initData();
        });
        initRecycleview();
        tv_sub.setOnClickListener(view -> {
            doSub();
        });
    }

    /**
     * Shows a progress dialog and requests a subscription for the house. Null responses are
     * filtered out. The dialog is dismissed on both the error path and the response path. Only
     * code 100 together with non-null data counts as success, and any other response shows the
     * server's message.
     */
    private void doSub() {
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "请求订阅中...");
        dialog.show();
        RetroAdapter.getService().getSubscription(getIntent().getStringExtra("house_id"), "2")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        ToastHelper.toast("订阅失败");
                    }
                })
                .subscribe(base -> {
                    dialog.dismiss();
                    if (base.getCode() == 100 && base.getData() != null) {
                        ToastHelper.toast(getResources().getString(R.string.subscription_successful));
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    private void initRecycleview() {
        CustomLinearLayoutManager linearLayoutManage = new CustomLinearLayoutManager(getApplicationContext());
        linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManage);
        mHouseLists = new ArrayList<>();
        mlistAdapter = new ProjectNewsAdapter(mHouseLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recycler_view.setAdapter(mlistAdapter);
        // Load-more calls getData(true), which moves to the next page before it sends the request.
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(true);
            }
        });
        // Opens the item by its type: type 2 opens the live screen with the item id, types 3 and 4
        // open the item's url in a web view, and any other type opens the news detail screen with
        // the id and article type.
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHouseLists.get(position).getType() == 2) {
                    LivebroadcastActivity.openLiveActivity(ProjectNewsActivity.this, mHouseLists.get(position).getId() + "");
                } else if (mHouseLists.get(position).getType() == 3 || mHouseLists.get(position).getType() == 4) {
                    CommonWebViewActivity.openCommonWebView(ProjectNewsActivity.this, mHouseLists.get(position).getUrl());
                } else {
                    NewsDetailActivity.openDetailActivity(ProjectNewsActivity.this, mHouseLists.get(position).getId() + "", mHouseLists.get(position).getArticle_type() + "");
                }
            }
        });
        // Load-more is switched off and the page reset to 1 before the fresh first page is
        // requested.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mlistAdapter.setEnableLoadMore(false);
                mpage = 1;
                getData(false);
            }
        });
        // The header is inflated against the list's parent for its layout params but not attached
        // there. The adapter shows it until the first successful non-load-more response removes
        // all headers.
        View inflate = getLayoutInflater().inflate(R.layout.layout_projectnews_head, (ViewGroup) recycler_view.getParent(), false);
        mlistAdapter.addHeaderView(inflate);
    }

    @Override
    protected void initData() {
        // Shows the loading panel and hides the error panel before the first page is requested.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData(false);
    }

    /**
     * With isLoadMode true the page is raised first. For example, with page 1 shown, load-more
     * requests page 2, and if that fails the error handler sets the page back to 1 and marks
     * load-more failed, so a retry asks for page 2 again.
     */
    private void getData(boolean isLoadMode) {
        if (isLoadMode) {
            mpage++;
        }
        RetroAdapter.getService().getFeed(getIntent().getStringExtra("house_id"), mpage + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh is finished as failed. Only a failed first load or refresh
                        // swaps the list for the error panel, while a failed load-more keeps the
                        // items already shown.
                        smartRefreshLayout.finishRefresh(false);
                        if (isLoadMode) {
                            mpage--;
                            mlistAdapter.loadMoreFail();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .subscribe(base -> {
                    // Any delivered response ends the refresh animation, whatever its code.
                    smartRefreshLayout.finishRefresh();

                    if (base.getCode() == 100 && base.getData() != null) {
                        // A first load or refresh replaces the list and removes the header. An
                        // empty page shows the empty view, with the header kept and the subscribe
                        // button hidden.
                        if (!isLoadMode) {
                            mHouseLists.clear();
                            mlistAdapter.setNewData(base.getData().getData());
                            mHouseLists.addAll(base.getData().getData());
                            mlistAdapter.removeAllHeaderView();
                            if (base.getData().getData().isEmpty()) {
                                mlistAdapter.setHeaderAndEmpty(true);
                                View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recycler_view.getParent(), false);
                                mlistAdapter.setEmptyView(view);
                                tv_sub.setVisibility(View.GONE);
                            }
                            // A page shorter than 10 items is taken as the last one. For example,
                            // 7 items ends load-more with its end footer hidden, while 10 items
                            // leaves load-more open for page 2.
                            if (base.getData().getData().size() < 10) {
                                mlistAdapter.loadMoreEnd(true);
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                        } else {
                            // A load-more page is appended to both lists. Here a short page ends
                            // load-more with the end footer shown.
                            mHouseLists.addAll(base.getData().getData());
                            mlistAdapter.addData(base.getData().getData());
                            if (base.getData().getData().size() < 10) {
                                mlistAdapter.loadMoreEnd();
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                        }
                        mlistAdapter.notifyDataSetChanged();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        // Any code other than 100, or null data, shows the error panel in either
                        // mode.
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives the status bar a white background with dark icons, and the layout fits inside the
        // system windows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound by the ViewBinder.
        return R.layout.activity_project_news;
    }
}
