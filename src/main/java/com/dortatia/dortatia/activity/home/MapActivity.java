/*
 * Shows a map centred on a property, using the intent's lat and lng extras, with a marker for the
 * property and markers for nearby places grouped into categories. initView builds the map first,
 * then requests the categories for house_id. When the reply arrives, one of seven fixed tab slots
 * is shown and labelled for each category, in list order, and category 0's markers are drawn.
 * Checking a tab redraws the map with the property marker plus that category's markers. aMap,
 * center and rimList are shared by all these steps, and markers get a custom info window that
 * shows their title.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.RimData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

/**
 * 周边配套
 */
public class MapActivity extends BaseSlidingActivity implements RadioGroup.OnCheckedChangeListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    /**
     * Its lifecycle is forwarded by hand: onCreate in initMap and onDestroy in onDestroy.
     */
    @Bind(R.id.map)
    MapView mapView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.main_tab_group)
    RadioGroup main_tab_group;


    /**
     * The seven tab buttons are slots by position, not fixed categories: slot n shows whatever
     * rimList holds at index n, with label and icon set by setTabStyle.
     */
    @Bind(R.id.tab_traffic)
    RadioButton tab_traffic;
    @Bind(R.id.tab_school)
    RadioButton tab_school;
    @Bind(R.id.tab_eat)
    RadioButton tab_eat;
    @Bind(R.id.tab_market)
    RadioButton tab_market;
    @Bind(R.id.tab_med)
    RadioButton tab_med;
    @Bind(R.id.tab_bank)
    RadioButton tab_bank;
    @Bind(R.id.tab_park)
    RadioButton tab_park;


    /**
     * Obtained once from mapView in initMap; every marker method assumes it is set.
     */
    private AMap aMap;
    /**
     * The property's position, parsed in initMap and reused for each property marker.
     */
    private LatLng center;

    /**
     * Categories from the last successful reply, indexed the same as the tab slots; null until
     * then and again after onDestroy.
     */
    private List<RimData> rimList;


    /**
     * initMap must come before loadNearby, because the reply handler draws on aMap around center;
     * initToolbar comes first so loadNearby can replace its title.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        initToolbar();
        initMap();
        loadNearby();
        bindTabListener();
    }

    private void bindTabListener() {
        main_tab_group.setOnCheckedChangeListener(this);
    }

    /**
     * Turns the checked tab id into its slot index, 0 to 6, which is the index into rimList.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_traffic:
                showCategoryMarkers(0);
                break;
            case R.id.tab_school:
                showCategoryMarkers(1);
                break;
            case R.id.tab_eat:
                showCategoryMarkers(2);
                break;
            case R.id.tab_market:
                showCategoryMarkers(3);
                break;
            case R.id.tab_med:
                showCategoryMarkers(4);
                break;
            case R.id.tab_bank:
                showCategoryMarkers(5);
                break;
            case R.id.tab_park:
                showCategoryMarkers(6);
                break;
            default:
                break;
        }
    }

    /**
     * Without a house_id the tabs are hidden and the title becomes the house_name extra, yet the
     * request is still sent. The reply is handled on the main thread and dropped once the activity
     * is destroyed. Errors are swallowed by the empty handlers, leaving the map with only the
     * property marker from initMap.
     */
    private void loadNearby() {
        if (getIntent().getStringExtra("house_id")==null){
            main_tab_group.setVisibility(View.GONE);
            toolbar_title.setText(getIntent().getStringExtra("house_name"));
        }

        RetroAdapter.getService().getRimData(getIntent().getStringExtra("house_id"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(MapActivity::isNotNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        showError(o);
                    }

                    public void showError(Throwable e) {
                    }
                })
                .subscribe(this::handleResponse, throwable -> {
                });
    }

    /**
     * Filter predicate that drops null replies before they reach handleResponse.
     */
    static Boolean isNotNull(ModelBase t) {
        return t != null;
    }

    /**
     * A code other than 100, or missing data, only adds another property marker. A non-empty list
     * is stored, the slots past its size are hidden, each slot up to the seventh is shown and
     * styled from its category, and category 0 is drawn; an empty list changes nothing.
     */
    private void handleResponse(ModelBase model) {
        if (model.getCode() != 100 || model.getData() == null) {
            addLocationMarker();
            return;
        }

        if (((List) model.getData()).size() > 0) {
            rimList = (List<RimData>) model.getData();
            hideExtraTabs();
            for (int i = 0; i < rimList.size(); i++) {
                switch (i) {
                    case 0:
                        tab_traffic.setVisibility(View.VISIBLE);
                        setTabStyle(tab_traffic, i);
                        break;
                    case 1:
                        tab_school.setVisibility(View.VISIBLE);
                        setTabStyle(tab_school, i);
                        break;
                    case 2:
                        tab_eat.setVisibility(View.VISIBLE);
                        setTabStyle(tab_eat, i);
                        break;
                    case 3:
                        tab_market.setVisibility(View.VISIBLE);
                        setTabStyle(tab_market, i);
                        break;
                    case 4:
                        tab_med.setVisibility(View.VISIBLE);
                        setTabStyle(tab_med, i);
                        break;
                    case 5:
                        tab_bank.setVisibility(View.VISIBLE);
                        setTabStyle(tab_bank, i);
                        break;
                    case 6:
                        tab_park.setVisibility(View.VISIBLE);
                        setTabStyle(tab_park, i);
                        break;
                    default:
                        break;
                }
            }
            showCategoryMarkers(0);

        }

    }

    /**
     * Hides every slot whose index is at or past the list size: with 3 categories slots 3 to 6 go,
     * with 6 only the last one goes, and with 7 or more none do. handleResponse calls this only
     * for non-empty lists.
     */
    private void hideExtraTabs() {
        switch (rimList.size()) {
            case 1:
                tab_school.setVisibility(View.GONE);
                tab_eat.setVisibility(View.GONE);
                tab_market.setVisibility(View.GONE);
                tab_med.setVisibility(View.GONE);
                tab_park.setVisibility(View.GONE);
                tab_bank.setVisibility(View.GONE);
                break;
            case 2:
                tab_eat.setVisibility(View.GONE);
                tab_market.setVisibility(View.GONE);
                tab_med.setVisibility(View.GONE);
                tab_park.setVisibility(View.GONE);
                tab_bank.setVisibility(View.GONE);
                break;
            case 3:
                tab_market.setVisibility(View.GONE);
                tab_med.setVisibility(View.GONE);
                tab_park.setVisibility(View.GONE);
                tab_bank.setVisibility(View.GONE);
                break;
            case 4:
                tab_med.setVisibility(View.GONE);
                tab_park.setVisibility(View.GONE);
                tab_bank.setVisibility(View.GONE);
                break;
            case 5:
                tab_park.setVisibility(View.GONE);
                tab_bank.setVisibility(View.GONE);
                break;
            case 6:
                tab_park.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Labels the slot with the category name and sets its top icon from the category key; any key
     * not matched, including eat, gets the eat icon.
     */
    private void setTabStyle(RadioButton v, int i) {
        v.setText(rimList.get(i).getName());
        if (rimList.get(i).getKey().equals("traffic")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_traffic), null, null);
        } else if (rimList.get(i).getKey().equals("park")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_park), null, null);
        } else if (rimList.get(i).getKey().equals("bank")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_bank), null, null);
        } else if (rimList.get(i).getKey().equals("hospital")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_med), null, null);
        } else if (rimList.get(i).getKey().equals("shopping_mall")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_market), null, null);
        } else if (rimList.get(i).getKey().equals("school")) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_school), null, null);
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_eat), null, null);

        }

    }

    /**
     * Clears the map and puts back the property marker, then adds one marker per place in category
     * i. The icon is picked from the category key and, for school and traffic, from the place
     * type. A null rimList or an index past its end leaves only the property marker. Each place's
     * lat and lng strings are parsed with Double.parseDouble, which throws on non-numeric text.
     */
    private void showCategoryMarkers(int i) {
        if (rimList == null || i >= rimList.size()) {
            aMap.clear();
            addLocationMarker();
            return;
        }
        if (rimList.size() > 0) {
            aMap.clear();
            addLocationMarker();

            for (RimData.DataBean dataBean : rimList.get(i).getData()) {
                LatLng latLng = new LatLng(Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLng()));
                Marker marker = null;
                // A key with no branch here adds no marker, so marker stays null and the title
                // step is skipped.
                if (rimList.get(i).getKey().equals("park")) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_park)));
                } else if (rimList.get(i).getKey().equals("bank")) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_bank)));
                } else if (rimList.get(i).getKey().equals("hospital")) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_med)));
                } else if (rimList.get(i).getKey().equals("shopping_mall")) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market)));
                } else if (rimList.get(i).getKey().equals("eat")) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_eat)));
                } else if (rimList.get(i).getKey().equals("school")) {
                    if (dataBean.getType().equals("university")) {
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_college)));
                    } else {
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_school)));
                    }
                } else if (rimList.get(i).getKey().equals("traffic")) {
                    // For example, type subway_station gets map_ditie, bus_station or
                    // train_station get map_gongjiao, and every other traffic type gets map_feiji.
                    if (dataBean.getType().equals("bus_station") || dataBean.getType().equals("train_station")) {
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_gongjiao)));
                    } else if (dataBean.getType().equals("subway_station")) {
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ditie)));
                    } else {
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_feiji)));
                    }
                }
                // Only a non-empty name_en becomes the title that getInfoWindow displays.
                if (marker != null && dataBean.getName_en() != null && !TextUtils.isEmpty(dataBean.getName_en())) {
                    marker.setTitle(dataBean.getName_en());
                }
            }
        }
    }


    /**
     * The lat and lng extras must be present as numeric strings; Double.parseDouble throws
     * otherwise. The map view is created without saved state, and the camera starts on center at
     * zoom 14 with a tilt of 30 and no rotation.
     */
    private void initMap() {
        center = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng")));

        mapView.onCreate(null);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomPosition(0);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);

        addLocationMarker();

        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 14, 30, 0)));
    }


    private void onBackClick(View view) {
        finish();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar_title.setText("周边配套");
    }


    private void moveCamera(CameraUpdate change) {
        aMap.moveCamera(change);
    }


    /**
     * Places the property marker at center, titled with house_name when that extra exists, and
     * opens its info window right away.
     */
    private void addLocationMarker() {
        Marker marker = aMap.addMarker(new MarkerOptions().position(center).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location)));
        if (getIntent().getStringExtra("house_name") != null) {
            marker.setTitle(getIntent().getStringExtra("house_name"));
        }
        marker.showInfoWindow();
    }


    /**
     * Releases the map view and the category list before unbinding the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        rimList = null;
        ButterKnife.unbind(this);
    }

    /**
     * Returning null here has no effect on display, because getInfoWindow always supplies a full
     * custom window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View v = getLayoutInflater().inflate(R.layout.layout_map_infowindow, null);
        TextView title = (TextView) v.findViewById(R.id.map_title);
        title.setText(marker.getTitle());
        return v;
    }

    /**
     * Clicking an info window just shows it again.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.showInfoWindow();
    }
}
