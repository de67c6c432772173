/*
 * Lists a house's room layouts, grouped by layout type. One request by house_id returns every
 * group. The first group's rooms fill the list, and a header above it holds one tab per group. A
 * tap on a tab swaps the list to that group's rooms without a new request. mAllLists holds the
 * groups and mHouseLists holds the rooms on screen. Item taps, child taps and the submit button
 * all index into mHouseLists, so it must stay in step with the adapter's data. initView builds the
 * adapter, which getData, the refresh listener and the tab callback all use.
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
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.LayoutAdapter;
import com.dortatia.dortatia.adapter.LayoutSelectAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.AllLayoutData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 全部户型
 */

public class AllLayoutActivity extends BaseNewActivity implements OnItemClick {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.tv_submit)
    TextView tv_submit;//确定
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * Adapter for the room list, created in initRecycleview. Each full load replaces its header,
     * which holds the group tabs.
     */
    private LayoutAdapter mlistAdapter;
    /**
     * Rooms of the group now shown. Tab taps reassign it, and item clicks and submit read from it
     * by position.
     */
    private List<AllLayoutData.RoomsBean> mHouseLists;
    /**
     * Every group from the last successful load. A tab's position is an index into this list.
     */
    private List<AllLayoutData> mAllLists = new ArrayList<>();
    private SearchTipsGroupView search_tips;
    /**
     * Tab labels, one per group in server order and rebuilt on each full load.
     */
    private List<String> layoutStr = new ArrayList<>();
    private int type;//0  全部户型进入   1 筛选户型进入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_layout;
    }

    /**
     * Starts the screen without a type extra, so type reads as 0 and the submit button stays
     * hidden. house_call is what the phone button dials.
     */
    public static void openLayout(Context context, String house_id, String house_call) {
        Intent intent = new Intent(context, AllLayoutActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("house_call", house_call);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with an explicit type. Any nonzero value shows the submit button.
     */
    public static void openLayout(Context context, String house_id, int type) {
        Intent intent = new Intent(context, AllLayoutActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.all_layout));
        toolbar.setNavigationOnClickListener(v -> finish());
        // tv_right opens instant messaging for this house and tv_right2 dials house_call, both
        // read from the starting intent on each tap.
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(v -> {
            ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id"));
        });
        tv_right2.setOnClickListener(v -> {
            IntentUtils.dailPhone(this, getIntent().getStringExtra("house_call"));
        });
        // A tap on the error panel reruns the full load, with the loading view shown again.
        errorView.setOnClickListener(v -> initData());
        // Must be read before initRecycleview, because the room adapter receives type in its
        // constructor.
        type = getIntent().getIntExtra("type", 0);
        initRecycleview();

        // Only type 0 hides the submit button. Every other value shows it.
        if (type == 0) {
            tv_submit.setVisibility(View.GONE);
        } else {
            tv_submit.setVisibility(View.VISIBLE);
        }

        addSelectEvents();
    }

    private void addSelectEvents() {
        tv_submit.setOnClickListener(v -> {
            // A selection below zero is treated as "nothing chosen", and the tap does nothing.
            // Otherwise the index is taken in mHouseLists, so it refers to the rooms of the tab
            // now shown.
            if (mlistAdapter.getSelect() >= 0) {
                int select = mlistAdapter.getSelect();
                AllLayoutData.RoomsBean box = mHouseLists.get(select);
                Intent intent = new Intent(AllLayoutActivity.this, CommentHouseActivity.class);
                intent.putExtra("room_name", box.getName());
                // The room id is turned into a string by concatenation before it goes into the
                // result intent.
                intent.putExtra("room_id", box.getId() + "");
                // Hands back room_name and room_id under result code 306, then closes the screen.
                setResult(306, intent);
                finish();
            }
        });
    }

    private void initSelect(View view, List<AllLayoutData> allLayoutData) {
        ScrollGridLayoutManager mgrManager = new ScrollGridLayoutManager(getApplicationContext(), 4);
        mgrManager.setOrientation(LinearLayoutManager.VERTICAL);
        mgrManager.setScrollEnabled(false);
        RecyclerView recyclerSelect = view.findViewById(R.id.recycler_select);
        recyclerSelect.setLayoutManager(mgrManager);
        LayoutSelectAdapter selectAdapter = new LayoutSelectAdapter(allLayoutData, type);
        recyclerSelect.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHouseLists = mAllLists.get(position).getRooms();
                mlistAdapter.setNewData(mAllLists.get(position).getRooms());
                mlistAdapter.notifyDataSetChanged();
                selectAdapter.setSelect(position);
                selectAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initRecycleview() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter starts with this same list object. The first load clears it and refills it
        // in place.
        mHouseLists = new ArrayList<>();
        mlistAdapter = new LayoutAdapter(mHouseLists, getIntent().getStringExtra("house_id"), type);
        recycler_view.setAdapter(mlistAdapter);
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for this house and the room at the tapped position in
                // the current group.
                LayoutDetailActivity.openLayout(AllLayoutActivity.this, getIntent().getStringExtra("house_id"), mHouseLists.get(position).getId());
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off during a refresh, and the refresh then reruns the full
                // load.
                mlistAdapter.setEnableLoadMore(false);
                getData(false);
            }
        });
        mlistAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_select) {
                // Only taps on the iv_select child change the adapter's selection, which the
                // submit button later reads.
                mlistAdapter.selectMap(position);
            }

        });
    }

    @Override
    protected void initData() {
        // Shows the loading view and hides any earlier error before the request starts.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData(false);

    }

    /**
     * Fetches the room groups for house_id on an IO thread and drops null responses. It handles
     * results on the main thread and stops delivery once the activity is destroyed. Every caller
     * in this class passes false, so each call takes the full-reload path.
     */
    private void getData(boolean isMoreLoading) {
        RetroAdapter.getService().getHouseRoom(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(listBase -> listBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network error the refresh closes as failed, and the error panel
                        // replaces the loading view.
                        smartRefreshLayout.finishRefresh(false);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(base -> {
                            smartRefreshLayout.finishRefresh();
                            // Only code 100 with non-null data counts as success. Any other
                            // response shows the error panel.
                            if (base.getCode() == 100 && base.getData() != null) {
                                if (!isMoreLoading) {
                                    mHouseLists.clear();
                                    // Keeps every group so tab clicks can switch rooms without a
                                    // new request. An empty list leaves the room list empty.
                                    mAllLists = base.getData();
                                    // An empty group list gives an empty room list instead of
                                    // indexing element 0.
                                    List<AllLayoutData.RoomsBean> firstRooms = base.getData().isEmpty()
                                            ? new ArrayList<AllLayoutData.RoomsBean>() : base.getData().get(0).getRooms();
                                    mlistAdapter.setNewData(firstRooms);
                                    mHouseLists.addAll(firstRooms);
                                    // The old tab header is removed first, so repeated refreshes
                                    // leave a single header.
                                    mlistAdapter.removeAllHeaderView();
                                    // The header is inflated against the list's parent for layout
                                    // parameters, but it is not attached there, because the
                                    // adapter adds it as a header.
                                    View viewp = getLayoutInflater().inflate(R.layout.layout_layout_select, (ViewGroup) recycler_view.getParent(), false);
                                    initTopData(viewp, base.getData());
                                    mlistAdapter.setHeaderView(viewp);
                                }

                                mlistAdapter.notifyDataSetChanged();
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);

                            } else {
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                        , Throwable::printStackTrace);
    }

    /**
     * Builds the tab labels from each group's type text. Text longer than 15 characters is cut to
     * its first 15 and gets "..." added. For example, a 20-character type becomes 18 characters.
     * Shorter text stays as it is. The tabs are rebuilt with position 0 marked, which matches the
     * first group shown by getData. This activity is passed as the tab click callback.
     */
    private void initTopData(View view, List<AllLayoutData> data) {
        search_tips = view.findViewById(R.id.search_tips);
        layoutStr.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().length() > 15) {
                layoutStr.add(data.get(i).getType().substring(0, 15) + "...");
            } else {
                layoutStr.add(data.get(i).getType());
            }
        }
        search_tips.removeAllViews();
        search_tips.initViews(layoutStr, 0, 59, AllLayoutActivity.this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads content below the status bar and gives the bar a white color with dark icons.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void onClick(int position, int type) {
        // search_tips is set only by the first successful load, so tab taps before that do
        // nothing.
        if (null != search_tips) {
            search_tips.removeAllViews();
            // Redraws the tabs with the tapped position marked, then points both mHouseLists and
            // the adapter at that group's rooms.
            search_tips.initViews(layoutStr, position, 59, AllLayoutActivity.this);
            mHouseLists = mAllLists.get(position).getRooms();
            mlistAdapter.setNewData(mAllLists.get(position).getRooms());
            mlistAdapter.notifyDataSetChanged();
        }
    }
}
