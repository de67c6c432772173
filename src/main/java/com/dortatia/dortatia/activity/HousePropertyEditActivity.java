/*
 * Lets the user edit one stored property record: it loads the record and the option lists from the
 * server, fills the form, and posts the edited values back. initData reads the asset id from the
 * intent and starts three independent requests. The region request builds the address picker, the
 * detail request fills the text fields and seeds the m-prefixed value fields, and the base-info
 * request loads the banner and builds every other picker. Each picker writes a display name into
 * its EditText and an id or number into the matching field. onViewClicked opens the pickers, and
 * housePropertyEdit collects those fields plus the typed name, price and area into one parameter
 * map.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo;
import com.dortatia.dortatia.model.HousePropertyEditDetail;
import com.dortatia.dortatia.model.HouseTypeBean;
import com.dortatia.dortatia.model.RegionData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.dialog.AlertDialog;
import com.dortatia.dortatia.view.TranslucentScrollView;
import com.dortatia.dortatia.view.pickview.SixPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改房产页面
 */

public class HousePropertyEditActivity extends BaseNewActivity {
    /**
     * Bound fields are package-private so the view binder in the same package can assign and clear
     * them directly; they are only valid between bind and unbind.
     */
    @Bind(R.id.tv_house_type)
    TextView tvHouseType;
    @Bind(R.id.et_house_type)
    EditText etHouseType;
    @Bind(R.id.et_project_name)
    EditText etProjectName;
    @Bind(R.id.rl_house_status)
    RelativeLayout rlHouseStatus;
    @Bind(R.id.tv_house_date)
    TextView tvHouseDate;
    @Bind(R.id.et_house_date)
    EditText etHouseDate;
    @Bind(R.id.et_current_status)
    EditText etCurrentStatus;
    @Bind(R.id.et_property_type)
    EditText etPropertyType;
    @Bind(R.id.et_property_right)
    EditText etPropertyRight;
    @Bind(R.id.et_property_total_floor)
    EditText etPropertyTotalFloor;
    @Bind(R.id.et_property_current_floor)
    EditText etPropertyCurrentFloor;
    @Bind(R.id.et_property_apartment_structure)
    EditText etPropertyApartmentStructure;
    @Bind(R.id.et_property_area)
    EditText etPropertyArea;
    @Bind(R.id.et_property_unit)
    EditText etPropertyUnit;

    @Bind(R.id.et_local)
    EditText etLocal;
    @Bind(R.id.et_house_status)
    EditText etHouseStatus;

