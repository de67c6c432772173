/*
 * Shows property data on a Baidu map in three levels held in map_type: countries (0), cities (1)
 * and houses (2). Once the map reports it has loaded, mapInit fetches the default point and
 * getCountryList draws country bubbles. A bubble tap, region pick, search hit or filter moves down
 * through getCityList to doFind, which draws house markers and fills a horizontal card strip kept
 * in step with a focused marker. Each marker stores its list position under "id", so clicks and
 * card scrolls look items up in mcountryLists, mCityLists or mHouseLists. Filter and dropdown
 * choices live in string fields that every request reads.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * Registered as the map's load callback in initMap, so the first data request waits until
 * onMapLoaded fires.
 */
public class MapBaiduFragment extends BaseNewFragment implements BaiduMap.OnMapLoadedCallback {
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
     * Kept from onCreate because initView, which passes it to mapView.onCreate, receives only the
     * root view.
     */
    private Bundle savedInstanceState;
    /**
     * Taken from mapView in initMap. Every marker, camera and listener call goes through it, so it
     * is only usable after initView has run.
     */
    private BaiduMap aMap;

    private LinearLayoutManager mLinearLayoutManager;
    private CardRvAdapter mRvAdapter;
    private FixLinearSnapHelper mSnap;

    /**
     * Set by mapInit on success. addMarker reads its default point for the country view and the
     * plain city view, so those draws need it to be non-null.
     */
    private RecCountryData mCountryData;

    /**
     * Source for the dropdown lists in initCountryData and initDistrict. It starts empty, and both
     * list listeners index into it by list position.
     */
    private List<SearchBean.CountryBean> countryLists = new ArrayList<>();
    private HashMap<String, Integer> mapselect = new HashMap<>();
    private String guojiaStr = "";

