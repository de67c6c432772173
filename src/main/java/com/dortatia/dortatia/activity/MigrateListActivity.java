/*
 * Shows a paged list of MigrateBean items loaded over Retrofit, filtered by region, type, budget
 * and a keyword. initData first loads the filter options (SearchBean), builds the three drop-down
 * panels from them, seeds the keyword and city filter from intent extras, and only then requests
 * page 1. Filter state lives in country_id, city_id, mtype, mprice and mkey, where an empty string
 * means no filter. Each filter change calls initCondition(), which resets the page and redraws the
 * tag row, and then getMigrateList, which sends that state as a query map. Tapping a tag reaches
 * onClick through OnItemClick, which clears the matching filter and reloads. Pull-to-refresh
 * restarts at page 1, and later pages come from the adapter's load-more, which is enabled only
 * after a first page of ten or more items.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CityAdapter;
import com.dortatia.dortatia.adapter.CountryAdapter;
import com.dortatia.dortatia.adapter.MigrateListAdapter;
import com.dortatia.dortatia.adapter.SingleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.MigrateBean;
import com.dortatia.dortatia.model.SearchBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.SearchTipsGroupView3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 移民案例列表页面
 *
 */
public class MigrateListActivity extends BaseNewActivity implements OnItemClick {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View
            loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @Bind(R.id.re_search)
    RelativeLayout re_search;
    @Bind(R.id.re_district)
    RelativeLayout re_district;
    @Bind(R.id.re_type)
    RelativeLayout re_type;
    @Bind(R.id.re_price)
    RelativeLayout re_price;
    /**
     * Holds the three drop-down panels. The render methods show it, and it is hidden again after a
     * selection or a tap on re_holder.
     */
    @Bind(R.id.ll_drop_menu)
    LinearLayout ll_drop_menu;
    @Bind(R.id.country_city)
    LinearLayout lin_country_city;
    @Bind(R.id.lv_type)
    ListView lv_type;
    @Bind(R.id.lv_price)
    ListView lv_price;
    @Bind(R.id.re_holder)
    RelativeLayout re_holder;
    /**
     * leftLV lists the countryLists entries, and rightLV lists the rows for the country currently
     * selected on the left.
     */
    @Bind(R.id.pop_listview_left)
    ListView leftLV;
    @Bind(R.id.pop_listview_right)
    ListView rightLV;

    private SingleAdapter adapterType;
    private SingleAdapter adapterMoney;
    private CountryAdapter firstAdapter;
    private CityAdapter secondAdapter;
    /**
     * firstList mirrors countryLists position for position, including the leading "不限" entry.
     * secondList backs secondAdapter and is refilled in place, so the adapter always sees its
     * current rows.
     */
    private List<SearchBean.CountryBean> firstList;
    private List<SearchBean.CountryBean.CityBean> secondList;



    @Bind(R.id.re_tips)
    RelativeLayout re_tips;
    @Bind(R.id.search_tips)
    SearchTipsGroupView3 search_tips;
    @Bind(R.id.search_edits)
    TextView search_edits;

    /**
     * The 1-based page number sent as "page". Refresh and initCondition() reset it to 1, load-more
     * increments it, and a failed later page decrements it back.
     */
    int mpage = 1;
    /**
     * This list is the adapter's data. A page-1 response clears it, and later pages append to it.
     * Row click positions index into it directly.
     */
    private List<MigrateBean> mLists = new ArrayList<>();
    private MigrateListAdapter mAdapter = new MigrateListAdapter(mLists);

    /**
     * An empty string means no region filter; otherwise each holds an id as decimal text. city_id
     * takes precedence over country_id when the "id" parameter is built.
     */
    private String country_id = "";
    private String city_id = "";

    private List<SearchBean.CountryBean> countryLists = new ArrayList<>();
    private List<SearchBean.CountryBean.CityBean> cityLists = new ArrayList<>();

    private String guojiaStr = "";
    /**
     * mtype and mprice hold the chosen SelectBean id as text, or "" for "不限". mkey is sent as
     * "key". dortatiaStr is the keyword shown as a tag, taken from the "uoolustr" extra.
     */
    private String mtype = "";
    private String mprice = "";
    private String mkey = "";
    private String dortatiaStr = "";

    /**
     * Tag labels shown in search_tips, in the order region, type, budget, keyword, with duplicates
     * removed. onClick maps the tapped position back into this list, so it must match what
     * search_tips shows.
     */
    private List<String> searchLists = new ArrayList<>();
    private List<MigrateBean> emptyLists = new ArrayList<>();

