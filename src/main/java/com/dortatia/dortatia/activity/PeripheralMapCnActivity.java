/*
 * Shows a house on a Baidu map together with up to seven tabs of nearby place categories fetched
 * from the server. Launch data arrive as string extras: initMap parses lat and lng, centres the
 * map and draws the house marker, and initData requests the categories for house_id and stores
 * them in rimDatalists. The category at list position i labels the tab at position i in the fixed
 * order traffic, school, eat, market, med, bank, park. onCheckedChanged passes that same position
 * to rendMap, which clears the map, redraws the house through setUpMap and adds that category's
 * markers. Tapping a marker shows its stored name in a bubble.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.RimData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PeripheralMapCnActivity extends BaseNewActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.main_tab_group)
    RadioGroup main_tab_group;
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
    @Bind(R.id.map)
    MapView mapView;

    /**
     * House position parsed from the lat and lng extras in initMap; setUpMap places the house
     * marker and its bubble at this point.
     */
    private LatLng latlng;
    /**
     * Map controller taken from mapView once in initMap. rendMap, setUpMap and moveCamera all use
     * it and assume it is already set.
     */
    private BaiduMap aMap;
    /**
     * Place categories from the server, one per tab position. It stays null until a response with
     * code 100 and at least one entry arrives, and onDestroy sets it back to null, so rendMap does
     * nothing outside that window.
     */
    private List<RimData> rimDatalists;

    /**
     * Puts the four values as string extras. lat and lng must parse as doubles, because initMap
     * reads them with Double.parseDouble and a null or non-numeric value throws there. A null
     * house_id makes initData hide the tab group and use house_name as the title.
     */
    public static void openPeripheralActivity(Context cxt, String lat, String lng, String house_name, String house_id) {
        Intent i = new Intent(cxt, PeripheralMapCnActivity.class);
        i.putExtra("lat", lat);
        i.putExtra("lng", lng);
        i.putExtra("house_name", house_name);
        i.putExtra("house_id", house_id);
        cxt.startActivity(i);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        initToolBar();
        setEvents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap runs after super.onCreate and needs mapView bound and the lat and lng extras
        // present. It sets aMap and latlng, which the server callback in initData uses when it is
        // delivered on the main thread.
        initMap(savedInstanceState);
    }

    private void setEvents() {
        main_tab_group.setOnCheckedChangeListener(this);

    }
    @Override
    public void onCheckedChanged(RadioGroup rg, int checkedId) {

        switch (checkedId) {
            case R.id.tab_traffic:
                rendMap(0);
                break;
            case R.id.tab_school:
                rendMap(1);
                break;
            case R.id.tab_eat:
                rendMap(2);
                break;

            case R.id.tab_market:
                rendMap(3);
                break;
            case R.id.tab_med:
                rendMap(4);
                break;

            case R.id.tab_bank:
                rendMap(5);
                break;

            case R.id.tab_park:
                rendMap(6);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peripheral_map_cn;
    }

    @Override
    protected void initData() {
        // Without a house id, the category tabs are hidden and the house name becomes the title;
        // the request below is still sent with the null id.
        if(getIntent().getStringExtra("house_id")==null){
            main_tab_group.setVisibility(View.GONE);
            toolbar_title.setText(getIntent().getStringExtra("house_name"));
        }

        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // view and map calls in the subscriber run on the UI thread. The subscription ends when
        // the activity is destroyed, the filter drops null responses, and errors go to
        // printStackTrace.
        RetroAdapter.getService().getDetailPoi(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        })
                .subscribe(modelBase -> {
                    // Only code 100 with a non-null list counts as success. Any other response
                    // goes to the else branch, which draws the house marker through setUpMap. A
                    // successful but empty list takes neither path and leaves rimDatalists null.
                    if (modelBase.getCode()==100&&modelBase.getData()!=null) {
                        if(modelBase.getData().size()>0){
                            rimDatalists=modelBase.getData();
                            // Hides the tabs past the end of the list before the loop below shows
                            // and labels the first ones.
                            setRadioCenter();

                            // Entry i goes to the tab at position i, and entries from the eighth
                            // on get no tab and are never drawn. With a list of three, the
                            // traffic, school and eat tabs show the first three entries' names and
                            // icons, whatever their keys.
                            for(int i=0;i<rimDatalists.size();i++){
                                switch (i){
                                    case 0:
                                        tab_traffic.setVisibility(View.VISIBLE);
                                        setBottombar(tab_traffic,i);
                                        break;
                                    case 1:
                                        tab_school.setVisibility(View.VISIBLE);
                                        setBottombar(tab_school,i);
                                        break;
                                    case 2:
                                        tab_eat.setVisibility(View.VISIBLE);
                                        setBottombar(tab_eat,i);
                                        break;
                                    case 3:
                                        tab_market.setVisibility(View.VISIBLE);
                                        setBottombar(tab_market,i);
                                        break;
                                    case 4:
                                        tab_med.setVisibility(View.VISIBLE);
                                        setBottombar(tab_med,i);
                                        break;
                                    case 5:
                                        tab_bank.setVisibility(View.VISIBLE);
                                        setBottombar(tab_bank,i);
                                        break;
                                    case 6:
                                        tab_park.setVisibility(View.VISIBLE);
                                        setBottombar(tab_park,i);
                                        break;
                                }
                            }
                            // Draws the first category straight away, matching the first tab.
                            rendMap(0);

                        }

                    } else {
                        setUpMap();
                    }
                }, Throwable::printStackTrace);

    }


    /**
     * Hides every tab whose position has no entry in rimDatalists. With size 4, the med, bank and
     * park tabs (positions 4 to 6) are hidden. A size of 7 or more hides nothing.
     */
    private void setRadioCenter() {

        switch (rimDatalists.size()){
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
                break;
        }

    }

    /**
     * Labels the tab with the entry's name and puts an icon above the text, chosen by the entry's
     * key. The known keys are traffic, park, bank, hospital, shopping_mall and school; any other
     * key, eat included, gets the eat icon. A null key throws a NullPointerException.
     */
    private void setBottombar(RadioButton radioButton,int i){
        radioButton.setText(rimDatalists.get(i).getName());
        if(rimDatalists.get(i).getKey().equals("traffic")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_traffic),null,null);
        }else if(rimDatalists.get(i).getKey().equals("park")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_park),null,null);
        }else if(rimDatalists.get(i).getKey().equals("bank")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_bank),null,null);
        }else if(rimDatalists.get(i).getKey().equals("hospital")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_med),null,null);
        }else if(rimDatalists.get(i).getKey().equals("shopping_mall")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_market),null,null);
        }else if(rimDatalists.get(i).getKey().equals("school")){
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_school),null,null);
        }else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources()
                    .getDrawable(R.drawable.map_bg_eat),null,null);
        }
    }

    /**
     * Redraws the map with only the house and the places of category index. It does nothing
     * while rimDatalists is unset. An index past the list end leaves just the house.
     */
    private void rendMap(int index) {
        if(rimDatalists==null){
            return;
        }
        if(index>=rimDatalists.size()){
            aMap.clear();
            setUpMap();
            return;
        }
        if(rimDatalists.size()>0){
            // Clearing removes the overlays, so setUpMap redraws the house marker and its bubble
            // before this category's markers are added.
            aMap.clear();
            setUpMap();
        for (RimData.DataBean data:rimDatalists.get(index).getData()) {

                // Each place's lat and lng strings are parsed here. A null or non-numeric value
                // throws and stops the redraw partway, leaving only the markers added so far.
                LatLng point = new LatLng(Double.parseDouble(data.getLat()),Double.parseDouble(data.getLng()));
                // Every branch stores name_en under the key name in the marker's extra info, and
                // the click listener in setUpMap reads it back. Only the keys park, bank,
                // hospital, shopping_mall, eat, school and traffic add markers, so a category with
                // any other key shows the house alone.
                if(rimDatalists.get(index).getKey().equals("park")){
                    Bundle mTitleBundle = new Bundle();
                    mTitleBundle.putString("name", data.getName_en());
                    MarkerOptions mo = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.
                                    fromResource(R.drawable.map_park));
                    aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                }else if(rimDatalists.get(index).getKey().equals("bank")){

                    Bundle mTitleBundle = new Bundle();
                    mTitleBundle.putString("name", data.getName_en());
                    MarkerOptions mo = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.
                                    fromResource(R.drawable.map_bank));
                    aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                }else if(rimDatalists.get(index).getKey().equals("hospital")){
                    Bundle mTitleBundle = new Bundle();
                    mTitleBundle.putString("name", data.getName_en());
                    MarkerOptions mo = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.
                                    fromResource(R.drawable.map_med));
                    aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                }else if(rimDatalists.get(index).getKey().equals("shopping_mall")){
                    Bundle mTitleBundle = new Bundle();
                    mTitleBundle.putString("name", data.getName_en());
                    MarkerOptions mo = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.
                                    fromResource(R.drawable.map_market));
                    aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                }else if(rimDatalists.get(index).getKey().equals("eat")){
                    Bundle mTitleBundle = new Bundle();
                    mTitleBundle.putString("name", data.getName_en());
                    MarkerOptions mo = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.
                                    fromResource(R.drawable.map_eat));
                    aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                } else if(rimDatalists.get(index).getKey().equals("school")){
                   // Within school, the type university gets the college icon and every other type
                   // gets the school icon; a null type throws a NullPointerException.
                   if(data.getType().equals("university")){
                       Bundle mTitleBundle = new Bundle();
                       mTitleBundle.putString("name", data.getName_en());
                       MarkerOptions mo = new MarkerOptions().position(point)
                               .icon(BitmapDescriptorFactory.
                                       fromResource(R.drawable.map_college));
                       aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                   }else{
                       Bundle mTitleBundle = new Bundle();
                       mTitleBundle.putString("name", data.getName_en());
                       MarkerOptions mo = new MarkerOptions().position(point)
                               .icon(BitmapDescriptorFactory.
                                       fromResource(R.drawable.map_school));
                       aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                   }

                } else if(rimDatalists.get(index).getKey().equals("traffic")){
                    // Within traffic, bus and train stations share one icon, subway stations get
                    // another, and every other type gets a third. A null type throws a
                    // NullPointerException here.
                    if(data.getType().equals("bus_station")||data.getType().equals("train_station")){
                        Bundle mTitleBundle = new Bundle();
                        mTitleBundle.putString("name", data.getName_en());
                        MarkerOptions mo = new MarkerOptions().position(point)
                                .icon(BitmapDescriptorFactory.
                                        fromResource(R.drawable.map_gongjiao));
                        aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                    }else if(data.getType().equals("subway_station")){
                        Bundle mTitleBundle = new Bundle();
                        mTitleBundle.putString("name", data.getName_en());
                        MarkerOptions mo = new MarkerOptions().position(point)
                                .icon(BitmapDescriptorFactory.
                                        fromResource(R.drawable.map_ditie));
                        aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                    }else {
                        Bundle mTitleBundle = new Bundle();
                        mTitleBundle.putString("name", data.getName_en());
                        MarkerOptions mo = new MarkerOptions().position(point)
                                .icon(BitmapDescriptorFactory.
                                        fromResource(R.drawable.map_feiji));
                        aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
                    }
                }

                if (data.getName_en() == null) {
                    continue;
                }
                TextUtils.isEmpty(data.getName_en());
            }

        }

    }

    private void initMap(Bundle savedInstanceState) {
        // A missing or non-numeric lat or lng extra throws here, before any map setup.
        latlng = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                Double.parseDouble(getIntent().getStringExtra("lng")));
        if (aMap == null) {
            // aMap is taken from mapView only once and is not replaced afterwards.
            aMap = mapView.getMap();
        }
        // Passes the saved state to the Baidu MapView; onDestroy later pairs this with
        // mapView.onDestroy.
        mapView.onCreate(this, savedInstanceState);
        aMap.getUiSettings();

        //  隐藏左下角百度地图商标
        View childAt = mapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }

        //  比例尺控件
        mapView.showScaleControl(false);

        //  显示默认的缩放控件（放大和缩小按钮）
        mapView.showZoomControls(true);

        // Draws the house first, then centres the view on it at zoom 15 through moveCamera.
        setUpMap();
        //  移动镜头
        moveCamera(latlng);
    }

    /**
     * Moves the map straight to the target at zoom level 15 through setMapStatus, which sets the
     * whole status in a single step.
     */
    private void moveCamera(LatLng target) {

        MapStatus.Builder mapStatus = new MapStatus.Builder();

        //  设定缩放级别
        mapStatus.zoom(15f);

        //  设置中心点
        mapStatus.target(target);

        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus.build());

        aMap.setMapStatus(update);
    }

    private void initToolBar() {
        // Back navigation just finishes the activity.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // initData replaces this title with house_name when house_id is absent.
        toolbar_title.setText(getResources().getString(R.string.map_peripheral_supporting));
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        // Starts a chat about this house through ImUtils, passing the house_id extra, which may be
        // null.
        tv_right.setOnClickListener(view -> {
            ImUtils.doImAllotHouse(this,tv_right,getIntent().getStringExtra("house_id"));
        });
        // Dials the number from the house_call extra through IntentUtils.
        tv_right2.setOnClickListener(view -> {
            IntentUtils.dailPhone(this, getIntent().getStringExtra("house_call"));
        });

    }


    /**
     * Adds the house marker at latlng with house_name as its extra-info name, shows a bubble over
     * it when house_name is set, and registers the tap listener for markers. rendMap calls it
     * after each clear, so the house is redrawn with every category.
     */
    private void setUpMap() {
        Bundle mTitleBundle = new Bundle();
        mTitleBundle.putString("name", getIntent().getStringExtra("house_name"));
        MarkerOptions mo = new MarkerOptions().position(latlng)
                .icon(BitmapDescriptorFactory.
                        fromResource(R.mipmap.map_location));
        aMap.addOverlay(mo).setExtraInfo(mTitleBundle);
        if (getIntent().getStringExtra("house_name") != null) {
            TextView view = new TextView(
                    getApplicationContext());
            view.setBackgroundResource(R.drawable.map_infobg);
            // The two spaces on each side add room around the name inside the bubble's background.
            view.setText("  " + getIntent().getStringExtra("house_name") + "  ");
            view.setTextColor(getResources().getColor(R.color.color_333));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
            InfoWindow mInfoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(view), latlng, -DisplayUtil.dip2px(25), null);
            aMap.showInfoWindow(mInfoWindow);
        }
        // Covers every marker on the map, the house and places alike. Each marker added in this
        // class carries a name in its extra info, which this listener reads.
        aMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                TextView view = new TextView(
                        getApplicationContext());
                view.setBackgroundResource(R.drawable.map_infobg);
                view.setText("  " + marker.getExtraInfo().getString("name") + "  ");
                view.setTextColor(getResources().getColor(R.color.color_333));
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
                InfoWindow mInfoWindow = new InfoWindow(
                        BitmapDescriptorFactory.fromView(view), marker.getPosition(), -DisplayUtil.dip2px(35), null);
                aMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });


    }

    @Override
    protected void onDestroy() {
        // After the base teardown, this clears the map overlays and destroys the MapView, each
        // behind a null check. Setting rimDatalists to null makes any later rendMap call return at
        // its first check.
        super.onDestroy();
        if(aMap!=null)
        aMap.clear();
        if (mapView != null) {
            mapView.onDestroy();
        }
        rimDatalists=null;
    }
}
