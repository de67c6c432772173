/*
 * Shows properties on a Google map at three levels: country clusters, city clusters and single
 * houses, with a horizontal card list tied to the house markers. On start it loads the search
 * conditions, from cache files or the network, to wire the region, price and filter controls. The
 * map itself arrives later in onMapReady, which loads the default center and draws the country
 * level. map_type records the level on screen and decides what a marker click does, and each
 * marker's zIndex is its index in mcountryLists, mCityLists or mHouseLists. Region, price, search
 * and filter choices write shared fields such as country_id, city_id and price, then reload
 * markers through doFind or getCityList.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.MapStatus;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.FilterActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.home.MapSearchActivity;
import com.dortatia.dortatia.adapter.CardRvAdapter;
import com.dortatia.dortatia.adapter.CityAdapter;
import com.dortatia.dortatia.adapter.CountryAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.dialog.SelectDialog;
import com.dortatia.dortatia.dialog.SelectRegionDialog;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FilterItemBean;
import com.dortatia.dortatia.model.MapData;
import com.dortatia.dortatia.model.MapPoint;
import com.dortatia.dortatia.model.MapSearchData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.RecCountryData;
import com.dortatia.dortatia.model.SearchBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.view.FixLinearSnapHelper;
import com.dortatia.dortatia.view.MapModelSheet;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_BED;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCITY;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE;
import static com.dortatia.dortatia.utils.SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE;

/**
 * Implements OnMapReadyCallback so that initMapView can pass itself to getMapAsync and receive the
 * map in onMapReady.
 */
public class MapGoogleFragment extends BaseNewFragment implements OnMapReadyCallback {