    /**
     * 数组去重
     */
    private static void DuplicateRemoval(List<String> mlList) {
        // A LinkedHashSet keeps the first occurrence of each value in its original order, so [A,
        // B, A] becomes [A, B]. The caller's list is rewritten in place rather than replaced.
        LinkedHashSet linkedHashSet = new LinkedHashSet(mlList.size());
        linkedHashSet.addAll(mlList);
        mlList.clear();
        mlList.addAll(linkedHashSet);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar white with dark icons, and fitsSystemWindows keeps the content
        // below the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_cases;
    }

    @Override
    protected void initView() {
        initToolbar();
        initRecyclerView();
        setEvents();
    }

    private void initRecyclerView() {

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(mAdapter);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handler clear mLists instead of appending
                // to it.
                mpage = 1;
                getMigrateList();
            }
        });
        // The refresh layout's own load-more stays off, because paging is driven by the adapter's
        // load-more listener set in getMigrateList.
        smart_refresh_layout.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The position is the adapter row, which matches the index in mLists because mLists is
            // the adapter's data.
            MigrateDetailActivity.openDetail(MigrateListActivity.this, mLists.get(position).getId());
        });
    }

    private void initToolbar() {
        toolbar_title.setText("");
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    private void setEvents() {
        // Retrying from the error panel reruns the whole load, starting again with the filter
        // options.
        errorView.setOnClickListener(view -> initData());
        // Both the search bar and its text open MigrateHotActivity rather than editing a keyword
        // here.
        re_search.setOnClickListener(v -> startActivity(new Intent(this, MigrateHotActivity.class)));
        search_edits.setOnClickListener(v -> startActivity(new Intent(this, MigrateHotActivity.class)));
        re_district.setOnClickListener(v -> renderCountry());
        re_type.setOnClickListener(v -> renderType());
        re_price.setOnClickListener(v -> renderPrice());
        // Tapping the backdrop only closes the menu; no filter changes.
        re_holder.setOnClickListener(v -> {
            ll_drop_menu.setVisibility(View.GONE);
        });
    }

    /**
     * Each of the three render methods shows the menu with exactly one panel visible: region here,
     * then type, then price.
     */
    private void renderCountry() {
        ll_drop_menu.setVisibility(View.VISIBLE);
        lin_country_city.setVisibility(View.VISIBLE);
        lv_type.setVisibility(View.GONE);
        lv_price.setVisibility(View.GONE);
    }

    private void renderType() {
        ll_drop_menu.setVisibility(View.VISIBLE);
        lin_country_city.setVisibility(View.GONE);
        lv_type.setVisibility(View.VISIBLE);
        lv_price.setVisibility(View.GONE);
    }

    private void renderPrice() {
        ll_drop_menu.setVisibility(View.VISIBLE);
        lin_country_city.setVisibility(View.GONE);
        lv_type.setVisibility(View.GONE);
        lv_price.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        // The list is fetched only after the filter options succeed, so the loading panel covers
        // both requests.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getMigrateCondition();
    }


    private void getMigrateCondition() {

        // The request runs on the io scheduler and results are handled on the main thread.
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed. doOnError shows
        // the error panel before the error reaches the subscriber, whose error callback only logs
        // it.
        RetrofitClient.Companion.getInstance().getService().getMigrateCondition()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }).subscribe(base -> {
                    // Only code 100 with non-null data continues. Any other code shows the error
                    // panel.
                    if (base.getCode() == 100) {
                        if (base.getData() != null) {
                            // initCondition has to run first, so that filters seeded from the
                            // intent extras are in place when the first list request is built.
                            initCondition(base.getData());
                            getMigrateList();
                        }
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                },
                        throwable -> throwable.printStackTrace());
    }


    /**
     * The filter options from the server. It is null until getMigrateCondition succeeds, and
     * initCondition() does nothing while it is null.
     */
    private SearchBean searchBean;

    private void initCondition(SearchBean data) {

        // Stored first because initCondition(), which runs at the end of this method, reads it.
        searchBean = data;
        countryLists.clear();
        // Adding a leading entry with id -1 shifts every region down by one. countryLists index i
        // therefore holds region i - 1 of the server's list, and leftLV row 0 is "不限".
        countryLists.add(new SearchBean.CountryBean(-1, "不限", "不限"));
        countryLists.addAll(data.getRegion());
        // initCountry builds firstList from countryLists, so it must follow the two lines that
        // fill countryLists.
        initCountry(data.getRegion());
        initType(data.getType());
        initPrice(data.getBudget());

        // When the "uoolustr" extra is non-empty, it becomes the keyword tag, the "key" extra
        // becomes mkey, and a non-empty "city_id" extra seeds the city filter. initCondition()
        // then draws the tags. The list request itself is made by the caller.
        if (getIntent().getStringExtra("uoolustr") != null && !TextUtils.isEmpty(getIntent().getStringExtra("uoolustr"))) {
            dortatiaStr = getIntent().getStringExtra("uoolustr");
            if (getIntent().getStringExtra("key") != null) {
                this.mkey = getIntent().getStringExtra("key");
            }
            if (getIntent().getStringExtra("city_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("city_id"))) {
                this.city_id = getIntent().getStringExtra("city_id");
            }
            initCondition();
        }


        if (getIntent().getStringExtra("uoolustr") != null && !TextUtils.isEmpty(getIntent().getStringExtra("uoolustr"))) {
            dortatiaStr = getIntent().getStringExtra("uoolustr");
            if (getIntent().getStringExtra("key") != null) {
                this.mkey = getIntent().getStringExtra("key");
            }
            initCondition();
        }


    }

    private void initCountry(List<SearchBean.CountryBean> country) {
        initCountryData();
        initDistrict();
    }

    /**
     * Creates the region adapters, installs both click handlers, and then preselects rows when
     * country_id is set.
     */
    private void initDistrict() {

        initRegionData();

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right-hand rows start with a "不限" placeholder whose id is -1, followed by
                // the selected entry's getCountrys() items when that list is not null.
                List<SearchBean.CountryBean.CityBean> mList = new ArrayList<>();
                if (position == 0) {
                    mList.add(new SearchBean.CountryBean.CityBean(-1, "不限"));
                } else {
                    mList.add(new SearchBean.CountryBean.CityBean(-1, "不限"));
                }
                if (countryLists.get(position).getCountrys() != null) {
                    mList.addAll(countryLists.get(position).getCountrys());
                }

                if (mList.size() == 0) {
                    int second_id = firstList.get(position).getId();
                    String second_str = firstList.get(position).getName();
                    handleResult(second_id, -1, second_str);
                    return;
                }
                // Tapping the country that is already selected leaves the right list untouched.
                CountryAdapter adapter = (CountryAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == position) {
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // secondList is refilled in place, so secondAdapter, which was built over it,
                // shows the new rows.
                updateSecondListView(mList, secondAdapter);

            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The country id comes from the left selection, and right row 0 keeps areaid at
                // -1. For a later row, the city is read at position - 1 because row 0 is the
                // placeholder. If that lookup throws, the id is taken from secondList at the same
                // position instead.
                int first_position = firstAdapter.getSelectedPosition();

                int second_id = -1;
                if (countryLists.get(first_position) != null) {
                    second_id = countryLists.get(first_position).getId();
                }

                int areaid = -1;
                if (position != 0) {
                    try {
                        if (countryLists.get(first_position).getCity().get(position) != null) {
                            areaid = countryLists.get(first_position).getCity().get(position - 1).getId(); //id
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        areaid = secondList.get(position).getId(); //id
                    }
                }
                String areastr = "";
                // Row 0 makes get(-1) throw, so the label falls back to the country's name. For
                // example, left row 0 with right row 0 gives id -1, area -1 and "不限", which clears
                // every region filter in handleResult.
                try {
                    areastr = countryLists.get(first_position).getCity().get(position - 1).getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    areastr = countryLists.get(first_position).getName();
                }
                secondAdapter.setSelectedPosition(position, areastr);
                secondAdapter.notifyDataSetChanged();
                handleResult(second_id, areaid, areastr);
            }
        });

        // Restores a preset selection. It finds the country whose id equals country_id, marks it,
        // builds its right rows with "全球" (row 0) or "全国" as the placeholder, and marks the row
        // whose id equals city_id. Integer.parseInt throws if either id is not numeric text.
        if (!TextUtils.isEmpty(city_id) && !TextUtils.isEmpty(country_id)) {
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();


                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> mList = new ArrayList<>();
                    if (i == 0) {
                        mList.add(new SearchBean.CountryBean.CityBean(-1, "全球"));
                    } else {
                        mList.add(new SearchBean.CountryBean.CityBean(-1, "全国"));
                    }
                    if (countryLists.get(i).getCity() != null) {
                        mList.addAll(countryLists.get(i).getCity());
                    }

                    for (int j = 0; j < mList.size(); j++) {
                        if ((mList.get(j).getId()) == Integer.parseInt(city_id)) {
                            guojiaStr = mList.get(j).getName();
                            secondAdapter.setSelectedPosition(j);

                        }
                    }


                    updateSecondListView(mList, secondAdapter);
                }
            }
        } else if (!TextUtils.isEmpty(country_id)) {
            // Same as the branch above, but only the country is preset, so no right row is marked.
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();
                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> mList = new ArrayList<>();
                    if (i == 0) {
                        mList.add(new SearchBean.CountryBean.CityBean(-1, "全球"));
                    } else {
                        mList.add(new SearchBean.CountryBean.CityBean(-1, "全国"));
                    }
                    if (countryLists.get(i).getCity() != null) {
                        mList.addAll(countryLists.get(i).getCity());
                    }

                    updateSecondListView(mList, secondAdapter);
                }
            }
        }
    }

    /**
     * The parameter shadows the field. Only the list inside the field changes, so the adapter
     * passed in must be the one built over secondList.
     */
    private void updateSecondListView(List<SearchBean.CountryBean.CityBean> mList, CityAdapter secondAdapter) {
        secondList.clear();
        secondList.addAll(mList);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the chosen country/city filter and reloads the list.
     */
    private void handleResult(int countryId, int areaid, String areastr) {
        ll_drop_menu.setVisibility(View.GONE);
        // An empty label or "不限" clears guojiaStr; any other label is kept.
        if (TextUtils.isEmpty(areastr) || "不限".equals(areastr)) {
            guojiaStr = "";
        } else {
            guojiaStr = areastr;
        }
        // -1 becomes "" (no filter). For example, (5, -1, "X") sets country_id "5" and city_id "".
        if (countryId == -1) {
            country_id = "";
        } else {
            country_id = countryId + "";
        }
        if (areaid == -1) {
            city_id = "";
        } else {
            city_id = areaid + "";
        }
        // initCondition() resets mpage to 1 and redraws the tags, so the request that follows
        // fetches page 1.
        initCondition();
        getMigrateList();
    }

    private void initCountryData() {
        // Builds a new list each call, with one new CountryBean per countryLists entry, so leftLV
        // positions equal countryLists indexes.
        firstList = new ArrayList<>();
        for (int i = 0; i < countryLists.size(); i++) {
            firstList.add(new SearchBean.CountryBean(
                    countryLists.get(i).getId(), countryLists.get(i).getName(), countryLists.get(i).getCity()));
        }

    }

    /**
     * 类型
     */
    private void initType(List<SelectBean> data) {
        // Row 0 is "不限", and row p > 0 maps to data.get(p - 1). For example, tapping row 2 stores
        // the id of data.get(1).
        List<String> mlist = new ArrayList<>();
        mlist.add("不限");
        for (int i = 0; i < data.size(); i++) {
            mlist.add(data.get(i).getName());
        }
        adapterType = new SingleAdapter(this, mlist);
        lv_type.setAdapter(adapterType);

        lv_type.setOnItemClickListener((parent, view, position, id) -> {
            adapterType.setSelectedPosition(position);
            adapterType.notifyDataSetChanged();
            if (position == 0) {
                mtype = "";
            } else {
                mtype = data.get(position - 1).getId() + "";
            }
            // Tags are rebuilt, and mpage reset, before the new request is sent.
            initCondition();
            getMigrateList();
            ll_drop_menu.setVisibility(View.GONE);
        });
    }


    /**
     * Rebuilds the tag row from the current filters. A city id is matched among every region's
     * getCountrys() items, and a country id among the region entries. Type and budget are matched
     * by comparing their id as text, so an empty mtype or mprice adds no tag.
     */
    private void initCondition() {
        if (searchBean == null){
            return;
        }
        mpage = 1;

        searchLists.clear();
        if (city_id != null && !TextUtils.isEmpty(city_id)) {
            for (int i = 0; i < searchBean.getRegion().size(); i++) {
                for (int j = 0; j < searchBean.getRegion().get(i).getCountrys().size(); j++) {
                    if (city_id.equals(searchBean.getRegion().get(i).getCountrys().get(j).getId() + "")) {
                        searchLists.add(searchBean.getRegion().get(i).getCountrys().get(j).getName());
                    }
                }
            }
        } else if (country_id != null && !TextUtils.isEmpty(country_id)) {
            for (int i = 0; i < searchBean.getRegion().size(); i++) {
                if (country_id.equals(searchBean.getRegion().get(i).getId() + "")) {
                    searchLists.add(searchBean.getRegion().get(i).getName());
                }
            }
        }

        for (int i = 0; i < searchBean.getType().size(); i++) {
            if (mtype.equals(searchBean.getType().get(i).getId() + "")) {
                searchLists.add(searchBean.getType().get(i).getName());
            }
        }

        for (int i = 0; i < searchBean.getBudget().size(); i++) {
            if (mprice.equals(searchBean.getBudget().get(i).getId() + "")) {
                searchLists.add(searchBean.getBudget().get(i).getName());
            }
        }

        if (dortatiaStr != null && !TextUtils.isEmpty(dortatiaStr)) {
            searchLists.add(dortatiaStr);
        }


        // Removes repeated labels, for instance a keyword that equals a type name, so that each
        // tag appears once and positions stay aligned with search_tips.
        DuplicateRemoval(searchLists);
        if (!searchLists.isEmpty()) {
            re_tips.setVisibility(View.VISIBLE);
            // Old tag views are removed before new ones are added, and this activity is passed as
            // the OnItemClick that receives tag taps.
            search_tips.removeAllViews();
            search_tips.initViews(searchLists, MigrateListActivity.this);
        } else {
            re_tips.setVisibility(View.GONE);
        }
    }

    /**
     * 预算
     */
    private void initPrice(List<SelectBean> data) {
        // Uses the same row-to-data mapping as initType: row 0 clears mprice, and row p uses
        // data.get(p - 1).
        List<String> mlist = new ArrayList<>();
        mlist.add("不限");
        for (int i = 0; i < data.size(); i++) {
            mlist.add(data.get(i).getName());
        }
        adapterMoney = new SingleAdapter(this,
                mlist);
        lv_price.setAdapter(adapterMoney);
        lv_price.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                mprice = "";
            } else {
                mprice = data.get(position - 1).getId() + "";
            }
            adapterMoney.setSelectedPosition(position);
            adapterMoney.notifyDataSetChanged();

            initCondition();
            getMigrateList();


            ll_drop_menu.setVisibility(View.GONE);
        });
    }

    final void getMigrateList() {

        // Builds the query map. "id" is city_id if set, else country_id, else "". For example,
        // city_id "" and country_id "7" give id "7".
        Map<String, String> map = new HashMap<>();

        map.put("page", mpage + "");
        if (city_id != null && !TextUtils.isEmpty(city_id)) {
            map.put("id", city_id);
        } else if (country_id != null && !TextUtils.isEmpty(country_id)) {
            map.put("id", country_id);
        } else {
            map.put("id", "");
        }
        if (mtype != null) {
            map.put("type", mtype);
        }
        if (mprice != null) {
            map.put("budget", mprice);
        }
        if (mkey != null) {
            map.put("key", mkey);
        }
        RetrofitClient.Companion.getInstance().getService().getMigrateList(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Runs before the error reaches the subscriber. It shows the error panel for
                    // the first page, or marks load-more failed for later pages, and stops the
                    // refresh spinner.
                    if (mpage > 1) {
                        // Stepping back means the next load-more asks for the same page again.
                        mpage--;
                        mAdapter.loadMoreFail();
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                    smart_refresh_layout.finishRefresh();
                })
                .subscribe(base -> {
                    // The refresh spinner stops on every delivered response, whatever its code.
                    smart_refresh_layout.finishRefresh();
                    if (base.getCode() == 100 && base.getData() != null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);

                        // Page 1 replaces the content. An empty first page shows the empty layout
                        // filled with the recommended items instead.
                        if (mpage == 1) {
                            mLists.clear();

                            if (base.getData().getProject().isEmpty()) {
                                // Inflating against the RecyclerView's parent gives the view
                                // layout params, and attachToRoot false leaves adding it to the
                                // adapter.
                                View view = getLayoutInflater().inflate(R.layout.layout_empty_migrate_list, (ViewGroup) recycler_view.getParent(), false);
                                setRecomendData((RecyclerView) view.findViewById(R.id.recycler_view_empty), base.getData().getRecommand());
                                mAdapter.setEmptyView(view);
                            } else {
                                mLists.addAll(base.getData().getProject());
                            }
                            // Ten items is treated as a full page. For example, 10 items enable
                            // load-more and call loadMoreComplete, while 7 items call
                            // loadMoreEnd(true), which hides the end footer. The listener is
                            // installed again on each full first page.
                            if (base.getData().getProject().size() > 9) {
                                mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // Load-more asks for the next page with the same filters
                                        // and appends the result.
                                        mpage++;
                                        getMigrateList();
                                    }
                                });
                            }
                            if (base.getData().getProject().size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A later page that comes back empty ends paging. Otherwise its items
                            // are appended and the adapter is handed the same mLists.
                            if (base.getData().getProject().isEmpty()) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mLists.addAll(base.getData().getProject());
                                mAdapter.setNewData(mLists);
                                if (base.getData().getProject().size() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 100, or missing data, shows the error panel for any
                        // page, including later ones.
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                },
                        throwable -> throwable.printStackTrace());
    }

    private void setRecomendData(RecyclerView recyclerView, List<MigrateBean> data) {
        // With no recommendations, the empty layout's list is left without an adapter.
        if (data == null || data.isEmpty()) {
            return;
        }
        setEmptyRecomendData(recyclerView, data);
    }

    private void setEmptyRecomendData(RecyclerView recyclerView, List<MigrateBean> data) {

        // A separate adapter over the recommended items, whose clicks open the detail page by
        // index into that list.
        MigrateListAdapter adapter = new MigrateListAdapter(data);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            MigrateDetailActivity.openDetail(MigrateListActivity.this, data.get(position).getId());
        });
    }

    @Override
    public void onClick(int position, int action) {

        if (dortatiaStr != null && !TextUtils.isEmpty(dortatiaStr)) {
            if (searchLists.get(position).equals(dortatiaStr)) {
                // Removing the keyword tag clears both the shown keyword and the "key" sent to the
                // server.
                dortatiaStr = "";
                mkey = dortatiaStr;
            }
        }
        // Only the active region kind is checked: cities when city_id is set, otherwise countries.
        // A match clears both ids.
        if (city_id != null && !TextUtils.isEmpty(city_id)) {
            for (int i = 0; i < searchBean.getRegion().size(); i++) {
                for (int j = 0; j < searchBean.getRegion().get(i).getCountrys().size(); j++) {
                    if (searchLists.get(position).equals(searchBean.getRegion().get(i).getCountrys().get(j).getName())) {
                        city_id = "";
                        country_id = "";
                        // New region adapters drop the left and right selections, and the right
                        // list returns to the lone placeholder.
                        initRegionData();
                    }
                }
            }
        } else if (country_id != null && !TextUtils.isEmpty(country_id)) {
            for (int i = 0; i < searchBean.getRegion().size(); i++) {
                if (searchLists.get(position).equals(searchBean.getRegion().get(i).getName() + "")) {
                    city_id = "";
                    country_id = "";
                    initRegionData();
                }
            }
        }

        for (int i = 0; i < searchBean.getType().size(); i++) {
            if (searchLists.get(position).equals(searchBean.getType().get(i).getName())) {
                mtype = "";
                // Row 0 is "不限", so the type list shows no filter again. The budget list is reset
                // the same way below.
                adapterType.setSelectedPosition(0);
                adapterType.notifyDataSetChanged();
            }
        }

        for (int i = 0; i < searchBean.getBudget().size(); i++) {
            if (searchLists.get(position).equals(searchBean.getBudget().get(i).getName())) {
                mprice = "";
                adapterMoney.setSelectedPosition(0);
                adapterMoney.notifyDataSetChanged();
            }
        }

        initCondition();
        getMigrateList();
    }

    private void initRegionData() {
        // Requires firstList to be built already. It creates a fresh secondList holding only the
        // "不限" placeholder, and the click handlers read both adapters made here.
        firstAdapter = new CountryAdapter(this, firstList);
        leftLV.setAdapter(firstAdapter);

        secondList = new ArrayList<>();
        SearchBean.CountryBean.CityBean cityBean = new SearchBean.CountryBean.CityBean(-1, "不限");
        secondList.add(cityBean);
        secondAdapter = new CityAdapter(this, secondList);
        rightLV.setAdapter(secondAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Delivered on the main thread. The finish event closes this screen, and any other code is
        // ignored.
        switch (msg.getCode()) {
            case EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST:
                this.finish();
                break;
        }
    }
}
