/*
 * Shows a house's position on a Google map and, when a house id is passed, loads categories of
 * nearby places from the server. Each category gets one radio tab that redraws its markers.
 * initView wires the toolbar and tab listener and requests the map asynchronously, while initData
 * either hides the tabs or starts the request. The map and the data can become ready in either
 * order, so rendMap and onMapReady both check the shared fields googleMap and rimDatalists, and
 * whichever finishes last draws category 0. Each draw clears the map, lets setUpMap re-add the
 * house marker and camera, then adds one marker per place.
 */
package com.dortatia.dortatia.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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

public class PeripheralMapActivity extends BaseNewActivity implements RadioGroup.OnCheckedChangeListener , OnMapReadyCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * Its checked-change events go to onCheckedChanged, which picks which category rendMap draws.
     */
    @Bind(R.id.main_tab_group)
    RadioGroup main_tab_group;
    /**
     * The seven tabs stand for list positions 0 to 6, in this order, and not for fixed categories.
     * Whatever category the server sends at a position gets that tab's label and icon.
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
     * Stays null until onMapReady, so rendMap returns early when called before then.
     */
    private GoogleMap googleMap;
    private LatLng latlng;
    /**
     * Set only when the server replies with code 100 and a non-empty list, and set back to null in
     * onDestroy. rendMap treats null as "nothing to draw yet".
     */
    private List<RimData> rimDatalists;


    /**
     * Default coordinates stay "0.0" unless setUpMap finds a non-empty lat or lng extra. Once an
     * extra is found, it replaces the default for the rest of the activity's life.
     */
    private String mlat = "0.0";
    private String mlng = "0.0";

    /**
     * Gives the status bar a white background with dark icons and fits the content below it.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        initToolBar();
        setEvents();
        initMapView();
    }

    /**
     * getMapAsync returns at once; the map arrives later through onMapReady, which is why
     * googleMap can still be null when the data comes back.
     */
    private void initMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        mapFragment.getMapAsync(this);

    }

    private void setEvents() {
        main_tab_group.setOnCheckedChangeListener(this);
    }

    /**
     * Turns the checked tab into a list index. For example, tab_eat gives 2, so rendMap draws
     * rimDatalists.get(2) whatever that category's key is. If the data has not arrived yet, the
     * call draws nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    /**
     * The presence of the house_id extra picks the mode. Without it, only the house is shown; with
     * it, the nearby-place categories are fetched.
     */
    @Override
    protected void initData() {


        if (getIntent().getStringExtra("house_id") == null){

            // Without an id there is nothing to fetch, so the tabs are hidden and the title shows
            // the house name. The map ends up with only the house marker, added by onMapReady
            // through setUpMap.
            main_tab_group.setVisibility(View.GONE);
            toolbar_title.setText(getIntent().getStringExtra("house_name") );
        }else {
            // The request runs on an IO thread and its result is handled on the main thread
            // because it changes views. It is bound to DESTROY, so no result is handled after the
            // activity is destroyed, and null replies are filtered out.
            RetroAdapter.getService().getDetailPoi(getIntent().getStringExtra("house_id") )
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(base -> null != base)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })

                    .subscribe(base -> {
                        // Any other code, or an empty list, leaves the tabs as the layout defines
                        // them and draws no places. Errors only reach printStackTrace.
                        if (base.getCode() == 100 && base.getData() != null && base.getData().size() > 0) {
                            rimDatalists = base.getData();
                            // setRadioCenter hides the tabs past the list size before the loop
                            // shows and labels the rest. With 3 entries, market, med, bank and
                            // park are hidden, and traffic, school and eat show entries 0, 1 and
                            // 2.
                            setRadioCenter();
                            // Only positions 0 to 6 have a tab, so entries after the seventh get
                            // no button and cannot be selected.
                            for (int i = 0; i < rimDatalists.size(); i++) {


                                switch (i) {
                                    case 0:
                                        tab_traffic.setVisibility(View.VISIBLE);
                                        setBottombar(tab_traffic, i);

                                        break;
                                    case 1:
                                        tab_school.setVisibility(View.VISIBLE);
                                        setBottombar(tab_school, i);

                                        break;
                                    case 2:
                                        tab_eat.setVisibility(View.VISIBLE);
                                        setBottombar(tab_eat, i);

                                        break;
                                    case 3:
                                        tab_market.setVisibility(View.VISIBLE);
                                        setBottombar(tab_market, i);

                                        break;
                                    case 4:
                                        tab_med.setVisibility(View.VISIBLE);
                                        setBottombar(tab_med, i);

                                        break;
                                    case 5:
                                        tab_bank.setVisibility(View.VISIBLE);
                                        setBottombar(tab_bank, i);

                                        break;
                                    case 6:
                                        tab_park.setVisibility(View.VISIBLE);
                                        setBottombar(tab_park, i);

                                        break;

                                }
                            }


                            // Draws the first category. If the map is not ready yet this draws
                            // nothing, and onMapReady later draws the first category.
                            rendMap(0);
                        }
                    }, Throwable::printStackTrace);
        }



    }

    /**
     * For a list of n entries (1 to 6), hides every tab whose position is n or higher. For
     * example, 5 entries hide bank (position 5) and park (position 6). With 7 or more entries no
     * case matches and no tab is hidden here.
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
     * Labels the tab with the entry's name and picks its top icon from the entry's key. Any key
     * not tested here, including "eat", falls to the eat icon.
     */
    private void setBottombar(RadioButton button, int i) {
        button.setText(rimDatalists.get(i).getName());
        if (rimDatalists.get(i).getKey().equals("traffic")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_traffic), null, null);
        } else if (rimDatalists.get(i).getKey().equals("park")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_park), null, null);
        } else if (rimDatalists.get(i).getKey().equals("bank")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_bank), null, null);
        } else if (rimDatalists.get(i).getKey().equals("hospital")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_med), null, null);
        } else if (rimDatalists.get(i).getKey().equals("shopping_mall")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_market), null, null);
        } else if (rimDatalists.get(i).getKey().equals("school")) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_school), null, null);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_bg_eat), null, null);
        }

    }


    /**
     * The id is a list position from a tab. A draw needs both the map and the data, so a call made
     * while either is missing returns and relies on the other callback to draw later. Every draw
     * starts by clearing the map, so markers from the previously chosen tab never remain.
     */
    private void rendMap(int id) {

        // The POI data may arrive before the map is ready
        if (googleMap == null || rimDatalists == null) {
            return;
        }
        // A position with no entry clears the map and draws only the house.
        if (id >= rimDatalists.size()) {
            googleMap.clear();
            setUpMap();
            return;
        }
        if (rimDatalists.size() > 0) {
            googleMap.clear();
            setUpMap();
            for (int j = 0; j < rimDatalists.get(id).getData().size(); j++) {

                // Coordinates come as strings. Double.parseDouble throws on a non-numeric value,
                // and on null it throws NullPointerException.
                LatLng latlng =                         new LatLng(Double.parseDouble(rimDatalists.get(id).getData().get(j).getLat()),
                        Double.parseDouble(rimDatalists.get(id).getData().get(j).getLng()));

                // The category key picks the marker icon. A key matching none of these branches
                // adds no marker for its places, although the loop still visits them.
                if (rimDatalists.get(id).getKey().equals("park")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(rimDatalists.get(id).getData().get(j).getName_en())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_park)));

                } else if (rimDatalists.get(id).getKey().equals("bank")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(rimDatalists.get(id).getData().get(j).getName_en())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_bank)));

                } else if (rimDatalists.get(id).getKey().equals("hospital")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(rimDatalists.get(id).getData().get(j).getName_en())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_med)));

                } else if (rimDatalists.get(id).getKey().equals("shopping_mall")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(rimDatalists.get(id).getData().get(j).getName_en())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market)));

                } else if (rimDatalists.get(id).getKey().equals("eat")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(rimDatalists.get(id).getData().get(j).getName_en())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_eat)));

                } else if (rimDatalists.get(id).getKey().equals("school")) {
                    // Schools are split by place type: "university" gets the college icon, and any
                    // other type gets the school icon.
                    if (rimDatalists.get(id).getData().get(j).getType().equals("university")) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(rimDatalists.get(id).getData().get(j).getName_en())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_college)));

                    } else {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(rimDatalists.get(id).getData().get(j).getName_en())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_school)));
                    }


                } else if (rimDatalists.get(id).getKey().equals("traffic")) {

                    // Bus and train stations share one icon, subway stations get another, and
                    // every other traffic type gets a third.
                    if (rimDatalists.get(id).getData().get(j).getType().equals("bus_station")  || rimDatalists.get(id).getData().get(j).getType().equals("train_station")) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(rimDatalists.get(id).getData().get(j).getName_en())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_gongjiao)));

                    } else if (rimDatalists.get(id).getData().get(j).getType().equals("subway_station")) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(rimDatalists.get(id).getData().get(j).getName_en())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ditie)));

                    } else {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(rimDatalists.get(id).getData().get(j).getName_en())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_feiji)));
                    }

                }

                if (rimDatalists.get(id).getData().get(j).getName_en() == null) {

                } else {
                    if (!TextUtils.isEmpty(rimDatalists.get(id).getData().get(j).getName_en())) {

                    }
                }
            }


        }
    }

    /**
     * The back arrow finishes the activity. The right button opens messaging for the house_id
     * extra. The second button dials the house_call extra, which openPeripheralActivity does not
     * set, so it comes only from other launching intents.
     */
    private void initToolBar() {

        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar_title.setText(getResources().getString(R.string.map_peripheral_supporting));
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);

        tv_right.setOnClickListener(v -> ImUtils.doImAllotHouse(
                this,
                tv_right,
                getIntent().getStringExtra("house_id")));

        tv_right2.setOnClickListener(v -> IntentUtils.dailPhone(this, getIntent().getStringExtra("house_call")));
    }


    /**
     * 添加坐标和标题
     */
    public void setUpMap() {


        // The extras are read again on every draw, but only a non-null, non-empty value replaces
        // the stored coordinate.
        if (getIntent().getStringExtra("lat")!=null){
            if (!TextUtils.isEmpty(getIntent().getStringExtra("lat"))) {
                mlat = getIntent().getStringExtra("lat");
            }
        }

        if (getIntent().getStringExtra("lng")!=null){
            if (!TextUtils.isEmpty(getIntent().getStringExtra("lng"))) {
                mlng = getIntent().getStringExtra("lng");
            }
        }



       // Double.parseDouble throws if the extra is not a number.
       LatLng  selectedLatLng = new LatLng(Double.parseDouble(mlat), Double.parseDouble(mlng));

        // The camera jumps to the house first, then animates to zoom level 12, centred there.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
        //缩放并移动到指定位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(12);
        googleMap.animateCamera(cameraUpdate);
        // 设置标注的位置
        MarkerOptions map_options = new MarkerOptions()
                //地图上的点
                .position(selectedLatLng)
                //标题
                .title(getIntent().getStringExtra("house_name"))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location));

        // The house marker must be added again on every draw because rendMap cleared the map just
        // before.
        googleMap.addMarker(map_options);


        // Each marker click sets the same text-label adapter again. Returning false keeps the
        // map's default click handling, which centres the marker and opens its info window.
        googleMap.setOnMarkerClickListener ( new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                GoogleMap.InfoWindowAdapter adapter = new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        TextView textView = new TextView(PeripheralMapActivity.this);
                        textView.setBackgroundResource(R.drawable.map_infobg);
                        // Spaces on both sides pad the title inside the background image.
                        textView.setText("  " + marker.getTitle() + "  ");
                        textView.setTextColor(getResources().getColor(R.color.color_333));
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
                        return textView;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // The map calls getInfoContents only when getInfoWindow returns null,
                        // which this adapter never does.
                        return getInfoWindow(marker);
                    }
                };

                googleMap.setInfoWindowAdapter(adapter);
                return false;
            }
        } );

        // The adapter is also set right away, so info windows use the custom label even before any
        // click.
        GoogleMap.InfoWindowAdapter adapter = new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                TextView textView = new TextView(PeripheralMapActivity.this);
                textView.setBackgroundResource(R.drawable.map_infobg);
                textView.setText("  " + marker.getTitle() + "  ");
                textView.setTextColor(getResources().getColor(R.color.color_333));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
                return textView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return getInfoWindow(marker);
            }
        };

        googleMap.setInfoWindowAdapter(adapter);

    }


    /**
     * Removes all markers and drops the data. Any later rendMap call then finds rimDatalists null
     * and returns early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (googleMap != null){
            googleMap.clear();
        }
        rimDatalists = null;
    }



    /**
     * 将View转换成bitmap
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }



    /**
     * Builds the intent this activity reads. A null houseid leads initData into its no-id mode.
     * Null or empty lat and lng leave the map centred at 0,0.
     */
    public static void openPeripheralActivity(Context context, String lat, String lng, String housename, String houseid) {
        Intent intent = new Intent(context, PeripheralMapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("house_name", housename);
        intent.putExtra("house_id", houseid);
        context.startActivity(intent);
    }

    /**
     * Stores the map for rendMap. If the places already arrived, it draws the first category,
     * which also adds the house. Otherwise it draws only the house, and initData's reply draws the
     * places later.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        PeripheralMapActivity.this.googleMap = googleMap;
        // Draws the first category if the places already arrived, else only the house marker.
        if (rimDatalists != null) {
            rendMap(0);
        } else {
            setUpMap();
        }
    }

}
