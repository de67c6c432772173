/*
 * Shows property listings on a Baidu map in three drill-down layers: country clusters, the cities
 * of one country, and single houses with a swipeable card strip. onCreate prepares the map and
 * cards and loads search conditions from cache or network, and that load wires the price, region,
 * filter, search and list controls; when the map reports it has loaded, mapInit fetches the
 * recommended-country data and initCluster picks the starting layer from country_id and city_id.
 * map_type records the layer and decides what a marker tap does, and each marker carries its list
 * index in an extra-info bundle that maps a tap back to mcountryLists, mCityLists or mHouseLists.
 * Filter strings such as price, tenement, bed and house_type are shared by every request.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.FilterActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.adapter.CardRvAdapter;
import com.dortatia.dortatia.adapter.CityAdapter;
import com.dortatia.dortatia.adapter.CountryAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnMapLoadedCallback so that onMapLoaded can start the first data load only when the
 * map is ready, and MapModelSheet.onSelectModelListener so the bottom sheet opened from
 * iv_model_switch can switch between the normal and satellite map styles.
 */
public class MapPropertyActivity extends BaseNewActivity implements BaiduMap.OnMapLoadedCallback, MapModelSheet.onSelectModelListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.map)
    MapView mapView;

    @Bind(R.id.search_edit)
    EditText seachEditText;

    @Bind(R.id.img_del)
    ImageView img_del;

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

    @Bind(R.id.drop_menu)
    LinearLayout drop_menu;

    @Bind(R.id.re_filter)
    RelativeLayout reFilter;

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

    /**
     * Map controller taken from mapView in initMap. addMarker and both addHouseMarker methods
     * clear it before drawing, so markers of the previous layer do not stay on the map.
     */
    private BaiduMap aMap;

    /**
     * Filter choices made on FilterActivity. Filled from the launching intent in initView, or an
     * empty list when that extra is absent; sent back out when the filter page opens, and replaced
     * by that page's result in onSelectFilterResult.
     */
    private ArrayList<FilterItemBean> filterItemBeans;

    /**
     * Source list for initCountryData and for the left and right list views built in initDistrict;
     * a row position in the left list is used directly as an index into it.
     */
    private List<SearchBean.CountryBean> countryLists = new ArrayList<>();

    private List<SearchBean.CountryBean> firstList;

    private List<SearchBean.CountryBean.CityBean> secondList;

    private CountryAdapter firstAdapter;

    private CityAdapter secondAdapter;

    private RecCountryData mCountryData;


    private HashMap<String, Integer> mapselect = new HashMap<>();

    private String guojiaStr = "";

    private OptionsPickerView proOptions;

    private HashMap<Integer, Boolean> fymap = new HashMap<>();

    /**
     * Selected city id as a string, "" meaning none. With country_id it picks the starting layer
     * in initCluster and the layer loaded after the region dialog.
     */
    String city_id = "";

    /**
     * Selected country id as a string, "" meaning none; createRequestParam sets it to "0" when the
     * filters contain no country entry.
     */
    String country_id = "";

    /**
     * Price sent with every map request: "" for unlimited, the id picked in the price dialog, or a
     * "min,max" pair built by createRequestParam.
     */
    private String price = "";

    private String tag = "";

    /**
     * Comma-separated feature ids rebuilt by createRequestParam and sent with the city, country
     * and house requests.
     */
    private String tenement = "";

    private String bed = "";

    private String house_type = "";

    private String purpose = "";

    /**
     * Multi-selection list that doFind joins into a comma-separated id string.
     */
    private ArrayList<SelectBean> taLists = new ArrayList<>();

    private ArrayList<SelectBean> teneLists = new ArrayList<>();

    private ArrayList<SelectBean> wLists = new ArrayList<>();

    private CardRvAdapter mRvAdapter;

    private List<SelectBean> priceLists = new ArrayList<>();

    private List<SelectBean> properLists = new ArrayList<>();

    private List<SelectBean> properListss = new ArrayList<>();

    List<SearchBean.CountryBean> countryBean;

    List<SelectBean> tagLists;

    List<SelectBean> tenementLists;

    List<SelectBean> orderLists;

    List<SelectBean> fylxLists;

    /**
     * Written by addMarker, addHouseMarker, doFind and the region, search and marker handlers. The
     * marker click listener reads it to decide whether a tap opens cities, houses or a house card,
     * and the refreshed country fetch redraws only while it is still 0.
     */
    int map_type = 0;//0是全球，1是国家，2是城市

    List<SelectBean> bedLists;

    /**
     * Country clusters currently known; a country marker's bundle id indexes this list.
     */
    private List<MapPoint> mcountryLists = new ArrayList<>();

    /**
     * City clusters of the current country, indexed by a city marker's bundle id; may be null
     * after getCountryList finds no cached copy, which the city-tap branch checks.
     */
    private List<MapPoint> mCityLists = new ArrayList<>();

    /**
     * Houses returned by the last doFind; house marker ids and card positions both index this
     * list.
     */
    private List<MapData> mHouseLists = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;

    private FixLinearSnapHelper mSnap;

    /**
     * Last camera state built for animateMapStatus. In doFind, when no houses come back and no
     * point was given, the value stored here earlier is animated to again.
     */
    private MapStatus ms;

    /**
     * Zoom level copied from every map status change.
     */
    private float mapzoom = 5;

    /**
     * Bathroom range as "min,max" from the filter page, or "".
     */
    private String bath = "";

    private String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_map;
    }

    @Override
    protected void initData() {


    }


    /**
     * Applies optional launch extras. Each id is taken only when its extra is non-empty, and its
     * display name only alongside that id; when both a country and a city arrive, the city name
     * overwrites the country name in tv_country. Example: country_id "3" with name "A" and city_id
     * "12" with name "B" leave both ids set and tv_country showing "B".
     */
    @Override
    protected void initView() {

        // EventBus throws when the same subscriber registers twice, so the check lets this run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        if (getIntent().getStringExtra("price_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("price_id"))) {
            price = getIntent().getStringExtra("price_id");
            if (getIntent().getStringExtra("price_name") != null && !TextUtils.isEmpty(getIntent().getStringExtra("price_name"))) {
                tv_price.setText(getIntent().getStringExtra("price_name"));
            }
        }
        // getParcelableArrayListExtra returns null without the extra; the empty list keeps the
        // FilterActivity intent and createRequestParam working on a list.
        filterItemBeans = getIntent().getParcelableArrayListExtra("filterData");
        if (filterItemBeans == null) {
            filterItemBeans = new ArrayList<>();
        }
    }

    /**
     * Fits content to the system windows under a white status bar with dark status-bar icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Horizontal, non-reversed layout so the house cards form a sideways strip; the snap helper
     * attached in setEvents picks the card the strip settles on.
     */
    private void initLinManager() {
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Installs the map status and marker listeners. mapInit calls this after each successful load
     * of the recommended-country data.
     */
    private void addZoomlistener() {
        aMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                mapzoom = mapStatus.zoom;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        aMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The current layer decides the drill-down: a country tap loads that country's
                // cities, a city tap loads its houses, and a house tap opens its card. Each
                // marker's "id" extra is its index in the list that layer was drawn from.
                switch (map_type){
                    case 0:
                        {
                            // The layer switches before the request returns; addMarker sets it
                            // again when the cities arrive.
                            map_type = 1;
                            int id = marker.getExtraInfo().getInt("id");
                            country_id = "" + mcountryLists.get(id).getId();
                            tv_country.setText(mcountryLists.get(id).getName());
                            // With a null point getCityList queries by the id argument, and its
                            // success path centres the camera on the first returned city at zoom
                            // 8.
                            getCityList(null, "" + mcountryLists.get(id).getId());
                        }
                        break;
                    case 1:
                        {
                            map_type = 2;
                            int id = marker.getExtraInfo().getInt("id");
                            // The index is used only while mCityLists is non-null and long enough,
                            // covering a list that was replaced or never loaded since the markers
                            // were drawn.
                            if (mCityLists != null && mCityLists.size() > id) {
                                city_id = "" + mCityLists.get(id).getId();
                                // Finds the country that owns the tapped city by scanning every
                                // country's cities in countryBean; a later match overrides an
                                // earlier one, and with no match country_id keeps its old value.
                                // Example: city 12 listed under country 3 sets country_id to "3".
                                for (int i = 0; countryBean != null && i < countryBean.size(); i++) {
                                    if (countryBean.get(i).getCity() != null) {
                                        for (int j = 0; j < countryBean.get(i).getCity().size(); j++) {
                                            if (city_id.equals("" + countryBean.get(i).getCity().get(j).getId())) {
                                                country_id = "" + countryBean.get(i).getId();
                                            }
                                        }
                                    }
                                }
                                tv_country.setText(mCityLists.get(id).getName());
                                // city_id is already non-empty here, so doFind keeps it and takes
                                // only the point's coordinates.
                                doFind(mCityLists.get(id));
                            }
                        }
                        break;
                    case 2:
                        {
                            // Shows the card strip in place of the top bar, scrolls it to the
                            // tapped house and redraws the markers with that house focused.
                            int id = marker.getExtraInfo().getInt("id");
                            if (mHouseLists.size() >= id) {
                                rv.setVisibility(View.VISIBLE);
                                re_top.setVisibility(View.GONE);
                                rv.scrollToPosition(id);
                                addHouseMarker(mHouseLists, id);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    //地图标注点击城市标记更新marker
    private void addHouseMarker(List<MapData> list, int pos) {
        // Redraws every house except pos with the normal marker layout and leaves pos to
        // setMarkerFocus, which adds the focused layout and moves the camera. Each marker keeps
        // its list index in the bundle, so a later tap still maps to the right house. Example:
        // five houses with pos 2 give normal markers 0, 1, 3 and 4, then the focused marker 2.
        aMap.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i != pos) {
                MapData mapData = list.get(i);
                // lat and lng arrive as strings and must parse as numbers; Double.parseDouble
                // throws on any other text.
                LatLng latLng = new LatLng(Double.parseDouble(mapData.getLat()), Double.parseDouble(mapData.getLng()));
                View inflate = View.inflate(this, R.layout.layout_inforwindow_show_normal, null);
                ImageView info_img = (ImageView) inflate.findViewById(R.id.info_img);
                // Only houses flagged 1 get the hot icon; the others keep the layout's own image.
                if (mapData.getIs_hot() == 1) {
                    info_img.setImageResource(R.drawable.hot_white);
                }
                TextView info_title = (TextView) inflate.findViewById(R.id.info_title);
                TextView info_content = (TextView) inflate.findViewById(R.id.info_title_price);
                info_title.setText(mapData.getName());
                info_content.setText(mapData.getPrice());
                // fromView renders the filled-in layout into the marker bitmap, so the name and
                // price appear on the map itself.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                Bundle bundle = new Bundle();
                bundle.putInt("id", i);
                aMap.addOverlay(markerOptions).setExtraInfo(bundle);
            }
        }
        setMarkerFocus(list, pos);
    }

    //地图标注点击城市标记改变聚焦点
    private void setMarkerFocus(List<MapData> list, int pos) {
        // An empty list returns before indexing; otherwise pos has to be a valid index into list.
        if (list.isEmpty()) {
            return;
        }
        // Centres on the focused house at zoom 13, closer than the zoom 8 used for cities.
        ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(list.get(pos).getLat()), Double.parseDouble(list.get(pos).getLng()))).zoom(13f).build();
        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        MapData mapData = list.get(pos);
        LatLng latLng = new LatLng(Double.parseDouble(mapData.getLat()), Double.parseDouble(mapData.getLng()));
        // This layout differs from the normal one used for the other houses, which is how the
        // selected card's house stands out.
        View inflate = View.inflate(this, R.layout.layout_inforwindow_show, null);
        ImageView info_img = (ImageView) inflate.findViewById(R.id.info_img);
        if (mapData.getIs_hot() == 1) {
            info_img.setImageResource(R.drawable.hot_white);
        }
        TextView info_title = (TextView) inflate.findViewById(R.id.info_title);
        TextView info_content = (TextView) inflate.findViewById(R.id.info_title_price);
        info_title.setText(mapData.getName());
        info_content.setText(mapData.getPrice());
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        Bundle bundle = new Bundle();
        bundle.putInt("id", pos);
        aMap.addOverlay(markerOptions).setExtraInfo(bundle);
    }

    /**
     * Picks the starting layer from the ids: a city id loads its houses, else a country id loads
     * its cities, else the country clusters are shown. Example: country_id "3" with city_id ""
     * sets map_type 1 and requests the cities of country 3.
     */
    private void initCluster(RecCountryData.DefaultBean defaultX) {
        if (city_id != null && !TextUtils.isEmpty(city_id)) {
            map_type = 2;
            doFind(null);
        } else {
            if (country_id != null && !TextUtils.isEmpty(country_id)) {
                map_type = 1;
                getCityList(null, country_id);
            } else {
                getCountryList();
            }
        }
    }


    //获取国家地图搜索
    final void getCityList(MapPoint mapPoint, String country_id) {
        // Clears the map and loads city clusters with the current filters. Without a point the
        // camera fits the first returned city; with one, the point's id is queried and the camera
        // goes to the default point. Only a reply with code 100 and data replaces mCityLists.
        aMap.clear();
        if (mapPoint == null) {
            RetroAdapter.getService().getCityList(country_id, price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(new Func1<ModelBase<List<MapPoint>>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<List<MapPoint>> listModelBase) {
                            return listModelBase != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(new Action1<ModelBase<List<MapPoint>>>() {
                        @Override
                        public void call(ModelBase<List<MapPoint>> result) {
                            if (result.getCode() == 100 && result.getData() != null) {
                                // mCityLists is replaced before drawing so the marker indices
                                // match the new list.
                                mCityLists = result.getData();
                                // type true sets map_type 1 and centres on the first city at zoom
                                // 8.
                                addMarker(result.getData(), true, false);

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            RetroAdapter.getService().getCityList("" + mapPoint.getId(), price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(new Func1<ModelBase<List<MapPoint>>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<List<MapPoint>> listModelBase) {
                            return listModelBase != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(new Action1<ModelBase<List<MapPoint>>>() {
                        @Override
                        public void call(ModelBase<List<MapPoint>> result) {
                            if (result.getCode() == 100 && result.getData() != null) {
                                mCityLists = result.getData();
                                // type false sends the camera to the default point of mCountryData
                                // at zoom 8.
                                addMarker(mCityLists, false, false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        }
    }

    //获取地图搜索国家
    private void getCountryList() {
        // Cache first, then network. A cached country list is drawn at once, then a fresh copy is
        // fetched and written back. That copy replaces mcountryLists and the cache, and redraws
        // the markers while the country layer is still shown.
        aMap.clear();
        // Resets the view to the country layer before drawing: card strip hidden, top bar shown.
        rv.setVisibility(View.GONE);
        re_top.setVisibility(View.VISIBLE);
        map_type = 0;
        // City clusters are also restored from their cache file; the result may be null when
        // nothing was stored there.
        mCityLists = (List<MapPoint>) SerializableUtil.
                readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCITY);
        mcountryLists = (List<MapPoint>) SerializableUtil.
                readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY);
        // Without a cached copy the map stays empty until the network copy arrives.
        if (mcountryLists == null) {
            RetroAdapter.getService().getCountryList(price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(new Func1<ModelBase<List<MapPoint>>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<List<MapPoint>> listModelBase) {
                            return listModelBase != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(new Action1<ModelBase<List<MapPoint>>>() {
                        @Override
                        public void call(ModelBase<List<MapPoint>> result) {
                            if (result.getCode() == 100 && result.getData() != null) {
                                mcountryLists = result.getData();
                                // Saved so the next visit can draw the countries from cache at
                                // once.
                                SerializableUtil.writeSerializableObject
                                        (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);

                                addMarker(mcountryLists, false, true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            addMarker(mcountryLists, false, true);
            RetroAdapter.getService().getCountryList(price, purpose, tenement, house_type, tag, bed)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(new Func1<ModelBase<List<MapPoint>>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<List<MapPoint>> listModelBase) {
                            return listModelBase != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(new Action1<ModelBase<List<MapPoint>>>() {
                        @Override
                        public void call(ModelBase<List<MapPoint>> result) {
                            if (result.getCode() == 100 && result.getData() != null) {
                                mcountryLists = result.getData();
                                SerializableUtil.writeSerializableObject
                                        (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);
                                // By the time the fresh copy arrives the user may have tapped into
                                // a country; addMarker clears the map and would wipe the city or
                                // house markers, so the redraw happens only on the country layer.
                                if (map_type == 0) {
                                    addMarker(mcountryLists, false, true);
                                }

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        }

    }

    //地图国家城市标注
    private void addMarker(List<MapPoint> list, boolean type, boolean country) {
        // country and type choose the camera. country uses the default point at zoom 5. type with
        // a non-empty list uses the first entry of list at zoom 8. Otherwise the default
        // point is used at zoom 8. The default point requires mCountryData, which mapInit sets
        // before any of these calls.
        aMap.clear();
        // Each point becomes a round cluster marker showing its name and project count, with the
        // red background when flagged hot; the bundle keeps index i so a tap maps back to list.
        for (int i = 0; i < list.size(); i++) {
            MapPoint mapPoint = list.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(mapPoint.getLat()), Double.parseDouble(mapPoint.getLng()));
            View inflate = View.inflate(this, R.layout.layout_inforwindow_big, null);
            LinearLayout info_bg = (LinearLayout) inflate.findViewById(R.id.info_bg);
            ImageView info_img = (ImageView) inflate.findViewById(R.id.info_img);
            TextView info_title = (TextView) inflate.findViewById(R.id.info_title);
            TextView info_content = (TextView) inflate.findViewById(R.id.title_jage);
            if (mapPoint.getIs_hot() == 1) {
                info_bg.setBackgroundResource(R.drawable.circle_cluster_red);
            } else {
                info_bg.setBackgroundResource(R.drawable.circle_cluster);
            }
            info_title.setText(mapPoint.getName());
            info_content.setText(mapPoint.getNum() + "个项目");
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);

            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            aMap.addOverlay(markerOptions).setExtraInfo(bundle);
        }
        // These branches also set map_type, so drawing the country clusters puts taps back into
        // country mode and either other branch into city mode.
        if (country) {
            map_type = 0;
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))).zoom(5f).build();
        } else if (type && !list.isEmpty()) {
            map_type = 1;
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(list.get(0).getLat()), Double.parseDouble(list.get(0).getLng()))).zoom(8f).build();
        } else {
            map_type = 1;
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))).zoom(8f).build();
        }
        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }


    /**
     * Wires the filter controls once search conditions are loaded. initCountryData must come
     * before initDistrict, which builds the left adapter on firstList. The price picker lists an
     * unlimited entry with id "" first, pre-selected, then the cached price options; picking any
     * entry stores its id in price and reloads houses through doFind(null), which switches to the
     * house layer for the current city_id.
     */
    private void initSearch() {
        initCountryData();
        initDistrict();
        mapselect.put("position", 99);
        initFilter();
        setCountryData(countryBean);
        final ArrayList<SelectBean> list = new ArrayList<>();
        SelectBean mSelectBean = new SelectBean();
        mSelectBean.setId("");
        mSelectBean.setName(getResources().getString(R.string.unlimited));
        list.add(mSelectBean);
        mSelectBean.setSelected(true);
        list.addAll(priceLists);
        rePrice.setOnClickListener(view -> {
            SelectDialog dialog = SelectDialog.newInstance(list);
            dialog.show(getSupportFragmentManager(), "SelectCountryDialog");
            dialog.setOnSelectedListener(selectBean -> {
                //点击回调
                tv_price.setText(selectBean.getName());
                price = selectBean.getId();
                doFind(null);
            });
        });
    }

    /**
     * 初始化城市数据列表
     */
    private void initCountryData() {
        firstList = new ArrayList<SearchBean.CountryBean>();
        for (int i = 0; i < countryLists.size(); i++) {
            // Copies each entry's id, name and city list into a new CountryBean, so firstList
            // holds separate objects from countryLists.
            SearchBean.CountryBean folder = new SearchBean.CountryBean(countryLists.get(i).getId(), countryLists.get(i).getName(), countryLists.get(i).getCity());// 父数据
            firstList.add(folder);

        }
    }

    /**
     * 选择国家
     */
    private void setCountryData(List<SearchBean.CountryBean> options1Items) {

        // The dialog opens with the current ids so it can mark the selection, and its callback
        // replaces both ids. The cast needs options1Items to be an ArrayList at runtime.
        reCountry.setOnClickListener(view -> {
            SelectRegionDialog dialog = SelectRegionDialog.newInstance((ArrayList<SearchBean.CountryBean>) options1Items, country_id, city_id);
            dialog.show(getSupportFragmentManager(), "SelectRegionDialog");
            dialog.setOnSelectedListener(new SelectRegionDialog.OnSelectedListener() {
                @Override
                public void onSelected(String countryId, String cityId, String region) {

                    country_id = countryId;
                    city_id = cityId;

                    if (region != null && !TextUtils.isEmpty(region)) {
                        tv_country.setText(region);
                    } else {
                        tv_country.setText(getResources().getString(R.string.global));
                    }
                    // The region now comes from the dialog, so the search text and its delete icon
                    // are cleared.
                    seachEditText.setText("");
                    img_del.setVisibility(View.GONE);
                    // Both ids empty reloads the recommended data, after which initCluster falls
                    // through to the country layer; a country alone loads its cities; a city loads
                    // its houses.
                    if (TextUtils.isEmpty(country_id) && TextUtils.isEmpty(city_id)) {
                        mapInit();
                    } else if (TextUtils.isEmpty(city_id)) {
                        map_type = 1;
                        getCityList(null, country_id);
                    } else {
                        map_type = 2;
                        doFind(null);
                    }

                }
            });
        });
    }

    private void initFilter() {
        // Request code 17173 is matched in onActivityResult, which passes a RESULT_OK reply to
        // onSelectFilterResult.
        reFilter.setOnClickListener(view -> {
            Intent intent = new Intent(MapPropertyActivity.this, FilterActivity.class);
            intent.putParcelableArrayListExtra("filterData", filterItemBeans);
            startActivityForResult(intent, 17173);
        });
    }


    /**
     * 初始化城市选择
     */
    private void initDistrict() {
        // Builds the two-level picker: countries on the left and, on the right, a first entry with
        // id -1 followed by the chosen country's cities. That leading entry shifts every city one
        // row down, so right row p refers to city p - 1. Its label differs between left position 0
        // and every other position.
        firstAdapter = new CountryAdapter(MapPropertyActivity.this, firstList);
        leftLV.setAdapter(firstAdapter);
        secondList = new ArrayList<>();
        SearchBean.CountryBean.CityBean secondFolder = new SearchBean.CountryBean.CityBean(-1, "全球");// 父数据
        secondList.add(secondFolder);
        secondAdapter = new CityAdapter(MapPropertyActivity.this, secondList);
        rightLV.setAdapter(secondAdapter);
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                List<SearchBean.CountryBean.CityBean> secondFolderList = new ArrayList<SearchBean.CountryBean.CityBean>();
                SearchBean.CountryBean.CityBean secondFolder;
                if (position == 0) {
                    secondFolder = new SearchBean.CountryBean.CityBean(-1, "全球");// 父数据
                } else {
                    secondFolder = new SearchBean.CountryBean.CityBean(-1, "全国");// 父数据
                }
                secondFolderList.add(secondFolder);// 给新的list添加一个对象
                if (countryLists.get(position).getCity() != null) {
                    secondFolderList.addAll(countryLists.get(position).getCity());
                }
                if (secondFolderList.size() == 0) {
                    int id1 = firstList.get(position).getId();
                    String name = firstList.get(position).getName();
                    return;
                }
                CountryAdapter mAdapter = (CountryAdapter) parent.getAdapter();
                // Tapping the country already selected does nothing, so the right list keeps its
                // current rows and selection.
                if (mAdapter.getSelectedPosition() == position) {
                    return;
                }
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                updateSecondListView(secondFolderList, secondAdapter);
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Resolves the tapped row to a name: row 0 asks for city index -1, which throws,
                // and the catch falls back to the country's name; any other row p gives the name
                // of city p - 1. Example: row 3 under a country with cities a, b and c gives c.
                int i = firstAdapter.getSelectedPosition();
                int id1;
                if (countryLists.get(i) != null) {
                    id1 = countryLists.get(i).getId();
                }
                try {
                    if (position != 0 && countryLists.get(i).getCity().get(position) != null) {
                        id1 = countryLists.get(i).getCity().get(position - 1).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    id1 = secondList.get(position).getId();
                }
                String name;
                try {
                    name = countryLists.get(i).getCity().get(position - 1).getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    name = countryLists.get(i).getName();
                }
                secondAdapter.setSelectedPosition(position, name);
                secondAdapter.notifyDataSetChanged();
            }
        });

        // Preselects the picker from the incoming ids. With a city id, the matching country row
        // and city row are both marked and guojiaStr ends as the city name; with only a country
        // id, only the country row is marked. country_id has to parse as an integer in either
        // branch.
        if (!TextUtils.isEmpty(city_id)) {
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();
                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> secondFolderList = new ArrayList<>();
                    if (i == 0) {
                        secondFolder = new SearchBean.CountryBean.CityBean(-1, "全球");// 父数据
                    } else {
                        secondFolder = new SearchBean.CountryBean.CityBean(-1, "全国");// 父数据
                    }
                    secondFolderList.add(secondFolder);// 给新的list添加一个对象
                    if (countryLists.get(i).getCity() != null) {
                        secondFolderList.addAll(countryLists.get(i).getCity());
                    }
                    for (int j = 0; j < secondFolderList.size(); j++) {
                        // j counts the leading entry as row 0, matching the rows the right adapter
                        // shows.
                        if (secondFolderList.get(j).getId() == Integer.parseInt(city_id)) {
                            guojiaStr = secondFolderList.get(j).getName();
                            secondAdapter.setSelectedPosition(j, guojiaStr);
                        }
                    }
                    updateSecondListView(secondFolderList, secondAdapter);
                }
            }
        } else if (!TextUtils.isEmpty(country_id)) {
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();
                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> secondFolderList = new ArrayList<>();
                    if (i == 0) {
                        secondFolder = new SearchBean.CountryBean.CityBean(-1, "全球");// 父数据
                    } else {
                        secondFolder = new SearchBean.CountryBean.CityBean(-1, "全国");// 父数据
                    }
                    secondFolderList.add(secondFolder);// 给新的list添加一个对象
                    if (countryLists.get(i).getCity() != null) {
                        secondFolderList.addAll(countryLists.get(i).getCity());
                    }
                    updateSecondListView(secondFolderList, secondAdapter);
                }
            }
        }

    }

    /**
     * 更新popwindow二级列表
     */
    private void updateSecondListView(
            List<SearchBean.CountryBean.CityBean> secondFolderList, CityAdapter mAdapter) {
        // Refills secondList, the list the right adapter was built with, instead of assigning a
        // new list, then notifies the adapter.
        secondList.clear();
        secondList.addAll(secondFolderList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Search conditions come from cache when a non-empty country list is stored; the other lists
     * are then read from their own cache files and the controls wired at once. Otherwise getSearch
     * fetches and caches them first and does the same wiring in its success path.
     */
    private void initSearchData() {
        countryBean = (List<SearchBean.CountryBean>) SerializableUtil.
                readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY);
        if (countryBean == null || countryBean.isEmpty()) {
            getSearch();
        } else {
            priceLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE);
            properLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE);
            tenementLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE);
            tagLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING);
            orderLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU);
            fylxLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE);
            bedLists = (List<SelectBean>) SerializableUtil.
                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_BED);
            initSearch();
            initToolbar();
            setEvents();
        }


    }


    /**
     * Wires the controls that need loaded search data: the retry panel, the list button, the
     * search box, the house card strip and the map-style switch.
     */
    private void setEvents() {
        country_city.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);
        // Retry shows the loading view and reruns mapInit.
        errorView.setOnClickListener(v -> initCountry());
        re_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is itself registered, so its own onEvent also receives this code
                // and calls finish().
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_FINISH, ""));
                Intent intent = new Intent(MapPropertyActivity.this, PropertyListActivity.class);
                // The same tv_country text goes out as both the country and the city name; the
                // price name and id are added only when a price is chosen.
                intent.putExtra("country_name", tv_country.getText().toString());
                intent.putExtra("country_id", country_id);
                intent.putExtra("city_name", tv_country.getText().toString());
                intent.putExtra("city_id", city_id);
                if (price != null && !TextUtils.isEmpty(price)) {
                    intent.putExtra("price_name", tv_price.getText().toString());
                    intent.putExtra("price_id", price);
                }
                startActivityForResult(intent, 1011);
            }
        });
        watchSearch();
        mSnap = new FixLinearSnapHelper();
        // This first adapter wraps the current mHouseLists object; doFind builds a new adapter
        // each time it replaces that list.
        mRvAdapter = new CardRvAdapter(this, mHouseLists);
        rv.setAdapter(mRvAdapter);
        mSnap.attachToRecyclerView(rv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * @param newState     当滑动停止时，获取选中的图片游标
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a swipe settles, the snapped card's house is refocused on the map;
                // positions at or past the list's size are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
        iv_model_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapModelSheet sheet = MapModelSheet.newInstance();
                Bundle bundle = new Bundle();

                // Tells the sheet the current style, 0 for normal and 1 for anything else; its
                // choice comes back through onSelectModelListener.
                if (aMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    bundle.putInt("type", 0);
                } else {
                    bundle.putInt("type", 1);
                }
                sheet.setArguments(bundle);
                // The sheet is added as a tagged fragment without a container view.
                getSupportFragmentManager().
                        beginTransaction().
                        add(sheet, "bottomSheet").
                        commit();
            }
        });
    }

    /**
     * Routes the search box: a tap opens MapSearchActivity under request code 101, and the delete
     * icon clears the text and both ids, labels the region as global and reloads through mapInit,
     * so initCluster lands on the country layer.
     */
    public void watchSearch() {
        seachEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes drop_menu before leaving for the search page.
                drop_menu.setVisibility(View.GONE);
                Intent intent = new Intent(MapPropertyActivity.this, MapSearchActivity.class);
                startActivityForResult(intent, 101);

            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seachEditText.setText("");
                img_del.setVisibility(View.GONE);
                country_id = "";
                city_id = "";
                tv_country.setText(getResources().getString(R.string.global));
                mapInit();
            }
        });
    }

    /**
     * Shows loading in place of the error panel and reloads; called from onMapLoaded and the retry
     * panels.
     */
    private void initCountry() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        mapInit();
    }


    /**
     * Fetches the recommended-country data that every later map step depends on. A code-100 reply
     * stores it, hides both status views, chooses the starting layer and installs the map
     * listeners; any other code shows the error panel. A thrown failure passes doOnError, which
     * also shows the error panel, before the subscriber's error action logs it.
     */
    final void mapInit() {
        RetroAdapter.getService().getRecommendCountry()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<RecCountryData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<RecCountryData>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<RecCountryData> countryData) {
                        return countryData != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Action1<ModelBase<RecCountryData>>() {
                    @Override
                    public void call(ModelBase<RecCountryData> result) {
                        if (result.getCode() == 100 && result.getData() != null) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            // Has to be set before initCluster, because addMarker reads the
                            // default point from mCountryData.
                            mCountryData = result.getData();
                            initCluster(result.getData().getDefaultX());
                            addZoomlistener();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Prepares the map. The controller is fetched only when not yet set, MapView gets the saved
     * state, and the map's second child is hidden when it is an ImageView or ZoomControls. Taps on
     * an empty spot or on a POI hide the card strip and bring back the top bar.
     */
    private void initMap(Bundle savedInstanceState) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mapView.onCreate(this, savedInstanceState);
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        aMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                rv.setVisibility(View.GONE);
                re_top.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                rv.setVisibility(View.GONE);
                re_top.setVisibility(View.VISIBLE);
            }
        });
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // Data loading starts from onMapLoaded, so nothing is drawn before the map can take
        // markers.
        aMap.setOnMapLoadedCallback(this);
    }

    /**
     * Navigation closes the activity; wired after the search conditions load, or in getSearch's
     * failure path.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The map is set up first so its loaded callback is in place, then the card layout manager,
     * then the search conditions, whose loading wires the remaining controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
        initLinManager();
        initSearchData();
    }

    /**
     * Clears the overlays, destroys the MapView and unregisters from EventBus; MapView also gets
     * onResume and onPause forwarded below.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aMap.clear();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Loads the houses of city_id, or near the given point. With a point, its coordinates are
     * sent, and its id becomes city_id only when city_id is empty. Without one, lat and lng go
     * out as empty strings.
     */
    final void doFind(MapPoint mapPoint) {
        // The map stays empty until the house list arrives or the request fails.
        aMap.clear();
        StringBuilder strWs = new StringBuilder();
        // Each selection list is sent as a comma-separated id string, e.g. ids 3, 7 and 12 give
        // "3,7,12". An empty list gives "". tenement and bed go out as createRequestParam built
        // them from the filter page, as in getCityList and getCountryList.
        if (wLists != null && !wLists.isEmpty()) {
            for (int i = 0; i < wLists.size(); i++) {
                if (wLists.size() - 1 == i) {
                    strWs.append(wLists.get(i).getId() + "");
                } else {
                    strWs.append(wLists.get(i).getId() + ",");
                }

            }
        }
        StringBuilder strs = new StringBuilder();
        if (properListss != null && !properListss.isEmpty()) {
            for (int i = 0; i < properListss.size(); i++) {
                if (properListss.size() - 1 == i) {
                    strs.append(properListss.get(i).getId() + "");
                } else {
                    strs.append(properListss.get(i).getId() + ",");
                }

            }
        }
        StringBuilder tes = new StringBuilder();
        if (taLists != null && !taLists.isEmpty()) {
            for (int i = 0; i < taLists.size(); i++) {
                if (taLists.size() - 1 == i) {
                    tes.append(taLists.get(i).getId() + "");
                } else {
                    tes.append(taLists.get(i).getId() + ",");
                }

            }
        }
        StringBuilder tes1 = new StringBuilder();
        if (teneLists != null && !teneLists.isEmpty()) {
            for (int i = 0; i < teneLists.size(); i++) {
                if (teneLists.size() - 1 == i) {
                    tes1.append(teneLists.get(i).getId() + "");
                } else {
                    tes1.append(teneLists.get(i).getId() + ",");
                }

            }
        }
        // The house layer is set before the request, so a refreshed country fetch landing
        // meanwhile does not redraw the country clusters.
        map_type = 2;
        String lat = "";
        String lng = "";
        if (mapPoint != null) {
            if (TextUtils.isEmpty(city_id)) {
                city_id = "" + mapPoint.getId();
            }
            lat = mapPoint.getLat();
            lng = mapPoint.getLng();
        }
        // Sends the current city, the point coordinates or empty strings, price, the ids joined
        // from properListss and taLists, and the filter fields.
        RetroAdapter.getService().getHouselist(city_id, lat, lng, price, strs.toString(), tenement, house_type, tes.toString(), bed)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<MapData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<List<MapData>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<MapData>> listModelBase) {
                        return listModelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(new Action1<ModelBase<List<MapData>>>() {
                    @Override
                    public void call(ModelBase<List<MapData>> result) {
                        // A code-100 reply replaces mHouseLists, draws every house without a focus
                        // and centres at zoom 14 on the first house, or on the given point when
                        // there are none. The card strip stays hidden until a house marker is
                        // tapped; a new adapter is built because the old one wraps the previous
                        // list.
                        if (result.getCode() == 100 && result.getData() != null) {
                            mHouseLists = result.getData();
                            addHouseMarker(mHouseLists);
                            if (!mHouseLists.isEmpty()) {

                                ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mHouseLists.get(0).getLat()), Double.parseDouble(mHouseLists.get(0).getLng()))).zoom(14f).build();
                            } else if (mapPoint != null) {
                                ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mapPoint.getLat()), Double.parseDouble(mapPoint.getLng()))).zoom(14f).build();
                            }
                            aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                            rv.setVisibility(View.GONE);
                            re_top.setVisibility(View.VISIBLE);
                            mRvAdapter = new CardRvAdapter(MapPropertyActivity.this, mHouseLists);
                            rv.setAdapter(mRvAdapter);
                            mSnap.attachToRecyclerView(rv);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Draws every house with the normal layout and no focus, keeping each list index in the
     * bundle, and sets the house layer; unlike the focused variant it leaves the camera where it
     * is.
     */
    private void addHouseMarker(List<MapData> list) {
        map_type = 2;
        aMap.clear();
        for (int i = 0; i < list.size(); i++) {
            MapData mapData = list.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(mapData.getLat()), Double.parseDouble(mapData.getLng()));
            View inflate = View.inflate(this, R.layout.layout_inforwindow_show_normal, null);
            ImageView info_img = (ImageView) inflate.findViewById(R.id.info_img);
            if (mapData.getIs_hot() == 1) {
                info_img.setImageResource(R.drawable.hot_white);
            }
            TextView info_title = (TextView) inflate.findViewById(R.id.info_title);
            TextView info_content = (TextView) inflate.findViewById(R.id.info_title_price);
            info_title.setText(mapData.getName());
            info_content.setText(mapData.getPrice());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            aMap.addOverlay(markerOptions).setExtraInfo(bundle);
        }
    }


    /**
     * Entry point of data loading: when the map reports it has loaded, any overlays are cleared
     * and initCountry starts the recommended-country request.
     */
    @Override
    public void onMapLoaded() {
        aMap.clear();
        initCountry();
    }


    /**
     * Handles two kinds of result. A reply from the search page, request 101 with result code 200,
     * carries a MapSearchData whose type decides the layer: a country loads its cities, a city
     * loads its houses, and a house loads houses near its coordinates. A RESULT_OK reply to
     * request 17173 carries new filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 200) {
            MapSearchData mapSearchData = (MapSearchData) data.getSerializableExtra("searchdata");
            if (mapSearchData != null) {
                seachEditText.setText(mapSearchData.getTitle());
                img_del.setVisibility(View.VISIBLE);
                switch (mapSearchData.getType()) {
                    case "country":
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);
                        map_type = 1;
                        country_id = "" + mapSearchData.getCountry_id();
                        // The label takes the name of the matching entry in mcountryLists; with no
                        // match it keeps its old text.
                        for (int i = 0; i < mcountryLists.size(); i++) {
                            if (mcountryLists.get(i).getId() == mapSearchData.getCountry_id()) {
                                tv_country.setText(mcountryLists.get(i).getName());
                            }
                        }
                        getCityList(null, country_id);
                        break;
                    case "city":
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);
                        map_type = 2;
                        country_id = "" + mapSearchData.getCountry_id();
                        city_id = "" + mapSearchData.getCity_id();
                        List<SearchBean.CountryBean.CityBean> cityLists = new ArrayList<>();
                        // The label is first set to the country's name and then overwritten by the
                        // city's name when that city is listed. Example: country 3 listing city 12
                        // shows the city name; a city missing from the list leaves the country
                        // name.
                        for (int i = 0; i < countryBean.size(); i++) {
                            if (countryBean.get(i).getId() == mapSearchData.getCountry_id()) {
                                cityLists = countryBean.get(i).getCity();
                                tv_country.setText(countryBean.get(i).getName());
                            }
                        }
                        if (!cityLists.isEmpty()) {
                            for (int j = 0; j < cityLists.size(); j++) {
                                if (cityLists.get(j).getId() == mapSearchData.getCity_id()) {
                                    tv_country.setText(cityLists.get(j).getName());
                                }
                            }
                        }
                        doFind(null);
                        break;
                    case "house":
                        map_type = 2;
                        // The point carries only coordinates; city_id is set here, so doFind
                        // keeps it.
                        MapPoint mapPoint = new MapPoint();
                        city_id = "" + mapSearchData.getCity_id();
                        mapPoint.setLat(mapSearchData.getLat());
                        mapPoint.setLng(mapSearchData.getLng());
                        List<SearchBean.CountryBean.CityBean> cityLists1 = new ArrayList<>();
                        for (int i = 0; i < countryBean.size(); i++) {
                            if (countryBean.get(i).getId() == mapSearchData.getCountry_id()) {
                                cityLists1 = countryBean.get(i).getCity();
                                tv_country.setText(countryBean.get(i).getName());
                            }
                        }
                        if (!cityLists1.isEmpty()) {
                            for (int j = 0; j < cityLists1.size(); j++) {
                                if (cityLists1.get(j).getId() == mapSearchData.getCity_id()) {
                                    tv_country.setText(cityLists1.get(j).getName());
                                }
                            }
                        }
                        doFind(mapPoint);

                        break;

                }
            }
        }
        // Checked separately from the search result above, so a filter reply is handled whatever
        // the first block did.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 17173:
                        onSelectFilterResult(data);
                        break;
                }
                break;
            default:
        }

    }

    /**
     * The new filters rewrite the request fields, then houses reload for the current city_id.
     */
    private void onSelectFilterResult(Intent data) {
        filterItemBeans = data.getParcelableArrayListExtra("filterData");
        createRequestParam();
        doFind(null);
    }

    /**
     * Position 0 from the sheet selects the normal map; every other position selects satellite.
     */
    @Override
    public void onSelectModelListener(int pos) {
        if (pos == 0) {
            aMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else {
            aMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Fetches all search conditions, writes each list to its own cache file, reads them back into
     * the fields and then wires the controls as initSearchData does. On failure only the toolbar
     * is wired and the error panel is shown; its retry refetches the conditions and reloads the
     * map data.
     */
    private void getSearch() {
        RetroAdapter.getService().getSearchCondition()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SearchBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<SearchBean>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<SearchBean> searchBeanModelBase) {
                        return searchBeanModelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(new Action1<ModelBase<SearchBean>>() {
                    @Override
                    public void call(ModelBase<SearchBean> result) {
                        if (result.getCode() == 100 && result.getData() != null) {
                            SearchBean searchBean = result.getData();
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY, searchBean.getCountry());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE, searchBean.getPrice());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE, searchBean.getBuyers_proper());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING, searchBean.getTag());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU, searchBean.getOrder());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE, searchBean.getTenement());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_BED, searchBean.getBed());
                            SerializableUtil.writeSerializableObject
                                    (MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE, searchBean.getHouse_type());

                            // Reading back from the cache files fills the fields the same way as
                            // the cached path in initSearchData.
                            countryBean = (List<SearchBean.CountryBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY);
                            priceLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE);
                            properLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE);
                            tenementLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE);
                            tagLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING);
                            orderLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU);
                            fylxLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE);
                            bedLists = (List<SelectBean>) SerializableUtil.
                                    readSerializableObject(MapPropertyActivity.this, SerializableUtil.SERIALIZABLE_FILENAME_GET_BED);
                            initSearch();
                            initToolbar();
                            setEvents();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        initToolbar();
                        errorView.setOnClickListener(v -> {
                            getSearch();
                            initCountry();
                        });
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Rebuilds the request fields from filterItemBeans. country_id, bed, price, bath, tenement and
     * house_type are reset first, so a filter type no longer chosen falls back to "0" or "".
     */
    private Map<String, Object> createRequestParam() {
        StringBuilder strBuilder = new StringBuilder();
        Map<String, Object> params = new HashMap<>();
        country_id = "0";
        bed = "";
        price = "";
        bath = "";
        tenement = "";
        house_type = "";
        if (filterItemBeans != null) {
            for (int j = 0; j < filterItemBeans.size(); j++) {
                FilterItemBean item = filterItemBeans.get(j);
                // Types 2, 3 and 4 become "min,max" strings, e.g. minimum 100 and maximum 500 give
                // "100,500"; bed and bath also take their range from getPriceMin and getPriceMax.
                // Type 1 sets country_id and its params entry.
                switch (item.getType()) {
                    case 1://国家
                        params.put("country_id", item.getValue());
                        country_id = "" + item.getValue();
                        key = "";
                        break;
                    case 2://价格
                        params.put("min_price", item.getPriceMin());
                        params.put("max_price", item.getPriceMax());
                        price = item.getPriceMin() + "," + item.getPriceMax();
                        break;
                    case 3://卧室
                        params.put("beds", item.getValue());
                        bed = item.getPriceMin() + "," + item.getPriceMax();
                        break;
                    case 4://浴室
                        params.put("baths", item.getValue());
                        bath = item.getPriceMin() + "," + item.getPriceMax();
                        break;
                    case 6://房产类型
                        // Only values 1 and 2 set house_type; any other value leaves it ""
                        // although params still records it.
                        switch (item.getValue()) {
                            case 1:
                                house_type = "1";
                                break;
                            case 2:
                                house_type = "2";
                                break;
                        }

                        params.put("house_type", item.getValue());
                        break;
                    case 7:
                        // Types 7 to 11 each append a fixed id and a comma; the trailing comma is
                        // cut after the loop.
                        strBuilder.append("5,");
                        break;
                    case 8:
                        strBuilder.append("6,");
                        break;
                    case 9:
                        strBuilder.append("8,");
                        break;

                    case 10:
                        strBuilder.append("9,");
                        break;
                    case 11:
                        strBuilder.append("10,");
                        break;
                }
            }
        }
        // An empty builder gives ""; every append adds at least two characters, so otherwise the
        // last comma is dropped. Example: types 7 and 9 build "5,8," and tenement becomes "5,8".
        if (strBuilder.toString().length() < 2) {
            tenement = strBuilder.toString();
        } else {
            tenement = strBuilder.toString().substring(0, strBuilder.toString().length() - 1);
        }
        return params;
    }

    /**
     * Delivered on the main thread, so it may change views; events arrive only between
     * registration in initView and unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // 73: 显示顶部栏并隐藏房源卡片；80: 关闭页面
        switch (eventMessage.getCode()) {
            case 73:
                re_top.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                break;
            case EventCodeConstant.EVENT_FINISH:
                finish();

                break;

        }
        //每个方法名也可以自定义，只要保证 1.添加@Subscribe注解； 2.一个参数；3.public void
    }

}
