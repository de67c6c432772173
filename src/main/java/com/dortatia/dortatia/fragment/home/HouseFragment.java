/*
 * Shows a filterable, paged list of houses, keeping the filter values in string fields that every
 * list query sends to the server. onAttach seeds those fields from the arguments. onCreateView
 * binds the views, and requestSearch then loads the filter options from a serialized cache or the
 * network, builds the five drop-down panels and runs the first requestData. Menu picks, the
 * multi-select panel's confirm button and taps on condition tags change the fields, rebuild the
 * tag row through initCondition and query again through getData. loadMoreNews pages on from the
 * last loaded id. When a query returns no houses, showTuijian fills the list with the
 * recommendations fetched by initTuijian.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.FindHouseActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.CityAdapter;
import com.dortatia.dortatia.adapter.CountryAdapter;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.adapter.SingleAdapter;
import com.dortatia.dortatia.adapter.SortAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.HouseListData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.SearchTipsGroupView3;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页房产列表
 */

public class HouseFragment extends BaseFragment implements OnItemClick{

    /**
     * The views below are filled by HouseFragment$$ViewBinder when onCreateView first binds
     * rootView, and cleared in onDestroy through ButterKnife.unbind.
     */
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.lv_1)
    ListView lv_1;
    /**
     * A tap on this view shows ll_sift again, closes drop_menu and clears the open-panel flags
     * (see initUi).
     */
    @Bind(R.id.re_mengceng)
    RelativeLayout re_mengceng;
    /**
     * Container for all five filter panels. Its visibility, together with isOne to isFive, decides
     * whether a header tap opens, switches or closes a panel.
     */
    @Bind(R.id.drop_menu)
    LinearLayout drop_menu;
    @Bind(R.id.rl_district)
    RelativeLayout rl_district;
    @Bind(R.id.rl_price)
    RelativeLayout rl_price;
    @Bind(R.id.rl_type)
    RelativeLayout rl_type;
    @Bind(R.id.rl_order)
    RelativeLayout rl_order;
    @Bind(R.id.ll_sift)
    LinearLayout ll_sift;
    /**
     * Holds the multi-select panel that initMenu4 inflates and adds once.
     */
    @Bind(R.id.lin_area)
    LinearLayout lin_area;

    /**
     * Left column of the region picker, listing countries, with the "no limit" entry at row 0.
     */
    @Bind(R.id.pop_listview_left)
    ListView leftLV;
    /**
     * Right column of the region picker. Row 0 is a placeholder with id -1, and the cities of the
     * selected country follow it.
     */
    @Bind(R.id.pop_listview_right)
    ListView rightLV;
    /**
     * Wraps both region columns and is shown only by setOnemenu.
     */
    @Bind(R.id.country_city)
    LinearLayout country_city;
    @Bind(R.id.lin_find)
    LinearLayout lin_find;
    @Bind(R.id.find_fang)
    Button find_fang;
    /**
     * Sort list, built by intiMenu5. lv_1 below holds the price choices and lv_2 the purpose
     * choices.
     */
    @Bind(R.id.lv_5)
    ListView lv_5;
    @Bind(R.id.lv_2)
    ListView lv_2;

    /**
     * Shows searchLists as tappable tags, and reports taps back through onClick(int, int).
     */
    @Bind(R.id.search_tips)
    SearchTipsGroupView3 search_tips;
    @Bind(R.id.re_search)
    RelativeLayout re_search;

    @Bind(R.id.re_sort)
    RelativeLayout re_sort;
    /**
     * Subscribe button. Its current text decides whether setDingyue does anything.
     */
    @Bind(R.id.txt_dingyue)
    TextView txt_dingyue;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Cached across view re-creation, so that inflating, binding and the first option request
     * happen only once.
     */
    private View rootView;

    /**
     * Marks which drop-down panel is open: isOne region, isTwo price, isThree purpose, isFour the
     * multi-select panel, isFive sort.
     */
    private boolean isOne,isTwo,isThree,isFour,isFive;
    /**
     * Filter values sent to getHouseList. An empty string means no filter on that field. tag,
     * tenement and ws hold comma-separated ids.
     */
    private String city_id = "";
    private String country_id = "";
    private String price = "";
    private String tag = "";
    private String tenement = "";
    private String order = "";
    private String last_id = "";
    private String buyers_purpose = "";//买房目的
    private String ws = "";//卧室
    private String fylx = "";//房源类型 ，，新房 二手房
    /**
     * Beans checked in the tag, tenement and bedroom grids. Confirm joins their ids into tag,
     * tenement and ws.
     */
    private ArrayList<SelectBean> taLists = new ArrayList<>();
    private ArrayList<SelectBean> teneLists = new ArrayList<>();
    private ArrayList<SelectBean> wLists = new ArrayList<>();
    /**
     * Option lists from the cache or the server. Each drop-down shows a "no limit" row in front of
     * them, so a list row maps to index position - 1.
     */
    private List<SelectBean> priceLists = new ArrayList<>();
    private List<SelectBean> properLists = new ArrayList<>();
    private List<SelectBean> tenementLists = new ArrayList<>();
    private List<SelectBean> fylxLists = new ArrayList<>();
    private List<SelectBean> wsLists = new ArrayList<>();
    private List<SelectBean> tagLists = new ArrayList<>();
    private List<SelectBean> orderLists = new ArrayList<>();
    /**
     * Country options with an extra "no limit" entry (id -1) at index 0. The left region list uses
     * the same order, so its row numbers index this list directly.
     */
    private List<SearchBean.CountryBean> countryLists = new ArrayList<>();
    private List<SearchBean.CountryBean.CityBean> cityLists = new ArrayList<>();
    private CountryAdapter firstAdapter;
    private CityAdapter secondAdapter;
    private List<SearchBean.CountryBean> firstList;
    private List<SearchBean.CountryBean.CityBean> secondList;
    Bundle bundle;
    SingleAdapter adapter;
    SingleAdapter adapter2;
    private SortAdapter sortAdapter;
    /**
     * Key "position" holds the checked row of the opening-time grid. onAttach starts it at 0, or
     * at the order argument when one is given.
     */
    private HashMap<String,Integer> mapselect = new HashMap<>();
    /**
     * Checked state of the two house-type rows, keyed 0 and 1. The ChoiceAdapter3 constructor
     * resets it from fylx.
     */
    private HashMap<Integer,Boolean> fymap = new HashMap<>();
    /**
     * Labels of the active conditions, rebuilt by initCondition. onClick compares tag text against
     * it.
     */
    private List<String> searchLists = new ArrayList<>();
    private HouseListAdapter mlistAdapter;
    private List<HouseBean> mHouseLists;
    /**
     * keystr and schoolstr come only from the arguments. uoolustr is a tag label from the
     * arguments that disappears once the user changes a related filter or taps its tag.
     */
    private String keystr ="";
    private String schoolstr ="";
    private String uoolustr ="";
    /**
     * Recommended houses, and whether the list is currently showing them instead of query results.
     */
    private List<HouseBean> tuiList;
    private boolean isTui = false;
    private RecyclerView recycler_view_fylx,recycler_view_ws,recycler_view_type,recycler_view_paixu,recycler_view_tese;
    private ChoiceAdapter3 adapter44 ,adapter55 ,adapter11 ,adapter33 ,adapter22;
    /**
     * Display labels for the chosen region, price and purpose. initCondition shows them as tags,
     * and onClick matches tag text against them to clear the matching filter.
     */
    private String guojiaStr="",zongjiaStr="",mudiStr ="";
    /**
     * Set only by the opening-time grid (type 3). initMenu4's reset clears it.
     */
    private String opening_time = "";//新房开盘时间
    private String dev_id = "";

    /**
     * Runs before any view exists, so it only seeds the filter fields from the arguments. The
     * views pick these values up later as preselections.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Default opening-time grid row, used when no order argument is given.
        mapselect.put("position",0);
        if (getArguments() != null) {
            bundle = getArguments();
            //清空保存的国家、城市、学校
            ConfigPreference.getInstance().saveStringValue("country_id",  "");
            ConfigPreference.getInstance().saveStringValue("city_id",  "");
            ConfigPreference.getInstance().saveStringValue("school_id","");
            // Each field is overwritten only when its key is present, so a missing key keeps the
            // empty default that means no filter.
            if (bundle.getString("city_id")!=null){//市
                city_id = bundle.getString("city_id");
            }
            if (bundle.getString("country_id")!=null){//国家
                country_id = bundle.getString("country_id");
            }
            if (bundle.getString("price")!=null){//价格
                price = bundle.getString("price");
            }
            if (bundle.getString("tag")!=null){//特色
                tag = bundle.getString("tag");
            }
            if (bundle.getString("tenement")!=null){//类型
                tenement = bundle.getString("tenement");
            }
            if (bundle.getString("order")!=null){//排序
                // order must be a decimal integer string, or Integer.parseInt throws. The same
                // number also becomes the checked row of the opening-time grid and the selected
                // row of the sort list.
                order = bundle.getString("order");
                mapselect.put("position",Integer.parseInt(order));
            }
            if (bundle.getString("buyers_purpose")!=null){//买房目的
                buyers_purpose = bundle.getString("buyers_purpose");
            }
            if (bundle.getString("key")!=null){//关键字
                keystr = bundle.getString("key");
            }
            if (bundle.getString("school_id")!=null){//学校
                schoolstr = bundle.getString("school_id");
            }
            if (bundle.getString("uoolustr")!=null){//标签
                uoolustr = bundle.getString("uoolustr");
            }
            if (bundle.getString("dev_id")!=null){
                dev_id = bundle.getString("dev_id");
            }
            if (bundle.getString("house_type")!=null){//房产类型
                fylx = bundle.getString("house_type");
            }
        }
    }

    /**
     * Inflates and binds the layout only on the first call. Later calls return the cached
     * rootView, but they still re-register EventBus, re-attach listeners and refresh the
     * recommendations.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The option request starts before initUi and the retry listener are set up. This holds
        // because requestSearch only changes visibility and starts asynchronous work before that
        // code runs.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house, container, false);
            ButterKnife.bind(this, rootView);
            requestSearch();
            initUi();
            // Retry hides lin_find. If the filter options never loaded, it reloads them, which in
            // turn reruns the house query. Otherwise it reruns only the house query.
            errorView.setOnClickListener(view -> {
                lin_find.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                if (countryLists.isEmpty()) {
                    requestSearch();
                } else {
                    requestData();
                }
            });

        }
        // This call pairs with unregister in onDestroyView, so each view lifetime registers
        // exactly once.
        EventBus.getDefault().register(this);
        setCheckEvents();
        // Refreshes the recommendations on every view creation, so showTuijian has data when a
        // query comes back empty.
        initTuijian();
        txt_dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDingyue();
            }
        });

        // The list adapter survives view re-creation together with rootView, so it is built only
        // once.
        if (mlistAdapter == null) {
            initRecyclview();
        }

        initSmartView();

        return rootView;
    }

    /**
     * Sets up the result list. mHouseLists is kept in step with the adapter data, so click
     * positions and the paging cursor can be read from it.
     */
    private void initRecyclview() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerGridItemDecoration(getContext()));//设置列表分隔线
        mHouseLists = new ArrayList<>();
        mlistAdapter = new HouseListAdapter(mHouseLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mlistAdapter);
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages with the id of the last loaded house as the cursor. loadMoreNews itself
                // drops the request when fewer than 10 houses are loaded.
                loadMoreNews(getLastId());
            }

        });
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                // The house id goes to the detail screen as a string extra.
                intent.putExtra("house_id",""+mHouseLists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The pull-down header reruns the current query without the loading overlay.
     */
    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90f);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Paging is switched off before the refresh query starts, so a load-more does not
                // append to a list that is about to be replaced.
                mlistAdapter.setEnableLoadMore(false);
                requestRefresh();
            }
        });
    }

    /**
     * 点击订阅
     */
    private void setDingyue() {
        // A button already showing the subscribed text ignores taps, so one set of filters is not
        // sent twice.
        if (txt_dingyue.getText().toString().equals("已订阅"))
            return;
        // Without a session the user is sent to log in, and nothing is stored.
        if (!UserSessionUtil.isLogin()) {
             startActivity(new Intent(getContext(), LoginActivity.class));
        }else {
            // Saves the current filter combination with the server. Code 100 counts as success and
            // switches the button to the subscribed look, which makes later taps return early.
            // Other codes show the server message, and errors are only printed.
            RetroAdapter.getService().searchAdd(keystr,country_id,city_id,price,buyers_purpose,fylx,tenement,ws,tag)
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .subscribe( base -> {
                                if (base.getCode() == 100) {
                                        ToastHelper.toast("订阅成功");
                                        txt_dingyue.setTextColor(Color.parseColor("#666666"));
                                        txt_dingyue.setText("已订阅");
                                        txt_dingyue.setBackground(null);
                                } else {
                                    ToastHelper.toast(base.getMsg());
                                }
                            },
                            Throwable::printStackTrace);
        }
    }

    /**
     * Fetches recommendations into tuiList. They are drawn at once only when the list is already
     * in recommendation mode. Otherwise they wait for the next empty query result, since getData
     * and this request may finish in either order.
     */
    private void initTuijian(){
        RetroAdapter.getService().getEmpty()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe( base -> {
                    if (base.getCode() == 100) {
                        if (base.getData()!=null){
                            tuiList = base.getData();
                            if (isTui)
                                showTuijian();
                        }

                    }
                },
                        Throwable::printStackTrace);

    }

    /**
     * Builds the two-level region picker from firstList and countryLists, which share indexes,
     * then applies any country or city preselected by the arguments. It must run after
     * initCountryData, because firstList is read here.
     */
    private void initDistrict() {
        //初始化左边ListView的数据
        firstAdapter = new CountryAdapter(getContext(), firstList);
        leftLV.setAdapter(firstAdapter);


        //初始化右边ListView的数据
        secondList = new ArrayList<SearchBean.CountryBean.CityBean>();
        SearchBean.CountryBean.CityBean bean = new SearchBean.CountryBean.CityBean(-1,"全球");
        secondList.add(bean);
        secondAdapter = new CityAdapter(getContext(), secondList);
        rightLV.setAdapter(secondAdapter);

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city column always starts with a placeholder with id -1, labelled for
                // worldwide on row 0 and nationwide on other rows, followed by that country's
                // cities. A tap on it therefore means "whole country".
                List<SearchBean.CountryBean.CityBean> list = new ArrayList<SearchBean.CountryBean.CityBean>();
                if (position==0){
                    list.add(new SearchBean.CountryBean.CityBean(-1,"全球"));
                }else {
                    list.add(new SearchBean.CountryBean.CityBean(-1,"全国"));
                }
                if(countryLists.get(position).getCity() != null){
                    list.addAll(countryLists.get(position).getCity());
                }
                //如果没有二级选项
                if(list.size() == 0){
                    //将第一项的值拿出来
                    int country_id = firstList.get(position).getId();
                    String guojiastr = firstList.get(position).getName();
                    handleResult(country_id,-1,guojiastr);
                    return;
                }
                // Tapping the country that is already highlighted changes nothing.
                CountryAdapter adapter = (CountryAdapter) parent.getAdapter();
                if(adapter.getSelectedPosition() == position){
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                updateSecondListView(list,secondAdapter);
            }
        });

        // Turns the tapped city row into ids plus a tag label, then queries through handleResult.
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selectedPosition = firstAdapter.getSelectedPosition();
                int country_id;
                if (countryLists.get(selectedPosition) == null) {
                    country_id = -1;
                } else {
                    country_id = countryLists.get(selectedPosition).getId();
                }
                // Row 0 is the placeholder, so city_id stays -1. For other rows the city sits at
                // index position - 1. Tapping row 2, for example, reads getCity().get(1).
                int city_id = -1;
                if (position!=0){
                    try {
                        if (countryLists.get(selectedPosition).getCity().get(position) == null) {
                            city_id = -1;
                        } else {
                            city_id = countryLists.get(selectedPosition).getCity().get(position-1).getId();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        city_id = secondList.get(position).getId();
                    }
                }
                String guojiaStr ="";
                // For row 0, get(-1) throws, and the catch falls back to the country name, so the
                // tag shows the country rather than the placeholder.
                try {
                    guojiaStr = countryLists.get(selectedPosition).getCity().get(position-1).getName();
                }catch (Exception e){
                    e.printStackTrace();
                     guojiaStr = countryLists.get(selectedPosition).getName();
                }

                secondAdapter.setSelectedPosition(position,guojiaStr);
                secondAdapter.notifyDataSetChanged();
                handleResult(country_id,city_id,guojiaStr);

            }
        });


        //默认选中的提示下
        if(!TextUtils.isEmpty(city_id)){
            for (int j = 0; j < countryLists.size(); j++) {
                if (countryLists.get(j).getId() == Integer.parseInt(country_id)) {
                   guojiaStr = countryLists.get(j).getName();
                    //更新第一项选项的item
                    firstAdapter.setSelectedPosition(j);
                    List<SearchBean.CountryBean.CityBean> list = new ArrayList<SearchBean.CountryBean.CityBean>();
                    if (j==0){
                        list.add(new SearchBean.CountryBean.CityBean(-1,"全球"));
                    }else {
                        list.add(new SearchBean.CountryBean.CityBean(-1,"全国"));
                    }
                    if(countryLists.get(j).getCity() != null){
                        list.addAll(countryLists.get(j).getCity());
                    }

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == Integer.parseInt(city_id)) {
                            guojiaStr = list.get(i).getName();
                            secondAdapter.setSelectedPosition(i);
                        }
                    }
                    //更新第二项选项的内容
                    updateSecondListView(list, secondAdapter);
                }
            }
        }else if (!TextUtils.isEmpty(country_id)){
            for (int j = 0; j < countryLists.size(); j++) {
                if (countryLists.get(j).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(j).getName();
                    //更新第一项选项的item
                    firstAdapter.setSelectedPosition(j);
                    List<SearchBean.CountryBean.CityBean> list = new ArrayList<SearchBean.CountryBean.CityBean>();
                    if (j==0){
                        list.add(new SearchBean.CountryBean.CityBean(-1,"全球"));
                    }else {
                        list.add(new SearchBean.CountryBean.CityBean(-1,"全国"));
                    }
                    if(countryLists.get(j).getCity() != null){
                        list.addAll(countryLists.get(j).getCity());
                    }
                    //更新第二项选项的内容
                    updateSecondListView(list, secondAdapter);
                }
            }
        }
    }

    /***
     * 根据第一个选项卡选择的item，更新第二个选项卡中的数据
     *
     */
    private void updateSecondListView(List<SearchBean.CountryBean.CityBean> stringList, CityAdapter adapter){
        // Refills secondList in place rather than replacing it, because secondAdapter was
        // constructed with this list object.
        secondList.clear();
        secondList.addAll(stringList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds firstList entry by entry from countryLists, in the same order, so left-column
     * positions index both lists the same way.
     */
    private void initCountryData() {
        firstList = new ArrayList<SearchBean.CountryBean>();

        for (int i = 0; i < countryLists.size(); i++) {
            firstList.add(new SearchBean.CountryBean(countryLists.get(i).getId(),countryLists.get(i).getName(),countryLists.get(i).getCity()));
        }
    }

    /**
     * Applies a region choice. An id of -1 becomes the empty "no filter" string. For example,
     * country 12 with city -1 gives country_id "12" and city_id "". The tag row is rebuilt, and
     * then the list is queried.
     */
    private void handleResult(int country_id, int city_id, String guojiastr) {
        drop_menu.setVisibility(View.GONE);
        // A "no limit" or empty label stores no label, so no region tag appears.
        if (TextUtils.isEmpty(guojiastr) || "不限".equals(guojiastr)){
            this.guojiaStr ="";
        }else {
            this.guojiaStr =guojiastr;
        }

        if (country_id==-1){
            this.country_id = "";
        }else {
            this.country_id = country_id+"";
        }

        if (city_id==-1){
            this.city_id = "";
        }else {
            this.city_id = city_id+"";
        }

        // bundle is assigned only in onAttach when arguments exist, so it can be null here.
        if (bundle != null && bundle.getString("city_id")!=null){
            uoolustr="";
        }
        if (bundle != null && bundle.getString("country_id")!=null){
           uoolustr="";
        }
        initCondition();
        requestData();
    }
    /**
     * Wires the find-house button and the five header toggles. Each toggle opens its own panel
     * when drop_menu is hidden, switches to it when another panel is open, and closes drop_menu
     * when its own panel is already showing.
     */
    private void setCheckEvents() {
        find_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(),FindHouseActivity.class));
            }
        });
        rl_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping region while the price panel is open takes the second
                // branch: the region panel shows and only isOne stays true.
                if (drop_menu.getVisibility()!=View.VISIBLE){
                    setOnemenu();
                    isOne = true;
                }else if (isTwo||isThree||isFour||isFive){
                    setOnemenu();
                    isOne = true;
                    isTwo = false;
                    isThree = false;
                    isFour = false;
                    isFive = false;
                }else {
                    isOne = false;
                    drop_menu.setVisibility(View.GONE);
                }
            }
        });
        rl_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drop_menu.getVisibility()!=View.VISIBLE){
                    setTwomenu();
                    isTwo = true;
                }else if (isOne||isThree||isFour||isFive){
                    setTwomenu();
                    isOne = false;
                    isThree = false;
                    isFour = false;
                    isFive = false;
                    isTwo = true;
                }else {
                    drop_menu.setVisibility(View.GONE);
                    isTwo = false;
                }
            }
        });
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drop_menu.getVisibility()!=View.VISIBLE){
                    setThreemenu();
                    isThree = true;
                }else if (isOne||isTwo||isFour||isFive){
                    setThreemenu();
                    isOne = false;
                    isTwo = false;
                    isFour = false;
                    isFive = false;
                    isThree = true;
                }else {
                    drop_menu.setVisibility(View.GONE);
                    isThree = false;
                }
            }
        });
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drop_menu.getVisibility()!=View.VISIBLE){
                    setFourmenu();
                    isFour = true;
                }else if (isOne||isThree||isTwo||isFive){
                    setFourmenu();
                    isOne = false;
                    isTwo = false;
                    isThree = false;
                    isFive = false;
                    isFour = true;
                }else {
                    drop_menu.setVisibility(View.GONE);
                    isFour = false;
                }
            }
        });
        // The sort toggle follows the same three cases for isFive.
        re_sort.setOnClickListener(v -> {
                if (drop_menu.getVisibility()!=View.VISIBLE){
                    setFivemenu();
                    isFive = true;
                }else if (isOne||isThree||isTwo||isFour){
                    setFivemenu();
                    isOne = false;
                    isTwo = false;
                    isThree = false;
                    isFour = false;
                    isFive = true;
                }else {
                    drop_menu.setVisibility(View.GONE);
                    isFive = false;
                }
        });
    }

    /**
     * Each setXmenu shows exactly one panel inside drop_menu and hides the others, then makes
     * drop_menu visible.
     */
    private void setFivemenu() {
        country_city.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);
        lv_1.setVisibility(View.GONE);
        lv_2.setVisibility(View.GONE);
        lv_5.setVisibility(View.VISIBLE);
        drop_menu.setVisibility(View.VISIBLE);
    }

    private void setFourmenu() {
        country_city.setVisibility(View.GONE);
        lin_area.setVisibility(View.VISIBLE);
        lv_1.setVisibility(View.GONE);
        lv_2.setVisibility(View.GONE);
        lv_5.setVisibility(View.GONE);
        drop_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the purpose list and attaches its item listener again on every open.
     */
    private void setThreemenu() {
        country_city.setVisibility(View.GONE);

        lv_1.setVisibility(View.GONE);
        lv_2.setVisibility(View.VISIBLE);
        lin_area.setVisibility(View.GONE);
        drop_menu.setVisibility(View.VISIBLE);
        lv_5.setVisibility(View.GONE);
        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drop_menu.setVisibility(View.GONE);
               // Row 0 is "no limit" and clears the filter. Other rows read properLists at
               // position - 1, so row 2, for example, gives properLists.get(1).
               if (position==0){
                   buyers_purpose ="";
                   mudiStr = "";
               }else {
                   mudiStr =""+properLists.get(position-1).getName();
                   buyers_purpose =""+properLists.get(position-1).getId();
               }

                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetChanged();
                initCondition();
                requestData();
            }
        });
    }

    /**
     * Opens the price list. Its listener maps rows exactly as the purpose list does, only against
     * priceLists.
     */
    private void setTwomenu() {
        country_city.setVisibility(View.GONE);
        lv_1.setVisibility(View.VISIBLE);
        lv_2.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);
        drop_menu.setVisibility(View.VISIBLE);
        lv_5.setVisibility(View.GONE);

        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drop_menu.setVisibility(View.GONE);

                if (position==0){
                    price="";
                    zongjiaStr = "";
                }else {
                    zongjiaStr =""+priceLists.get(position-1).getName();
                    price=""+priceLists.get(position-1).getId();
                }

                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                initCondition();
                requestData();
            }
        });

    }

    /**
     * Opens the two-column region picker. Its item listeners are set once, in initDistrict.
     */
    private void setOnemenu() {
        lv_5.setVisibility(View.GONE);
        country_city.setVisibility(View.VISIBLE);
        lv_2.setVisibility(View.GONE);
        lv_1.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);
        drop_menu.setVisibility(View.VISIBLE);
    }
    /**
     * Only the overlay tap is wired here. It restores ll_sift, closes drop_menu and posts
     * DortatiaEventBus(false) to any subscribers.
     */
    private void initUi(){
        re_mengceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_sift.setVisibility(View.VISIBLE);
                drop_menu.setVisibility(View.GONE);
                EventBus.getDefault().post(new DortatiaEventBus(false));
                // Only isOne to isFour are cleared here, so isFive keeps its value.
                isOne = false;
                isTwo = false;
                isThree = false;
                isFour = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus event) {
    }

    /**
     * Pull-to-refresh. In recommendation mode it refetches the recommendations and ends the
     * refresh at once without waiting for them. Otherwise it reloads the first page (empty
     * last_id) with the current filters.
     */
    private void requestRefresh() {
        if (isTui) {
            initTuijian();
            smartRefreshLayout.finishRefresh();
        } else {
            RetroAdapter.getService().getHouseList(keystr, schoolstr, fylx, ws, city_id, country_id, price, tag, tenement, order, "",buyers_purpose,opening_time,dev_id)
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            smartRefreshLayout.finishRefresh(false);
                        }
                    })
                    .subscribe(base -> {
                                // A reply leaves recommendation mode, even when it carries an
                                // error code.
                                isTui = false;
                                if (base.getCode() == 100 && base.getData() != null) {
                                    smartRefreshLayout.finishRefresh();
                                    mHouseLists.clear();
                                    mlistAdapter.setNewData(base.getData().getHouses());
                                    mHouseLists.addAll(base.getData().getHouses());
                                    // An empty first page shows the empty-state layout through
                                    // setEmptyView, and setHeaderAndEmpty(true) keeps any header
                                    // visible alongside it.
                                    if (base.getData().getHouses().isEmpty()){
                                        mlistAdapter.setHeaderAndEmpty(true);
                                        View emptyView = getLayoutInflater().inflate(R.layout.layout_findhouse_empty,(ViewGroup) recyclerview.getParent(),false);
                                        mlistAdapter.setEmptyView(emptyView);
                                    }
                                    // 10 is treated as the page size. A shorter page, such as 7
                                    // houses, means there is nothing more, and loadMoreEnd(true)
                                    // stops paging without a footer.
                                    if (base.getData().getHouses().size() < 10) {
                                        mlistAdapter.loadMoreEnd(true);
                                    }else {
                                        mlistAdapter.loadMoreComplete();
                                    }
                                    mlistAdapter.notifyDataSetChanged();
                                    errorView.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE);
                                } else {
                                    smartRefreshLayout.finishRefresh();
                                    errorView.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            },
                            Throwable::printStackTrace);
        }

    }

    /**
     * Removes exact matches of one id from a comma-separated list and joins the rest in their
     * original order. For example, "11,12" with "1" removed stays "11,12", because tokens are
     * compared whole.
     */
    private String removeId(String ids, String id) {
        List<String> kept = new ArrayList<>();
        for (String s : ids.split(",")) {
            if (!s.equals(id)) {
                kept.add(s);
            }
        }
        return TextUtils.join(",", kept);
    }

    /**
     * Needs at least one loaded house, since the element at count - 1 is read.
     */
    private String getLastId() {
        int count = mHouseLists.size();
        HouseBean bean = mHouseLists.get(count-1);
        if (!TextUtils.isEmpty(""+bean.getId())) {
            return ""+bean.getId();
        } else {
            return "";
        }

    }

    /***
     *  读取缓存的筛选条件，没有缓存时从网络获取
     */
    private void requestSearch() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Each cache file is read as a raw list and cast. Only the country list decides whether
        // the cache is used at all.
        List<SearchBean.CountryBean> countryBeans = (List<SearchBean.CountryBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY);
        List<SelectBean> priceBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE);
        List<SelectBean> properBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE);
        List<SelectBean> teseBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE);
        List<SelectBean> leixingBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING);
        List<SelectBean> paixuBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU);
        List<SelectBean> housetypeBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE);
        List<SelectBean> bedBeans = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(),SerializableUtil.SERIALIZABLE_FILENAME_GET_BED);



        // Without cached countries, the options come from the server. On failure the error panel
        // is shown, and its retry calls requestSearch again because countryLists is still empty.
        if (countryBeans == null){
            RetroAdapter.getService().getSearchCondition()
                    .subscribeOn(Schedulers.io())
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(base -> {
                                if (base.getCode() == 100 && base.getData() != null) {
                                    orderLists = base.getData().getOrder();
                                    priceLists = base.getData().getPrice();
                                    properLists = base.getData().getBuyers_proper();
                                    tenementLists = base.getData().getTenement();
                                    tagLists = base.getData().getTag();
                                    fylxLists = base.getData().getHouse_type();
                                    wsLists = base.getData().getBed();
                                    // The "no limit" entry goes in before the server countries so
                                    // that it sits at index 0, matching row 0 of the left column.
                                    countryLists.add(new SearchBean.CountryBean(-1,"不限","不限"));
                                    countryLists.addAll(base.getData().getCountry());

                                    // Order matters: initCountryData fills firstList before
                                    // initDistrict reads it, and every menu exists before
                                    // requestData can rebuild the tags.
                                    initCountryData();
                                    initDistrict();
                                    initMenu2();
                                    initMenu3();
                                    initMenu4();
                                    intiMenu5();
                                    requestData();
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    errorView.setVisibility(View.VISIBLE);
                                }
                            },
                            Throwable::printStackTrace);
        }else {
            orderLists = paixuBeans;
            priceLists = priceBeans;
            properLists = properBeans;
            tenementLists = teseBeans;
            tagLists = leixingBeans;
            fylxLists = housetypeBeans;
            wsLists = bedBeans;
            countryLists.add(new SearchBean.CountryBean(-1,"不限","不限"));
            countryLists.addAll(countryBeans);
            initCountryData();
            initDistrict();
            initMenu2();
            initMenu3();
            initMenu4();
            intiMenu5();
            requestData();
        }
    }

    /**
     * Builds the price list with "no limit" at row 0, and finds the row whose id equals the price
     * argument. For example, price "5" with ids 3, 5, 8 selects row 2 and the label of
     * priceLists.get(1). Both values are parsed as integers.
     */
    private void initMenu2() {
        List<String> list = new ArrayList<>();
        list.add("不限");
        int selected = 0;
        for (int i = 0;i<priceLists.size();i++){
            list.add(priceLists.get(i).getName());
            if (!TextUtils.isEmpty(price)&&Integer.parseInt(price)==Integer.parseInt(priceLists.get(i).getId())){
                selected = i+1;
            }

        }
        adapter = new SingleAdapter(getContext(),list);
        lv_1.setAdapter(adapter);
        if (!TextUtils.isEmpty(price)){
            zongjiaStr =priceLists.get(selected-1).getName();
            adapter.setSelectedPosition(selected);
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * Builds the purpose list with "no limit" at row 0.
     */
    private void initMenu3() {
        List<String> list2 = new ArrayList<>();
        list2.add("不限");
        for (SelectBean name : properLists)
            list2.add(name.getName());
        adapter2 = new SingleAdapter(getContext(),list2);
        lv_2.setAdapter(adapter2);
        if (!TextUtils.isEmpty(buyers_purpose)){
            // Purpose values 1 to 4 select the row of the same number. Any other value leaves the
            // adapter's current selection unchanged.
            switch (Integer.parseInt(buyers_purpose)){
                case 1:
                    adapter2.setSelectedPosition(1);
                    break;
                case 2:
                    adapter2.setSelectedPosition(2);
                    break;
                case 3:
                    adapter2.setSelectedPosition(3);
                    break;
                case 4:
                    adapter2.setSelectedPosition(4);
                    break;
            }
            adapter2.notifyDataSetChanged();
        }

    }

    /**
     * Builds the sort list. Server entries whose name contains the fixed row-0 text are skipped,
     * and shownOrders keeps the remaining beans aligned with rows 1 and up.
     */
    private void intiMenu5() {
        List<String> list = new ArrayList<>();
        List<SelectBean> shownOrders = new ArrayList<>();
        list.add("默认排序");
        for (int i = 0; i < orderLists.size(); i++) {
            if (!orderLists.get(i).getName().contains("默认排序")) {
                list.add(orderLists.get(i).getName());
                shownOrders.add(orderLists.get(i));
            }
        }
        sortAdapter = new SortAdapter(getContext(), list);
        lv_5.setAdapter(sortAdapter);
        if (!TextUtils.isEmpty(order)){
            // The order argument is used directly as the row index.
            sortAdapter.setSelectedPosition(Integer.parseInt(order));
            sortAdapter.notifyDataSetChanged();
        }
        lv_5.setOnItemClickListener((parent, view, position, id) -> {
            ll_sift.setVisibility(View.VISIBLE);
            drop_menu.setVisibility(View.GONE);
            // For example, with server entries default, A and B, the rows are default, A, B. Row 2
            // then gives shownOrders.get(1), B's id, and row 0 clears order.
            if (position==0)
                order = "";
            else
                order = ""+shownOrders.get(position-1).getId();
            sortAdapter.setSelectedPosition(position);
            sortAdapter.notifyDataSetChanged();
            requestData();
        });
    }

    /**
     * Inflates the multi-select panel, with one grid per type: 4 house type, 5 bedrooms, 1
     * tenement, 2 tag, 3 opening time. Each ChoiceAdapter3 reads and writes the fragment's filter
     * fields by its type.
     */
    private void initMenu4() {

        final View view_menu = View.inflate(getContext(), R.layout.layout_best_order,null);

        recycler_view_fylx = (RecyclerView) view_menu.findViewById(R.id.recycler_view_fylx);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(),4);
        //设置 RecyclerView 布局
        recycler_view_fylx.setLayoutManager(manager2);
        //设置 RecyclerView 适配器
        adapter44 = new ChoiceAdapter3(fylxLists,4);
        recycler_view_fylx.setAdapter(adapter44);

        recycler_view_ws = (RecyclerView) view_menu.findViewById(R.id.recycler_view_ws);
        GridLayoutManager manager5 = new GridLayoutManager(getContext(),4);
        //设置 RecyclerView 布局
        recycler_view_ws.setLayoutManager(manager5);
        //设置 RecyclerView 适配器
        adapter55 = new ChoiceAdapter3(wsLists,5);
        recycler_view_ws.setAdapter(adapter55);

        recycler_view_type = (RecyclerView) view_menu.findViewById(R.id.recycler_view_type);
        GridLayoutManager manager3 = new GridLayoutManager(getContext(),4);
        //设置 RecyclerView 布局
        recycler_view_type.setLayoutManager(manager3);
        //设置 RecyclerView 适配器
        adapter11 = new ChoiceAdapter3(tenementLists,1);
        recycler_view_type.setAdapter(adapter11);

        recycler_view_tese = (RecyclerView) view_menu.findViewById(R.id.recycler_view_tese);
        GridLayoutManager manager4 = new GridLayoutManager(getContext(),4);
        //设置 RecyclerView 布局
        recycler_view_tese.setLayoutManager(manager4);
        //设置 RecyclerView 适配器
        adapter22 = new ChoiceAdapter3(tagLists,2);
        recycler_view_tese.setAdapter(adapter22);

        // The opening-time grid uses the fixed list from getOrderBeans, in two columns.
        recycler_view_paixu = (RecyclerView) view_menu.findViewById(R.id.recycler_view_paixu);
        GridLayoutManager manager6 = new GridLayoutManager(getContext(),2);
        //设置 RecyclerView 布局
        recycler_view_paixu.setLayoutManager(manager6);
        //设置 RecyclerView 适配器
        List<SelectBean> list = getOrderBeans();
        adapter33 = new ChoiceAdapter3(list,3);
        recycler_view_paixu.setAdapter(adapter33);
        Button best_confirm = (Button) view_menu.findViewById(R.id.best_confirm);
        best_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drop_menu.setVisibility(View.GONE);
                // Joins the checked ids with commas and no trailing comma. For example, teneLists
                // ids 3 and 7 give "3,7", and an empty list gives "", which removes the filter.
                StringBuilder sb_tene = new StringBuilder();
                for (int i = 0;i<teneLists.size();i++){
                    if (teneLists.size()==1){
                        sb_tene.append(""+teneLists.get(i).getId());
                    }else if(teneLists.size()-1 == i){
                        sb_tene.append(""+teneLists.get(i).getId());
                    }else {
                        sb_tene.append(""+teneLists.get(i).getId()+",");
                    }
                }
                tenement = sb_tene.toString();

                StringBuilder sb_ta = new StringBuilder();
                for (int i = 0;i<taLists.size();i++){
                    if (taLists.size()==1){
                        sb_ta.append(""+taLists.get(i).getId());
                    }else if(taLists.size()-1 == i){
                        sb_ta.append(""+taLists.get(i).getId());
                    }else {
                        sb_ta.append(""+taLists.get(i).getId()+",");
                    }
                }
                tag = sb_ta.toString();

                StringBuilder sb_w = new StringBuilder();
                for (int i = 0;i<wLists.size();i++){
                    if (wLists.size()==1){
                        sb_w.append(""+wLists.get(i).getId());
                    }else if(wLists.size()-1 == i){
                        sb_w.append(""+wLists.get(i).getId());
                    }else {
                        sb_w.append(""+wLists.get(i).getId()+",");
                    }
                }
                ws = sb_w.toString();

                // The overlay is shown by hand and getData is called directly, so lin_find's
                // visibility is not changed here, unlike with requestData.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                initCondition();
                getData();
            }
        });

        Button best_chongzhi = (Button) view_menu.findViewById(R.id.best_chongzhi);
        best_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tag, tenement and fylx are cleared before the new adapters are built, because
                // onBindViewHolder checks boxes from these strings. Nothing is queried here. The
                // reset takes effect on the next confirm.
                opening_time = "";
                teneLists.clear();
                taLists.clear();
                tag = "";
                tenement = "";
                fylx="";
                adapter11 = new ChoiceAdapter3(tenementLists,1);
                recycler_view_type.setAdapter(adapter11);
                adapter22 = new ChoiceAdapter3(tagLists,2);
                recycler_view_tese.setAdapter(adapter22);

                // Setting mapselect's position to 0 makes the rebuilt opening-time grid show row 0
                // as checked.
                order = "";
                mapselect.put("position",0);
                List<SelectBean> list = getOrderBeans();
                adapter33 = new ChoiceAdapter3(list,3);
                recycler_view_paixu.setAdapter(adapter33);
                adapter44 = new ChoiceAdapter3(fylxLists,4);
                recycler_view_fylx.setAdapter(adapter44);
                adapter55 = new ChoiceAdapter3(wsLists,5);
                recycler_view_ws.setAdapter(adapter55);
                ws = "";
                wLists.clear();
                initCondition();
            }
        });

        // The panel is added to lin_area on each call, and requestSearch calls this only after the
        // options are loaded.
        lin_area.addView(view_menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Entry point for a fresh query from a menu or tag: shows the loading overlay, hides lin_find,
     * then fetches the first page.
     */
    public void requestData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        lin_find.setVisibility(View.GONE);
        getData();
    }

    /**
     * Queries the first page with every current filter and an empty last_id. A code-100 reply with
     * houses replaces the list. Any other reply, including an empty result, switches to
     * recommendation mode. A network error shows the error panel.
     */
    private void getData() {

        RetroAdapter.getService().getHouseList(keystr,schoolstr,fylx,ws,city_id,country_id,price,tag,tenement,order,"",buyers_purpose,opening_time,dev_id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh(false);
                    }
                })
                .subscribe( base -> {
                            smartRefreshLayout.finishRefresh();
                            if (base.getCode() == 100 && base.getData() != null&&!base.getData().getHouses().isEmpty()) {
                                isTui = false;
                                // Only "0" counts as not subscribed. Any other value shows the
                                // subscribed look.
                                if ("0".equals(base.getData().getIs_subscribe())){
                                    txt_dingyue.setText("订阅");
                                    txt_dingyue.setTextColor(Color.parseColor("#4383e5"));
                                    txt_dingyue.setBackgroundResource(R.drawable.bg_blue_stroke);
                                }else {
                                    txt_dingyue.setText("已订阅");
                                    txt_dingyue.setTextColor(Color.parseColor("#666666"));
                                    txt_dingyue.setBackground(null);
                                }
                                // The tags are rebuilt only when an argument label is still
                                // pending, so it appears once the first reply arrives.
                                if (!TextUtils.isEmpty(uoolustr))
                                    initCondition();
                                mHouseLists.clear();
                                // Removes the empty-state header that showTuijian may have added.
                                mlistAdapter.removeAllHeaderView();
                                mlistAdapter.setNewData(base.getData().getHouses());
                                mHouseLists.addAll(base.getData().getHouses());
                                // Same 10-row page size as in requestRefresh: a short page ends
                                // paging.
                                if (base.getData().getHouses().size() < 10) {
                                    mlistAdapter.loadMoreEnd(true);
                                }else {
                                    mlistAdapter.loadMoreComplete();
                                }
                                mlistAdapter.notifyDataSetChanged();
                                errorView.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                            } else {
                                // Even without houses, the subscribe button follows is_subscribe
                                // when the reply carries it.
                                if (base.getData() != null && base.getData().getIs_subscribe()!=null) {

                                    if ("0".equals(base.getData().getIs_subscribe())){
                                        txt_dingyue.setText("订阅");
                                        txt_dingyue.setTextColor(Color.parseColor("#4383e5"));
                                        txt_dingyue.setBackgroundResource(R.drawable.bg_blue_stroke);
                                    }else {
                                        txt_dingyue.setText("已订阅");
                                        txt_dingyue.setTextColor(Color.parseColor("#666666"));
                                        txt_dingyue.setBackground(null);
                                    }
                                }
                                if (!TextUtils.isEmpty(uoolustr))
                                    initCondition();
                                // isTui must be set before showTuijian, so that a later
                                // initTuijian reply also redraws the recommendations.
                                isTui = true;
                                showTuijian();
                                errorView.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                            }
                        },
                        Throwable::printStackTrace);
    }

    /**
     * tuiList may still be null, and then only the empty-state layout is shown. The empty-state layout
     * goes in as a header above the recommendations. loadMoreEnd(true) stops paging, since these
     * rows are not a page of the current query.
     */
    private void showTuijian() {
        mHouseLists.clear();
        View emptyView = getLayoutInflater().inflate(R.layout.layout_findhouse_empty,(ViewGroup) recyclerview.getParent(),false);
        emptyView.findViewById(R.id.find_fang).setOnClickListener(view -> startActivity(new Intent(getContext(), FindHouseActivity.class)));
        mlistAdapter.removeAllHeaderView();
        mlistAdapter.addHeaderView(emptyView);
        if (tuiList != null)
            mHouseLists.addAll(tuiList);
        // Passes mHouseLists itself to the adapter, so the list and the adapter data are the same
        // object while recommendations are shown.
        mlistAdapter.setNewData(mHouseLists);
        mlistAdapter.notifyDataSetChanged();
        mlistAdapter.loadMoreEnd(true);
    }

    /**
     * Appends the page after last_id. With fewer than 10 houses loaded, the first page was already
     * short, so nothing is requested.
     */
    private void loadMoreNews(String last_id) {
        if (mHouseLists.size()<10)
            return;

        RetroAdapter.getService().getHouseList(keystr, schoolstr, fylx, ws, city_id, country_id, price, tag, tenement, order, last_id,buyers_purpose,opening_time,dev_id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Subscriber<ModelBase<HouseListData>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Marks the load as failed, so the footer lets the user
                                        // retry.
                                        mlistAdapter.loadMoreFail();
                                    }

                                    @Override
                                    public void onNext(ModelBase<HouseListData> base) {
                                        smartRefreshLayout.finishRefresh();
                                        if (base != null && base.getCode() == 100) {
                                            // Appends to both mHouseLists and the adapter, so
                                            // click positions and getLastId stay aligned with the
                                            // rows.
                                            mHouseLists.addAll(base.getData().getHouses());
                                            mlistAdapter.addData(base.getData().getHouses());
                                            // A page shorter than 10 ends paging, this time with
                                            // the end footer shown.
                                            if (base.getData().getHouses().size() < 10) {
                                                mlistAdapter.loadMoreEnd();
                                            }else {
                                                mlistAdapter.loadMoreComplete();
                                            }
                                        }
                                    }
                                }

                        );


    }

    /**
     * Views are unbound here rather than in onDestroyView, because rootView and its bound views
     * are reused when the view is created again.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击已选条件标签，移除对应的筛选条件并重新查询
     * @param position1
     *            标签的位置
     * @param position2
     */
    @Override
    public void onClick(int position1, int position2) {
        // Tapping the argument label clears every filter that the arguments supplied, along with
        // dev_id. The arguments bundle is read here.
        if(!TextUtils.isEmpty(uoolustr)){
            if (searchLists.get(position1).equals(uoolustr)){
                if (bundle.getString("city_id")!=null){//市
                    city_id = "";
                    guojiaStr ="";
                }
                if (bundle.getString("country_id")!=null){//国家
                    country_id = "";
                    guojiaStr ="";
                }
                if (bundle.getString("price")!=null){//价格
                    price = "";
                }
                if (bundle.getString("tag")!=null){//特色
                    tag = "";
                }
                if (bundle.getString("tenement")!=null){//类型
                    tenement = "";
                }
                if (bundle.getString("order")!=null){//排序
                    order = "";
                    mapselect.put("position",0);
                }
                if (bundle.getString("buyers_purpose")!=null){//买房目的
                    buyers_purpose = "";
                }
                if (bundle.getString("key")!=null){//关键字
                    keystr = "";
                }
                if (bundle.getString("school_id")!=null){//学校
                    schoolstr = "";
                }
                dev_id = "";
                uoolustr = "";
            }
        }
        // Region, price and purpose tags are matched by their stored label. A match clears both
        // the label and the id it stands for.
        if (guojiaStr.equals(searchLists.get(position1))){
            country_id = "";
            city_id = "";
            guojiaStr = "";
        }

        if (zongjiaStr.equals(searchLists.get(position1))){
            zongjiaStr = "";
            price = "";
        }
        if (mudiStr.equals(searchLists.get(position1))){
            mudiStr = "";
            buyers_purpose = "";
        }

        // fylx holds a single id, so matching any house-type name clears it.
        if (!TextUtils.isEmpty(fylx)){
            for (int i = 0; i < fylxLists.size(); i++) {
                if (searchLists.get(position1).equals(fylxLists.get(i).getName())){
                    fylx = "";
                }
            }
        }

        if (!TextUtils.isEmpty(tenement)){
            for (int i = 0; i < teneLists.size(); i++) {
                if (searchLists.get(position1).equals(teneLists.get(i).getName())){
                    // Removes exactly that id from the list. For example, "3,7,9" with 7 removed
                    // becomes "3,9".
                    tenement = removeId(tenement, ""+teneLists.get(i).getId());
                    teneLists.remove(i);
                }
            }
        }
        // For bedrooms, the id is removed from ws by exact token, and the bean is dropped from
        // wLists.
        if (!TextUtils.isEmpty(ws)){
            for (int i = 0; i < wsLists.size(); i++) {
                if (searchLists.get(position1).equals(wsLists.get(i).getName())){
                    ws = removeId(ws, "" + wsLists.get(i).getId());
                   if (wLists.size()==1){
                       wLists.remove(0);
                   }else {
                       wLists.remove(wsLists.get(i));
                   }
                }
            }
        }
        if (!TextUtils.isEmpty(tag)){
            for (int i = 0; i < taLists.size(); i++) {
                if (searchLists.get(position1).equals(taLists.get(i).getName())){
                    tag = removeId(tag, ""+taLists.get(i).getId());
                    taLists.remove(i);
                }

            }
        }
        // After the query starts, the tag row is rebuilt, and the menus below are reset so their
        // checked states follow the updated fields.
        requestData();
        initCondition();
        // With no region left, both region columns are rebuilt, so no country stays highlighted
        // and the right column holds only the placeholder.
        if (TextUtils.isEmpty(guojiaStr)){
            //初始化左边ListView的数据
            firstAdapter = new CountryAdapter(getContext(), firstList);
            leftLV.setAdapter(firstAdapter);

            //初始化右边ListView的数据
            secondList = new ArrayList<SearchBean.CountryBean.CityBean>();
            SearchBean.CountryBean.CityBean bean = new SearchBean.CountryBean.CityBean(-1,"全球");
            secondList.add(bean);
            secondAdapter = new CityAdapter(getContext(), secondList);
            rightLV.setAdapter(secondAdapter);
        }
        if (TextUtils.isEmpty(zongjiaStr)){
            adapter.setSelectedPosition(0);
        }

        if (TextUtils.isEmpty(mudiStr)){
            adapter2.setSelectedPosition(0);
        }

        // New grid adapters re-read tenement, tag, ws, fylx and mapselect when binding, so removed
        // choices appear unchecked.
        adapter11 = new ChoiceAdapter3(tenementLists,1);
        recycler_view_type.setAdapter(adapter11);
        adapter22 = new ChoiceAdapter3(tagLists,2);
        recycler_view_tese.setAdapter(adapter22);
        List<SelectBean> list = getOrderBeans();
        adapter33 = new ChoiceAdapter3(list,3);
        recycler_view_paixu.setAdapter(adapter33);
        adapter44 = new ChoiceAdapter3(fylxLists,4);
        recycler_view_fylx.setAdapter(adapter44);
        adapter55 = new ChoiceAdapter3(wsLists,5);
        recycler_view_ws.setAdapter(adapter55);
    }

    /**
     * Fixed opening-time choices with ids "1" to "5". The type-3 click sets opening_time to
     * position + 1, so row 1 sends "2", the id of that row's bean, and row 0 sends "".
     */
    @NonNull
    private List<SelectBean> getOrderBeans() {
        List<SelectBean> list = new ArrayList<>();
        SelectBean bean1 = new SelectBean();
        bean1.setId("1");
        bean1.setName("近期开盘");
        SelectBean bean2 = new SelectBean();
        bean2.setId("2");
        bean2.setName("未来3个月");
        SelectBean bean3 = new SelectBean();
        bean3.setId("3");
        bean3.setName("未来半年");
        SelectBean bean4 = new SelectBean();
        bean4.setId("4");
        bean4.setName("过去1个月");
        SelectBean bean5 = new SelectBean();
        bean5.setId("5");
        bean5.setName("过去3个月");
        list.add(0,bean1);
        list.add(1,bean2);
        list.add(2,bean3);
        list.add(3,bean4);
        list.add(4,bean5);
        return list;
    }


    /**
     * Rebuilds the condition tags in a fixed order: region, price, purpose, argument label, house
     * type, tenements, bedrooms, tags.
     */
    private void initCondition() {
        searchLists.clear();
        if (!TextUtils.isEmpty(guojiaStr)){
            searchLists.add(guojiaStr);
        }
        if (!TextUtils.isEmpty(zongjiaStr)){
            searchLists.add(zongjiaStr);
        }

        if (!TextUtils.isEmpty(mudiStr)){
            searchLists.add(mudiStr);
        }
        if(!TextUtils.isEmpty(uoolustr)){
            // The argument label is added only when no price label is present and the same text is
            // not already listed.
            if (!searchLists.contains(zongjiaStr)&&!searchLists.contains(uoolustr)) {
                searchLists.add(uoolustr);
            }
        }

        if (!TextUtils.isEmpty(fylx)){
            for (int i = 0; i < fylxLists.size(); i++) {
                if (((""+fylxLists.get(i).getId())).equals(fylx)){
                    searchLists.add(fylxLists.get(i).getName());
                }
            }
        }

        // Multi-select tags come from the checked bean lists, kept when the id string contains
        // their id.
        if (!TextUtils.isEmpty(tenement)){
            for (int i = 0; i < teneLists.size(); i++) {
                if (tenement.contains(""+teneLists.get(i).getId())){
                    searchLists.add(teneLists.get(i).getName());
                }
            }
        }

        if (!TextUtils.isEmpty(ws)){
            for (int i = 0; i < wLists.size(); i++) {
                if (ws.contains(""+wLists.get(i).getId())){
                    searchLists.add(wLists.get(i).getName());
                }
            }
        }
        if (!TextUtils.isEmpty(tag)){
            for (int i = 0; i < taLists.size(); i++) {
                if (tag.contains(""+taLists.get(i).getId())){
                    searchLists.add(taLists.get(i).getName());
                }
            }
        }
        // The tag row is shown only when there is at least one condition, and its views are
        // rebuilt with this fragment as the tap callback.
        if (!searchLists.isEmpty()) {
            re_search.setVisibility(View.VISIBLE);
            search_tips.removeAllViews();
            search_tips.initViews(searchLists,this);
        }else {
            re_search.setVisibility(View.GONE);
        }
    }


    /**
     * One grid adapter for the five groups of the multi-select panel. type selects the layout and
     * how checks map to the fragment's fields and lists, so the adapter shares state with the
     * fragment and does not own it.
     */
    public class ChoiceAdapter3 extends RecyclerView.Adapter {

        private List<SelectBean> houseDatas;
        private int type;

        public ChoiceAdapter3(List<SelectBean> houseDatas,int type) {
            this.houseDatas = houseDatas;
            this.type = type;
            // Every construction resets fymap from fylx: "1" checks row 0, any other non-empty
            // value checks row 1, and empty checks neither. Building any grid therefore re-derives
            // the house-type state.
            if (fylx!=null&&!TextUtils.isEmpty(fylx)){
                if (fylx.equals("1")) {
                    fymap.put(1,false);
                    fymap.put(0,true);
                }else {
                    fymap.put(1,true);
                    fymap.put(0,false);
                }
            }else {
                fymap.put(0,false);
                fymap.put(1,false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout;
            // Type 3 and type 4 use their own row layouts, and the other types share one. Each
            // layout must contain R.id.checkBox1 for HouseItem.
            if (type==3) {
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox2, parent, false);
            }else if (type==4) {
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkboxfang, parent, false);
            }else{
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox, parent, false);
            }

            return new HouseItem(layout);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            HouseItem houseItem = (HouseItem) holder;
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            switch (type){
                case 1:
                    // The checked state comes from the comma-separated id string. For example,
                    // tenement "3,7" checks the rows whose ids are 3 and 7. A preselected box is
                    // also added to teneLists here, once, so confirm keeps it.
                    if (tenement!=null){
                        String[] split = tenement.split(",");
                        for(String str :split){
                            if(str.equals(""+houseDatas.get(position).getId())){
                                houseItem.checkBox1.setChecked(true);
                                if (!teneLists.contains(houseDatas.get(position))) {
                                    teneLists.add(houseDatas.get(position));
                                }
                            }
                        }
                    }
                    houseItem.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                teneLists.add(houseDatas.get(position));
                            }else {
                                teneLists.remove(houseDatas.get(position));
                            }
                        }
                    });
                    break;
                case 2:
                    if (tag!=null){
                        String[] split = tag.split(",");
                        for(String str :split){
                            if(str.equals(""+houseDatas.get(position).getId())){
                                houseItem.checkBox1.setChecked(true);
                                if (!taLists.contains(houseDatas.get(position))) {
                                    taLists.add(houseDatas.get(position));
                                }
                            }
                        }
                    }
                    houseItem.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                taLists.add(houseDatas.get(position));
                            }else {
                                taLists.remove(houseDatas.get(position));
                            }
                        }
                    });
                    break;
                // Single choice: the row equal to mapselect's position is checked. A tap stores
                // the new position, sets opening_time, and rebinds every row so only one stays
                // checked.
                case 3:
                    if (mapselect.get("position") == position){
                        houseItem.checkBox1.setChecked(true);
                    }else {
                        houseItem.checkBox1.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        if (position==0) {
                            opening_time = "";
                        }else {
                            opening_time = (position+1)+"";
                        }
                        mapselect.put("position",position);
                        notifyDataSetChanged();
                    });
                    break;
                // fymap has entries only for rows 0 and 1. Binding any other row unboxes a null,
                // and the catch leaves that box unchecked.
                case 4:
                    try {
                        if (fymap.get(position)) {
                            // Binding a checked row also writes its id into fylx, so the filter
                            // follows fymap without a confirm.
                            fylx = "" + fylxLists.get(position).getId();
                            houseItem.checkBox1.setChecked(true);
                        }else {
                            houseItem.checkBox1.setChecked(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        houseItem.checkBox1.setChecked(false);
                    }

                    holder.itemView.setOnClickListener(view -> {
                        // Checking one row unchecks the other. Unchecking the checked row clears
                        // fylx once neither row is checked.
                        if (position==0){
                            if (fymap.get(0)){
                                fymap.put(0,false);
                                if (!fymap.get(1)) {
                                    fylx = "";
                                }
                            }else {
                                fymap.put(0,true);
                                fymap.put(1,false);
                            }
                        }else if (position==1){
                            if (fymap.get(1)){
                                fymap.put(1,false);
                                if (!fymap.get(0)) {
                                    fylx = "";
                                }
                            }else {
                                fymap.put(1,true);
                                fymap.put(0,false);
                            }
                        }
                        notifyDataSetChanged();
                    });
                    break;
                // Bedroom boxes are checked from the ids in ws. The ids are read from wsLists, the
                // list this grid is built with.
                case 5:
                    if (ws!=null){
                        String[] split = ws.split(",");
                        for(String str :split){
                            if(str.equals(""+wsLists.get(position).getId())){
                                houseItem.checkBox1.setChecked(true);
                            }
                        }
                    }
                    houseItem.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                wLists.add(houseDatas.get(position));
                            }else {
                                wLists.remove(houseDatas.get(position));
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null option list shows an empty grid.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Holds the check box found by R.id.checkBox1 in whichever row layout onCreateViewHolder
         * inflated.
         */
        public class HouseItem extends RecyclerView.ViewHolder {

            CheckBox checkBox1;

            public HouseItem(View itemView) {
                super(itemView);
                checkBox1 = (CheckBox) itemView.findViewById(R.id.checkBox1);
            }

        }

    }


}
