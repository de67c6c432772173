/*
 * Shows one property developer: a header with the developer's logo, name, area, address and
 * introduction, above a paged list of that developer's houses. openDevelop passes a developer id
 * and a phone number as extras. initView sets up the toolbar, buttons, list and pull-to-refresh,
 * and initData starts the first request. getData fetches one page using the shared counter mpage,
 * replacing the list on a first load or refresh and appending on load-more. loadFailed undoes the
 * page step when an appended page fails.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.DevelopDetail;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DevelopDetailActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * The adapter and mHouseLists receive the same houses on every load, so click positions and
     * data stay in step.
     */
    private HouseListAdapter mlistAdapter;
    private List<HouseBean> mHouseLists;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The 1-based page number sent with each request. getData increments it before a load-more
     * request, and loadFailed decrements it when that request fails.
     */
    private int mpage = 1;

    /**
     * getData reads develop_id for every request and the phone button reads house_call, so both
     * extras are set here.
     */
    public static void openDevelop(Context context, String developer_id,String house_call) {
        Intent intent = new Intent(context, DevelopDetailActivity.class);
        intent.putExtra("develop_id", developer_id);
        intent.putExtra("house_call", house_call);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.develop_detail));
        toolbar.setNavigationOnClickListener(view -> finish());
        // Tapping the error panel retries from the first page.
        errorView.setOnClickListener(view -> {
            mpage = 1;
            initData();
        });
        initRecycleview();

        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);

        tv_right.setOnClickListener(view ->{
            ImUtils.doImAllot(DevelopDetailActivity.this ,tv_right);

        } );
        tv_right2.setOnClickListener(view ->{
            // The number comes from the launch extra at tap time, not from the fetched data.
            IntentUtils.dailPhone(DevelopDetailActivity.this ,getIntent().getStringExtra("house_call"));
        });
    }

    private void initRecycleview() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        mHouseLists = new ArrayList<>();
        mlistAdapter = new HouseListAdapter(mHouseLists, true);
        recycler_view.setAdapter(mlistAdapter);
        // The position indexes mHouseLists, which holds the same houses in the same order as the
        // adapter's data.
        mlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseDetailActivity.openHouseDetail(this, mHouseLists.get(position).getId() + "");
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off while pull-to-refresh reloads page 1, so the footer
                // does not start another page request meanwhile.
                mlistAdapter.setEnableLoadMore(false);
                mpage = 1;
                getData(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the loading panel and hides the error panel for the first request; the success
        // path hides both again.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData(false);
    }

    /**
     * With isLoadMore false, this loads page mpage (callers reset it to 1 first) and replaces the
     * list; with true, it moves to the next page and appends. Null responses are filtered out, and
     * the subscription is dropped when the activity is destroyed.
     */
    final void getData(final boolean isLoadMore) {
        if (isLoadMore) {
            mpage++;
        }
        // The page number is sent as a string, e.g. "2" for the second page.
        RetroAdapter.getService().getDevelopDetail(getIntent().getStringExtra("develop_id"), mpage + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(rsp -> rsp != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Ends the pull-to-refresh animation in its failed state before the error
                        // callback below runs.
                        smartRefreshLayout.finishRefresh(false);
                    }
                })
                .subscribe(base -> {
                    // Refresh is finished on every delivered response, including one with a
                    // non-100 code, which then goes to loadFailed.
                    smartRefreshLayout.finishRefresh();
                    if (base.getCode() == 100 && base.getData() != null) {
                        // Only page 1 rebuilds the header. Removing old headers first keeps a
                        // refresh or retry from stacking a second header above the list.
                        if (mpage == 1) {
                            mlistAdapter.removeAllHeaderView();
                            // Inflated against the list's parent with attachToRoot false, so
                            // layout params resolve while the adapter, not the parent, adds the
                            // view.
                            View headerView = getLayoutInflater().inflate(R.layout.layout_develop_top, (ViewGroup) recycler_view.getParent(), false);
                            ImageView giv_develop = headerView.findViewById(R.id.giv_develop);
                            TextView tv_name = headerView.findViewById(R.id.tv_name);
                            TextView tv_district = headerView.findViewById(R.id.tv_district);
                            TextView tv_info = headerView.findViewById(R.id.tv_info);
                            TextView tv_address = headerView.findViewById(R.id.tv_address);
                            tv_address.setText(base.getData().getDeveloper().getAddress());
                            // The logo falls back to the default picture both while loading and if
                            // loading fails.
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.property_default_pic)
                                    .error(R.drawable.property_default_pic)
                                    .priority(Priority.HIGH);
                            Glide.with(this)
                                    .load(base.getData().getDeveloper().getLogo())
                                    .apply(options)
                                    .into(giv_develop);
                            tv_name.setText(base.getData().getDeveloper().getName());
                            tv_district.setText(base.getData().getDeveloper().getArea());
                            tv_info.setText(base.getData().getDeveloper().getIntroduce());
                            mlistAdapter.addHeaderView(headerView);
                        }
                        if (!isLoadMore) {
                            // mHouseLists is cleared and refilled from the same page, so it
                            // matches what setNewData gave the adapter.
                            mHouseLists.clear();
                            mlistAdapter.setNewData(base.getData().getHouses());
                            mHouseLists.addAll(base.getData().getHouses());
                            // A page of 10 or more houses means more may follow, so the load-more
                            // footer and listener are installed. For example, 10 houses on page 1
                            // lets a scroll to the end call getData(true) for page 2, while 7
                            // houses ends loading at once.
                            if (base.getData().getHouses().size() >= 10) {
                                mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
                                mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        getData(true);
                                    }
                                });

                            } else {
                                mlistAdapter.loadMoreEnd();
                            }
                        } else {
                            // Appends to both lists. A page under 10 houses, such as 4 on page 2,
                            // marks the end; a full page re-arms the footer for the next one.
                            mHouseLists.addAll(base.getData().getHouses());
                            mlistAdapter.addData(base.getData().getHouses());
                            if (base.getData().getHouses().size() < 10) {
                                mlistAdapter.loadMoreEnd();
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                        }

                        mlistAdapter.notifyDataSetChanged();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadFailed(isLoadMore);
                    }

                }, e -> {
                    e.printStackTrace();
                    // Transport errors are handled like a non-100 code, including the page
                    // rollback for load-more.
                    loadFailed(isLoadMore);
                });


    }

    /** A failed load-more steps mpage back and fails the footer; the error panel then shows. */
    private void loadFailed(boolean isLoadMore) {
        if (isLoadMore) {
            mpage--;
            mlistAdapter.loadMoreFail();
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }
}