    @Bind(R.id.search_edit)
    EditText seachEditText;
    @Bind(R.id.img_del)
    ImageView img_del;
    //列表视图
    @Bind(R.id.re_right)
    RelativeLayout re_right;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lv_1)
    ListView lv_1;
    @Bind(R.id.lv_2)
    ListView lv_2;

    @Bind(R.id.re_mengceng)
    RelativeLayout re_mengceng;
    @Bind(R.id.re_filter)
    RelativeLayout reFilter;
    @Bind(R.id.drop_menu)
    LinearLayout drop_menu;
    @Bind(R.id.pop_listview_left)
    ListView leftLV;
    @Bind(R.id.pop_listview_right)
    ListView rightLV;
    @Bind(R.id.country_city)
    LinearLayout country_city;
    @Bind(R.id.lin_area)
    LinearLayout lin_area;
    @Bind(R.id.iv_model_switch)
    ImageView iv_model_switch;

    @Bind(R.id.re_country)
    RelativeLayout reCountry;
    @Bind(R.id.re_price)
    RelativeLayout rePrice;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.re_top)
    RelativeLayout re_top;


    private List<SearchBean.CountryBean> firstList;
    private List<SearchBean.CountryBean.CityBean> secondList;
    private CountryAdapter firstAdapter;
    private CityAdapter secondAdapter;


    private List<SearchBean.CountryBean> countryLists = new ArrayList<>();
    private HashMap<String, Integer> mapselect = new HashMap<>();
    private String guojiaStr = "";
    private HashMap<Integer, Boolean> fymap = new HashMap<>();

    /**
     * The current region as text ids, with empty meaning none. doFind sends city_id, getCityList
     * receives country_id, and both go to PropertyListActivity and back into SelectRegionDialog as
     * the preselection.
     */
    String city_id = "";
    String country_id = "";
    /**
     * Either empty, a "min,max" pair built by createRequestParam, or the id of the item chosen in
     * the price dialog. doFind, getCityList and getCountryList all send it.
     */
    private String price = "";//最大值最小值
    private String tag = "";
    private String tenement = "";//房源特色
    private String bed = "";//卧室
    private String house_type = "";//房屋类型
    private String purpose = "";//购房目的
    private ArrayList<SelectBean> taLists = new ArrayList<>();
    private ArrayList<SelectBean> teneLists = new ArrayList<>();
    private ArrayList<SelectBean> wLists = new ArrayList<>();


    /**
     * Server price options. initSearch puts them after an unlimited entry for the price dialog, so
     * this list must not be null when initSearch runs.
     */
    private List<SelectBean> priceLists = new ArrayList<>();
    private List<SelectBean> properLists = new ArrayList<>();
    private List<SelectBean> properListss = new ArrayList<>();
    /**
     * These lists are filled from the cache files that initSearchData or getSearch read back.
     */
    List<SelectBean> tenementLists;//房产特色
    List<SelectBean> tagLists;
    List<SelectBean> orderLists;//排序
    List<SelectBean> fylxLists;//房源类型
    List<SelectBean> bedLists;//卧室


    //全部房源地区信息
    private List<SearchBean.CountryBean> countryBean;


    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set in onMapReady. Every marker loader and onEvent draw on it, so none of them may run
     * before the map is ready.
     */
    private GoogleMap googleMap;
    private OptionsPickerView proOptions;
    private CardRvAdapter mRvAdapter;


    /**
     * Created in setEvents. The success path of doFind attaches it to rv again, so setEvents must
     * have run before any house result arrives.
     */
    private FixLinearSnapHelper mSnap;
    private MapStatus ms;
    /**
     * Default center from getRecommendCountry. addMarker reads it for the country view and for
     * city lists that are not centered on their first point, so mapInit must store it before those
     * run.
     */
    private RecCountryData mCountryData;
    /**
     * The level on screen: 0 is countries, 1 is cities, 2 is houses. The marker click listener
     * switches on it, and the loaders set it when they draw.
     */
    int map_type = 0;
    /**
     * Marker zIndex values are indexes into these three lists. Each list must therefore stay the
     * one whose markers are on the map while clicks can arrive.
     */
    private List<MapPoint> mcountryLists = new ArrayList<>();
    private List<MapPoint> mCityLists = new ArrayList<>();
    private List<MapData> mHouseLists = new ArrayList<>();

    private float mapzoom = 5.0f;
    private String bath = "";
    private String key = "";

    /**
     * The filter selection returned by FilterActivity. It is null until the first result, and it
     * is handed back to FilterActivity and PropertyListActivity so that they open with it.
     */
    private ArrayList<FilterItemBean> filterItemBeans;

    /**
     * The layout must contain every id bound above plus the google_map child fragment that
     * initMapView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_google;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so onEvent only receives messages between
        // the two.
        EventBus.getDefault().register(this);
        // Builds the filter controls from cached search conditions, or fetches them first.
        // setEvents, which creates mSnap and the card adapter, only runs once those conditions
        // exist or their request has failed.
        initSearchData();
        // Gives rv its horizontal layout manager now. setEvents adds the adapter later, once the
        // filter data is ready.
        initLinManager();
        // Asynchronous: onMapReady runs later, so googleMap stays null until then.
        initMapView();
    }

    /**
     * Wires the list button, the overlay, the search box and the card list. It must run once,
     * after the filter data is ready, because it creates mSnap and the first CardRvAdapter over
     * the mHouseLists object current at that moment.
     */
    private void setEvents() {
        // Both region panels start hidden, and a click on re_mengceng hides them again together
        // with drop_menu.
        country_city.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);

        // A tap on the error panel retries the country load that mapInit reported as failed.
        errorView.setOnClickListener((View v) -> initCountry());
        re_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list screen with the current region, the price only when one is
                // chosen, and the current filter list, which is sent even while it is still null.
                Intent intent = new Intent(getContext(), PropertyListActivity.class);

                intent.putExtra("country_name", tv_country.getText().toString());
                intent.putExtra("country_id", country_id);
                intent.putExtra("city_name", tv_country.getText().toString());
                intent.putExtra("city_id", city_id);
                // When price is set, tv_price's text goes along as its name. Choosing unlimited
                // sets price to "", which skips both extras.
                if (price != null && !TextUtils.isEmpty(price)) {
                    intent.putExtra("price_name", tv_price.getText().toString());
                    intent.putExtra("price_id", price);
                }
                intent.putParcelableArrayListExtra("filterData", filterItemBeans);
                startActivityForResult(intent, 1011);

            }
        });

        re_mengceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_area.setVisibility(View.GONE);
                country_city.setVisibility(View.GONE);
                drop_menu.setVisibility(View.GONE);
                re_mengceng.setVisibility(View.VISIBLE);

            }
        });

        watchSearch();


        //创建子视图
        mSnap = new FixLinearSnapHelper();
        // The adapter receives the list object current now. doFind replaces mHouseLists and builds
        // a new adapter when houses arrive.
        mRvAdapter = new CardRvAdapter(getContext(), mHouseLists);
        rv.setAdapter(mRvAdapter);
        mSnap.attachToRecyclerView(rv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState==0 正常状态下
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, the snapped card's house is redrawn as the focused
                    // marker. The bound check skips a position past the list, for example position
                    // 3 with 3 houses.
                    if (mSnap.getCurrentPosition() < mHouseLists.size()) {
                        addHouseMarker(mHouseLists, mSnap.getCurrentPosition());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    /**
     * A tap on the search box opens MapSearchActivity with request 101, whose result
     * onActivityResult reads. The delete icon resets the region to global and reloads the country
     * level.
     */
    public void watchSearch() {
        seachEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_menu.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), MapSearchActivity.class);
                startActivityForResult(intent, 101);

            }
        });
        img_del.setOnClickListener((View v) -> {
            seachEditText.setText("");
            img_del.setVisibility(View.GONE);

            // Clearing both ids and calling mapInit returns to the country level. This is the same
            // path as choosing no region in SelectRegionDialog.
            country_id = "";
            city_id = "";
            tv_country.setText(getResources().getString(R.string.global));
            mapInit();
        });
    }

    //RecyclerView的布局设置
    private void initLinManager() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        rv.setLayoutManager(mLinearLayoutManager);

    }

    //设置地图
    private void initMapView() {
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(
                R.id.google_map))
                .getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map must be stored before initCountry, because the callbacks that mapInit starts
        // draw on googleMap.
        MapGoogleFragment.this.googleMap = googleMap;
        changeMapType();
        googleMap.clear();

        initCountry();
        // A tap on empty map hides the card list and shows re_top again.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                rv.setVisibility(View.GONE);
                re_top.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Only installs the click listener. The sheet receives type 0 for a normal map and 1 for any
     * other type, so a satellite map also gives 1.
     */
    private void changeMapType() {
        iv_model_switch.setOnClickListener(view -> {
            MapModelSheet mapModelSheet = MapModelSheet.newInstance();
            Bundle bundle = new Bundle();
            if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                bundle.putInt("type", 0);
            } else {
                bundle.putInt("type", 1);
            }
            mapModelSheet.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(mapModelSheet, "bottomSheet").commit();
        });
    }

    //筛选条件数据，存本地
    private void getSearch() {
        // Fetches the search conditions and writes each part to its own cache file. It then reads
        // every part back, which leaves the fields as a cache hit in initSearchData would. On code
        // 100 it runs initSearch and setEvents. A different code or an error runs initSearchEmpty
        // instead.
        RetroAdapter.getService().getSearchCondition()
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })

                .subscribe((ModelBase<SearchBean> base) -> {
                    // Code 100 counts as success throughout. Any other code falls back to empty
                    // filter lists.
                    if (base.getCode() == 100 && base.getData() != null) {
                        SearchBean initBean = base.getData();
                        // Each file name is a base name plus the local value from
                        // SharedPreferencesUtil, so a different local value uses separate cache
                        // files. initSearchData reads the same names.
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_COUNTRY + SharedPreferencesUtil.getData("local", ""), initBean.getCountry());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PRICE + SharedPreferencesUtil.getData("local", ""), initBean.getPrice());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PURPOSE + SharedPreferencesUtil.getData("local", ""), initBean.getBuyers_proper());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_LEIXING + SharedPreferencesUtil.getData("local", ""), initBean.getTag());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PAIXU + SharedPreferencesUtil.getData("local", ""), initBean.getOrder());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_TESE + SharedPreferencesUtil.getData("local", ""), initBean.getTenement());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_BED + SharedPreferencesUtil.getData("local", ""), initBean.getBed());
                        SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_HOUSE_TYPE + SharedPreferencesUtil.getData("local", ""), initBean.getHouse_type());

                        countryBean = (List<SearchBean.CountryBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_COUNTRY + SharedPreferencesUtil.getData("local", ""));
                        priceLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PRICE + SharedPreferencesUtil.getData("local", ""));
                        properLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PURPOSE + SharedPreferencesUtil.getData("local", ""));
                        //房源特色
                        tenementLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_TESE + SharedPreferencesUtil.getData("local", ""));
                        tagLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_LEIXING + SharedPreferencesUtil.getData("local", ""));
                        orderLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PAIXU + SharedPreferencesUtil.getData("local", ""));
                        fylxLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_HOUSE_TYPE + SharedPreferencesUtil.getData("local", ""));
                        bedLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_BED + SharedPreferencesUtil.getData("local", ""));


                        initSearch();
                        setEvents();


                    } else {
                        initSearchEmpty();
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    initSearchEmpty();
                });
    }

    /**
     * Falls back to an empty region list so that the region dialog still opens. If priceLists is
     * still empty, the price dialog then offers only the unlimited item.
     */
    private void initSearchEmpty() {
        countryBean = new ArrayList<>();
        initSearch();
        setEvents();
    }

    private void initSearch() {
        mapselect.put("position", 99);
        // Wires the filter, region and price buttons. None of them loads anything until it is
        // clicked.
        initFilter();
        setCountryData(countryBean);


        // The price choices are an unlimited item with id "" followed by priceLists. This item
        // starts selected, and choosing it sets price to "", which drops the price from the next
        // request.
        ArrayList<SelectBean> emptyPriceList = new ArrayList<>();
        SelectBean empty = new SelectBean();
        empty.setId("");
        empty.setName(getResources().getString(R.string.unlimited));

        emptyPriceList.add(empty);
        empty.setSelected(true);
        //转换list
        emptyPriceList.addAll(priceLists);

        //点击选择价格范围
        rePrice.setOnClickListener((View view) -> {
            SelectDialog dialog = SelectDialog.newInstance(emptyPriceList);
            dialog.show(getFragmentManager(), "SelectCountryDialog");
            // A choice stores the item id in price, shows its name in tv_price and reloads houses
            // for the current city_id.
            dialog.setOnSelectedListener(selectBean -> {
                tv_price.setText(selectBean.getName());
                price = selectBean.getId();
                doFind(null);
            });
        });


    }

    //地区选择
    private void setCountryData(List<SearchBean.CountryBean> countryBeans) {
        // The dialog opens with the current country_id and city_id as its preselection. Its result
        // leads to one of three paths. No ids returns to the country level through mapInit. A
        // country alone loads that country's city clusters. A city loads its houses through
        // doFind(null), which reads city_id.
        reCountry.setOnClickListener((View v) -> {

            SelectRegionDialog dialog =
                    SelectRegionDialog.newInstance((ArrayList<SearchBean.CountryBean>) countryBeans, country_id, city_id);
            dialog.show(getFragmentManager(), "SelectRegionDialog");
            dialog.setOnSelectedListener(new SelectRegionDialog.OnSelectedListener() {
                @Override
                public void onSelected(String countryID, String cityID, String name) {
                    country_id = countryID;
                    city_id = cityID;

                    if (name != null && !TextUtils.isEmpty(name)) {
                        tv_country.setText(name);
                    } else {
                        tv_country.setText(getResources().getString(R.string.global));
                    }
                    // The search text is cleared and its delete icon hidden, because the region
                    // now comes from the dialog.
                    seachEditText.setText("");
                    img_del.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(country_id) && TextUtils.isEmpty(city_id)) {
                        mapInit();
                    } else if (TextUtils.isEmpty(city_id)) {
                        // map_type is set ahead of the request, and addMarker sets it again when
                        // the cities arrive.
                        map_type = 1;
                        //搜索
                        getCityList(null, country_id);
                    } else {
                        map_type = 2;
                        doFind(null);
                    }
                }
            });
        });
    }

    //过滤按钮跳转
    private void initFilter() {
        // The filter screen's result comes back with request 17173. onActivityResult applies it
        // only when the result code is RESULT_OK.
        reFilter.setOnClickListener((View v) -> {
            Intent intent = new Intent(getContext(), FilterActivity.class);
            intent.putParcelableArrayListExtra("filterData", filterItemBeans);
            startActivityForResult(intent, 17173);
        });

    }

    /**
     * A non-empty cached country list counts as a cache hit, and the other lists are then read
     * from their files without checks of their own. A missing or empty country list triggers the
     * network fetch instead.
     */
    private void initSearchData() {
        countryBean = (List<SearchBean.CountryBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_COUNTRY + SharedPreferencesUtil.getData("local", ""));
        if (countryBean != null && !countryBean.isEmpty()) {
            priceLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PRICE + SharedPreferencesUtil.getData("local", ""));
            properLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PURPOSE + SharedPreferencesUtil.getData("local", ""));
            //房源特色
            tenementLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_TESE + SharedPreferencesUtil.getData("local", ""));
            tagLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_LEIXING + SharedPreferencesUtil.getData("local", ""));
            orderLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_PAIXU + SharedPreferencesUtil.getData("local", ""));
            fylxLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_HOUSE_TYPE + SharedPreferencesUtil.getData("local", ""));
            bedLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_BED + SharedPreferencesUtil.getData("local", ""));

            initSearch();
            setEvents();
        } else {
            getSearch();
        }
    }


    /**
     * Shows the loading panel and hides the error panel before loading the country level. The
     * retry tap on errorView uses this method too.
     */
    private void initCountry() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        mapInit();
    }

    /**
     * Loads the recommended country data. On code 100 with data it stores that data, draws the
     * country level and installs the marker click listener. Any other code or an error shows
     * errorView. bindUntilEvent(DESTROY) ends the request when the fragment is destroyed, so no
     * callback touches the views after that.
     */
    final void mapInit() {
        RetroAdapter.getService()
                .getRecommendCountry()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })

                .subscribe((ModelBase<RecCountryData> base) -> {
                    if (base.getCode() == 100 && base.getData() != null) {

                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        mCountryData = base.getData();
                        // Must come after mCountryData is stored, because the country markers are
                        // centered on its default point.
                        initCluster(base.getData().getDefaultX());

                        // Each successful load installs the listener again, and the new one
                        // replaces the one set before on the map.
                        addZoomlistener();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                }, (Throwable throwable) -> throwable.printStackTrace());

    }

    final void doFind(MapPoint point) {
        // The selections are joined into comma lists. For example, ids 3 and 7 give "3,7", and an
        // empty or null list gives "". The local builders tenement and bed shadow the fields of
        // those names, so the request reads the fields set by createRequestParam through this.
        // price and house_type also come from the fields.
        StringBuilder tenement = new StringBuilder();
        if (wLists != null && !wLists.isEmpty()) {
            for (int k = 0; k < wLists.size(); k++) {
                if ((wLists.size() - 1) == k) {
                    tenement.append(wLists.get(k).getId() + "");
                } else {
                    tenement.append(wLists.get(k).getId() + ",");
                }
            }

        }

        StringBuilder proid = new StringBuilder();
        if (properListss != null && !properListss.isEmpty()) {
            for (int k = 0; k < properListss.size(); k++) {
                if ((properListss.size() - 1) == k) {
                    proid.append(properListss.get(k).getId() + "");
                } else {
                    proid.append(properListss.get(k).getId() + ",");
                }
            }

        }

        StringBuilder bed = new StringBuilder();
        if (taLists != null && !taLists.isEmpty()) {
            for (int k = 0; k < taLists.size(); k++) {
                if ((taLists.size() - 1) == k) {
                    bed.append(taLists.get(k).getId() + "");
                } else {
                    bed.append(taLists.get(k).getId() + ",");
                }
            }

        }

        StringBuilder tag = new StringBuilder();
        if (teneLists != null && !teneLists.isEmpty()) {
            for (int k = 0; k < teneLists.size(); k++) {
                if ((teneLists.size() - 1) == k) {
                    tag.append(teneLists.get(k).getId() + "");
                } else {
                    tag.append(teneLists.get(k).getId() + ",");
                }
            }

        }


        // Switches to the house level at once, and addHouseMarker sets the same level again on
        // success.
        map_type = 2;

        String lat = "";
        String lng = "";
        // Without a point, lat and lng stay empty and city_id keeps its current value. With a
        // point, city_id becomes the point's id and its coordinates go into the request.
        if (point == null) {
            lat = "";
            lng = "";
        } else {
            city_id = "" + point.getId();
            lat = point.getLat();
            lng = point.getLng();
        }

        //地图标记
        googleMap.clear();

        RetroAdapter.getService()
                .getHouselist(city_id, lat, lng, price, proid.toString(), this.tenement,
                        house_type, bed.toString(), this.bed)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })

                .subscribe((ModelBase<List<MapData>> base) -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        mHouseLists = base.getData();
                        addHouseMarker(mHouseLists);
                        // Centers on the first house. With no houses it uses the given point
                        // instead, and with neither the camera stays where it was. In every
                        // success case it then animates to zoom 14.
                        if (!mHouseLists.isEmpty()) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(mHouseLists.get(0).getLat()), Double.parseDouble(mHouseLists.get(0).getLng()))));
                        } else if (point != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                                    new LatLng(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng()))));
                        }
                        CameraUpdate update = CameraUpdateFactory.zoomTo(14);//改变缩放级别
                        googleMap.animateCamera(update);
                        // The card list stays hidden until a house marker is clicked.
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);

                        // mHouseLists now refers to the response list rather than the object the
                        // earlier adapter received, so a new adapter is built over it and the snap
                        // helper is attached to rv again.
                        mRvAdapter = new CardRvAdapter(getContext(), mHouseLists);
                        rv.setAdapter(mRvAdapter);
                        mSnap.attachToRecyclerView(rv);

                    }
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    //全部房源加标记
    private void addHouseMarker(List<MapData> list) {
        // Draws every house in the plain layout, with a zIndex equal to its index, which the click
        // listener uses to find the house. Coordinates are parsed from strings, so every item
        // needs a numeric lat and lng.
        map_type = 2;
        googleMap.clear();
        for (int i = 0; i < list.size(); i++) {
            final MapData item = list.get(i);
            LatLng llt = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));

            View marker = View.inflate(getContext(),  R.layout.layout_inforwindow_show_normal, null);
            TextView info_title = (TextView) marker.findViewById(R.id.info_title);
            TextView info_title_price = (TextView) marker.findViewById(R.id.info_title_price);


            info_title.setText(item.getName());
            info_title_price.setText(item.getPrice());

            // Each marker icon is the inflated layout, with its name and price filled in, rendered
            // to a bitmap through fromView.
            BitmapDescriptor mCurrentMarker = fromView(getContext(), marker);

            MarkerOptions options = new MarkerOptions()
                    .position(llt)
                    .icon(mCurrentMarker)
                    .zIndex(i)
                    .draggable(false);

            googleMap.addMarker(options);


        }
    }

    //获取城市聚合
    final void getCityList(MapPoint point, String key) {

        //地图标记
        googleMap.clear();

        // When point is null, key is used as the country id. Otherwise the point's id is sent in
        // its place. Both requests also send price, purpose, tenement, house_type, tag and bed. On
        // code 100 the result replaces mCityLists. The key path centers on the first city (shi
        // true), and the point path uses the default center.
        if (point == null) {
            RetroAdapter.getService()
                    .getCityList(key, price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })

                    .subscribe((ModelBase<List<MapPoint>> base) -> {
                        if (base.getCode() == 100 && base.getData() != null) {
                            mCityLists = base.getData();
                            addMarker(base.getData(), true, false);

                        }
                    }, (Throwable throwable) -> throwable.printStackTrace());
        } else {
            RetroAdapter.getService()
                    .getCityList("" + point.getId(), price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })

                    .subscribe((ModelBase<List<MapPoint>> base) -> {
                        if (base.getCode() == 100 && base.getData() != null) {
                            mCityLists = base.getData();
                            addMarker(mCityLists, false, false);

                        }
                    }, (Throwable throwable) -> throwable.printStackTrace());
        }
    }

    //国家聚合
    private void getCountryList() {

        // Resets to the country level and hides the card list before anything loads.
        googleMap.clear();
        rv.setVisibility(View.GONE);
        re_top.setVisibility(View.VISIBLE);
        map_type = 0;
        // mCityLists is replaced from its cache file as well, but only mcountryLists decides the
        // branch below. Unlike the search-condition files, these file names carry no local suffix.
        mCityLists = (List<MapPoint>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_MAPCITY);
        mcountryLists = (List<MapPoint>) SerializableUtil.readSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_MAPCOUNTRY);
        // With a cached country list, the markers are drawn at once from it, and the request then
        // refreshes mcountryLists and the cache, redrawing if the country level is still shown.
        // Without a cache, the markers wait for the response.
        if (mcountryLists != null) {
            addMarker(mcountryLists, false, true);
            RetroAdapter.getService()
                    .getCountryList(price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .subscribe((ModelBase<List<MapPoint>> base) -> {
                        if (base.getCode() == 100 && base.getData() != null) {
                            mcountryLists = base.getData();
                            SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);
                            if (map_type == 0) {
                                addMarker(mcountryLists, false, true);
                            }

                        }
                    }, (Throwable throwable) -> throwable.printStackTrace());
        } else {
            RetroAdapter.getService()
                    .getCountryList(price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .subscribe((ModelBase<List<MapPoint>> base) -> {
                        if (base.getCode() == 100 && base.getData() != null) {
                            mcountryLists = base.getData();
                            SerializableUtil.writeSerializableObject(getContext(), SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);
                            addMarker(mcountryLists, false, true);

                        }
                    }, (Throwable throwable) -> throwable.printStackTrace());
        }
    }

    /**
     * Called from mapInit once mCountryData is stored, because the country markers are centered on
     * it.
     */
    private void initCluster(RecCountryData.DefaultBean ddd) {
        getCountryList();
    }


    /**
     * Marker clicks step down one level. A country marker loads its cities, a city marker loads
     * its houses, and a house marker opens the card list at that house. The marker's zIndex, cast
     * to int, is its index in the list for the current level. Returning false keeps the map's
     * default handling of the click.
     */
    private void addZoomlistener() {

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                switch (map_type) {
                    case 0:
                        //国家

                        map_type = 1;
                        tv_country.setText(mcountryLists.get((int) marker.getZIndex()).getName());

                        // The country id goes to getCityList as its key, so the camera centers on
                        // the first city returned.
                        getCityList(null, mcountryLists.get((int) marker.getZIndex()).getId() + "");

                        break;
                    case 1:
                        map_type = 2;


                        // The city's country is found by scanning countryBean for a city with the
                        // same id. If several match, the last one wins. With no match, country_id
                        // keeps its value.
                        if (mCityLists != null && mCityLists.size() > (int) marker.getZIndex()) {
                            city_id = mCityLists.get((int) marker.getZIndex()).getId() + "";
                            for (int i = 0; i < countryBean.size(); i++) {
                                if (countryBean.get(i).getCity() != null) {
                                    for (int j = 0; j < countryBean.get(i).getCity().size(); j++) {
                                        if (city_id.equals("" + countryBean.get(i).getCity().get(j).getId())) {
                                            country_id = "" + countryBean.get(i).getId();
                                        }
                                    }
                                }
                            }

                            // The label becomes the clicked city's name. doFind then loads its
                            // houses from the marker point, which also sets city_id again.
                            tv_country.setText(mCityLists.get((int) marker.getZIndex()).getName());
                            //房源list
                            doFind(mCityLists.get((int) marker.getZIndex()));
                        }

                        break;
                    case 2:
                        if (mHouseLists.size() >= (int) marker.getZIndex()) {
                            rv.setVisibility(View.VISIBLE);
                            re_top.setVisibility(View.GONE);
                            // Scrolls the cards to the clicked house and redraws the markers with
                            // that house focused.
                            rv.scrollToPosition((int) marker.getZIndex());
                            addHouseMarker(mHouseLists, (int) marker.getZIndex());
                        }


                        break;

                }

                return false;
            }
        });
    }

    /**
     * isCountry takes precedence and gives the country level on the default point at zoom 4. Otherwise
     * shi with a non-empty list centers on the first point of list at zoom 7. Else the city level
     * is shown on the default point at zoom 7.
     */
    private void addMarker(List<MapPoint> list, boolean shi, boolean isCountry) {

        googleMap.clear();
        if (isCountry) {
            map_type = 0;
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))));
            CameraUpdate update = CameraUpdateFactory.zoomTo(4);//改变缩放级别
            googleMap.animateCamera(update);
        } else if (shi && !list.isEmpty()) {
            map_type = 1;
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(Double.parseDouble(list.get(0).getLat()), Double.parseDouble(list.get(0).getLng()))));
            CameraUpdate update = CameraUpdateFactory.zoomTo(7);//改变缩放级别
            googleMap.animateCamera(update);
        } else {
            map_type = 1;
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))));
            CameraUpdate update = CameraUpdateFactory.zoomTo(7);//改变缩放级别
            googleMap.animateCamera(update);
        }


        // Each cluster marker uses the big layout, with a red background when is_hot is 1 and a
        // count label built from the_num_projects. zIndex i ties the marker back to its position
        // in list.
        for (int i = 0; i < list.size(); i++) {
            final MapPoint item = list.get(i);
            LatLng llt = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));

            View marker = View.inflate(getContext(),  R.layout.layout_inforwindow_big, null);
            LinearLayout info_bg = (LinearLayout) marker.findViewById(R.id.info_bg);
            TextView info_title = (TextView) marker.findViewById(R.id.info_title);
            TextView info_title_jage = (TextView) marker.findViewById(R.id.title_jage);

            if (item.getIs_hot() == 1) {
                //热门地区
                info_bg.setBackgroundResource(R.drawable.circle_cluster_red);
            } else {
                info_bg.setBackgroundResource(R.drawable.circle_cluster);
            }


            info_title.setText(item.getName());

            info_title_jage.setText(getString(R.string.the_num_projects, item.getNum() + ""));


            //需要bitmap格式的图片
            BitmapDescriptor mCurrentMarker = fromView(getContext(), marker);

            MarkerOptions options = new MarkerOptions()
                    .position(llt)
                    .icon(mCurrentMarker)
                    .zIndex(i)
                    .draggable(false);

            googleMap.addMarker(options);


        }
    }

    /**
     * Renders view into an ARGB_8888 bitmap of its measured size, after measuring it and laying it
     * out against the display size. context must be an Activity, because the display is read
     * through that cast.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Wraps the view in a new FrameLayout with its drawing cache turned on, because
     * getBitmapFromView reads the image from that cache. viewToConvert must not already have a
     * parent. Every caller passes a freshly inflated view, which has none.
     */
    public BitmapDescriptor fromView(Context context, View viewToConvert) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(viewToConvert);
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = getBitmapFromView(frameLayout);
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(bitmap);
        // The copy from getBitmapFromView is kept, because the descriptor still draws from it when
        // the marker is added.
        return bitmapDescriptor;
    }

    /**
     * Measures v with UNSPECIFIED specs so that it takes its own wanted size, lays it out at that
     * size, and reads the drawing cache. destroyDrawingCache first drops any earlier cache, so the
     * new layout is what gets drawn. The cache is copied into a separate bitmap. Any throwable, or
     * a missing cache, gives null.
     */
    public Bitmap getBitmapFromView(View v) {
        try {
            banTextViewHorizontallyScrolling(v);
            v.destroyDrawingCache();
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

            Bitmap b = v.getDrawingCache();
            Bitmap bb = null;
            if (b != null) bb = b.copy(Bitmap.Config.ARGB_8888, false);

            return bb;

        } catch (Throwable e) {

        }
        return null;
    }

    //禁止所有TextView水平滚动
    private void banTextViewHorizontallyScrolling(View view) {
        // Walks the tree depth first and turns off horizontal scrolling on every TextView,
        // EditText included, before getBitmapFromView measures it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                banTextViewHorizontallyScrolling(((ViewGroup) view).getChildAt(i));
            }
        } else {
            if (view instanceof TextView) {
                ((TextView) view).setHorizontallyScrolling(false);
            }
        }
    }

    //全部房源加标记，选中项单独突出
    private void addHouseMarker(List<MapData> list, int index) {

        // Every house except index gets drawn plain. setMarkerFocus then adds index in the
        // highlighted layout with the same zIndex, so the click mapping still holds. index must be a
        // valid index whenever list is non-empty.
        googleMap.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i != index) {
                final MapData item = list.get(i);
                LatLng llt = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));

                View marker = View.inflate(getContext(),  R.layout.layout_inforwindow_show_normal, null);
                TextView info_title = (TextView) marker.findViewById(R.id.info_title);
                TextView info_title_price = (TextView) marker.findViewById(R.id.info_title_price);


                info_title.setText(item.getName());
                info_title_price.setText(item.getPrice());

                BitmapDescriptor mCurrentMarker = fromView(getContext(), marker);

                MarkerOptions options = new MarkerOptions()
                        .position(llt)
                        .icon(mCurrentMarker)
                        .zIndex(i)
                        .draggable(false);

                googleMap.addMarker(options);
            }

        }
        // setMarkerFocus also moves the camera, so the focused house ends up centered at zoom 13.
        setMarkerFocus(list, index);

    }

    private void setMarkerFocus(List<MapData> list, int index) {
        // An empty list returns before index is read, for example when a request found no houses.
        if (list.isEmpty()) {
            return;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(list.get(index).getLat()), Double.parseDouble(list.get(index).getLng()))));
        CameraUpdate update = CameraUpdateFactory.zoomTo(13);//改变缩放级别
        googleMap.animateCamera(update);

        final MapData item = list.get(index);
        LatLng llt = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));

        // Uses layout_inforwindow_show, the focused form, filled with the same name and price as
        // the plain layout.
        View marker = View.inflate(getContext(),  R.layout.layout_inforwindow_show, null);
        ImageView info_img = (ImageView) marker.findViewById(R.id.info_img);
        TextView info_title = (TextView) marker.findViewById(R.id.info_title);
        TextView info_title_price = (TextView) marker.findViewById(R.id.info_title_price);


        info_title.setText(item.getName());
        info_title_price.setText(item.getPrice());

        BitmapDescriptor mCurrentMarker = fromView(getContext(), marker);

        MarkerOptions options = new MarkerOptions()
                .position(llt)
                .icon(mCurrentMarker)
                .zIndex(index)
                .draggable(false);

        googleMap.addMarker(options);

    }

    /**
     * Two independent checks. Request 101 with result code 200 is a search result, and RESULT_OK
     * for request 17173 is a filter result. Both paths read data, so those results must carry an
     * Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == 200) {
            //搜索
            MapSearchData searchData = (MapSearchData) data.getSerializableExtra("searchdata");
            // A result without a searchdata extra changes nothing.
            if (searchData != null) {

                seachEditText.setText(searchData.getTitle());
                img_del.setVisibility(View.VISIBLE);

                // The search type picks the level. country loads that country's cities, city loads
                // houses for the searched city_id, and house loads houses around the searched
                // coordinates.
                switch (searchData.getType()) {
                    case "country":
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);

                        map_type = 1;
                        country_id = searchData.getCountry_id() + "";
                        // The label comes from the cached country markers, so mcountryLists must
                        // be non-null here. With no match, tv_country keeps its text.
                        for (int k = 0; k < mcountryLists.size(); k++) {
                            if (mcountryLists.get(k).getId() == searchData.getCountry_id()) {
                                tv_country.setText(mcountryLists.get(k).getName());
                            }
                        }

                        getCityList(null, country_id);

                        break;
                    case "city":
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);

                        map_type = 2;
                        country_id = searchData.getCountry_id() + "";
                        city_id = searchData.getCity_id() + "";

                        //查找国家列表，筛选出城市，匹配名字，赋值

                        List<SearchBean.CountryBean.CityBean> cityBean = new ArrayList<>();
                        // The country name is set first and is replaced by the city name only if
                        // the city is found, so the label falls back to the country.
                        for (int k = 0; k < countryBean.size(); k++) {
                            if (countryBean.get(k).getId() == searchData.getCountry_id()) {
                                cityBean = countryBean.get(k).getCity();
                                tv_country .setText(countryBean.get(k).getName());
                            }
                        }
                        if (!cityBean.isEmpty()) {
                            for (int m = 0; m < cityBean.size(); m++) {
                                if (cityBean.get(m).getId() == searchData.getCity_id()) {
                                    tv_country.setText(cityBean.get(m).getName());
                                }

                            }
                        }
                        doFind(null);

                        break;
                    case "house":
                        map_type = 2;
                        // The point carries only the searched coordinates. doFind sends them and
                        // centers on them when no houses come back.
                        MapPoint mMaker = new MapPoint();

                        city_id = searchData.getCity_id() + "";
                        mMaker.setLat(searchData.getLat());
                        mMaker.setLng(searchData.getLng());

                        //查找国家列表，筛选出城市
                        List<SearchBean.CountryBean.CityBean> cityBean1 = new ArrayList<>();
                        for (int k = 0; k < countryBean.size(); k++) {
                            if (countryBean.get(k).getId() == searchData.getCountry_id()) {
                                cityBean1 = countryBean.get(k).getCity();
                                tv_country.setText(countryBean.get(k).getName());
                            }
                        }
                        if (!cityBean1.isEmpty()) {
                            for (int m = 0; m < cityBean1.size(); m++) {
                                if (cityBean1.get(m).getId() == searchData.getCity_id()) {
                                    tv_country.setText(cityBean1.get(m).getName());
                                }

                            }
                        }

                        doFind(mMaker);

                        break;
                }
            }
        }


        // Checked after the search block, so it runs for any request code that returns RESULT_OK.
        // Only 17173 acts.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 17173:
                    onSelectFilterResult(data);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Stores the new filter list, rebuilds the request fields from it, then reloads houses. doFind
     * reads those fields, not the returned map.
     */
    private void onSelectFilterResult(Intent data) {
        filterItemBeans = data.getParcelableArrayListExtra("filterData");
        createRequestParam();
        doFind(null);
    }

    /**
     * Rebuilds the filter fields from filterItemBeans. country_id falls back to "0", and bed,
     * price, bath, house_type and tenement are cleared, so filters absent from the new list are
     * dropped. The returned map mirrors the same values.
     */
    private Map<String, Object> createRequestParam() {
        StringBuilder tenementStr = new StringBuilder();
        Map<String, Object> map = new HashMap<>();
        country_id = "0";
        house_type = "";

        bed = "";
        price = "";
        bath = "";
        tenement = "";

        if (filterItemBeans != null) {
            for (int i = 0; i < filterItemBeans.size(); i++) {
                FilterItemBean bean = filterItemBeans.get(i);
                // Type 1 sets the country and clears key. Types 2 to 4 write "min,max" pairs: for
                // example, min 100 and max 500 give "100,500". Type 5 is ignored. Type 6 maps
                // value 1 or 2 to house_type. Types 7 to 11 each add a fixed id and a comma to
                // tenementStr.
                switch (bean.getType()) {
                    case 1:
                        key = "";
                        map.put("country_id", bean.getValue());
                        country_id = bean.getValue() + "";
                        break;
                    case 2:
                        map.put("min_price", bean.getPriceMin());
                        map.put("max_price", bean.getPriceMax());

                        price = bean.getPriceMin() + "," + bean.getPriceMax();

                        break;
                    case 3:
                        map.put("beds", bean.getValue());
                        bed = bean.getPriceMin() + "," + bean.getPriceMax();

                        break;
                    case 4:
                        map.put("baths", bean.getValue());
                        bath = bean.getPriceMin() + "," + bean.getPriceMax();

                        break;
                    case 5:
                        break;
                    case 6:
                        // Values other than 1 and 2 leave house_type empty, although the map still
                        // records the value.
                        switch (bean.getValue()) {
                            case 1:
                                map.put("house_type", bean.getValue());
                                house_type = "1";
                                break;
                            case 2:
                                map.put("house_type", bean.getValue());
                                house_type = "2";
                                break;
                        }
                        map.put("house_type", bean.getValue());

                        break;
                    case 7:
                        tenementStr.append("5,");
                        break;
                    case 8:
                        tenementStr.append("6,");
                        break;
                    case 9:
                        tenementStr.append("8,");
                        break;
                    case 10:
                        tenementStr.append("9,");
                        break;
                    case 11:
                        tenementStr.append("10,");
                        break;
                }
            }
        }
        // Strips the trailing comma: types 7 and 9 give "5,8," and then "5,8". An empty builder
        // stays "". No single entry is shorter than two characters.
        if (tenementStr.toString().length() < 2) {
            tenement = tenementStr.toString() + "";
        } else {
            tenement = tenementStr.toString().substring(0, tenementStr.toString().length() - 1);
        }


        return map;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initView registered, so no message reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread, so it can change the map and the views directly. googleMap
     * must be set before any map-type code arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case EventCodeConstant.EVENT_MAP_DEFAULT:
                //普通地图
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case EventCodeConstant.EVENT_MAP_SATELLITE:
                //卫星
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

                break;
            case 73:
                re_top.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);

                break;
        }

    }
}
