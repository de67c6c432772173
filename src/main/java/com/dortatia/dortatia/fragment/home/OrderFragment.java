/*
 * Shows one paged list of orders for the category id passed in the arguments, with
 * pull-to-refresh, load-more paging and an error panel that retries on tap. The first page is
 * shown at once from a JSON cache in ConfigPreference, keyed by "order" plus the category, and is
 * then replaced by the network result; each successful full load writes the cache again.
 * requestData is the single loading path: the initial load, refresh, retry and an event-bus
 * message with code 22 all ask it for a full load, while the adapter's load-more callback asks it
 * for the next page. mpage is shared state that load-more advances and a failed load-more steps
 * back.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.adapter.HouseOrderAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FangOrderData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFragment extends BaseNewFragment {
    private ViewGroup rootView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_layout;
    private HouseOrderAdapter mlistAdapter;
    private List<FangOrderData> mOrderLists;
    /**
     * Category id sent with every request and appended to the cache key; it stays empty when the
     * fragment has no arguments.
     */
    private String mstate = "";
    /**
     * Sent as the third request parameter; nothing here changes it from empty.
     */
    private String mcommunt = "";
    /**
     * Number of the last page requested, starting at 1; refresh resets it, load-more increments it
     * before the request, and a failed load-more decrements it.
     */
    private int mpage = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.getArguments() != null) {
            mstate = this.getArguments().getString("lanmu_id");
        }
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
    protected int getLayoutId() {

        return R.layout.layout_recyclview_list;
    }


    @Override
    protected void initView(View rootView) {
        initUI();
        initSmartView();
        setEvents();
        // The guard avoids registering twice if the view is built again while this instance lives
        // on, because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData() {
        requestData(false);
    }

    private void setEvents() {
        // Tapping the error panel swaps it for the loading panel and retries the full load.
        net_error_panel.setOnClickListener((View view) -> {
            loading_layout.setVisibility(View.VISIBLE);
            net_error_panel.setVisibility(View.GONE);
            requestData(false);
        });
    }


    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page one, so the response replaces the list
                // instead of extending it.
                mpage = 1;
                requestData(false);
            }
        });
    }

    public void initUI() {

        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);

        // Cached JSON from the last successful full load for this category. When present, it fills
        // the list straight away and hides the loading panel, so old orders show until the network
        // answers.
        String strJson = ConfigPreference.getInstance().getStringValue("order"+mstate);
        mOrderLists = new ArrayList<>();
        CustomLinearLayoutManager mLayoutManage = new CustomLinearLayoutManager(getContext());
        mLayoutManage.setOrientation(CustomLinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManage);
        if (!TextUtils.isEmpty(strJson)) {
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(strJson).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : Jarray) {
                FangOrderData order = gson.fromJson(element, FangOrderData.class);
                mOrderLists.add(order);
            }
            loading_layout.setVisibility(View.GONE);
            net_error_panel.setVisibility(View.GONE);
        }

        mlistAdapter = new HouseOrderAdapter(getContext(), mOrderLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mlistAdapter);
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the user scrolls to the footer; requestData then
                // asks for the next page.
                requestData(true);
            }
        });
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the order up in mOrderLists by position, which is why requestData keeps
                // that list in the same order as the adapter's data.
                ListOrderDetailActivity.openListOrderActivity(getContext(),""+mOrderLists.get(position).getId(),"");
            }
        });


    }

    /**
     * With load_more true the page is advanced first: mpage 3 becomes 4 and page "4" is requested.
     * A failure takes it back to 3, so the next load-more asks for page 4 again.
     */
    public void requestData(boolean load_more) {
        if (load_more) {
            mpage++;
        }
        RetroAdapter.getService().getOrderList(mstate, "" + mpage, mcommunt)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ModelBase<List<FangOrderData>> response) -> {
                    // Only code 100 with non-null data updates the list. Other responses end the
                    // load-more or show the error panel, as a failed request does.
                    smartRefreshLayout.finishRefresh();
                    if (response.getCode() == 100 && response.getData() != null) {
                        if (!load_more) {
                            // A full load replaces the contents: mOrderLists is refilled with the
                            // same items, in the same order, that the adapter receives.
                            mOrderLists.clear();
                            mlistAdapter.setNewData(response.getData());
                            mOrderLists.addAll(response.getData());
                            // A page of fewer than 10 items is taken as the last one and ends
                            // paging, so a first page of 7 orders never triggers load-more; an
                            // empty page shows the empty view instead.
                            if (response.getData().isEmpty()) {
                                View view = getLayoutInflater().inflate(R.layout.layout_empty_view,
                                        (ViewGroup) recyclerview.getParent(), false);
                                mlistAdapter.setEmptyView(view);
                            } else if (response.getData().size() < 10) {
                                mlistAdapter.loadMoreEnd(true);
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }
                            // Only full loads write the cache, so initUI restores the page from
                            // the latest full load and not pages appended later.
                            Gson gson = new Gson();
                            String strJson = gson.toJson(response.getData());
                            ConfigPreference.getInstance().saveStringValue("order"+mstate ,strJson);

                        } else {
                            // Load-more appends to both lists to keep positions in step; a short
                            // page again marks the end.
                            mOrderLists.addAll(response.getData());
                            mlistAdapter.addData(response.getData());
                                if (response.getData().size() < 10) {
                                    mlistAdapter.loadMoreEnd();
                                } else {
                                    mlistAdapter.loadMoreComplete();
                                }

                        }

                        mlistAdapter.notifyDataSetChanged();
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);

                    } else {
                        showLoadFailure(load_more);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    smartRefreshLayout.finishRefresh();
                    showLoadFailure(load_more);
                });
    }

    /**
     * A failed load-more steps mpage back and marks the footer failed; a failed full load shows
     * the error panel.
     */
    private void showLoadFailure(boolean load_more) {
        if (load_more) {
            mpage--;
            mlistAdapter.loadMoreFail();
        } else {
            loading_layout.setVisibility(View.GONE);
            net_error_panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Message code 22 reloads the list from page one; other codes are ignored.
        switch (message.getCode()) {
            case 22:
                mpage = 1;
                requestData(false);
                break;

        }
    }
}
