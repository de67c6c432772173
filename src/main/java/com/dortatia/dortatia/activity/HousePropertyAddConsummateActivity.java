/*
 * Collects further details of a house property through wheel pickers and uploads them together
 * with a parameter map handed in by the launching screen. The map and three option lists come from
 * the intent extras and feed the pickers. Choosing a residence type opens the property-right
 * picker, then total floor, current floor and the six-wheel room-count picker in turn, so one tap
 * can walk through the whole form; the area-unit picker stands alone and the area is typed. Pick
 * listeners keep ids and numbers in string fields, and ensureParams copies them into the shared
 * map just before submit checks the floors and sends it. On success code 100 the screen posts an
 * event, opens HousePropertyNotEntrustmentActivity with the returned id and closes.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo.PropertyBean;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo.SizeTypeBean;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo.TenementBean;
import com.dortatia.dortatia.model.HousePropertyAddSuccessData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.pickview.SixPickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HousePropertyAddConsummateActivity extends BaseNewActivity {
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
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Six-wheel picker for room, hall, bath, kitchen, balcony and parking counts; it is the last
     * link of the picker chain.
     */
    private SixPickerView mPicker;
    /**
     * Shows the entries of mPropertyList; it opens after a residence type is picked or when its
     * row is tapped.
     */
    private SinglePicker mSigleYearPicker;

    /**
     * The default is sent only when the unit field is not blank, which ensureParams checks on the
     * field text, not on this value.
     */
    private String mSizeType = "1";//土地面积单位id
    /**
     * Current floor and total stories as decimal strings from the number pickers; null until
     * picked, and submit compares them as integers.
     */
    private String mFloor;
    private String mStories;

    /**
     * Id of the chosen PropertyBean as a string, ready for the request map.
     */
    private String mProperty;
    private String mTenement;//住宅类型
    private String mSize;
    /**
     * The six counts start at "0" and are always sent, so an untouched structure picker uploads
     * zeros.
     */
    private String mBed = "0";//室
    private String mBath = "0";//卫
    private String mHall = "0";//厅
    private String mKitchen = "0";//厨
    private String mBalcony = "0";//阳台
    private String mStall = "0";//车位

    private SinglePicker mSigleUnitPicker;
    /**
     * Both number pickers offer 1 to 200; picking on the total-floor one opens the current-floor
     * one.
     */
    private NumberPicker mNumberTotalPicker;
    private NumberPicker mNumberCurrentPicker;
    private SinglePicker mSigleTypePicker;
    /**
     * Request parameters from the launching screen; this activity adds its own keys to the same
     * map and uploads it whole.
     */
    private Map<String, String> mParams;


    /**
     * The three lists come from the intent and are passed as the items of the single pickers,
     * which show them as they are.
     */
    private List<PropertyBean> mPropertyList; // 产权的集合
    private List<SizeTypeBean> mSizeTypeList; // 土地面积的集合
    private List<TenementBean> mTenementList; // 房源类型的集合

    /**
     * Reads the map and the three lists under fixed keys. The casts are unchecked, so the sender
     * must put exactly these types; with no extras all four stay null, and submit depends on
     * mParams being present.
     */
    @Override
    protected void initView() {
        initToolbar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mParams = (Map<String, String>) bundle.getSerializable("finish_data");
            mPropertyList = (List<PropertyBean>) bundle.getSerializable("property_list");
            mSizeTypeList = (List<SizeTypeBean>) bundle.getSerializable("area_list");
            mTenementList = (List<TenementBean>) bundle.getSerializable("type_list");

        }
    }

    /**
     * The back arrow closes the screen without submitting, discarding whatever was picked here.
     */
    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.add_property));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds every picker once. initTotalFloor must run before initCurrentFloor, which reads the
     * screen width from mNumberTotalPicker. The pickers hold the lists read in initView, so those
     * must be loaded first. Links from one picker to the next are only followed inside pick
     * callbacks, by which time all pickers exist.
     */
    @Override
    protected void initData() {
        initHousePropertyRealEstateYears(); // 产权年限
        initHousePropertyType(); // 初始化住宅类型
        initTotalFloor(); // 总楼层
        initCurrentFloor(); // 所在楼层
        initHousePropertyUnit(); // 初始化土地面积单位
        initSixPicker(); // 初始化滚轮选择器
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 初始化滚轮选择器
     */
    private void initSixPicker() {
        // Digits 0 to 9 as strings. One list serves all six wheels, so a wheel index equals the
        // count it shows, capping each count at 9.
        final ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            options1Items.add(i + "");
        }


        mPicker = new SixPickerView(this,
                options1Items, options1Items, options1Items,
                options1Items, options1Items, options1Items);
        mPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mPicker.setCancelTextSize(16);

        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mPicker.setSubmitTextSize(16);

        mPicker.setCancelTextSize(16);
        mPicker.setTitleText(getResources().getString(R.string.please_select));
        mPicker.setSubmitText(R.string.submit_and_next);
        mPicker.setTitleTextSize(16);
        mPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mPicker.setDividerVisible(false);
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));

        // The divider is turned off above and on here; this later call is the one that holds.
        mPicker.setDividerVisible(true);// 是否显示分割线
        // All wheels start at 0, matching the "0" defaults of the count fields.
        mPicker.setSelectedIndex(0, 0, 0, 0, 0, 0);
        mPicker.setFirstLabel(null, "室");
        mPicker.setSecondLabel(null, "厅");
        mPicker.setThirdLabel(null, "卫");
        mPicker.setFourLabel(null, "厨");
        mPicker.setfifthLabel(null, "阳台");
        mPicker.setSixthLabel(null, "车位");
        mPicker.setTextSize(12);
        mPicker.setContentPadding(15, 10);
        // Wheels map in order to bed, hall, bath, kitchen, balcony and stall, matching the labels
        // set above. For picks 3,2,1,1,0,1 the fields become "3","2","1","1","0","1" and the field
        // reads 3 plus the beds label, 2 plus the halls label, and so on for each count.
        mPicker.setOnPickListener(new SixPickerView.OnPickListener() {
            @Override
            public void onPicked(int sta1, int sta2, int sta3, int sta4, int sta5, int sta6) {


                mBed = options1Items.get(sta1);
                mHall = options1Items.get(sta2);
                mBath = options1Items.get(sta3);
                mKitchen = options1Items.get(sta4);
                mBalcony = options1Items.get(sta5);
                mStall = options1Items.get(sta6);
                etPropertyApartmentStructure.setText(mBed + getResources().getString(R.string.beds) + mHall
                        + getResources().getString(R.string.halls) + mBath + getResources().getString(R.string.baths)
                        + mKitchen + getResources().getString(R.string.kitchens) + mBalcony
                        + getResources().getString(R.string.balconies) + mStall + getResources().getString(R.string.garages));
            }
        });
    }