    private HashMap<Integer, Boolean> fymap = new HashMap<>();
    private CountryAdapter firstAdapter;
    private CityAdapter secondAdapter;
    private List<SearchBean.CountryBean> firstList;
    private List<SearchBean.CountryBean.CityBean> secondList;
    List<SearchBean.CountryBean> countryBean;
    /**
     * Filled from the serialized cache, either in initSearchData or in getSearch after a network
     * fetch.
     */
    List<SelectBean> tenementLists, tagLists, orderLists, fylxLists, bedLists;
    /**
     * Current region as strings, where empty means no choice. Marker clicks, the region dialog,
     * search results and createRequestParam overwrite these. getCityList callers, doFind and the
     * list screen read them.
     */
    String city_id = "";
    String country_id = "";
    /**
     * Filter values sent with every country, city and house request. The price dialog and
     * createRequestParam write them.
     */
    private String price = "";
    private String tag = "";
    private String tenement = "";
    private String bed = "";
    private String house_type = "";
    private String purpose = "";
    /**
     * Joined into comma-separated id strings at the start of doFind.
     */
    private ArrayList<SelectBean> taLists = new ArrayList<>();
    private ArrayList<SelectBean> teneLists = new ArrayList<>();
    private ArrayList<SelectBean> wLists = new ArrayList<>();
    private OptionsPickerView proOptions;
    private List<SelectBean> priceLists = new ArrayList<>();
    private List<SelectBean> properLists = new ArrayList<>();
    private List<SelectBean> properListss = new ArrayList<>();
    int map_type = 0; //0-国家 1-城市 2-房源
    /**
     * Lists currently drawn at each level. A marker's "id" extra is an index into the list that
     * matches map_type.
     */
    private List<MapPoint> mcountryLists = new ArrayList<>();
    private List<MapPoint> mCityLists = new ArrayList<>();
    private List<MapData> mHouseLists = new ArrayList<>();
    /**
     * Updated on every camera change by the listener set in addZoomlistener.
     */
    private float mapzoom = 5;
    ///filter
    private ArrayList<FilterItemBean> filterItemBeans;
    private String bath = "";
    private String key = "";
    /**
     * Last camera status built. doFind animates back to it when neither a house nor a point
     * supplies a new target.
     */
    private MapStatus ms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baidu;
    }

    /**
     * Registers for EventBus map events, which onDestroy undoes. It then sets up the map, gives rv
     * a horizontal layout and loads filter options. Map data itself waits for onMapLoaded.
     */
    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        initMap(savedInstanceState);
        initLinManager();
        initSearchData();


    }

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, with the content fitted below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Horizontal and not reversed, so card position i matches house index i in mHouseLists.
     */
    private void initLinManager() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(mLinearLayoutManager);
    }
    /**
     * Called after each successful mapInit. It sets the status and marker click listeners on aMap
     * again, so they exist only once the default point is known.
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
                // Records the zoom while the camera moves.
                mapzoom = mapStatus.zoom;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });

        aMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A click acts on the level the map currently shows and moves one level down.
                switch (map_type) {
                    case 0: //国家
                        map_type = 1;
                        // Index into mcountryLists as written by addMarker. For example, the third
                        // bubble drawn carries id 2.
                        int index = marker.getExtraInfo().getInt("id");
                        country_id = mcountryLists.get(index).getId() + "";

                        tv_country.setText(mcountryLists.get(index).getName());
                        // A null point makes getCityList use the id argument and center on the
                        // first city returned, at zoom 8.
                        getCityList(null, mcountryLists.get(index).getId() + "");
                        break;
                    case 1: //城市
                        map_type = 2;

                        int index1 = marker.getExtraInfo().getInt("id");
                        if (mCityLists != null && mCityLists.size() > index1) {
                            city_id = mCityLists.get(index1).getId() + "";
                            //找到对应国家
                            for (int i = 0; countryBean != null && i < countryBean.size(); i++) {
                                if (countryBean.get(i).getCity() != null) {
                                    for (int j = 0; j < countryBean.get(i).getCity().size(); j++) {
                                        if (city_id.equals(countryBean.get(i).getCity().get(j).getId() + ""))
                                            country_id = countryBean.get(i).getId() + "";
                                    }
                                }
                            }
                            tv_country.setText(mCityLists.get(index1).getName());
                            // The city point comes from mCityLists, so doFind keeps city_id as its
                            // id and sends its coordinates.
                            doFind(mCityLists.get(index1));
                        }
                        break;
                    case 2: //房子
                        // Shows the card strip in place of the top bar, scrolls it to the tapped
                        // house and redraws the markers with that house focused.
                        int index2 = marker.getExtraInfo().getInt("id");
                        if (mHouseLists.size() >= index2) {
                            rv.setVisibility(View.VISIBLE);
                            re_top.setVisibility(View.GONE);
                            rv.scrollToPosition(index2);
                            addHouseMarker(mHouseLists, index2);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Draws every house except index with the normal layout. setMarkerFocus then adds index with
     * the highlighted layout and centers on it at zoom 13. Each marker keeps its list index under
     * "id", so the focused one still maps back to the same house.
     */
    private void addHouseMarker(List<MapData> mapData, int index) {
        aMap.clear();
        for (int i = 0; i < mapData.size(); i++) {
            if (i != index) {
                MapData markerOption = mapData.get(i);
                // Coordinates arrive as strings. Double.parseDouble throws on null or non-numeric
                // text, which ends the whole redraw.
                final LatLng mutiPolygonsLatLng = new LatLng(Double.parseDouble(markerOption.getLat()), Double.parseDouble(markerOption.getLng()));
                View infoContent = View.inflate(getContext(), R.layout.layout_inforwindow_show_normal, null);
                ImageView img = (ImageView) infoContent.findViewById(R.id.info_img);
                if (markerOption.getIs_hot() == 1)
                    img.setImageResource(R.drawable.hot_white);
                TextView title = (TextView) infoContent.findViewById(R.id.info_title);
                TextView jage = (TextView) infoContent.findViewById(R.id.info_title_price);
                title.setText(markerOption.getName());
                jage.setText(markerOption.getPrice());
                // The inflated view is rendered into the marker icon, so the title and price must
                // be set before this call.
                BitmapDescriptor bd = BitmapDescriptorFactory.fromView(infoContent);
                MarkerOptions options2 = new MarkerOptions().position(mutiPolygonsLatLng).icon(bd);
                Bundle mBundle = new Bundle();
                mBundle.putInt("id", i);
                Marker mMarkerA = (Marker) (aMap.addOverlay(options2));
                //将信息传递给marker
                mMarkerA.setExtraInfo(mBundle);

            }
        }
        setMarkerFocus(mapData, index);
    }

    private void setMarkerFocus(List<MapData> mapData, int index) {
        // An empty list returns before get(index) is reached, leaving the map as the caller
        // cleared it.
        if (mapData.isEmpty()) {
            return;
        }

        //设置地图中心点以及缩放级别
        ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mapData.get(index).getLat()),Double.parseDouble(mapData.get(index).getLng()))).zoom(13).build();
        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        MapData markerOption = mapData.get(index);
        final LatLng mutiPolygonsLatLng = new LatLng(Double.parseDouble(markerOption.getLat()), Double.parseDouble(markerOption.getLng()));
        View infoContent = View.inflate(getContext(), R.layout.layout_inforwindow_show, null);
        ImageView img = (ImageView) infoContent.findViewById(R.id.info_img);
        if (markerOption.getIs_hot() == 1)
            img.setImageResource(R.drawable.hot_white);
        TextView title = (TextView) infoContent.findViewById(R.id.info_title);
        TextView jage = (TextView) infoContent.findViewById(R.id.info_title_price);
        title.setText(markerOption.getName());
        jage.setText(markerOption.getPrice());

        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(infoContent);
        final MarkerOptions options2 = new MarkerOptions().position(mutiPolygonsLatLng).icon(bd);
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", index);
        ((Marker) (aMap.addOverlay(options2))).setExtraInfo(mBundle);
    }

    /**
     * Starts the country level once mapInit has stored mCountryData.
     */
    private void initCluster(RecCountryData.DefaultBean mlatLng) {
        getCountryList();
    }


    /**
     * Clears the map, then fetches cities with the current filter fields. Without a point, the
     * country_id argument picks the country, and addMarker centers on the first city at zoom 8.
     * With a point, its id is sent and the camera goes to the default point instead. Only a code
     * of 100 with data replaces mCityLists and redraws.
     */
    final void getCityList(MapPoint mapPoint, String country_id) {
        aMap.clear();
        if (mapPoint == null) {
            // The subscription ends when the fragment is destroyed, so a late response does not
            // draw on a destroyed map. Errors only reach printStackTrace.
            RetroAdapter.getService().getCityList(country_id, price, purpose, tenement, house_type, tag, bed).subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            }).subscribe((ModelBase<List<MapPoint>> cityLists) -> {


                if (cityLists.getCode() == 100 && cityLists.getData() != null) {
                    mCityLists = cityLists.getData();
                    addMarker(cityLists.getData(), true, false);
                }
            }, Throwable::printStackTrace);
        } else {
            RetroAdapter.getService().getCityList(mapPoint.getId() + "", price, purpose, tenement, house_type, tag, bed).subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            }).subscribe((ModelBase<List<MapPoint>> cityLists) -> {

                if (cityLists.getCode() == 100 && cityLists.getData() != null) {
                    mCityLists = cityLists.getData();
                    addMarker(mCityLists, false, false);
                }
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Returns to the country level: clears the map, hides the cards and sets map_type to 0 at
     * once. mCityLists and mcountryLists are reloaded from their cache files. With no cached
     * countries, only the network result is drawn and then cached.
     */
    private void getCountryList() {
        aMap.clear();
        rv.setVisibility(View.GONE);
        re_top.setVisibility(View.VISIBLE);
        map_type = 0;
        mCityLists = (List<MapPoint>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCITY);
        mcountryLists = (List<MapPoint>)
                SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY);

        if (mcountryLists == null) {

            RetroAdapter.getService().getCountryList(price, purpose, tenement, house_type, tag, bed).subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            }).subscribe((ModelBase<List<MapPoint>> countryLists) -> {

                if (countryLists.getCode() == 100 && countryLists.getData() != null) {

                    mcountryLists = countryLists.getData();
                    SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);
                    addMarker(countryLists.getData(), false, true);
                }
            }, Throwable::printStackTrace);
        } else {
            // Cached countries are drawn at once. The refresh below replaces mcountryLists and the
            // cache, and redraws them while the country level is still shown.
            addMarker(mcountryLists, false, true);
            RetroAdapter.getService().getCountryList(price, purpose, tenement, house_type, tag, bed).subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<MapPoint>>>bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            }).subscribe((ModelBase<List<MapPoint>> countryLists) -> {

                if (countryLists.getCode() == 100 && countryLists.getData() != null) {

                    mcountryLists = countryLists.getData();
                    SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_MAPCOUNTRY, mcountryLists);
                    if (map_type == 0)
                        addMarker(mcountryLists, false, true);
                }
            }, Throwable::printStackTrace);
        }

    }

    /**
     * Draws one bubble per point with its name and "<num>个项目". Hot points get the red background.
     * The camera depends on the flags: isCountry goes to the default point at zoom 5 and sets
     * level 0. isSwitch with a non-empty list goes to the first entry at zoom 8. Otherwise the
     * camera goes to the default point at zoom 8. The default point comes from mCountryData,
     * so mapInit must have succeeded first.
     */
    private void addMarker(List<MapPoint> countryLists, boolean isSwitch, boolean isCountry) {
        // Clears first, so a redraw replaces the previous level's markers instead of adding to
        // them.
        aMap.clear();
        for (int i = 0; i < countryLists.size(); i++) {
            MapPoint markerOption = countryLists.get(i);
            final LatLng mutiPolygonsLatLng = new LatLng(Double.parseDouble(markerOption.getLat()), Double.parseDouble(markerOption.getLng()));
            // The big bubble layout is used for every country and city point. Only its background
            // differs for hot points.
            View infoContent = View.inflate(getContext(), R.layout.layout_inforwindow_big, null);
            LinearLayout lLayout = (LinearLayout) infoContent.findViewById(R.id.info_bg);
            ImageView img = (ImageView) infoContent.findViewById(R.id.info_img);
            TextView title = (TextView) infoContent.findViewById(R.id.info_title);
            TextView jage = (TextView) infoContent.findViewById(R.id.title_jage);
            if (markerOption.getIs_hot() == 1)
                lLayout.setBackgroundResource(R.drawable.circle_cluster_red);
            else
                lLayout.setBackgroundResource(R.drawable.circle_cluster);
            title.setText(markerOption.getName());
            jage.setText(markerOption.getNum() + "个项目");

            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(infoContent);
            final MarkerOptions options2 = new MarkerOptions().position(mutiPolygonsLatLng).icon(bd);
            Bundle mBundle = new Bundle();
            mBundle.putInt("id", i);
            ((Marker) (aMap.addOverlay(options2))).setExtraInfo(mBundle);


        }
        if (isCountry) {

            map_type = 0;
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))).zoom(5).build();
        } else if (isSwitch && !countryLists.isEmpty()) {
            map_type = 1;
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(countryLists.get(0).getLat()), Double.parseDouble(countryLists.get(0).getLng()))).zoom(8).build();
        } else {
            map_type = 1;

            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mCountryData.getDefaultX().getLat()), Double.parseDouble(mCountryData.getDefaultX().getLng()))).zoom(8).build();
        }

        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

    }



    /**
     * Wires the dropdowns and dialogs once the cached options are in place. initCountryData must
     * run before initDistrict, because the left list's adapter is built on firstList.
     */
    private void initSearch() {

        initCountryData();
        initDistrict();
        mapselect.put("position", 99);
        initFilter();
        setCountryData(countryBean);

        // Dialog entries: an "unlimited" item with an empty id, marked selected, followed by the
        // cached price options.
        ArrayList<SelectBean> pricelist = new ArrayList<>();
        SelectBean singlePrice = new SelectBean();
        singlePrice.setId("");
        singlePrice.setName(getResources().getString(R.string.unlimited));
        pricelist.add(singlePrice);
        singlePrice.setSelected(true);

        pricelist.addAll(priceLists);
        rePrice.setOnClickListener(v -> {

            SelectDialog dialog = SelectDialog.newInstance(pricelist);
            dialog.show(getFragmentManager(), "SelectCountryDialog");
            dialog.setOnSelectedListener((SelectBean bean) -> {
                tv_price.setText(bean.getName());
                price = bean.getId();
                // Every price choice, including "unlimited" which sets price back to "", reloads
                // houses at once for the current city_id with no point.
                doFind(null);
            });

        });
    }

    /**
     * Builds firstList with a new CountryBean per entry of countryLists, carrying its id, name and
     * city list.
     */
    private void initCountryData() {

        firstList = new ArrayList<>();
        for (int i = 0; i < countryLists.size(); i++) {
            firstList.add(new SearchBean.CountryBean(countryLists.get(i).getId(), countryLists.get(i).getName(), countryLists.get(i).getCity()));
        }

    }


    /**
     * The dialog gets the region list and the current country_id and city_id. The callback sets
     * both ids, the label and the level to show.
     */
    private void setCountryData(List<SearchBean.CountryBean> lists) {

        reCountry.setOnClickListener(v -> {

            SelectRegionDialog dialog = SelectRegionDialog.newInstance((ArrayList) lists, country_id, city_id);
            dialog.show(getFragmentManager(), "SelectRegionDialog");
            dialog.setOnSelectedListener(new SelectRegionDialog.OnSelectedListener() {
                @Override
                public void onSelected(String countryId, String cityId, String name) {
                    country_id = countryId;
                    city_id = cityId;

                    // An empty name falls back to the global label.
                    if (name != null && !TextUtils.isEmpty(name))
                        tv_country.setText(name);

                    else {
                        tv_country.setText(getResources().getString(R.string.global));

                    }
                    // The search text and its clear button are reset, since the region now comes
                    // from the dialog.
                    seachEditText.setText("");
                    img_del.setVisibility(View.GONE);

                    // Both ids empty goes back to the full country view through mapInit. Only a
                    // country shows its cities. A city loads its houses.
                    if (TextUtils.isEmpty(country_id) && TextUtils.isEmpty(city_id)) {


                        mapInit();

                    } else if (TextUtils.isEmpty(city_id)) {

                        map_type = 1;
                        getCityList(null, country_id);
                    } else//城市
                    {

                        map_type = 2;
                        doFind(null);
                    }


                }
            });
        });
    }


    /**
     * Request code 17173 with RESULT_OK routes to onSelectFilterResult. The current
     * filterItemBeans are passed along with the request.
     */
    private void initFilter() {

        reFilter.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), FilterActivity.class);
            intent.putParcelableArrayListExtra("filterData",filterItemBeans);
            startActivityForResult(intent,17173);
        });

    }


    /**
     * The right list starts with one placeholder city of id -1. Every city list built here begins
     * with such an entry, which is why right-list position p maps to city p - 1 of the selected
     * country.
     */
    private void initDistrict() {
        firstAdapter = new CountryAdapter(getContext(), firstList);
        leftLV.setAdapter(firstAdapter);
        secondList = new ArrayList<>();
        SearchBean.CountryBean.CityBean mCity = new SearchBean.CountryBean.CityBean(-1, "全球");
        secondList.add(mCity);
        secondAdapter = new CityAdapter(getContext(), secondList);
        rightLV.setAdapter(secondAdapter);

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SearchBean.CountryBean.CityBean> subItemDatas = new ArrayList<>();
                // Position 0 gets one placeholder label and every other country gets another.
                if (position == 0)
                    subItemDatas.add(new SearchBean.CountryBean.CityBean(-1, "全球"));
                else
                    subItemDatas.add(new SearchBean.CountryBean.CityBean(-1, "全国"));
                if (countryLists.get(position).getCity() != null)
                    subItemDatas.addAll(countryLists.get(position).getCity());
                if (subItemDatas.size() == 0) {

                    firstList.get(position).getId();
                    firstList.get(position).getName();


                } else {
                    CountryAdapter firstAdapter = (CountryAdapter) parent.getAdapter();
                    // Tapping the country that is already selected returns at once, without
                    // rebuilding the right list.
                    if (firstAdapter.getSelectedPosition() == position) {
                        return;
                    } else
                        firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    updateSecondListView(subItemDatas, secondAdapter);
                }
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with country 2 selected and right position 3, cityname comes from city
                // index 2 of that country. At position 0, get(-1) throws, and cityname falls back
                // to the country's name.
                int selected = firstAdapter.getSelectedPosition();
                if (countryLists.get(selected) != null)
                    countryLists.get(selected).getId();
                String cityname = "";
                try {
                    if (position != 0 && (countryLists.get(selected).getCity().get(position) != null)) {
                        countryLists.get(selected).getCity().get(position - 1).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    secondList.get(position).getId();
                }
                try {
                    cityname = countryLists.get(selected).getCity().get(position - 1).getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    cityname = countryLists.get(selected).getName();
                }
                secondAdapter.setSelectedPosition(position, cityname);
                secondAdapter.notifyDataSetChanged();
            }
        });

        // Preselects the stored region. parseInt needs country_id to hold digits whenever either
        // id is non-empty. A matched city is marked with its index in lsCity, which counts the
        // placeholder as 0.
        if (!TextUtils.isEmpty(city_id)) {
            //选定指定区域
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();
                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> lsCity = new ArrayList<>();
                    if (i == 0)
                        lsCity.add(new SearchBean.CountryBean.CityBean(-1, "全球"));
                    else
                        lsCity.add(new SearchBean.CountryBean.CityBean(-1, "全国"));
                    if (countryLists.get(i).getCity() != null)
                        lsCity.addAll(countryLists.get(i).getCity());
                    for (int j = 0; j < lsCity.size(); j++) {
                        if (lsCity.get(j).getId() == Integer.parseInt(city_id)) {
                            guojiaStr = lsCity.get(j).getName();
                            secondAdapter.setSelectedPosition(j, guojiaStr);
                        }
                    }
                    updateSecondListView(lsCity, secondAdapter);
                }
            }
        } else if (!TextUtils.isEmpty(country_id)) {
            for (int i = 0; i < countryLists.size(); i++) {
                if (countryLists.get(i).getId() == Integer.parseInt(country_id)) {
                    guojiaStr = countryLists.get(i).getName();
                    firstAdapter.setSelectedPosition(i);
                    List<SearchBean.CountryBean.CityBean> lsCity = new ArrayList<>();
                    if (i == 0)
                        lsCity.add(new SearchBean.CountryBean.CityBean(-1, "全球"));
                    else
                        lsCity.add(new SearchBean.CountryBean.CityBean(-1, "全国"));
                    if (countryLists.get(i).getCity() != null)
                        lsCity.addAll(countryLists.get(i).getCity());

                    updateSecondListView(lsCity, secondAdapter);
                }
            }
        }

    }

    /**
     * Refills secondList in place. The adapter was constructed with this same list and is then
     * told to refresh.
     */
    private void updateSecondListView(List<SearchBean.CountryBean.CityBean> mlist, CityAdapter secondAdapter) {

        secondList.clear();
        secondList.addAll(mlist);
        secondAdapter.notifyDataSetChanged();

    }

    /**
     * The cached condition lists are used when the country cache holds entries. Otherwise
     * getSearch fetches and caches them, then runs the same initSearch and setEvents steps.
     */
    private void initSearchData() {


        countryBean = (List<SearchBean.CountryBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY);
        if (countryBean != null && !countryBean.isEmpty()) {
            priceLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE);
            properLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE);
            tenementLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE);
            tagLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING);
            orderLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU);
            fylxLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE);
            bedLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_BED);
            initSearch();
            setEvents();
        } else
            getSearch();

    }

    /**
     * Hides the country_city and lin_area panels, then wires the retry panel, the list button, the
     * search box, the card strip and the map-type button. Runs after the options load.
     */
    private void setEvents() {

        country_city.setVisibility(View.GONE);
        lin_area.setVisibility(View.GONE);
        errorView.setOnClickListener(v -> initCountry());

        re_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), PropertyListActivity.class);
                // tv_country is sent as both country name and city name, because that label holds
                // whichever region was set last.
                intent.putExtra("country_name",tv_country.getText().toString());
                intent.putExtra("country_id",country_id);
                intent.putExtra("city_name",tv_country.getText().toString());
                intent.putExtra("city_id",city_id);

                // The price name and id are added only when a price is set. The "unlimited" choice
                // leaves price empty.
                if (price!=null&&!TextUtils.isEmpty(price)) {
                    intent.putExtra("price_name",tv_price.getText().toString());
                    intent.putExtra("price_id",price);
                }
                intent.putParcelableArrayListExtra("filterData",filterItemBeans);
                startActivityForResult(intent,1011);

            }
        });


        watchSearch();
        // The snap helper settles the strip on one card. When scrolling stops, its current
        // position becomes the focused house marker, provided that position is inside mHouseLists.
        mSnap = new FixLinearSnapHelper();
        mRvAdapter = new CardRvAdapter(getContext(), mHouseLists);
        rv.setAdapter(mRvAdapter);
        mSnap.attachToRecyclerView(rv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mSnap.getCurrentPosition() < mHouseLists.size())
                        addHouseMarker(mHouseLists, mSnap.getCurrentPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        iv_model_switch.setOnClickListener(v -> {

            MapModelSheet frag = MapModelSheet.newInstance();

            Bundle b = new Bundle();
            // The sheet receives 0 when getMapType() returns 1, and 1 otherwise.
            if (aMap.getMapType() == 1) {
                b.putInt("type", 0);
            } else
                b.putInt("type", 1);
            frag.setArguments(b);
            getFragmentManager().beginTransaction().add(frag, "bottomSheet").commit();
        });

    }



    /**
     * The search box opens the search screen with request code 0x65, which is 101, the code
     * onActivityResult checks together with result 200.
     */
    public void watchSearch() {
        seachEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_menu.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), MapSearchActivity.class);
                startActivityForResult(intent, 0x65);
            }
        });
        // Clearing the search resets both ids and the label to global, then reloads from the
        // recommend request.
        img_del.setOnClickListener(v -> {
            seachEditText.setText("");
            img_del.setVisibility(View.GONE);
            country_id = "";
            city_id = "";
            tv_country.setText(getResources().getString(R.string.global));
            mapInit();
        });
    }

    /**
     * Shows loading and hides the error panel before mapInit. Both the map-loaded callback and the
     * retry handlers come through here.
     */
    private void initCountry() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        mapInit();
    }

    /**
     * Any code other than 100, or null data, shows the error panel just as a network error does.
     * On success the default data is stored before initCluster draws the countries, and then the
     * click and status listeners are set.
     */
    final void mapInit() {

        RetroAdapter.getService().getRecommendCountry().subscribeOn(Schedulers.io()).compose(this.<ModelBase<RecCountryData>>bindUntilEvent(FragmentEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }).subscribe((ModelBase<RecCountryData> base) -> {

            if (base.getCode() == 100 && base.getData() != null) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);

                mCountryData = base.getData();
                initCluster(base.getData().getDefaultX());
                addZoomlistener();
            } else {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * aMap is taken only when still null. mapView.onCreate receives the state saved in onCreate.
     */
    private void  initMap(Bundle savedInstanceState) {
        if (aMap == null) {
            aMap= mapView.getMap();
        }
        mapView.onCreate(getContext(), savedInstanceState);
        // Hides the map view's second child when it is an ImageView or ZoomControls.
        View zoom=mapView.getChildAt(1);
        if(zoom!=null && (zoom instanceof ImageView || zoom instanceof ZoomControls))
        {
            zoom.setVisibility(View.INVISIBLE);
        }

        // Any tap on the map or on a POI hides the cards and shows the top bar again.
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
        // Makes onMapLoaded the start of all map data loading.
        aMap.setOnMapLoadedCallback(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Overlays are cleared before the MapView is destroyed, then the EventBus registration
        // from initView is removed if it is still present.
        aMap.clear();
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the ids of each selection list with commas, for example ids 3 and 7 become "3,7". An
     * empty list gives "". A non-null mapPoint supplies lat/lng, and replaces city_id when it is
     * one of mCityLists. Otherwise lat and lng are sent empty.
     */
    final void doFind(MapPoint mapPoint) {
        aMap.clear();

        StringBuilder stringBuilder = new StringBuilder();

        // Each list is joined with commas between ids. These strings are rebuilt on every call
        // from the current lists.
        if (wLists != null && !wLists.isEmpty()) {
            for (int i = 0; i < wLists.size(); i++) {

                if (wLists.size() - 1 == i) {
                    stringBuilder.append(wLists.get(i).getId() + "");

                } else
                    stringBuilder.append(wLists.get(i).getId() + ",");
            }
        }
        StringBuilder properList = new StringBuilder();
        if (properListss != null && !properListss.isEmpty()) {
            for (int i = 0; i < properListss.size(); i++) {

                if (properListss.size() - 1 == i) {
                    properList.append(properListss.get(i).getId() + "");

                } else
                    properList.append(properListss.get(i).getId() + ",");
            }
        }
        StringBuilder taStr = new StringBuilder();
        if (taLists != null && !taLists.isEmpty()) {
            for (int i = 0; i < taLists.size(); i++) {

                if (taLists.size() - 1 == i) {
                    taStr.append(taLists.get(i).getId() + "");

                } else
                    taStr.append(taLists.get(i).getId() + ",");
            }
        }

        StringBuilder teList = new StringBuilder();
        if (teneLists != null && !teneLists.isEmpty()) {
            for (int i = 0; i < teneLists.size(); i++) {

                if (teneLists.size() - 1 == i) {
                    teList.append(teneLists.get(i).getId() + "");

                } else
                    teList.append(teneLists.get(i).getId() + ",");
            }
        }
        // The house level is set before the request, so until the response arrives, marker clicks
        // index mHouseLists while it still holds the previous result.
        map_type = 2;
        String lat="";
        String lng="";
        if(mapPoint!=null)
        {
            // contains uses MapPoint.equals, so a point not taken from mCityLists leaves city_id
            // as the caller set it.
            if (mCityLists != null && mCityLists.contains(mapPoint))
                city_id = "" + mapPoint.getId();
            lat=mapPoint.getLat();
            lng=mapPoint.getLng();
        }
        // Houses are requested with city_id, the optional coordinates and the current filter
        // fields. properList and taStr supply the purpose and tag ids.
        RetroAdapter.getService().getHouselist(city_id, lat,lng,price, properList.toString(), tenement, house_type, taStr.toString(),bed)
                .subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<MapData>>>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe((ModelBase<List<MapData>> houseDataList) -> {

                    // Only a code of 100 with data replaces mHouseLists. The strip then gets a
                    // fresh adapter, and the snap helper is attached again, so scroll positions
                    // index the new list.
                    if (houseDataList.getCode() == 100 && houseDataList.getData() != null) {
                        mHouseLists = houseDataList.getData();

                        addHouseMarker(mHouseLists);
                        // The camera goes to the first house at zoom 14, or else to the given
                        // point. With neither, ms keeps its previous value and the camera returns
                        // to that status.
                        if (!mHouseLists.isEmpty())
                            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mHouseLists.get(0).getLat()), Double.parseDouble(mHouseLists.get(0).getLng()))).zoom(14).build();
                        else if (mapPoint != null)
                            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(mapPoint.getLat()), Double.parseDouble(mapPoint.getLng()))).zoom(14).build();
                        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                        // The strip stays hidden until a house marker is tapped.
                        rv.setVisibility(View.GONE);
                        re_top.setVisibility(View.VISIBLE);
                        mRvAdapter = new CardRvAdapter(getContext(), mHouseLists);
                        rv.setAdapter(mRvAdapter);
                        if (mSnap != null)
                            mSnap.attachToRecyclerView(rv);
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Draws every house with the normal layout and none focused, and sets the house level so
     * marker clicks read mHouseLists.
     */
    private void addHouseMarker(List<MapData> hLists) {
        map_type = 2;
        aMap.clear();
        for (int i = 0; i < hLists.size(); i++) {
            MapData markerOption = hLists.get(i);
            final LatLng mutiPolygonsLatLng = new LatLng(Double.parseDouble(markerOption.getLat()), Double.parseDouble(markerOption.getLng()));
            View infoContent = View.inflate(getContext(), R.layout.layout_inforwindow_show_normal, null);
            ImageView img = (ImageView) infoContent.findViewById(R.id.info_img);
            if (markerOption.getIs_hot() == 1)
                img.setImageResource(R.drawable.hot_white);
            TextView title = (TextView) infoContent.findViewById(R.id.info_title);
            TextView jage = (TextView) infoContent.findViewById(R.id.info_title_price);
            title.setText(markerOption.getName());
            jage.setText(markerOption.getPrice());
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(infoContent);
            MarkerOptions options2 = new MarkerOptions().position(mutiPolygonsLatLng).icon(bd);
            Bundle mBundle = new Bundle();
            mBundle.putInt("id", i);
            Marker mMarkerA = (Marker) (aMap.addOverlay(options2));
            //将信息传递给marker
            mMarkerA.setExtraInfo(mBundle);
        }

    }


    /**
     * Clears anything drawn so far, then starts the first data load.
     */
    @Override
    public void onMapLoaded() {
        aMap.clear();
        initCountry();
    }


    /**
     * Search results (101 with 200) switch on the hit type: a country shows its cities, a city
     * loads its houses, a house loads houses near its coordinates. Other requests are handled only
     * on RESULT_OK, and there only the filter code 17173.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 200) {
            MapSearchData searchData = (MapSearchData) data.getSerializableExtra("searchdata");
            if (searchData == null) return;

            seachEditText.setText(searchData.getTitle());
            img_del.setVisibility(View.VISIBLE);
            switch (searchData.getType()) {
                case "country":
                    rv.setVisibility(View.GONE);
                    re_top.setVisibility(View.VISIBLE);
                    aMap.clear();
                    map_type = 1;
                    country_id = searchData.getCountry_id() + "";
                    // A label lookup only. If the id is not in mcountryLists, the label keeps its
                    // old text.
                    for (int i = 0; i < mcountryLists.size(); i++) {
                        if (mcountryLists.get(i).getId() == searchData.getCountry_id()) {
                            tv_country.setText(mcountryLists.get(i).getName());
                        }
                    }
                    getCityList(null, country_id);
                    break;
                case "city":
                    rv.setVisibility(View.GONE);
                    re_top.setVisibility(View.VISIBLE);
                    aMap.clear();
                    map_type = 2;
                    country_id = searchData.getCountry_id() + "";
                    city_id = searchData.getCity_id() + "";
                    List<SearchBean.CountryBean.CityBean> cityList = new ArrayList<>();
                    // The label first gets the country name, then the city name if the city id is
                    // found in that country's list.
                    for (int i = 0; i < countryBean.size(); i++) {
                        if (countryBean.get(i).getId() == searchData.getCountry_id()) {
                            cityList = countryBean.get(i).getCity();
                            tv_country.setText(countryBean.get(i).getName());
                        }
                    }

                    if (!cityList.isEmpty()) {
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityList.get(i).getId() == searchData.getCity_id()) {
                                tv_country.setText(cityList.get(i).getName());
                            }
                        }
                    }
                    doFind(null);
                    break;
                case "house":
                    aMap.clear();
                    map_type = 2;
                    // The point carries only the hit's coordinates. doFind centers there when no
                    // houses come back, and city_id comes from the search data.
                    MapPoint mapPoint = new MapPoint();
                    country_id = searchData.getCountry_id() + "";
                    city_id = searchData.getCity_id() + "";
                    mapPoint.setLat(searchData.getLat());
                    mapPoint.setLng(searchData.getLng());

                    List<SearchBean.CountryBean.CityBean> cityList1 = new ArrayList<>();
                    for (int i = 0; i < countryBean.size(); i++) {
                        if (countryBean.get(i).getId() == searchData.getCountry_id()) {
                            cityList1 = countryBean.get(i).getCity();
                            tv_country.setText(countryBean.get(i).getName());
                        }
                    }

                    if (!cityList1.isEmpty()) {
                        for (int i = 0; i < cityList1.size(); i++) {
                            if (cityList1.get(i).getId() == searchData.getCity_id()) {
                                tv_country.setText(cityList1.get(i).getName());
                            }
                        }
                    }
                    doFind(mapPoint);
                    break;
                default:
                    break;
            }
        }else if(resultCode==Activity.RESULT_OK){
            switch (requestCode) {
                case 17173:
                    onSelectFilterResult(data);
                    break;
            }
        }

    }

    /**
     * Applies the returned filter items to the request fields, then reloads houses for the
     * resulting city_id.
     */
    private void onSelectFilterResult(Intent data) {

        filterItemBeans = data.getParcelableArrayListExtra("filterData");
        createRequestParam();
        doFind(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the MapView. onPause does the same.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Writes each section of the response to its cache file, then reads them back through the same
     * path initSearchData uses. On failure, a tap on the error panel retries both the map data and
     * this request.
     */
    private void getSearch() {

        RetroAdapter.getService().getSearchCondition().subscribeOn(Schedulers.io()).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setOnClickListener(v -> {
                    initCountry();
                    getSearch();
                });
            }
        }).subscribe((ModelBase<SearchBean> dataModelBase) -> {
            if (dataModelBase.getCode() == 100 && dataModelBase.getData() != null) {

                SearchBean data = dataModelBase.getData();
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY, data.getCountry());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE, data.getPrice());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE, data.getBuyers_proper());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING, data.getTag());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU, data.getOrder());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE, data.getTenement());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_BED, data.getBed());
                SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE, data.getHouse_type());
                countryBean = (List<SearchBean.CountryBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_COUNTRY);

                priceLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PRICE);
                properLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PURPOSE);
                tenementLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_TESE);
                tagLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_LEIXING);
                orderLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_PAIXU);
                fylxLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HOUSE_TYPE);
                bedLists = (List<SelectBean>) SerializableUtil.readSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_BED);
                initSearch();
                setEvents();
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Resets country_id to "0" and clears bed, price, bath, house_type and tenement before
     * applying the filter items.
     */
    private Map<String, Object> createRequestParam() {
        StringBuilder taStr = new StringBuilder();
        Map<String, Object> mapParams = new HashMap<>();
        country_id = "0";
        house_type = "";
        bed = "";
        price = "";
        bath = "";
        tenement = "";

        if (filterItemBeans != null) {
            for (int i = 0; i < filterItemBeans.size(); i++) {
                FilterItemBean itemBean = filterItemBeans.get(i);
                switch (itemBean.getType()) {
                    case 1://国家
                        mapParams.put("country_id", itemBean.getValue());
                        country_id = itemBean.getValue() + "";
                        key = "";
                        break;

                    case 2://价格
                        mapParams.put("min_price", itemBean.getPriceMin());
                        mapParams.put("max_price", itemBean.getPriceMax());
                        price = itemBean.getPriceMin() + "," + itemBean.getPriceMax();
                        break;
                    case 3://卧室
                        mapParams.put("beds", itemBean.getValue());
                        bed = itemBean.getPriceMin() + "," + itemBean.getPriceMax();
                        break;
                    case 4://浴室
                        mapParams.put("baths", itemBean.getValue());
                        bath = itemBean.getPriceMin() + "," + itemBean.getPriceMax();
                        break;
                    case 6://房型

                        switch (itemBean.getValue()) {
                            case 1:
                                house_type = "1";
                                break;
                            case 2:
                                house_type = "2";
                                break;
                            default:
                                break;
                        }
                        mapParams.put("house_type", itemBean.getValue());
                        break;
                    case 7:
                        taStr.append("5,");
                        break;

                    case 8:
                        taStr.append("6,");
                        break;
                    case 9:
                        taStr.append("8,");
                        break;

                    case 10:
                        taStr.append("9,");
                        break;

                    case 11:
                        taStr.append("10,");
                        break;


                    default:
                        break;
                }


            }

        }
        // Every append adds at least two characters, so the short branch covers only the empty
        // case, which gives "".
        if (taStr.toString().length() < 2) {
            tenement = taStr.toString();
        } else {
            tenement = taStr.toString().substring(0, taStr.toString().length() - 1);
        }
        return mapParams;
    }

    /**
     * Runs on the main thread. The default and satellite codes switch the map type, and code 73
     * hides the card strip and shows the top bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {

        switch (msg.getCode()) {
            case EventCodeConstant.EVENT_MAP_DEFAULT:
                aMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            case EventCodeConstant.EVENT_MAP_SATELLITE:
                aMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case 73:
                re_top.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                break;
        }
    }


}
