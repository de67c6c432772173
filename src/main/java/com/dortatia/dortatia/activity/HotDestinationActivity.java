/*
 * Shows hot destinations for the selected tab: a tag list on top, a grid of countries and a grid
 * of cities, all filled from one server response. initData shows the loading view and calls
 * getData, which sends the tab id held in mId. On success, getData builds the tag list only once
 * and rebuilds both grids on each load. Tapping a tag stores its id in mId and reloads, and
 * pull-to-refresh reloads with the same id. Tapping a grid item opens CountryChannelActivity or
 * CityChannelActivity with that item's id, and the search box opens SearchDestinationActivity.
 */
package com.dortatia.dortatia.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.DesnationTagAdapter;
import com.dortatia.dortatia.adapter.DestinationCountryAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.DestinationBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotDestinationActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.search_edit)
    TextView search_edit;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.tv_your_location)
    TextView tv_your_location;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recycler_view_tag;
    @Bind(R.id.recycler_view_country)
    RecyclerView recycler_view_country;
    @Bind(R.id.recycler_view_city)
    RecyclerView recycler_view_city;
    @Bind(R.id.tv_tip_country)
    TextView tv_tip_country;
    @Bind(R.id.tv_tip_city)
    TextView tv_tip_city;
    /**
     * Id of the selected tab, sent as the "id" request parameter; it starts at "1" and is replaced
     * by the id of whichever tag is tapped.
     */
    private String mId = "1";
    /**
     * Holds the tab list once renderTag has run; while it is empty, getData builds the tag list on
     * the next successful response.
     */
    private List<DestinationBean.TabConfigBean> tabConfigBeanList = new ArrayList<>();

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
        // A pull-to-refresh reruns initData with the current mId; getData ends the refresh
        // indicator in its success, failure and error branches.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.switch_destination));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_x));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @OnClick(R.id.search_edit)
    public void OnClick(View view) {
        startActivity(SearchDestinationActivity.class);
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        // If mId is null or empty, the map stays empty and the request is sent without an id.
        Map<String, String> map = new HashMap<>();
        if (mId != null && !TextUtils.isEmpty(mId)) {
            map.put("id", mId);
        }
        // The response is unsubscribed on destroy and handled on the main thread, because each
        // branch below changes views.
        RetroAdapter.getService().getDestination(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<DestinationBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base != null)
                .subscribe(destinationBeanModelBase -> {
                    // Success needs code 100 and non-null data; anything else, including a missing
                    // data body, ends the refresh and shows the error panel.
                    if (destinationBeanModelBase.getCode() == 100 && destinationBeanModelBase.getData() != null) {
                        smartRefreshLayout.finishRefresh();
                        tv_your_location.setText(destinationBeanModelBase.getData().getCountry_name());
                        tv_your_location.setOnClickListener(view -> {
                        });
                        // Building the tags only while the list is empty keeps the adapter, and so
                        // its selected position, across refreshes and tag taps. For example,
                        // tapping the third tag reloads the grids but leaves that tag marked.
                        if (tabConfigBeanList.isEmpty()) {
                            renderTag(destinationBeanModelBase.getData().getTab_config());
                        }
                        renderItem(destinationBeanModelBase.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    smartRefreshLayout.finishRefresh();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });

    }


    /**
     * The field is replaced by the server's list, so later tag clicks look up ids in the same list
     * the adapter displays.
     */
    private void renderTag(List<DestinationBean.TabConfigBean> tabConfigBeans) {
        this.tabConfigBeanList = tabConfigBeans;
        DesnationTagAdapter mAdapter = new DesnationTagAdapter(tabConfigBeans);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);//设置RecyclerView 禁止滑动
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_tag.setLayoutManager(manager);
        recycler_view_tag.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped tag, redraws all tags so the selection change is shown, then
                // reloads with the tapped tab's id.
                mAdapter.setSelect(position);
                mAdapter.notifyDataSetChanged();
                mId = tabConfigBeanList.get(position).getId();
                initData();
            }
        });
    }

    /**
     * Rebuilds both grids from the same response; each call creates new layout managers and
     * adapters.
     */
    private void renderItem(DestinationBean data) {
        renderCountry(data.getHot_country());
        renderCity(data.getHot_city());
    }

    private void renderCountry(List<DestinationBean.HotCountryBean> hot_country) {
        // The heading shows the country count: five hot countries give the country string followed
        // by " (5)". This text is written into tv_tip_city.
        tv_tip_city.setText(getResources().getString(R.string.country) + " (" + hot_country.size() + ")");
        // Two columns per row, with scrolling turned off on the grid itself.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(this, 2);
        recycler_view_country.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);//设置RecyclerView 禁止滑动
        DestinationCountryAdapter mAdapter = new DestinationCountryAdapter(hot_country);
        recycler_view_country.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the country page with the id of the entry at the tapped position in
                // hot_country.
                CountryChannelActivity.openActivity(HotDestinationActivity.this,hot_country.get(position).getId());
            }
        });
    }

    private void renderCity(List<DestinationBean.HotCountryBean> hot_city) {
        // tv_tip_country is shown only when the city list has at least one entry; a null or empty
        // list hides it.
        if (hot_city != null && !hot_city.isEmpty()){
            tv_tip_country.setVisibility(View.VISIBLE);
        }else {
            tv_tip_country.setVisibility(View.GONE);
        }
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(this, 2);
        recycler_view_city.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);//设置RecyclerView 禁止滑动
        DestinationCountryAdapter mAdapter = new DestinationCountryAdapter(hot_city);
        recycler_view_city.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the city page with the id at the tapped position in hot_city.
                CityChannelActivity.openActivity(HotDestinationActivity.this,hot_city.get(position).getId());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_destination;
    }
}