/**
 * 初始化产权年限
 */

    private void initHousePropertyRealEstateYears() {

        // The listener checks instanceof PropertyBean before casting, so a pick of any other item
        // type changes nothing and does not continue the chain.
        mSigleYearPicker = new SinglePicker<>(this, mPropertyList);

        mSigleYearPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));

        mSigleYearPicker.setTitleText(getResources().getString(R.string.please_select));
        mSigleYearPicker.setSubmitText(R.string.submit_and_next);
        mSigleYearPicker.setTitleTextSize(16);
        mSigleYearPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleYearPicker.setCancelTextSize(16);

        mSigleYearPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleYearPicker.setSubmitTextSize(16);
        mSigleYearPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleYearPicker.setDividerVisible(false);
        mSigleYearPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleYearPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleYearPicker.setCanceledOnTouchOutside(false);//点击外部不消失
        mSigleYearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof HousePropertyAddBaseInfo.PropertyBean) {
                    etPropertyRight.setText(((PropertyBean) o).getName());
                    // Concatenating with "" turns the id into a string for the map.
                    mProperty = ((PropertyBean) o).getId() + "";
                    // Continues the chain to the total-floor picker.
                    mNumberTotalPicker.show();
                }
            }
        });
    }

    /**
     * 选择住宅类型
     */

    private void initHousePropertyType() {
        // Head of the chain, opened by tapping the type row or field; a pick fills the type field
        // and moves on to the property-right picker.
        mSigleTypePicker = new SinglePicker<>(this, mTenementList);
        mSigleTypePicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mSigleTypePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleTypePicker.setCancelTextSize(16);
        mSigleTypePicker.setTitleText(getResources().getString(R.string.please_select));
        mSigleTypePicker.setSubmitText(R.string.submit_and_next);
        mSigleTypePicker.setTitleTextSize(16);
        mSigleTypePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleTypePicker.setSubmitTextSize(16);
        mSigleTypePicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleTypePicker.setDividerVisible(false);
        mSigleTypePicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleTypePicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleTypePicker.setCanceledOnTouchOutside(false);//点击外部不消失
        mSigleTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int i, Object o) {
                if (o instanceof TenementBean) {
                    etPropertyType.setText(((TenementBean) o).getName());
                    mTenement = ((TenementBean) o).getId() + "";
                    mSigleYearPicker.show();
                }
            }
        });
    }

    /**
     * 总楼层
     */
    private void initTotalFloor() {
        mNumberTotalPicker = new NumberPicker(this);
        mNumberTotalPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mNumberTotalPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberTotalPicker.setCancelTextSize(16);
        mNumberTotalPicker.setTitleText(getResources().getString(R.string.please_select));
        mNumberTotalPicker.setSubmitText(R.string.submit_and_next);
        mNumberTotalPicker.setTitleTextSize(16);

        mNumberTotalPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberTotalPicker.setSubmitTextSize(16);
        mNumberTotalPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mNumberTotalPicker.setDividerVisible(false);
        mNumberTotalPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mNumberTotalPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));


        // Full screen width, anchored to the bottom centre below.
        mNumberTotalPicker.setWidth(mNumberTotalPicker.getScreenWidthPixels());

        mNumberTotalPicker.setDividerVisible(false);


        mNumberTotalPicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        mNumberTotalPicker.setOffset(2);
        // Values run from 1 to 200 in steps of 1.
        mNumberTotalPicker.setRange(1, 200, 1);//数字范围
        mNumberTotalPicker.setSelectedItem(1);

        mNumberTotalPicker.setLabel(getResources().getString(R.string.property_floor_house));
        mNumberTotalPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                // Example: picking 12 shows 12 followed by the floor label, stores "12" in
                // mStories and then opens the current-floor picker.
                etPropertyTotalFloor.setText(item.intValue() + getResources().getString(R.string.property_floor_house));
                mStories = item.intValue() + "";
                mNumberCurrentPicker.show();

            }
        });
    }

    /**
     * 所在楼层
     */
    private void initCurrentFloor() {
        mNumberCurrentPicker = new NumberPicker(this);
        mNumberCurrentPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));
        mNumberCurrentPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberCurrentPicker.setCancelTextSize(16);
        mNumberCurrentPicker.setTitleText(getResources().getString(R.string.please_select));
        mNumberCurrentPicker.setSubmitText(R.string.submit_and_next);
        mNumberCurrentPicker.setTitleTextSize(16);

        mNumberCurrentPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mNumberCurrentPicker.setSubmitTextSize(16);
        mNumberCurrentPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mNumberCurrentPicker.setDividerVisible(false);
        mNumberCurrentPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mNumberCurrentPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));


        // Reads the screen width through the total-floor picker, which is why initTotalFloor has
        // to run first.
        mNumberCurrentPicker.setWidth(mNumberTotalPicker.getScreenWidthPixels());

        mNumberCurrentPicker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        mNumberCurrentPicker.setDividerVisible(false);

        mNumberCurrentPicker.setOffset(2);
        // Same 1 to 200 range with no link to the chosen total; a current floor above the total is
        // only caught in submit.
        mNumberCurrentPicker.setRange(1, 200, 1);//数字范围
        mNumberCurrentPicker.setSelectedItem(1);

        mNumberCurrentPicker.setLabel(getResources().getString(R.string.property_floor_house));
        mNumberCurrentPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                etPropertyCurrentFloor.setText(item.intValue() + getResources().getString(R.string.property_floor_house));
                mFloor = item.intValue() + "";
                // The last number pick leads into the room-count picker.
                mPicker.show();
            }
        });
    }

    /**
     * 初始化土地面积单位
     */
    private void initHousePropertyUnit() {
        // Not part of the chain: it opens only from a tap on the unit field, and its pick opens
        // nothing further.
        mSigleUnitPicker = new SinglePicker<>(this, mSizeTypeList);
        mSigleUnitPicker.setTextColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_center),
                ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_out));

        mSigleUnitPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setCancelTextSize(16);

        mSigleUnitPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor));
        mSigleUnitPicker.setSubmitTextSize(16);
        mSigleUnitPicker.setTitleText(getResources().getString(R.string.property_not_empty_area_unit));
        mSigleUnitPicker.setTitleTextSize(16);
        mSigleUnitPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.pickerview_bg_topbar));
        mSigleUnitPicker.setDividerVisible(false);
        mSigleUnitPicker.setTopLineColor(ContextCompat.getColor(this, R.color.transparent));
        mSigleUnitPicker.setDividerColor(ContextCompat.getColor(this, R.color.pickerview_wheelview_textcolor_divider));
        mSigleUnitPicker.setCanceledOnTouchOutside(false);//点击外部不消失
        mSigleUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int position, Object item) {
                if (item instanceof SizeTypeBean) {
                    etPropertyUnit.setText(((SizeTypeBean) item).getName());
                    mSizeType = ((SizeTypeBean) item).getId() + "";
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_property_add_consummate;
    }

    /**
     * Rows and their fields open the same picker. The submit button is the only way to start the
     * upload.
     */
    @OnClick({R.id.btn_submit, R.id.rl_property_type, R.id.rl_property_right, R.id.rl_property_total_floor, R.id.et_property_total_floor, R.id.rl_property_current_floor, R.id.et_property_current_floor, R.id.rl_property_apartment_structure, R.id.et_property_apartment_structure, R.id.et_property_area, R.id.et_property_unit, R.id.et_property_right, R.id.et_property_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_property_type:
                mSigleTypePicker.show();
                break;
            case R.id.et_property_type:
                mSigleTypePicker.show();
                break;
            case R.id.rl_property_right:
                mSigleYearPicker.show();
                break;
            case R.id.et_property_right:
                mSigleYearPicker.show();
                break;
            case R.id.rl_property_total_floor:
                mNumberTotalPicker.show();
                break;
            case R.id.et_property_total_floor:
                mNumberTotalPicker.show();
                break;
            case R.id.rl_property_current_floor:
                mNumberCurrentPicker.show();
                break;
            case R.id.et_property_current_floor:
                mNumberCurrentPicker.show();
                break;
            case R.id.rl_property_apartment_structure:
            case R.id.et_property_apartment_structure:
                mPicker.show();
                break;
            // Area is typed directly, so its click opens no picker.
            case R.id.et_property_area:
                break;
            case R.id.et_property_unit:
                mSigleUnitPicker.show();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The map is filled first, so even a submission rejected below has already written its
        // values into mParams; each later call overwrites the same keys.
        ensureParams();
        // Floors are compared only when both are set. Example: total "5" and current "8" gives 5 <
        // 8, a toast and no request; equal values pass.
        if (!TextUtils.isEmpty(mStories) && !TextUtils.isEmpty(mFloor) && Integer.parseInt(mStories) < Integer.parseInt(mFloor)) {
            showToast(getResources().getString(R.string.property_floor_tips));
        } else {
            // One dialog per attempt, dismissed on every way the request can end: null body, error
            // or response.
            final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(HousePropertyAddConsummateActivity.this, "正在提交中...");
            dialog.show();
            // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so callbacks do
            // not reach a destroyed screen. The call runs on the io scheduler and results come
            // back on the main thread.
            RetroAdapter.getService().uploadHousePropertyInfo(mParams).compose(this.<ModelBase<HousePropertyAddSuccessData>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<ModelBase<HousePropertyAddSuccessData>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<HousePropertyAddSuccessData> base) {
                            // A null body is dropped here after closing the dialog, so the
                            // subscriber below can rely on base being non-null.
                            if (base == null) {
                                dialog.dismiss();
                            }
                            return base != null;
                        }
                    }).doOnError(new Action1<Throwable>() {
                // Closes the dialog as soon as an error passes through, before the subscriber's
                // own error action.
                @Override
                public void call(Throwable throwable) {
                    dialog.dismiss();
                }
            }).subscribe(new Action1<ModelBase<HousePropertyAddSuccessData>>() {
                @Override
                public void call(ModelBase<HousePropertyAddSuccessData> base) {
                    dialog.dismiss();
                    // 100 is the only success code checked here. On success it posts EventMessage
                    // type 18 on the default bus, opens the next screen with the id from the
                    // response data, and finishes this one.
                    if (base.getCode() == 100) {
                        showToast(getResources().getString(R.string.add_property_ok));
                        EventBus.getDefault().post(new EventMessage(18,""));
                        startActivity(HousePropertyNotEntrustmentActivity.newIntent(HousePropertyAddConsummateActivity.this,base.getData().getId()));
                        finish();
                    } else {
                        // Any other code keeps the screen open with its values intact for another
                        // try.
                        showToast(getResources().getString(R.string.add_property_fail));

                    }

                }
            }, new Action1<Throwable>() {
                // Without this action RxJava would raise the failure as an unhandled error; it
                // only closes the dialog and shows no message.
                @Override
                public void call(Throwable throwable) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 填充提交参数
     */
    private void ensureParams() {
        // Each picked id is added only when its field shows text, so untouched fields leave their
        // keys out; the check is on the field text, not on the stored id.
        if (!TextUtils.isEmpty(etPropertyType.getText().toString().trim())) {//住宅类型id
            mParams.put("tenement", mTenement);
        }

        if (!TextUtils.isEmpty(etPropertyRight.getText().toString().trim())) {//产权id
            mParams.put("property", mProperty);
        }


        if (!TextUtils.isEmpty(etPropertyTotalFloor.getText().toString().trim())) { // 总楼层
            mParams.put("stories", mStories);
        }

        if (!TextUtils.isEmpty(etPropertyCurrentFloor.getText().toString().trim())) { // 所在楼层
            mParams.put("floor", mFloor);
        }

        if (!TextUtils.isEmpty(etPropertyUnit.getText().toString().trim())) { // 土地面积单位
            mParams.put("size_type", mSizeType);
        }

        // The area comes straight from the typed text, trimmed; blank text adds no size key.
        mSize = etPropertyArea.getText().toString().trim();
        if (!TextUtils.isEmpty(mSize)) { // 面积
            mParams.put("size", mSize);
        }

        // Room counts are written every time, zeros included.
        mParams.put("bed", mBed);
        mParams.put("bath", mBath);
        mParams.put("hall", mHall);
        mParams.put("kitchen", mKitchen);
        mParams.put("balcony", mBalcony);
        mParams.put("stall", mStall);

    }


}
