/*
 * Runs a form screen that records one property, where most answers come from picker dialogs
 * instead of typing. initData starts two independent requests: one builds a province, city and
 * county tree for the address picker, and the other loads the banner image and the option lists
 * that each picker is built from. Picks feed shared state: each listener writes the shown text
 * into its field and the chosen id into a string member, and some reveal further rows or open the
 * next picker. Submit checks the fields through ensure, then showDialog gathers the stored ids
 * into a request map that is uploaded or passed to a follow-up screen. An EventBus message with
 * code 18 closes the screen; registration is paired between initData and onDestroy.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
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
import cn.qqtheme.framework.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo;
import com.dortatia.dortatia.model.HouseTypeBean;
import com.dortatia.dortatia.model.RegionData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.dialog.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The overrides getLayoutId, initView, initImmersionBar and initData are hooks of BaseNewActivity;
 * initView and initData use the bound view fields, so they rely on binding having run first.
 */
public class HousePropertyAddActivity extends BaseNewActivity {

    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_add_des)
    TextView tvAddDes;
    @Bind(R.id.tv_for_what)
    TextView tvForWhat;
    @Bind(R.id.tv_house_type)
    TextView tvHouseType;
    @Bind(R.id.rl_house_type)
    RelativeLayout rlHouseType;
    @Bind(R.id.tv_house_local)
    TextView tvHouseLocal;
    @Bind(R.id.rl_house_local)
    RelativeLayout rlHouseLocal;
    @Bind(R.id.et_house_type)
    EditText etHouseType;
    @Bind(R.id.et_local)
    EditText etLocal;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.et_project_name)
    EditText etProjectName;
    @Bind(R.id.rl_project_name)
    RelativeLayout rlProjectName;
    @Bind(R.id.tv_house_status)
    TextView tvHouseStatus;
    @Bind(R.id.et_house_status)
    EditText etHouseStatus;
    @Bind(R.id.rl_house_status)
    RelativeLayout rlHouseStatus;
    @Bind(R.id.tv_house_date)
    TextView tvHouseDate;
    @Bind(R.id.et_house_date)
    EditText etHouseDate;
    @Bind(R.id.rl_house_date)
    RelativeLayout rlHouseDate;
    @Bind(R.id.rl_current_status)
    RelativeLayout rlCurrentStatus;
    @Bind(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @Bind(R.id.et_bought_time)
    EditText etBoughtTime;
    @Bind(R.id.rl_bought_time)
    RelativeLayout rlBoughtTime;
    @Bind(R.id.et_bought_total)
    EditText etBoughtTotal;
    @Bind(R.id.et_bought_total_unit)
    EditText etBoughtTotalUnit;
    @Bind(R.id.rl_bought_total)
    RelativeLayout rlBoughtTotal;
    @Bind(R.id.rl_bought_total_unit)
    RelativeLayout rlBoughtTotalUnit;
    @Bind(R.id.et_current_status)
    EditText etCurrentStatus;
    @Bind(R.id.et_property_area)
    EditText etPropertyArea;
    @Bind(R.id.et_property_unit)
    EditText etPropertyUnit;
    @Bind(R.id.rl_property_area)
    RelativeLayout rlProjectArea;
    @Bind(R.id.rl_property_area_unit)
    RelativeLayout rlPropertyAreaUnit;
    /**
     * errorView and loadingView switch the screen between loading, network-error-with-retry and
     * form states.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Each picker stays null until the response carrying its options arrives, which is why the
     * click handler null-checks them before calling show.
     */
    private SinglePicker<HouseTypeBean> mHouseTypePicker;
    private SinglePicker<HouseTypeBean> mHouseStatusPicker;
    private SinglePicker<HouseTypeBean> mHouseCurrentStatusPicker;
    private AddressPicker mAddressPicker;
    private DatePicker mDatePicker;
    private DatePicker mBoughtPicker;
    /**
     * Raw-typed picker holding SizeTypeBean items from the base-info response; its listener casts
     * each picked Object back.
     */
    private SinglePicker mSigleHouseUnitPicker;

    /**
     * Set to 0 or 1 by the house status picker when the picked name matches one of two localized
     * strings. It decides the date row's label and hint, whether the current-status row shows, and
     * which toast an empty date gets.
     */
    private int mHouseType = 0;
    /**
     * Province list built in getCityInfo. It is non-empty only after the region response arrives,
     * and showAddressPicker runs in that same callback.
     */
    private ArrayList<Province> mProvinces = new ArrayList<>();
    private String mHouseName;
    /**
     * The three region ids are shifted by one level relative to their names; see the address pick
     * listener for how they map.
     */
    private String mCityId;
    private String mStateId;
    private String mCountryId;
    /**
     * Ids from the pickers are held as strings because they go straight into the string-valued
     * request map.
     */
    private String mType;
    private String mHouseStatus;
    private String mBuildTime;
    private String mTotalPrice;
    /**
     * Sent as amount_type when the user never opens the price unit picker.
     */
    private String mTotalUnit = "1";
    private String mBoughtTime;
    private String mPeriod;
    private String mSize;
    /**
     * Default size_type sent when no area unit is picked; because it starts non-empty, showDialog
     * includes size_type unless a pick stores an empty id.
     */
    private String mSizeType = "3";
    /**
     * One field serves both the explanation dialog and the confirm dialog; each close handler
     * dismisses whichever dialog the field holds at click time.
     */
    private AlertDialog mAlertDialog;
    /**
     * These three lists are kept only to be forwarded as extras to the follow-up screen in
     * showDialog.
     */
    private List<HousePropertyAddBaseInfo.PropertyBean> mPropertyList;
    private List<HousePropertyAddBaseInfo.SizeTypeBean> mSizeTypeList;
    private List<HousePropertyAddBaseInfo.TenementBean> mTenementList;
    private String mTenement;
    private String mFloor;
    private String mStall;
    private String mProperty;
    private String mStories;
    private String mHall;
    private String mBed;
    private String mBath;
    private String mKitchen;
    private String mBalcony;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_property_add;
    }

    @Override
    protected void initView() {
        // Starts in the loading state; the base-info callback swaps to the form on success or to
        // the error panel on failure.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Paint.setFlags replaces every paint flag, which clears anti-aliasing, so
        // setAntiAlias(true) must come after it.
        tvForWhat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForWhat.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ADJUST_RESIZE with keyboardEnable lets the form shrink above the soft keyboard so lower
        // inputs stay reachable; dark font suits a light status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void initData() {
        // Registration is undone in onDestroy; without that pairing the bus would keep this
        // destroyed activity alive and deliver events to it.
        EventBus.getDefault().register(this);
        // The two requests run in parallel and may finish in either order; each builds only the
        // pickers its own data feeds, so neither waits on the other.
        getCityInfo();
        getHousePropertyBaseInfo();
    }

    /**
     * 房源基础信息
     */
    private void getHousePropertyBaseInfo() {
        // Runs the request on the io scheduler and handles the result on the main thread;
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed so callbacks never
        // touch views after that.
        RetroAdapter.getService().getHousePropertyBaseInfo()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(modelBase -> {
                    // Only code 100 with non-null data builds the pickers; any other code leaves
                    // the loading panel visible with no message.
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        HousePropertyAddBaseInfo data = modelBase.getData();
                        // The placeholder shows while the banner loads and the same image is used
                        // if loading fails.
                        Glide.with(this).
                                load(data.getBanner())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.loading_nopic)
                                        .error(R.drawable.loading_nopic))
                                .into(ivPic);
                        // Server-side house type beans are copied into the shared HouseTypeBean
                        // model so the typed single pickers all take one item type.
                        List<HouseTypeBean> houseTypeBeanList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.HouseTypeBean houseTypeBean : data.getHouse_type()) {
                            houseTypeBeanList.add(new HouseTypeBean(houseTypeBean.getId(), houseTypeBean.getName()));
                        }
                        showHousePropertyTypePicker(houseTypeBeanList);
                        List<HouseTypeBean> houseTypeStatusBeanList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.HouseStateBean houseStateBean : data.getHouse_state()) {
                            houseTypeStatusBeanList.add(new HouseTypeBean(houseStateBean.getId(), houseStateBean.getName()));
                        }
                        showHousePropertyStatusPicker(houseTypeStatusBeanList);
                        // showDatePicker must run before boughtDatePicker, which sizes itself from
                        // mDatePicker's screen width and would throw on a null mDatePicker.
                        showDatePicker();
                        boughtDatePicker();
                        unitPropertyUnit(data.getPrice_unit());
                        List<HouseTypeBean> houseTypeCurrentBeanList = new ArrayList<>();
                        for (HousePropertyAddBaseInfo.PeriodBean periodBean : data.getPeriod()) {
                            houseTypeCurrentBeanList.add(new HouseTypeBean(periodBean.getId(), periodBean.getName()));
                        }
                        showCurrentState(houseTypeCurrentBeanList);

                        // mSizeTypeList must be assigned before initHousePropertyUnit, which
                        // builds its picker from that field.
                        mPropertyList = data.getProperty();
                        mSizeTypeList = data.getSize_type();
                        mTenementList = data.getTenement();
                        initHousePropertyUnit();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, throwable -> {});

    }

    /**
     * 获取所有城市信息
     */
    private void getCityInfo() {
        // Same threading and lifecycle binding as the base-info request, but a failure here has no
        // visible effect and leaves the address picker unbuilt.
        RetroAdapter.getService().getRegions()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {

                })
                .subscribe(modelBase -> {
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        List<RegionData> data = modelBase.getData();
                        // Clearing first means a repeated response replaces the tree instead of
                        // appending duplicate provinces.
                        mProvinces.clear();
                        for (RegionData regionData : data) {
                            // Levels map as RegionData to Province, StatesBean to City, and
                            // CitiesBean to County, each copying its id and name.
                            Province regionDataProvince = new Province();
                            regionDataProvince.setAreaName(regionData.getName());
                            regionDataProvince.setAreaId(regionData.getId());

                            ArrayList<City> city = new ArrayList<>();
                            for (RegionData.StatesBean statesBean : regionData.getStates()) {
                                City cityInfo = new City();
                                cityInfo.setAreaId(statesBean.getId());
                                cityInfo.setAreaName(statesBean.getName());
                                city.add(cityInfo);
                                // setCities is given the same list reference on every pass, so the
                                // result equals one call after the loop; it is reached only when a
                                // region has at least one state.
                                regionDataProvince.setCities(city);
                                ArrayList<County> county = new ArrayList<>();
                                for (RegionData.StatesBean.CitiesBean citiesBean : statesBean.getCities()) {
                                    County countyInfo = new County();
                                    countyInfo.setAreaId(citiesBean.getId());
                                    countyInfo.setAreaName(citiesBean.getName());
                                    county.add(countyInfo);
                                    // As with cities, setCounties runs only when a state has at
                                    // least one city.
                                    cityInfo.setCounties(county);
                                }
                            }
                            mProvinces.add(regionDataProvince);
                        }
                        // The picker is built only after the whole tree is filled; the click
                        // handler uses a non-empty mProvinces as its sign that this has run.
                        showAddressPicker();
                    }
                }, throwable -> {});
    }

    /**
     * 房源类型
     */
    private void showHousePropertyTypePicker(List<HouseTypeBean> list) {
        mHouseTypePicker = new SinglePicker<>(this, list);
        mHouseTypePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseTypePicker.setSubmitText(R.string.submit_and_next);
        mHouseTypePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseTypePicker.setCancelTextSize(16);
        mHouseTypePicker.setTitleText(getResources().getString(R.string.please_select));
        mHouseTypePicker.setTitleTextSize(16);
        mHouseTypePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseTypePicker.setSubmitTextSize(16);
        mHouseTypePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseTypePicker.setDividerVisible(false);
        mHouseTypePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseTypePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseTypePicker.setCanceledOnTouchOutside(false);
        // Starts the wheel on the first option of the list the server sent.
        mHouseTypePicker.setSelectedIndex(0);
        mHouseTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean item) {
                // Picking a type reveals the project name, status, purchase time, price and area
                // rows; later steps read them through ensure.
                etHouseType.setText(item.getName());
                rlProjectName.setVisibility(View.VISIBLE);
                rlHouseStatus.setVisibility(View.VISIBLE);
                rlBoughtTime.setVisibility(View.VISIBLE);
                rlBoughtTotal.setVisibility(View.VISIBLE);
                rlProjectArea.setVisibility(View.VISIBLE);
                rlBoughtTotalUnit.setVisibility(View.VISIBLE);
                rlPropertyAreaUnit.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the id into its decimal text, for
                // example id 2 becomes "2".
                mType = item.getId() + "";
            }
        });
    }

    /**
     * 房源状态
     */
    private void showHousePropertyStatusPicker(List<HouseTypeBean> list) {
        mHouseStatusPicker = new SinglePicker<>(this, list);
        mHouseStatusPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseStatusPicker.setSubmitText(R.string.submit_and_next);
        mHouseStatusPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseStatusPicker.setCancelTextSize(16);
        mHouseStatusPicker.setTitleText(getResources().getString(R.string.please_select));
        mHouseStatusPicker.setTitleTextSize(16);
        mHouseStatusPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseStatusPicker.setSubmitTextSize(16);
        mHouseStatusPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseStatusPicker.setDividerVisible(false);
        mHouseStatusPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseStatusPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseStatusPicker.setCanceledOnTouchOutside(false);
        mHouseStatusPicker.setSelectedIndex(0);
        mHouseStatusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean item) {
                // The picked name is compared with the two localized labels, so the server names
                // must match those string resources exactly; a name matching neither leaves
                // mHouseType at its previous value.
                String name = item.getName();
                if (TextUtils.equals(name, getResources().getString(R.string.property_existing_house))) {
                    mHouseType = 0;
                }
                if (TextUtils.equals(name, getResources().getString(R.string.property_off_plan))) {
                    mHouseType = 1;
                }
                // The same date row is relabelled: building age for mHouseType 0, delivery time
                // for 1.
                if (mHouseType == 0) {
                    tvHouseDate.setText(getResources().getString(R.string.property_building_age));
                    etHouseDate.setHint(getResources().getString(R.string.property_select_building_age));
                    rlHouseDate.setVisibility(View.VISIBLE);
                }
                if (mHouseType == 1) {
                    tvHouseDate.setText(getResources().getString(R.string.property_delivery_time));
                    etHouseDate.setHint(getResources().getString(R.string.property_select_delivery_time));
                    rlHouseDate.setVisibility(View.VISIBLE);
                }
                mHouseStatus = item.getId() + "";
                etHouseStatus.setText(name);
                // After a status pick, the purchase-date picker opens next, continuing the guided
                // sequence.
                if (mBoughtPicker != null) {
                    mBoughtPicker.show();
                }
            }
        });
    }

    /**
     * 建成时间
     */
    private void showDatePicker() {
        // year and month only
        mDatePicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        mDatePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        // This picker ends its sequence, so its submit label is done rather than submit-and-next.
        mDatePicker.setSubmitText(getResources().getString(R.string.done));
        mDatePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mDatePicker.setCancelTextSize(16);
        mDatePicker.setTitleTextSize(16);
        mDatePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mDatePicker.setSubmitTextSize(16);
        mDatePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mDatePicker.setDividerVisible(false);
        mDatePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mDatePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mDatePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dialog spans the full screen width and sits at the bottom.
        mDatePicker.setWidth(mDatePicker.getScreenWidthPixels());
        // Selectable dates run from January 1990 to December 2100, and the wheel starts at January
        // 2018.
        mDatePicker.setRangeStart(1990, 1, 1); // 开始
        mDatePicker.setRangeEnd(2100, 12, 12);// 结束
        mDatePicker.setSelectedItem(2018, 1);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The result is year and month joined by a dash, so year "2018" and month "03"
                // give "2018-03", stored in mBuildTime as well.
                etHouseDate.setText(year + "-" + month);
                // The current-status row appears only for mHouseType 0 and is hidden for 1.
                if (mHouseType == 0) {
                    rlCurrentStatus.setVisibility(View.VISIBLE);
                }
                if (mHouseType == 1) {
                    rlCurrentStatus.setVisibility(View.GONE);
                }
                mBuildTime = year + "-" + month;
            }
        });
    }

    /**
     * 购买时间
     */
    private void boughtDatePicker() {
        // year and month only
        mBoughtPicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        mBoughtPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mBoughtPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mBoughtPicker.setCancelTextSize(16);
        mBoughtPicker.setSubmitText(R.string.submit_and_next);
        mBoughtPicker.setTitleText(getResources().getString(R.string.please_select));
        mBoughtPicker.setTitleTextSize(16);
        mBoughtPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mBoughtPicker.setSubmitTextSize(16);
        mBoughtPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mBoughtPicker.setDividerVisible(false);
        mBoughtPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mBoughtPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mBoughtPicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Reads mDatePicker's width, so this method requires showDatePicker to have run earlier in
        // the same callback.
        mBoughtPicker.setWidth(mDatePicker.getScreenWidthPixels());
        mBoughtPicker.setRangeStart(1990, 1, 1); // 开始
        mBoughtPicker.setRangeEnd(2100, 12, 12);// 结束
        mBoughtPicker.setSelectedItem(2018, 1);
        mBoughtPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                etBoughtTime.setText(year + "-" + month);
                // Stored as year-month text and sent as buy_date.
                mBoughtTime = year + "-" + month;
            }
        });
    }

    /**
     * Built from the price_unit list in the base-info response; until then the price unit tap does
     * nothing.
     */
    private SinglePicker mSigleUnitPicker;

    /**
     * 价格单位
     */
    private void unitPropertyUnit(List<HousePropertyAddBaseInfo.PriceUnitBean> list) {
        // The raw type lets it take PriceUnitBean directly, so the listener gets Object and checks
        // the type before casting.
        mSigleUnitPicker = new SinglePicker<>(this, list);
        mSigleUnitPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleUnitPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setCancelTextSize(16);
        mSigleUnitPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setSubmitTextSize(16);
        mSigleUnitPicker.setTitleText(getResources().getString(R.string.please_select));
        mSigleUnitPicker.setTitleTextSize(16);
        mSigleUnitPicker.setSubmitText(R.string.submit_and_next);
        mSigleUnitPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleUnitPicker.setDividerVisible(false);
        mSigleUnitPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleUnitPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleUnitPicker.setCanceledOnTouchOutside(false);
        mSigleUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                if (item instanceof HousePropertyAddBaseInfo.PriceUnitBean) {
                    etBoughtTotalUnit.setText(((HousePropertyAddBaseInfo.PriceUnitBean) item).getName());
                    // Overwrites the default mTotalUnit with the picked unit's id text.
                    mTotalUnit = ((HousePropertyAddBaseInfo.PriceUnitBean) item).getId() + "";
                }
            }
        });
    }

    /**
     * 房源当前状态
     */
    private void showCurrentState(List<HouseTypeBean> list) {
        mHouseCurrentStatusPicker = new SinglePicker<>(this, list);
        mHouseCurrentStatusPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mHouseCurrentStatusPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseCurrentStatusPicker.setCancelTextSize(16);
        mHouseCurrentStatusPicker.setTitleTextSize(16);
        mHouseCurrentStatusPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mHouseCurrentStatusPicker.setSubmitTextSize(16);
        mHouseCurrentStatusPicker.setSubmitText(getResources().getString(R.string.done));
        mHouseCurrentStatusPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mHouseCurrentStatusPicker.setDividerVisible(false);
        mHouseCurrentStatusPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mHouseCurrentStatusPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mHouseCurrentStatusPicker.setCanceledOnTouchOutside(false);
        // Starts on the second item of the period list, not the first.
        mHouseCurrentStatusPicker.setSelectedIndex(1);
        mHouseCurrentStatusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseTypeBean>() {
            @Override
            public void onItemPicked(int index, HouseTypeBean item) {
                etCurrentStatus.setText(item.getName());
                mPeriod = item.getId() + "";
            }
        });
    }

    /**
     * 地址
     */
    private void showAddressPicker() {
        // Built over mProvinces as filled in getCityInfo, which this call follows.
        mAddressPicker = new AddressPicker(this, mProvinces);
        mAddressPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mAddressPicker.setSubmitText(R.string.submit_and_next);
        mAddressPicker.setTitleText(getResources().getString(R.string.please_select));
        mAddressPicker.setTitleTextSize(16);
        mAddressPicker.setTextColor(ContextCompat.getColor(this, R.color.color_333));
        mAddressPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mAddressPicker.setCancelTextSize(16);
        mAddressPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mAddressPicker.setSubmitTextSize(16);
        mAddressPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mAddressPicker.setDividerVisible(false);
        mAddressPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mAddressPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mAddressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Location text is written only when all three names are non-null, but the ids
                // below are stored either way.
                if (county.getName() != null && city.getName() != null && province.getName() != null) {
                    etLocal.setText(province.getName() + "-" + city.getName() + "-" + county.getName());
                }

                // Because of the level mapping in getCityInfo, county ids are the region cities,
                // city ids the states and province ids the top-level regions, which is why the
                // fields appear shifted.
                mCityId = county.getAreaId();
                mStateId = city.getAreaId();
                mCountryId = province.getAreaId();
                // A finished address pick opens the house type picker next.
                if (mHouseTypePicker != null) {
                    mHouseTypePicker.show();
                }
            }
        });
    }


    /**
     * 面积单位
     */
    private void initHousePropertyUnit() {
        // Uses the size type list saved just before this call in the base-info callback.
        mSigleHouseUnitPicker = new SinglePicker<>(this, mSizeTypeList);
        mSigleHouseUnitPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center), ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleHouseUnitPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleHouseUnitPicker.setCancelTextSize(16);
        mSigleHouseUnitPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleHouseUnitPicker.setSubmitTextSize(16);
        mSigleHouseUnitPicker.setTitleText(getResources().getString(R.string.please_select));
        mSigleHouseUnitPicker.setTitleTextSize(16);
        mSigleHouseUnitPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleHouseUnitPicker.setDividerVisible(false);
        mSigleHouseUnitPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleHouseUnitPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleHouseUnitPicker.setCanceledOnTouchOutside(false);
        mSigleHouseUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                if (item instanceof HousePropertyAddBaseInfo.SizeTypeBean) {
                    etPropertyUnit.setText(((HousePropertyAddBaseInfo.SizeTypeBean) item).getName());
                    // Overwrites the default mSizeType with the picked unit's id text.
                    mSizeType = ((HousePropertyAddBaseInfo.SizeTypeBean) item).getId() + "";
                }
            }
        });
    }

    /**
     * These ids match the listeners the view binder installs; an id listed here without a switch
     * case falls to default and does nothing.
     */
    @OnClick({R.id.btn_submit, R.id.et_house_type, R.id.rl_house_type, R.id.et_local,
            R.id.rl_house_local, R.id.et_project_name, R.id.rl_project_name,
            R.id.et_house_status, R.id.rl_house_status, R.id.et_house_date,
            R.id.rl_house_date, R.id.rl_bought_time, R.id.et_bought_time,
            R.id.et_bought_total, R.id.et_bought_total_unit, R.id.rl_bought_total, R.id.tv_for_what,
            R.id.et_current_status, R.id.rl_current_status, R.id.et_property_unit,
            R.id.net_error_iv, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.net_error_iv:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // Retry only repeats the base-info request; the region request is not issued
                // again.
                getHousePropertyBaseInfo();
                break;
            case R.id.rl_house_local:
            case R.id.et_local:
                // A non-empty mProvinces means showAddressPicker has already built mAddressPicker,
                // so show is not called on null.
                if (mProvinces != null && mProvinces.size() > 0) {
                    mAddressPicker.show();

                }
                break;
            case R.id.rl_house_type:
            case R.id.et_house_type:
                if (mHouseTypePicker != null) {
                    mHouseTypePicker.show();
                }
                break;
            case R.id.rl_project_name:
            case R.id.et_project_name:
                // Tapping the project name only shows an input hint when the field is empty; no
                // picker is involved.
                if (!TextUtils.isEmpty(etProjectName.getText().toString().trim())) {
                    etProjectName.setText(etProjectName.getText());
                }else {
                    etProjectName.setHint(getResources().getString(R.string.property_name_input));
                    return;
                }
                break;
            case R.id.rl_house_status:
            case R.id.et_house_status:
                if (mHouseStatusPicker != null) {
                    mHouseStatusPicker.show();
                }
                break;
            case R.id.rl_house_date:
            case R.id.et_house_date:
                if (mDatePicker != null) {
                    mDatePicker.show();
                }
                break;
            case R.id.rl_bought_time:
            case R.id.et_bought_time:
                if (mBoughtPicker != null) {
                    mBoughtPicker.show();
                }
                break;
            // Only the unit text field opens the price unit picker; taps on the price field or its
            // row reach no case.
            case R.id.et_bought_total_unit:
                if (mSigleUnitPicker != null) {
                    mSigleUnitPicker.show();
                }
                break;
            case R.id.rl_current_status:
            case R.id.et_current_status:
                if (mHouseCurrentStatusPicker != null) {
                    mHouseCurrentStatusPicker.show();
                }
                break;
            case R.id.tv_for_what:
                // The close icon inside the dialog layout dismisses it through the shared
                // mAlertDialog field.
                mAlertDialog = new AlertDialog.Builder(this)
                        .setContentView(R.layout.ui_dialog_house_property_add_for_what)
                        .setFullWidth()
                        .setOnClickLisenter(R.id.iv_dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.et_property_unit:
                if (mSigleHouseUnitPicker != null) {
                    mSigleHouseUnitPicker.show();
                }
                break;
            case R.id.btn_submit:
                // The project name is captured before validation; showDialog puts this value into
                // the map.
                mHouseName = etProjectName.getText().toString().trim();
                if (ensure()) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交之前判断非空
     */
    private boolean ensure() {
        // Checks the fields in order and returns false at the first empty one, after showing a
        // toast naming it.
        if (TextUtils.isEmpty(etLocal.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_location));
            return false;
        }
        if (TextUtils.isEmpty(etHouseType.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_type));
            return false;
        }
        if (TextUtils.isEmpty(etBoughtTime.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_time));
            return false;
        }
        if (TextUtils.isEmpty(etBoughtTotal.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_price));
            return false;
        }
        // This one check does not trim, so whitespace-only unit text passes it.
        if (TextUtils.isEmpty(etBoughtTotalUnit.getText().toString())) {
            showToast(getResources().getString(R.string.property_not_empty_price_unit));
            return false;
        }
        if (TextUtils.isEmpty(etProjectName.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_name));
            return false;
        }
        if (TextUtils.isEmpty(etHouseStatus.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_status));
            return false;
        }
        // mHouseType only ever holds 0 or 1, so an empty date always fails here, with the message
        // matching the chosen status.
        if (TextUtils.isEmpty(etHouseDate.getText().toString().trim())) {
            if (mHouseType == 0) {
                showToast(getResources().getString(R.string.property_not_empty_buliding));
                return false;
            }
            if (mHouseType == 1) {
                showToast(getResources().getString(R.string.property_not_empty_time_develivery));
                return false;
            }
        }
        if (TextUtils.isEmpty(etHouseStatus.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_status));
            return false;
        }
        if (TextUtils.isEmpty(etPropertyArea.getText().toString().trim())) {
            showToast(getResources().getString(R.string.property_not_empty_area));
            return false;
        }
        // Reached only when every checked field has text.
        return true;
    }

    /**
     * 提交表单
     */
    private void showDialog() {
        // Ids never picked stay null and still go in as null values, which HashMap allows; the
        // required keys are always present.
        Map<String, String> map = new HashMap<>();
        map.put("city_id", mCityId);
        map.put("state_id", mStateId);
        map.put("country_id", mCountryId);
        map.put("house_type", mType);
        map.put("house_name", mHouseName);
        map.put("house_state", mHouseStatus);
        map.put("build_time", mBuildTime);
        // The price is read straight from the input, unlike the picked values, which come from
        // fields set by listeners.
        map.put("amount", etBoughtTotal.getText().toString().trim());
        map.put("amount_type", mTotalUnit);
        map.put("buy_date", mBoughtTime);
        if (!TextUtils.isEmpty(mSizeType)) {
            map.put("size_type", mSizeType);
        }
        mSize = etPropertyArea.getText().toString().trim();
        // ensure has already required area text, so size is normally present after validation.
        if (!TextUtils.isEmpty(mSize)) {
            map.put("size", mSize);
        }
        // house_period is added only after a current-status pick, which is offered only when
        // mHouseType is 0.
        if (!TextUtils.isEmpty(mPeriod)) {
            map.put("house_period", mPeriod);
        }

        // The confirm dialog asks whether to add more detail; both button handlers capture the
        // same map.
        mAlertDialog = new AlertDialog.Builder(this)
                .setFullWidth()
                .setContentView(R.layout.ui_dialog_right_ok)
                .setText(R.id.tv_msg, getResources().getString(R.string.property_perfect) +
                        "，\n" + getResources().getString(R.string.property_accurate))
                .setText(R.id.btn_cancel, getResources().getString(R.string.property_not))
                .setText(R.id.btn_ok, getResources().getString(R.string.property_to_be_perfect))
                .setVisible(R.id.tv_title, false)
                .setOnClickLisenter(R.id.btn_cancel, view -> {
                    // The cancel button uploads the map as it stands and closes the dialog.
                    uploadHousePropertyInfo(map);
                    mAlertDialog.dismiss();
                })
                .setOnClickLisenter(R.id.btn_ok, view -> {
                    // The ok button passes the map and the three saved lists to the follow-up
                    // screen; this activity stays open underneath, and an event with code 18 later
                    // closes it.
                    Intent intent = new Intent(this, HousePropertyAddConsummateActivity.class);
                    // HashMap is Serializable, so this cast is valid for the map.
                    intent.putExtra("finish_data", (Serializable) map);
                    intent.putExtra("property_list", (Serializable) mPropertyList);
                    intent.putExtra("area_list", (Serializable) mSizeTypeList);
                    intent.putExtra("type_list", (Serializable) mTenementList);
                    startActivity(intent);
                    mAlertDialog.dismiss();

                })
                .show();
    }

    /**
     * 上传房源信息
     */
    private void uploadHousePropertyInfo(Map<String, String> map) {
        // Here bindUntilEvent is composed before subscribeOn, but the result is still handled on
        // the main thread and dropped after destroy.
        RetroAdapter.getService().uploadHousePropertyInfo(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(modelBase -> modelBase != null)
                .doOnError(throwable -> {

                })
                .subscribe(modelBase -> {
                    // On success the new record's id from the response opens the next screen, and
                    // this activity then finishes.
                    if (modelBase.getCode() == 100) {
                        showToast(getResources().getString(R.string.add_property_ok));
                        startActivity(HousePropertyNotEntrustmentActivity.newIntent(this, modelBase.getData().getId()));
                        finish();
                    } else {
                        // The server's message is appended to the failure toast; any other failure
                        // is swallowed with no toast.
                        showToast(getResources().getString(R.string.add_property_fail) + modelBase.getMsg());
                    }
                }, throwable -> {});

    }

    /**
     * Runs on the main thread, so finish is called from the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 18) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register call made in initData.
        EventBus.getDefault().unregister(this);
    }
}
