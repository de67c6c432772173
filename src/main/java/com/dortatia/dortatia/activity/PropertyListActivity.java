/*
 * Shows a paged, filterable list of houses. When a first page comes back empty, it shows a second
 * list of other houses under a header that links to a web page. Filter state arrives as intent
 * extras or as a FilterItemBean list. createRequestParam turns that list into plain string fields,
 * and getData sends those fields, with the keyword, order, price and region, in each list request.
 * Startup loads the search conditions, which set up the price, order and region dialogs and then
 * request page one. Each dialog choice, pull-to-refresh, filter result or keyword clear resets the
 * cursor and reloads page one, while load-more sends the last house's id as the cursor.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.MapPropertyActivity;
import com.dortatia.dortatia.activity.home.SearchActivity;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.adapter.SortAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.dialog.SelectDialog;
import com.dortatia.dortatia.dialog.SelectRegionDialog;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FilterItemBean;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PropertyListActivity extends BaseNewActivity {


    /**
     * Filled by the view binder during binding and set back to null when it unbinds.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.recycler_view_empty)
    RecyclerView recyclerViewEmpty;

    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.tv_recommended)
    ImageView tv_recommended;
    @Bind(R.id.iv_filter)
    ImageView iv_filter;
    @Bind(R.id.iv_map)
    ImageView iv_map;


    @Bind(R.id.iv_dell)
    ImageView iv_dell;

    @Bind(R.id.loading_layout)
    View loading_layout;

    @Bind(R.id.net_error_panel)
    View net_error_panel;

    @Bind(R.id.re_sort)
    LinearLayout re_sort;

    @Bind(R.id.re_country)
    RelativeLayout reCountry;

    @Bind(R.id.re_price)
    RelativeLayout rePrice;

    @Bind(R.id.tv_country)
    TextView tv_country;

    @Bind(R.id.tv_price)
    TextView tv_price;

    /**
     * Backs the main list and wraps the mlist instance itself, so changes to mlist appear after a
     * notify call.
     */
    private HouseListAdapter mAdapter;
    /**
     * Rebuilt on each empty first page to show the fallback houses from getEmptyData.
     */
    private HouseListAdapter emptyAdapter;

    private SortAdapter sortAdapter;
    /**
     * Cleared and refilled by a first page and appended to by later pages; its last item's id is
     * the load-more cursor.
     */
    private List<HouseBean> mlist = new ArrayList<>();
    /**
     * Search keyword sent as key; empty means no keyword.
     */
    private String mkey = "";

    /**
     * Region ids sent with every list request; createRequestParam sets country_id to "0" unless a
     * type-1 filter item supplies one.
     */
    String city_id = "";
    String country_id = "";

    /**
     * Price option id; initCondition also reads it as an index into the price list, where index 0
     * is the unlimited entry.
     */
    private String mprice = "";
    // Comma-separated property type codes built from the filter selection
    private String tenement = "";

    /**
     * Bed and bath ranges as "min,max" from filter types 3 and 4; empty when not filtered.
     */
    private String mbed = "";
    /**
     * "1" or "2" from a type-6 filter item, otherwise empty.
     */
    private String house_type = "";

    /**
     * Sort order id; starts at "0", and picking the default entry in the order dialog sets it to
     * an empty string.
     */
    private String morder = "0";

    private String mbath = "";

    private String buyers_purpose = "";

    private int mSort;
    private ArrayList<FilterItemBean> filterItemBeans;


    /**
     * Id of the last loaded house; empty asks for the first page and changes how getData merges
     * the reply.
     */
    private String mlastId = "";
    private String fav = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_list;
    }

    /**
     * Each opener passes its arguments as the extras that initView reads; a missing extra leaves
     * the matching filter at its default.
     */
    public static void openActivity(Context context, String key) {
        Intent intent = new Intent(context, PropertyListActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, String key, String contry_id, String city_id) {
        Intent intent = new Intent(context, PropertyListActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("country_id", contry_id);
        intent.putExtra("city_id", city_id);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, String key, String contry_id) {
        Intent intent = new Intent(context, PropertyListActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("country_id", contry_id);
        context.startActivity(intent);
    }

    /**
     * Starts the list with no extras, so no keyword, region, price or filter is applied.
     */
    public static void launcherActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PropertyListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Registering only when not yet registered keeps a repeated initView from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        // Country and city names go to the same TextView, and the city block runs second, so a
        // city_name extra replaces the country name.
        if (getIntent().getStringExtra("country_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("country_id"))) {
            country_id = getIntent().getStringExtra("country_id");
            if (getIntent().getStringExtra("country_name") != null && !TextUtils.isEmpty(getIntent().getStringExtra("country_name"))) {
                tv_country.setText(getIntent().getStringExtra("country_name"));
            }
        }
        if (getIntent().getStringExtra("city_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("city_id"))) {
            city_id = getIntent().getStringExtra("city_id");
            if (getIntent().getStringExtra("city_name") != null && !TextUtils.isEmpty(getIntent().getStringExtra("city_name"))) {
                tv_country.setText(getIntent().getStringExtra("city_name"));
            }
        }
        // price_id is kept as the price index that initCondition later marks as selected.
        if (getIntent().getStringExtra("price_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("price_id"))) {
            mprice = getIntent().getStringExtra("price_id");
            if (getIntent().getStringExtra("price_name") != null && !TextUtils.isEmpty(getIntent().getStringExtra("price_name"))) {
                tv_price.setText(getIntent().getStringExtra("price_name"));
            }
        }
        // A keyword appears in the search box and reveals the clear icon, which setEvents wires to
        // drop it.
        if (getIntent().getStringExtra("key") != null && !TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            mkey = getIntent().getStringExtra("key");
            tv_search.setText(getIntent().getStringExtra("key"));
            iv_dell.setVisibility(View.VISIBLE);
        }
        // A filterData list takes precedence over the house_type extra; house_type becomes a
        // type-6 item only when no list was passed.
        filterItemBeans = getIntent().getParcelableArrayListExtra("filterData");
        if (filterItemBeans == null) {
            filterItemBeans = new ArrayList();
            if (getIntent().getStringExtra("house_type") != null && !TextUtils.isEmpty(getIntent().getStringExtra("house_type"))) {
                // "1" becomes the new-houses item (type 6, value 1); any other non-empty value
                // becomes the resale item with value 2.
                if ("1".equals(getIntent().getStringExtra("house_type")))
                    filterItemBeans.add(new FilterItemBean(6, 1, getString(R.string.new_houses)));
                else {
                    filterItemBeans.add(new FilterItemBean(6, 2, getString(R.string.resale_houses)));
                }
            }
        }
        // The list is applied as a filter result is, keeping the region passed in.
        String region = country_id;
        createRequestParam();
        // For example, with a country_id extra of "12" and no type-1 item, createRequestParam sets
        // "0" and this line puts "12" back. The line also replaces a value that a type-1 item
        // gave.
        country_id = region;
        // Views are set up after the query fields, but no request is sent here; the first one
        // comes from initData's condition load.
        initRecycleView();
        initRefreshLayout();
        setEvents();
    }


    @OnClick({R.id.iv_map})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_map) {
            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_FINISH, ""));
            Intent intent;
            if (!SharedPreferencesUtil.getData("local", "").equals("cn") && !ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
                intent = new Intent(PropertyListActivity.this, MapHouseActivity.class);
            } else {
                intent = new Intent(PropertyListActivity.this, MapPropertyActivity.class);
                intent.putParcelableArrayListExtra("filterData", filterItemBeans);
            }
            intent.putExtra("country_name", tv_country.getText().toString());
            intent.putExtra("country_id", country_id);
            intent.putExtra("city_name", tv_country.getText().toString());
            intent.putExtra("city_id", city_id);
            if (mprice != null && !TextUtils.isEmpty(mprice)) {
                intent.putExtra("price_name", tv_price.getText().toString());
                intent.putExtra("price_id", mprice);
            }
            startActivityForResult(intent, 1011);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the title lookup in createRequestParam,
        // read the new extras.
        setIntent(intent);
        // Filters are replaced only when the new intent carries a list; either way, page one is
        // reloaded with the current fields. Unlike initView, this path does not restore
        // country_id, so it ends up "0" unless the list has a type-1 item.
        if (getIntent().getParcelableArrayListExtra("filterData") != null) {
            filterItemBeans = getIntent().getParcelableArrayListExtra("filterData");
            createRequestParam();
        }
        refreshData();
    }

    private void setEvents() {
        // Clearing the keyword hides the icon and reloads page one without a keyword.
        iv_dell.setOnClickListener(v -> {
            iv_dell.setVisibility(View.GONE);
            tv_search.setText("");
            mkey = "";
            refreshData();
        });
        // The sort bar shows only while the list is idle and hides during any drag or fling.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    re_sort.setVisibility(View.VISIBLE);
                else {
                    re_sort.setVisibility(View.GONE);
                }
            }
        });
        // The search screen opens without a result request, so nothing here reads what it returns.
        tv_search.setOnClickListener(v -> {
            Intent intent = new Intent(PropertyListActivity.this, SearchActivity.class);
            startActivity(intent);
        });

        // The filter screen receives the current items to edit; its result comes back through
        // onActivityResult under request 17173.
        iv_filter.setOnClickListener(v -> {
            Intent intent = new Intent(PropertyListActivity.this, FilterActivity.class);
            intent.putParcelableArrayListExtra("filterData", filterItemBeans);
            startActivityForResult(intent, 17173);

        });

    }

    @Override
    protected void initData() {
        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        getSearchCondition();
    }


    /**
     * The first list request is made only after the search conditions load with code 100. If the
     * request fails, no list is requested and the error panel replaces the loading panel.
     */
    private void getSearchCondition() {
        RetroAdapter.getService().getSearchConditions().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                .filter(s -> s != null)
                .subscribe(modelBase -> {
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        initCondition(modelBase.getData());
                        getData();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loading_layout.setVisibility(View.GONE);
                    net_error_panel.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Sets up the price and order dialogs from the loaded conditions and hands the countries to
     * setCountryData. Each dialog's list is built once here and reused by every later click.
     */
    private void initCondition(SearchBean data) {
        setCountryData(data.getCountry());
        // The unlimited entry, with id "", goes first and is preselected, so server prices start
        // at index 1.
        ArrayList<SelectBean> list_price = new ArrayList<>();
        SelectBean unLimitedBean = new SelectBean();
        unLimitedBean.setId("");
        unLimitedBean.setName(getResources().getString(R.string.unlimited));
        unLimitedBean.setSelected(true);
        list_price.add(unLimitedBean);
        list_price.addAll(data.getPrice());
        // mprice must parse as an integer here. With mprice "2" and three server prices, the list
        // has four entries; 2 < 4, so the second server price becomes selected in place of
        // unlimited. An index at or past the size changes nothing.
        if (mprice != null && !TextUtils.isEmpty(mprice)) {
            if (Integer.parseInt(mprice) < list_price.size()) {
                list_price.get(0).setSelected(false);
                list_price.get(Integer.parseInt(mprice)).setSelected(true);
            }
        }
        // Each selection in a dialog stores the new value and reloads from the first page with the
        // loading panel showing.
        rePrice.setOnClickListener(view -> {
            SelectDialog dialog = SelectDialog.newInstance(list_price);
            dialog.show(getSupportFragmentManager(), "SelectCountryDialog");
            dialog.setOnSelectedListener(selectBean -> {
                tv_price.setText(selectBean.getName());
                mprice = selectBean.getId();
                loading_layout.setVisibility(View.VISIBLE);
                net_error_panel.setVisibility(View.GONE);
                refreshData();
            });
        });
        // The default entry has id "", which is sent as the order when chosen.
        ArrayList<SelectBean> list_order = new ArrayList<>();
        SelectBean defaultBean = new SelectBean();
        defaultBean.setId("");
        defaultBean.setName(getResources().getString(R.string.sort_by_default));
        list_order.add(defaultBean);
        list_order.addAll(data.getOrder());
        tv_recommended.setOnClickListener(view -> {
            SelectDialog dialog = SelectDialog.newInstance(list_order);
            dialog.show(getSupportFragmentManager(), "SelectCountryDialog");
            dialog.setOnSelectedListener(selectBean -> {
                morder = selectBean.getId();
                loading_layout.setVisibility(View.VISIBLE);
                net_error_panel.setVisibility(View.GONE);
                refreshData();
            });
        });
    }

    /**
     * Makes the region row open a country and city dialog built from the loaded list and the
     * current ids. The cast requires that list to be an ArrayList.
     */
    private void setCountryData(List<SearchBean.CountryBean> list) {
        reCountry.setOnClickListener(view -> {
            SelectRegionDialog dialog = SelectRegionDialog.newInstance((ArrayList<SearchBean.CountryBean>) list, country_id, city_id);
            dialog.show(getSupportFragmentManager(), "SelectRegionDialog");
            dialog.setOnSelectedListener(new SelectRegionDialog.OnSelectedListener() {
                @Override
                public void onSelected(String country_id, String city_id, String city_name) {
                    PropertyListActivity.this.country_id = country_id;
                    PropertyListActivity.this.city_id = city_id;
                    if (city_name != null && !TextUtils.isEmpty(city_name))
                        tv_country.setText(city_name);
                    else {
                        tv_country.setText(getResources().getString(R.string.global));
                    }
                    loading_layout.setVisibility(View.VISIBLE);
                    net_error_panel.setVisibility(View.GONE);
                    refreshData();
                }
            });
        });
    }

    /**
     * Sends one list request built from the current fields and merges the reply into mlist. An
     * empty mlastId asks for page one, whose reply replaces the list; otherwise the reply is
     * appended. Every field except tenement is sent even when empty.
     */
    final void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mkey);
        params.put("order", morder);
        params.put("last_id", mlastId);
        params.put("country_id", country_id);
        params.put("city_id", city_id);
        params.put("price", mprice);
        params.put("bed", mbed);
        params.put("bath", mbath);
        params.put("house_type", house_type);
        if (!TextUtils.isEmpty(tenement)) {
            params.put("tenement", tenement);
        }
        RetroAdapter.getService().getSerachList(params).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                .filter(s -> s != null)
                .subscribe(searchListBeanModelBase -> {
                    if (searchListBeanModelBase.getCode() == 100 && searchListBeanModelBase.getData() != null) {
                        // An empty first page switches to the fallback list and leaves the loading
                        // panel for getEmptyData to hide.
                        if (TextUtils.isEmpty(mlastId) && searchListBeanModelBase.getData().getHouses().isEmpty()) {
                            recyclerViewEmpty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            getEmptyData();
                        } else {
                            recyclerViewEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.GONE);
                        }
                        // This branch also runs for an empty first page, so the old houses are
                        // still cleared.
                        if (TextUtils.isEmpty(mlastId)) {
                            // The reply's total is shown as a toast only when the page has houses.
                            if (searchListBeanModelBase.getData().getHouses().size() > 0)
                                ToastHelper.showTextToast(PropertyListActivity.this, searchListBeanModelBase.getData().getTotal());
                            mlist.clear();
                            mlist.addAll(searchListBeanModelBase.getData().getHouses());
                            mAdapter.setNewData(mlist);
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefreshing();
                        } else {
                            mlist.addAll(searchListBeanModelBase.getData().getHouses());
                            mAdapter.setNewData(mlist);
                            // For example, with 20 houses loaded and 10 added, mlist holds 30 and
                            // the insert is reported at position 20 for 10 items. A page of one or
                            // zero houses redraws everything instead.
                            if (mlist.size() > 1) {
                                if (searchListBeanModelBase.getData().getHouses().size() > 1) {
                                    int added = searchListBeanModelBase.getData().getHouses().size();
                                    mAdapter.notifyItemRangeInserted(mlist.size() - added, added);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }

                            // Ends the load-more animation that requested this page.
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        // A reply with any other code shows its message and the error panel.
                        ToastHelper.toast(searchListBeanModelBase.getMsg());
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Both animations are stopped because the failed request may have come from
                    // either a refresh or a load-more.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    loading_layout.setVisibility(View.GONE);
                    net_error_panel.setVisibility(View.VISIBLE);
                });
    }


    /**
     * Houses shown in the fallback list; each successful getEmptyData reply replaces them.
     */
    private List<HouseBean> emptyLists = new ArrayList<>();

    /**
     * Loads the fallback houses for an empty first page and builds a new layout manager, adapter
     * and header each time. The header's link opens a web page at the stored find_house_url value,
     * and an item click opens that house's detail page. Success hides both panels; a bad code or
     * an error shows the error panel.
     */
    private void getEmptyData() {
        RetroAdapter.getService().getEmptyList().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                .filter(s -> s != null)
                .subscribe((ModelBase<List<HouseBean>> searchListBeanModelBase) -> {
                    if (searchListBeanModelBase.getCode() == 100 && searchListBeanModelBase.getData() != null) {
                        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(PropertyListActivity.this);
                        manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
                        recyclerViewEmpty.setLayoutManager(manager);
                        emptyLists = searchListBeanModelBase.getData();
                        emptyAdapter = new HouseListAdapter(emptyLists);
                        View header = LayoutInflater.from(PropertyListActivity.this).inflate(R.layout.item_empty_house_list, null);
                        TextView tv_ideal = (TextView) header.findViewById(R.id.tv_ideal);
                        tv_ideal.setOnClickListener(v -> {
                            CommonWebViewActivity.openCommonWebView(PropertyListActivity.this, (String) SharedPreferencesUtil.getData("find_house_url", ""));
                        });
                        emptyAdapter.addHeaderView(header);
                        recyclerViewEmpty.setAdapter(emptyAdapter);
                        emptyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            HouseDetailActivity.openHouseDetail(PropertyListActivity.this, searchListBeanModelBase.getData().get(position).getId());
                        });
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);
                    } else {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loading_layout.setVisibility(View.GONE);
                    net_error_panel.setVisibility(View.VISIBLE);
                });
    }

    private void initRecycleView() {
        // The adapter wraps mlist itself, so the click handler reads the same list the adapter
        // shows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new HouseListAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseDetailActivity.openHouseDetail(PropertyListActivity.this, mlist.get(position).getId());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> view.getId());
    }

    private void doFav(String favorite, String red, int position) {

    }

    /**
     * Pulling down reloads page one, and reaching the bottom triggers load-more automatically.
     */
    public void initRefreshLayout() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.color_1683e2));
        refreshLayout.setHeaderView(header);

        refreshLayout.setOverScrollRefreshShow(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        BallPulseView mLoadMoreView = new BallPulseView(this);
        mLoadMoreView.setNormalColor(getResources().getColor(R.color.color_1683e2));
        mLoadMoreView.setAnimatingColor(getResources().getColor(R.color.color_1683e2));
        refreshLayout.setBottomView(mLoadMoreView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });
    }

    private void refreshData() {
        // Clearing the cursor makes getData take its first-page branch and replace the list.
        mlastId = "";
        getData();
    }

    private void loadMoreData() {
        // last_id is the id of the last loaded house. With nothing loaded yet, load-more just
        // ends.
        if (mlist.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // For example, if the last loaded house has id "57", the next request sends last_id "57".
        mlastId = mlist.get(mlist.size() - 1).getId();
        getData();

    }


    /**
     * Resets the filter fields and rebuilds them from filterItemBeans by item type; later requests
     * read those fields. Type 1 sets country_id, types 3 and 4 set the bed and bath ranges, type 6
     * sets house_type, and types 7 to 11 each add a fixed code to tenement. A later type 1, 3 or 4
     * item replaces an earlier one's value, and other types are ignored.
     */
    private Map<String, Object> createRequestParam() {

        StringBuilder units = new StringBuilder();

        Map<String, Object> params = new HashMap<>();

        // The filter-driven fields are reset before being rebuilt from filterItemBeans. country_id
        // falls back to "0" when no type-1 item exists.
        country_id = "0";

        house_type = "";
        mbed = "";
        mbath = "";
        tenement = "";

        // With no list, every field stays cleared and country_id stays "0".
        if (filterItemBeans == null) {
            return params;
        }
        for (int i = 0; i < filterItemBeans.size(); i++) {
            FilterItemBean b = filterItemBeans.get(i);
            switch (b.getType()) {
                case 1:
                    params.put("country_id", b.getValue());
                    country_id = b.getValue() + "";
                    // A title extra replaces the search box text whenever a type-1 item is
                    // present.
                    if (getIntent().getStringExtra("title") != null && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                        tv_search.setText(getIntent().getStringExtra("title"));
                    }
                    break;
                case 3:
                    params.put("beds", b.getValue());
                    // For example, a minimum of 2 and a maximum of 4 give "2,4".
                    mbed = b.getPriceMin() + "," + b.getPriceMax();
                    break;
                case 4:
                    params.put("baths", b.getValue());
                    mbath = b.getPriceMin() + "," + b.getPriceMax();
                    Log.e("dev--44", b.getPriceMin() + "---");
                    Log.e("dev--55", b.getPriceMax() + "---");
                    break;
                case 6:
                    // Only values 1 and 2 set house_type; any other value leaves it empty.
                    switch (b.getValue()) {
                        case 1://新房
                            house_type = "1";
                            break;
                        case 2://二手房
                            house_type = "2";
                            break;
                    }
                    params.put("house_type", b.getValue());
                    break;
                case 7:
                    units.append("5,");
                    break;
                case 8:
                    units.append("6,");
                    break;
                case 9:
                    units.append("8,");
                    break;
                case 10:
                    units.append("9,");
                    break;
                case 11:
                    units.append("10,");
                    break;
            }
        }
        // Each code adds a trailing comma; for example, types 7 and 9 build "5,8,", which is
        // trimmed here to "5,8". An empty builder gives an empty tenement.
        if (units.toString().length() < 2) {
            tenement = units.toString();
        } else {
            tenement = units.toString().substring(0, units.toString().length() - 1);
        }

        return params;

    }

    private void onSelectFilterResult(Intent data) {
        filterItemBeans = data.<FilterItemBean>getParcelableArrayListExtra("filterData");
        // createRequestParam is called for its side effects on the query fields. refreshData then
        // reads those fields, not the returned map, from the first page.
        createRequestParam();
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011 && resultCode == 2020 || resultCode == RESULT_OK) {
            if (requestCode == 17173) {
                onSelectFilterResult(data);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case EventCodeConstant.EVENT_FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