    @Bind(R.id.iv_pic)
    ImageView ivPic;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_back_grey)
    ImageView ivBackGrey;
    @Bind(R.id.iv_edit_grey)
    ImageView ivEditGrey;
    @Bind(R.id.iv_delete_grey)
    ImageView ivDeleteGrey;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.view_diveder_line)
    View viewDivederLine;
    @Bind(R.id.et_bought_time)
    EditText etBoughtTime;
    @Bind(R.id.et_bought_total)
    EditText etBoughtTotal;
    @Bind(R.id.et_bought_total_unit)
    EditText etBoughtTotalUnit;
    @Bind(R.id.tv_for_what)
    TextView tvForWhat;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    @Bind(R.id.rl_property_total_floor)
    RelativeLayout rlPropertyTotalFloor;
    @Bind(R.id.rl_property_current_floor)
    RelativeLayout rlPropertyCurrentFloor;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.tsv_scroll_view)
    TranslucentScrollView translucentScrollView;

    /**
     * Every picker stays null until the response that supplies its options arrives, which is why
     * onViewClicked checks each one before calling show.
     */
    private SinglePicker<HouseTypeBean> mHouseTypePicker;
    private SinglePicker<HouseTypeBean> mHouseStatusPicker;
    private SinglePicker<HouseTypeBean> mHouseCurrentStatusPicker;
    private DatePicker mDatePicker;
    private DatePicker mBoughtPicker;
    /**
     * Six-column wheel for the apartment layout counts; each column offers the digits 0 to 9.
     */
    private SixPickerView picker;
    /**
     * Raw-typed SinglePickers: their pick listeners receive Object, so each one checks the element
     * type with instanceof before casting.
     */
    private SinglePicker mPriceUnitPicker;
    private SinglePicker mSigleYearPicker;
    private SinglePicker mSigleTypePicker;
    private NumberPicker mNumberTotalPicker;
    private NumberPicker mNumberCurrentPicker;
    private SinglePicker mSigleUnitPicker;

    /**
     * Filled once by getCityInfo with the full province, city and county tree, then handed to the
     * AddressPicker.
     */
    private ArrayList<Province> mProvinces = new ArrayList<>();
    private AddressPicker mAddressPicker;
    /**
     * Option lists from the base-info response. The pickers are built on these same list objects,
     * so they are cleared and refilled in place rather than replaced.
     */
    private List<HousePropertyAddBaseInfo.PropertyBean> mPropertyList = new ArrayList<>();
    private List<HousePropertyAddBaseInfo.SizeTypeBean> mSizeTypeList = new ArrayList<>();
    private List<HousePropertyAddBaseInfo.TenementBean> mTenementList = new ArrayList<>();
    private List<HousePropertyAddBaseInfo.PriceUnitBean> mPriceUnitList = new ArrayList<>();

    /**
     * Region ids sent with the edit. They are seeded from the record's detail and overwritten by
     * an address pick, which stores the county id here, the city id in mStateId and the province
     * id in mCountryId.
     */
    private String mCityId;
    private String mStateId;
    private String mCountryId;
    /**
     * Ids and values as strings, ready for the request map. An empty or null value is left out of
     * the request, except where housePropertyEdit puts it without a check.
     */
    private String mType;
    private String mHouseName;
    private String mHouseStatus;
    private String mBuildTime;
    private String mPeriod;
    private String mTenement;
    private String mProperty;
    private String mStories;
    private String mFloor;
    private String mTotalPrice;
    private String mTotalUnit;
    private String mSize;
    private String mSizeType;
    private String mBalcony;
    private String mStall;
    /**
     * Purchase date as "year-month" from boughtDatePicker, or the record's buy_date until a new
     * pick; it is sent as buy_date.
     */
    private String mBoughtTime;
    /**
     * Layout counts as digit strings, from the six-column picker or from the record's detail.
     */
    private String mBed;
    private String mHall;
    private String mBath;
    private String mKitchen;
    /**
     * Asset id read from the "assert_id" extra and sent as asset_id when saving.
     */
    private String mAssertId;
    /**
     * Kept in a field so the close button's listener, which is created before the dialog exists,
     * can dismiss the dialog it belongs to.
     */
    private AlertDialog mAlertDialog;


    /**
     * Builds the launch intent. The "assert_id" key must match the one initData reads back, so a
     * change to one must be made to the other.
     */
    public static Intent newIntent(Context context, String assetId) {
        Intent intent = new Intent(context, HousePropertyEditActivity.class);
        intent.putExtra("assert_id", assetId);
        return intent;
    }

    /**
     * The base class's bar setup runs first, then this chain gives a transparent status bar with
     * dark icons. keyboardEnable with adjust-resize lets the soft keyboard shrink the window
     * rather than cover the lower form fields.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * Layout whose ids the view binder looks up; each bound id must exist in it or bind throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_property_edit;
    }

    /**
     * Starts in the loading state with the error panel hidden; getEditInfo clears the loading
     * panel only when the record loads. The edit and delete icons are hidden and their containers
     * made transparent, so only back is offered. The title starts fully opaque in white.
     */
    @Override
    protected void initView() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        ivDelete.setVisibility(View.GONE);
        ivDeleteGrey.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        ivEditGrey.setVisibility(View.GONE);
        tvTopTitle.setText(getResources().getString(R.string.property_edit));
        tvTopTitle.setAlpha(1.0f);
        tvTopTitle.setTextColor(getResources().getColor(R.color.white));
        rlEdit.setAlpha(0f);
        rlDelete.setAlpha(0f);

        // Paint.setFlags replaces every paint flag, not just the underline one, so anti-aliasing
        // is switched back on right after.
        tvForWhat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvForWhat.getPaint().setAntiAlias(true);//抗锯齿
        // The kept view binder wires only iv_back; the grey back icon shown at rest is wired here.
        ivBackGrey.setOnClickListener(this::onViewClicked);

        // A negative translucency value is clamped to 0 before it reaches the toolbar; for
        // example, -0.2 becomes 0 and leaves the toolbar fully opaque.
        translucentScrollView.setOnTranslucentListener(alpha -> changeToolbarAlpha(alpha <= 0 ? 0 : alpha));
    }

    /**
     * Cross-fades two header styles using alpha from the scroll view, clamped to at least 0. At 0
     * the toolbar, grey back icon, divider and title are opaque and ivBack and rlBack are
     * invisible; at 1 this is reversed. At 0.5 every one of these views is half transparent.
     */
    private void changeToolbarAlpha(float alpha) {
        toolbar.setAlpha(1 - alpha);
        ivBack.setAlpha(alpha);
        ivBackGrey.setAlpha(1 - alpha);
        viewDivederLine.setAlpha(1 - alpha);
        tvTopTitle.setAlpha(1 - alpha);
        // Above 0.9 the title is forced to full opacity in white, although the toolbar is almost
        // gone; at 0.95 the toolbar is at 0.05 but the title is at 1.0. At or below 0.9 it keeps
        // alpha 1 - alpha in the dark color.
        if (alpha > 0.9) {
            tvTopTitle.setAlpha(1.0f);
            tvTopTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvTopTitle.setTextColor(getResources().getColor(R.color.color_333));
        }
        rlBack.setAlpha(alpha);
    }

    /**
     * If the intent carries no extras, mAssertId stays null and that null is what both the detail
     * request and the save use.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAssertId = extras.getString("assert_id");
        }
        // The three requests start in this order, but their responses can arrive in any order.
        // Each one fills only its own pickers and fields, apart from the region ids, which both
        // the detail response and an address pick write.
        getCityInfo();
        getEditInfo();
        getHousePropertyBaseInfo();
    }

    /**
     * Builds the three-level address tree. Each RegionData becomes a Province, each of its states
     * a City, and each of that state's cities a County, with ids and names copied over.
     */
    private void getCityInfo() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callback never touches views after unbind. Errors are only printed; the region picker
        // then stays null and tapping the location field does nothing.
        RetroAdapter.getService()
                .getRegions()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(resRegion -> resRegion != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(resRegion -> {
                    // Only code 100 with data counts as success; any other response is ignored,
                    // with no message and no picker.
                    if (resRegion.getCode() == 100 && resRegion.getData() != null) {
                        for (RegionData regionInfo : resRegion.getData()) {
                            Province province = new Province();
                            province.setAreaName(regionInfo.getName());
                            province.setAreaId(regionInfo.getId());
                            // One city list per province. setCities is called again on every state
                            // pass with the same list object, so after the loop the province holds
                            // all its cities.
                            ArrayList<City> cityList = new ArrayList<>();
                            for (RegionData.StatesBean statesBean : regionInfo.getStates()) {
                                City city = new City();
                                city.setAreaId(statesBean.getId());
                                city.setAreaName(statesBean.getName());
                                cityList.add(city);
                                province.setCities(cityList);
                                // A fresh county list is made for each state, so counties are
                                // never shared between cities.
                                ArrayList<County> countyList = new ArrayList<>();
                                for (RegionData.StatesBean.CitiesBean citiesBean : statesBean.getCities()) {
                                    County county = new County();
                                    county.setAreaId(citiesBean.getId());
                                    county.setAreaName(citiesBean.getName());
                                    countyList.add(county);
                                    city.setCounties(countyList);
                                }
                            }
                            // mProvinces is only ever appended to; it is filled once because
                            // initData calls this once.
                            mProvinces.add(province);
                        }
                        // The picker is created only after the whole tree is built, because it
                        // receives mProvinces as it stands.
                        showAddressPicker();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 拉取房产添加基本信息
     */
    private void getHousePropertyBaseInfo() {
        // A failed request hides the loading panel and shows the error panel. On code 100 with
        // data, it loads the banner and builds every remaining picker from the option lists.
        RetroAdapter.getService().getHousePropertyBaseInfo()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(response -> {
                    if (response.getCode() == 100 && response.getData() != null) {
                        HousePropertyAddBaseInfo baseInfo = response.getData();
                        // The same placeholder image is shown while the banner loads and if
                        // loading fails.
                        Glide.with(this)
                                .load(baseInfo.getBanner())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.loading_nopic)
                                        .error(R.drawable.loading_nopic))
                                .into(ivPic);
                        // Server option beans are turned into the shared HouseTypeBean holding id
                        // and name, which the SinglePicker wheels show.
                        List<HouseTypeBean> houseTypeList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.HouseTypeBean houseType : baseInfo.getHouse_type()) {
                            houseTypeList.add(new HouseTypeBean(houseType.getId(), houseType.getName()));
                        }
                        showHousePropertyTypePicker(houseTypeList);
                        List<HouseTypeBean> houseStatusList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.HouseStateBean houseType : baseInfo.getHouse_state()) {
                            houseStatusList.add(new HouseTypeBean(houseType.getId(), houseType.getName()));
                        }
                        showHousePropertyStatusPicker(houseStatusList);
                        // showDatePicker must run before boughtDatePicker, because the purchase
                        // picker takes its width from mDatePicker.
                        showDatePicker();
                        List<HouseTypeBean> currentStatusList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.PeriodBean currentType : baseInfo.getPeriod()) {
                            currentStatusList.add(new HouseTypeBean(currentType.getId(), currentType.getName()));
                        }
                        showCurrentState(currentStatusList);

                        // Clearing before addAll keeps a repeated response from doubling the
                        // options, and keeps the same list objects the pickers are built on.
                        mPropertyList.clear();
                        mSizeTypeList.clear();
                        mTenementList.clear();
                        mPriceUnitList.clear();

                        mPropertyList.addAll(baseInfo.getProperty());
                        mSizeTypeList.addAll(baseInfo.getSize_type());
                        mTenementList.addAll(baseInfo.getTenement());
                        mPriceUnitList.addAll(baseInfo.getPrice_unit());

                        // These builders must run after the lists are refilled, since each wraps
                        // one of them. initCurrentFloor must also follow initTotalFloor, because
                        // it reads that picker's screen width.
                        initHousePropertyRealEstateYears();
                        initHousePropertyType();
                        initTotalFloor();
                        initCurrentFloor();
                        initHousePropertyUnit();
                        initSixPicker();
                        boughtDatePicker();
                        unitPropertyUnit();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Current status wheel. A pick shows the name and stores the id in mPeriod, which is sent
     * as house_period.
     */
    private void showCurrentState(List<HouseTypeBean> houseTypeList) {
        mHouseCurrentStatusPicker = new SinglePicker<>(this, houseTypeList);
        mHouseCurrentStatusPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseCurrentStatusPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseCurrentStatusPicker.setCancelTextSize(20);
        mHouseCurrentStatusPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseCurrentStatusPicker.setSubmitTextSize(20);
        mHouseCurrentStatusPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseCurrentStatusPicker.setDividerVisible(false);
        mHouseCurrentStatusPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseCurrentStatusPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseCurrentStatusPicker.setCanceledOnTouchOutside(false);
        // The wheel opens on the second entry (index 1), not on the record's current period.
        mHouseCurrentStatusPicker.setSelectedIndex(1);
        mHouseCurrentStatusPicker.setCycleDisable(false);
        mHouseCurrentStatusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean bean) {
                etCurrentStatus.setText(bean.getName());
                mPeriod = bean.getId() + "";
            }
        });
    }

    /**
     * Year-month wheel for the building date. It covers 1990-01 to 2100-12 and always opens at
     * 2018-01, whatever the record holds.
     */
    private void showDatePicker() {
        mDatePicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        mDatePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mDatePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mDatePicker.setCancelTextSize(20);
        mDatePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mDatePicker.setSubmitTextSize(20);
        mDatePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mDatePicker.setDividerVisible(false);
        mDatePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mDatePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mDatePicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mDatePicker.setWidth(mDatePicker.getScreenWidthPixels());
        mDatePicker.setRangeStart(1990, 1, 1);
        mDatePicker.setRangeEnd(2100, 12, 12);
        mDatePicker.setSelectedItem(2018, 1);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The field text and mBuildTime get the same string; year "2005" with month "06"
                // gives "2005-06", which is sent as build_time.
                etHouseDate.setText(year + "-" + month);
                mBuildTime = year + "-" + month;
            }
        });
    }

    /**
     * Status picker: a pick shows the name and stores the id in mHouseStatus, which is sent as
     * house_state; like the others, it opens on index 1.
     */
    private void showHousePropertyStatusPicker(List<HouseTypeBean> houseStatusList) {
        mHouseStatusPicker = new SinglePicker<>(this, houseStatusList);
        mHouseStatusPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseStatusPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseStatusPicker.setCancelTextSize(20);
        mHouseStatusPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseStatusPicker.setSubmitTextSize(20);
        mHouseStatusPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseStatusPicker.setDividerVisible(false);
        mHouseStatusPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseStatusPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseStatusPicker.setCanceledOnTouchOutside(false);
        mHouseStatusPicker.setSelectedIndex(1);
        mHouseStatusPicker.setCycleDisable(false);
        mHouseStatusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean bean) {
                String name = bean.getName();
                mHouseStatus = bean.getId() + "";
                etHouseStatus.setText(name);
            }
        });
    }

    /**
     * Built only once the region tree is complete. A pick replaces all three region ids at once,
     * so they stay consistent with one another.
     */
    private void showAddressPicker() {
        mAddressPicker = new AddressPicker(this, mProvinces);
        mAddressPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mAddressPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mAddressPicker.setCancelTextSize(20);
        mAddressPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mAddressPicker.setSubmitTextSize(20);
        mAddressPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mAddressPicker.setDividerVisible(false);
        mAddressPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mAddressPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));

        mAddressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Shows the names from province down to county, the same order pageInfoSet uses
                // with the record's country, state and city names.
                etLocal.setText(province.getName() + "-" + city.getName() + "-" + county.getName());
                // The county id goes to mCityId (city_id), the city id to mStateId (state_id), and
                // the province id to mCountryId (country_id).
                mCityId = county.getAreaId();
                mStateId = city.getAreaId();
                mCountryId = province.getAreaId();
            }
        });
    }

    /**
     * 创建房产类别选择
     */
    private void showHousePropertyTypePicker(List<HouseTypeBean> houseTypeList) {

        // A pick shows the type name and stores its id in mType, sent as house_type. The date
        // row's label is set only from the loaded record in getEditInfo, so a pick here does not
        // relabel it.
        mHouseTypePicker = new SinglePicker<>(this, houseTypeList);
        mHouseTypePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseTypePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseTypePicker.setCancelTextSize(20);
        mHouseTypePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseTypePicker.setSubmitTextSize(20);
        mHouseTypePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseTypePicker.setDividerVisible(false);
        mHouseTypePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseTypePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseTypePicker.setCanceledOnTouchOutside(false);
        mHouseTypePicker.setSelectedIndex(1);
        mHouseTypePicker.setCycleDisable(false);
        mHouseTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean bean) {
                etHouseType.setText(bean.getName());
                mType = bean.getId() + "";
            }
        });
    }

    /**
     * 拉取正在编辑详情
     */
    private void getEditInfo() {
        // On code 100 with data, it fills the form, hides both panels and copies every value into
        // its m-field. Unchanged fields are then sent back as loaded. Numbers become strings by
        // appending "", so a 0 turns into "0".
        RetroAdapter.getService()
                .getHouseDetailForEdit(mAssertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .doOnError(throwable -> {
                    // A failure shows the error panel in place of the loading panel, and the form
                    // stays empty.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(response -> {
                    if (response.getCode() == 100 && response.getData() != null) {
                        // The fields are filled before the loading panel is hidden, so the form
                        // never shows empty once it is visible.
                        pageInfoSet(response.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        HousePropertyEditDetail detail = response.getData();
                        mCityId = detail.getCity_id() + "";
                        mCountryId = detail.getCountry_id() + "";
                        mStateId = detail.getState_id() + "";
                        mType = detail.getHouse_type() + "";
                        mHouseStatus = detail.getHouse_state() + "";
                        mBuildTime = detail.getBuild_time();
                        mPeriod = detail.getHouse_period() + "";
                        mTenement = detail.getTenement();
                        mProperty = detail.getProperty() + "";
                        // A total of 0 stories becomes null, so housePropertyEdit leaves out
                        // stories and skips the floor comparison. A floor of 0 stays "0" and is
                        // still sent.
                        mStories = detail.getStories() == 0 ? null : detail.getStories() + "";
                        mFloor = detail.getFloor() + "";
                        mHouseName = detail.getHouse_name();
                        mBed = detail.getBed() + "";
                        mHall = detail.getHall() + "";
                        mBath = detail.getBath() + "";
                        mKitchen = detail.getKitchen() + "";
                        mBalcony = detail.getBalcony() + "";
                        mStall = detail.getStall() + "";
                        mSize = detail.getSize() + "";
                        mSizeType = detail.getSize_type() + "";
                        mTotalUnit = detail.getAmount_type() + "";
                        mTotalPrice = detail.getAmount() + "";
                        mBoughtTime = detail.getBuy_date();
                        // House type 1 labels the date row as delivery time; any other type labels
                        // it as building age.
                        if (detail.getHouse_type() == 1) {
                            tvHouseDate.setText(getResources().getString(R.string.property_delivery_time));
                        } else {
                            tvHouseDate.setText(getResources().getString(R.string.property_building_age));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Writes the record's display names and values into the form. A stories or floor value of 0
     * shows the prompt hint instead of "0". Loaded floors are bare numbers, while the floor
     * pickers add a suffix.
     */
    private void pageInfoSet(HousePropertyEditDetail detail) {
        etLocal.setText(detail.getCountry_name()+"-"+detail.getState_name()+"-"+detail.getCity_name());
        etHouseType.setText(detail.getHouse_type_name());
        etProjectName.setText(detail.getHouse_name());
        etHouseStatus.setText(detail.getHouse_state_name());
        etHouseDate.setText(detail.getBuild_time());
        etCurrentStatus.setText(detail.getHouse_period_name());
        etPropertyType.setText(detail.getTenement_name());
        etPropertyRight.setText(detail.getProperty_name());
        if (detail.getStories() == 0) {
            etPropertyTotalFloor.setHint("请选择总楼层");
        } else {
            etPropertyTotalFloor.setText(detail.getStories() + "");
        }
        if (detail.getFloor() == 0) {
            etPropertyCurrentFloor.setHint("请选择当前楼层");
        } else {
            etPropertyCurrentFloor.setText(detail.getFloor() + "");
        }
        // Joins the six counts with their labels; bed 3, hall 2, bath 1, kitchen 1, balcony 1 and
        // stall 0 give "3室2厅1卫1厨1阳台0车位".
        etPropertyApartmentStructure.setText(detail.getBed() + "室" + detail.getHall() + "厅" + detail.getBath() + "卫" + detail.getKitchen() + "厨" + detail.getBalcony() + "阳台" + detail.getStall() + "车位");
        etPropertyArea.setText(detail.getSize());
        etPropertyUnit.setText(detail.getSize_type_name());

        etBoughtTotal.setText(detail.getAmount());
        etBoughtTotalUnit.setText(detail.getAmount_type_name());
        etBoughtTime.setText(detail.getBuy_date());
    }

    /**
     * Built on mPropertyList. A pick shows the bean's name in etPropertyRight and stores its id in
     * mProperty, sent as property.
     */
    private void initHousePropertyRealEstateYears() {
        mSigleYearPicker = new SinglePicker<>(this, mPropertyList);
        mSigleYearPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleYearPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleYearPicker.setCancelTextSize(20);
        mSigleYearPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleYearPicker.setSubmitTextSize(20);
        mSigleYearPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleYearPicker.setDividerVisible(false);
        mSigleYearPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleYearPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleYearPicker.setCanceledOnTouchOutside(false);
        mSigleYearPicker.setSelectedIndex(1);
        mSigleYearPicker.setCycleDisable(false);
        mSigleYearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof HousePropertyAddBaseInfo.PropertyBean) {
                    etPropertyRight.setText(((HousePropertyAddBaseInfo.PropertyBean) o).getName());
                    mProperty = ((HousePropertyAddBaseInfo.PropertyBean) o).getId() + "";
                }

            }
        });
    }

    /**
     * Built on mTenementList. A pick stores the id in mTenement, sent as tenement, and shows both
     * floor rows only when the name exactly equals the literal checked below.
     */
    private void initHousePropertyType() {
        mSigleTypePicker = new SinglePicker<>(this, mTenementList);
        mSigleTypePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleTypePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleTypePicker.setCancelTextSize(20);
        mSigleTypePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleTypePicker.setSubmitTextSize(20);
        mSigleTypePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleTypePicker.setDividerVisible(false);
        mSigleTypePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleTypePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleTypePicker.setCanceledOnTouchOutside(false);
        mSigleTypePicker.setSelectedIndex(1);
        mSigleTypePicker.setCycleDisable(false);
        mSigleTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof HousePropertyAddBaseInfo.TenementBean) {
                    etPropertyType.setText(((HousePropertyAddBaseInfo.TenementBean) o).getName());
                    mTenement = ((HousePropertyAddBaseInfo.TenementBean) o).getId() + "";
                    // Only this listener changes the floor rows' visibility. Hiding them does not
                    // clear mStories or mFloor, so earlier values are still sent.
                    if (TextUtils.equals(((HousePropertyAddBaseInfo.TenementBean) o).getName(), "公寓")) {
                        rlPropertyTotalFloor.setVisibility(View.VISIBLE);
                        rlPropertyCurrentFloor.setVisibility(View.VISIBLE);
                    } else {
                        rlPropertyTotalFloor.setVisibility(View.GONE);
                        rlPropertyCurrentFloor.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Whole numbers 1 to 200 in steps of 1, opening on 1. A pick of 18 shows "18楼" in the field
     * and stores "18" in mStories.
     */
    private void initTotalFloor() {
        mNumberTotalPicker = new NumberPicker(this);
        mNumberTotalPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mNumberTotalPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberTotalPicker.setCancelTextSize(20);
        mNumberTotalPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberTotalPicker.setSubmitTextSize(20);
        mNumberTotalPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mNumberTotalPicker.setDividerVisible(false);
        mNumberTotalPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mNumberTotalPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mNumberTotalPicker.setWidth(mNumberTotalPicker.getScreenWidthPixels());
        mNumberTotalPicker.setCycleDisable(false);
        mNumberTotalPicker.setDividerVisible(false);
        mNumberTotalPicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mNumberTotalPicker.setOffset(2);
        mNumberTotalPicker.setRange(1, 200, 1);
        mNumberTotalPicker.setSelectedItem(1);
        mNumberTotalPicker.setLabel("楼");
        mNumberTotalPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                etPropertyTotalFloor.setText(item.intValue() + "楼");
                mStories = item.intValue() + "";
            }
        });
    }

    /**
     * Same range and format as the total-floor wheel, feeding mFloor. Its width comes from
     * mNumberTotalPicker, so initTotalFloor must run first.
     */
    private void initCurrentFloor() {
        mNumberCurrentPicker = new NumberPicker(this);
        mNumberCurrentPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mNumberCurrentPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberCurrentPicker.setCancelTextSize(20);
        mNumberCurrentPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberCurrentPicker.setSubmitTextSize(20);
        mNumberCurrentPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mNumberCurrentPicker.setDividerVisible(false);
        mNumberCurrentPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mNumberCurrentPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mNumberCurrentPicker.setWidth(mNumberTotalPicker.getScreenWidthPixels());
        mNumberCurrentPicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mNumberCurrentPicker.setCycleDisable(false);
        mNumberCurrentPicker.setDividerVisible(false);
        mNumberCurrentPicker.setOffset(2);
        mNumberCurrentPicker.setRange(1, 200, 1);
        mNumberCurrentPicker.setSelectedItem(1);
        mNumberCurrentPicker.setLabel("楼");
        mNumberCurrentPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                etPropertyCurrentFloor.setText(item.intValue() + "楼");
                mFloor = item.intValue() + "";
            }
        });
    }

    /**
     * Built on mSizeTypeList. A pick shows the unit name and stores its id in mSizeType, sent as
     * size_type.
     */
    private void initHousePropertyUnit() {
        mSigleUnitPicker = new SinglePicker<>(this, mSizeTypeList);
        mSigleUnitPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleUnitPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setCancelTextSize(20);
        mSigleUnitPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setSubmitTextSize(20);
        mSigleUnitPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleUnitPicker.setDividerVisible(false);
        mSigleUnitPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleUnitPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleUnitPicker.setCanceledOnTouchOutside(false);
        mSigleUnitPicker.setSelectedIndex(1);
        mSigleUnitPicker.setCycleDisable(false);
        mSigleUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof HousePropertyAddBaseInfo.SizeTypeBean) {
                    etPropertyUnit.setText(((HousePropertyAddBaseInfo.SizeTypeBean) o).getName());
                    mSizeType = ((HousePropertyAddBaseInfo.SizeTypeBean) o).getId() + "";
                }
            }
        });
    }

    /**
     * All six columns share the list "0" to "9", so a wheel index equals its digit. Picking
     * indices 3, 2, 1, 1, 1, 0 stores mBed "3", mHall "2" and so on, and shows "3室2厅1卫1厨1阳台0车位".
     */
    private void initSixPicker() {
        // Declared final so the anonymous listener can look up the picked digits in it.
        final ArrayList<String> nums = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            nums.add(i + "");
        }
        picker = new SixPickerView(this, nums, nums, nums, nums, nums, nums);
        picker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        picker.setCancelTextSize(20);
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        picker.setSubmitTextSize(20);
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        picker.setDividerVisible(false);
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        // This later call overrides the false set above, so the dividers are shown.
        picker.setDividerVisible(true);
        picker.setCycleDisable(false);
        // The wheels open at all zeros, not at the record's loaded counts.
        picker.setSelectedIndex(0, 0, 0, 0, 0, 0);
        picker.setFirstLabel(null, "室");
        picker.setSecondLabel(null, "厅");
        picker.setThirdLabel(null, "卫");
        picker.setFourLabel(null, "厨");
        picker.setfifthLabel(null, "阳台");
        picker.setSixthLabel(null, "车位");
        picker.setTextSize(12);
        picker.setContentPadding(15, 10);
        picker.setOnPickListener(new SixPickerView.OnPickListener() {
            @Override
            public void onPicked(int first, int second, int third, int fourth, int fifth, int sixth) {
                mBed = nums.get(first);
                mHall = nums.get(second);
                mBath = nums.get(third);
                mKitchen = nums.get(fourth);
                mBalcony = nums.get(fifth);
                mStall = nums.get(sixth);
                etPropertyApartmentStructure.setText(mBed + "室" + mHall + "厅" + mBath + "卫" + mKitchen + "厨" + mBalcony + "阳台" + mStall + "车位");
            }
        });
    }

    /**
     * Purchase-date wheel with the same range and start as the building-date picker. A pick writes
     * "year-month" to etBoughtTime and mBoughtTime, sent as buy_date.
     */
    private void boughtDatePicker() {
        mBoughtPicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        mBoughtPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mBoughtPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mBoughtPicker.setCancelTextSize(20);
        mBoughtPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mBoughtPicker.setSubmitTextSize(20);
        mBoughtPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mBoughtPicker.setDividerVisible(false);
        mBoughtPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mBoughtPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mBoughtPicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Reads the width from mDatePicker, which must already be built, as the call order in the
        // base-info response ensures.
        mBoughtPicker.setWidth(mDatePicker.getScreenWidthPixels());
        mBoughtPicker.setRangeStart(1990, 1, 1);
        mBoughtPicker.setRangeEnd(2100, 12, 12);
        mBoughtPicker.setSelectedItem(2018, 1);
        mBoughtPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                etBoughtTime.setText(year + "-" + month);
                mBoughtTime = year + "-" + month;
            }
        });
    }

    /**
     * Built on mPriceUnitList. A pick shows the unit name and stores its id in mTotalUnit, sent as
     * amount_type. This picker keeps the library's default selection and cycling.
     */
    private void unitPropertyUnit() {
        mPriceUnitPicker = new SinglePicker<>(this, mPriceUnitList);
        mPriceUnitPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mPriceUnitPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mPriceUnitPicker.setCancelTextSize(20);
        mPriceUnitPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mPriceUnitPicker.setSubmitTextSize(20);
        mPriceUnitPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mPriceUnitPicker.setDividerVisible(false);
        mPriceUnitPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mPriceUnitPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mPriceUnitPicker.setCanceledOnTouchOutside(false);
        mPriceUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof HousePropertyAddBaseInfo.PriceUnitBean) {
                    etBoughtTotalUnit.setText(((HousePropertyAddBaseInfo.PriceUnitBean) o).getName());
                    mTotalUnit = ((HousePropertyAddBaseInfo.PriceUnitBean) o).getId() + "";
                }
            }
        });
    }

    /**
     * The view binder wires each id listed here, and initView also sends iv_back_grey clicks here.
     * Each picker case checks for null, because a picker exists only after its request succeeded;
     * a tap before then does nothing. The project name, price and area cases do nothing, leaving
     * those EditTexts to normal typing.
     */
    @OnClick({R.id.btn_submit, R.id.et_house_type, R.id.et_project_name, R.id.et_house_date, R.id.et_house_status,
            R.id.et_current_status, R.id.et_property_type, R.id.et_property_right, R.id.et_property_total_floor, R.id.et_property_current_floor,
            R.id.et_property_apartment_structure, R.id.et_property_area, R.id.et_property_unit, R.id.et_local, R.id.et_bought_time, R.id.et_bought_total,
            R.id.et_bought_total_unit, R.id.tv_for_what, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                housePropertyEdit();
                break;
            case R.id.et_house_type:
                if (mHouseTypePicker != null)
                    mHouseTypePicker.show();
                break;
            case R.id.et_project_name:
                break;
            case R.id.et_house_status:
                if (mHouseStatusPicker != null)
                    mHouseStatusPicker.show();
                break;
            case R.id.et_local:
                if (mAddressPicker != null)
                    mAddressPicker.show();
                break;
            case R.id.et_house_date:
                if (mDatePicker != null)
                    mDatePicker.show();
                break;
            case R.id.et_bought_time:
                if (mBoughtPicker != null)
                    mBoughtPicker.show();
                break;
            case R.id.et_bought_total:
                break;
            case R.id.et_bought_total_unit:
                if (mPriceUnitPicker != null)
                    mPriceUnitPicker.show();
                break;
            case R.id.et_property_type:
                if (mSigleTypePicker != null)
                    mSigleTypePicker.show();
                break;
            case R.id.et_property_unit:
                if (mSigleUnitPicker != null)
                    mSigleUnitPicker.show();
                break;
            case R.id.et_current_status:
                if (mHouseCurrentStatusPicker != null) {
                    mHouseCurrentStatusPicker.show();
                }
                break;
            case R.id.et_property_right:
                if (mSigleYearPicker != null) {
                    mSigleYearPicker.show();
                }
                break;
            case R.id.et_property_apartment_structure:
                if (picker != null)
                    picker.show();
                break;
            case R.id.et_property_total_floor:
                if (mNumberTotalPicker != null) {
                    mNumberTotalPicker.show();
                }
                break;
            case R.id.et_property_current_floor:
                if (mNumberCurrentPicker != null) {
                    mNumberCurrentPicker.show();
                }
                break;
            case R.id.et_property_area:
                break;
            case R.id.tv_for_what:
                // A new dialog is built on every tap, and mAlertDialog always points at the newest
                // one, which is the one its close button dismisses.
                mAlertDialog = new AlertDialog.Builder(this)
                        .setContentView(R.layout.ui_dialog_house_property_add_for_what)
                        .setFullWidth()
                        .setOnClickLisenter(R.id.iv_dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            // Both the coloured and the grey back icon close the screen without saving.
            case R.id.iv_back:
            case R.id.iv_back_grey:
                finish();
                break;
        }
    }

    // 修改房产
    private void housePropertyEdit() {
        // asset_id is always put, null included. Region and type ids are added only when
        // non-empty. The map is thrown away on any early return, so puts made before a failed
        // check have no effect.
        Map<String, String> params = new HashMap<>();
        params.put("asset_id", mAssertId);

        if (!TextUtils.isEmpty(mCityId)) {
            params.put("city_id", mCityId);
        }
        if (!TextUtils.isEmpty(mStateId)) {
            params.put("state_id", mStateId);
        }
        if (!TextUtils.isEmpty(mCountryId)) {
            params.put("country_id", mCountryId);
        }
        if (!TextUtils.isEmpty(mType)) {
            params.put("house_type", mType);
        }

        // The name is read fresh from the field and trimmed, so a name of only spaces counts as
        // empty and stops the save with a toast.
        mHouseName = etProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(mHouseName)) {
            showToast(getResources().getString(R.string.property_not_empty_name));
            return;
        }
        // The price is required and read straight from the field, not from mTotalPrice.
        if (TextUtils.isEmpty(etBoughtTotal.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_price));
            return;
        } else {
            params.put("amount", etBoughtTotal.getText().toString().trim());
        }
        // amount_type is put without an empty check, unlike the optional fields.
        params.put("amount_type", mTotalUnit);
        if (!TextUtils.isEmpty(mBoughtTime)) {
            params.put("buy_date", mBoughtTime);
        }

        // house_name is the trimmed text, already checked above to be non-empty.
        params.put("house_name", mHouseName);
        if (!TextUtils.isEmpty(mHouseStatus)) {
            params.put("house_state", mHouseStatus);
        }
        if (!TextUtils.isEmpty(mBuildTime)) {
            params.put("build_time", mBuildTime);
        }

        if (!TextUtils.isEmpty(mTenement)) {
            params.put("tenement", mTenement);
        }

        if (!TextUtils.isEmpty(mProperty)) {
            params.put("property", mProperty);
        }
        if (!TextUtils.isEmpty(mStories)) {
            params.put("stories", mStories);
        }
        if (!TextUtils.isEmpty(mFloor)) {
            params.put("floor", mFloor);
        }

        if (!TextUtils.isEmpty(mSizeType)) {
            params.put("size_type", mSizeType);
        }
        // The area is read from the field at save time; mSize from the loaded record is
        // overwritten here.
        mSize = etPropertyArea.getText().toString().trim();
        if (!TextUtils.isEmpty(mSize)) {
            params.put("size", mSize);
        }
        if (!TextUtils.isEmpty(mBed)) {
            params.put("bed", mBed);
        }
        if (!TextUtils.isEmpty(mBath)) {
            params.put("bath", mBath);
        }
        if (!TextUtils.isEmpty(mHall)) {
            params.put("hall", mHall);
        }
        if (!TextUtils.isEmpty(mKitchen)) {
            params.put("kitchen", mKitchen);
        }
        if (!TextUtils.isEmpty(mBalcony)) {
            params.put("balcony", mBalcony);
        }
        if (!TextUtils.isEmpty(mStall)) {
            params.put("stall", mStall);
        }
        if (!TextUtils.isEmpty(mPeriod)) {
            params.put("house_period", mPeriod);
        }
        // Checked only when both values are set. Stories "10" with floor "12" shows the floor
        // toast and sends nothing, while "12" with "10" passes. Both strings come from the floor
        // pickers or from the record's numbers, so they parse as integers.
        if (!TextUtils.isEmpty(mStories)&&!TextUtils.isEmpty(mFloor)){
            if (Integer.parseInt(mStories)<Integer.parseInt(mFloor)){
                showToast(getResources().getString(R.string.property_floor_tips));
                return;
            }
        }

        // Sends the map to the edit endpoint off the main thread and handles the reply on it. A
        // network error is only printed, with no toast.
        RetroAdapter.getService()
                .housePropertyEdit(params)
                .doOnError(throwable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs code 100 and data. Then the screen shows the success toast and
                    // closes; any other reply shows the failure text followed by the server's
                    // message, and the screen stays open.
                    if (response.getCode() == 100 && response.getData() != null) {
                        showToast(getResources().getString(R.string.property_edit_ok));
                        finish();
                    } else {
                        showToast(getResources().getString(R.string.property_edit_failed)+response.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
