/*
 * Collects a recipient's name, phone, dialing code, region and street address for an order and
 * submits them. initData pre-fills the form from an optional serialized address, requests the area
 * tree and wires the region-code and submit taps. The area response is flattened into three
 * parallel lists that feed a three-level picker. Both the picker and the pre-filled address write
 * mcountry, mcity and mdistrict, which commitAddress sends with the order id taken from the
 * intent. The dialing code is updated through an event bus subscription that lives from initView
 * to onDestroy, and a successful submit shows a popup whose buttons finish the activity.
 */
package com.dortatia.dortatia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.OrderAddressData;
import com.dortatia.dortatia.model.OrderAreaData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//添加收件地址
public class NewAddressActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.re_location)
    RelativeLayout re_location;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_region)
    TextView tv_region;
    /**
     * Third picker level: distrList.get(i).get(j) holds the items under the j-th child of the i-th
     * top-level entry, with indexes lining up with cityList and proList; only selectArea appends
     * to it.
     */
    List<List<List<String>>> distrList = new ArrayList<>();//地区
    List<List<String>> cityList = new ArrayList<>();//城市

    List<String> proList = new ArrayList<>();//国家

    /**
     * Sent as country, state and city on submit; set from the passed address or from an accepted
     * picker choice, and null if neither has happened.
     */
    String mcountry, mcity, mdistrict;

    /**
     * Last accepted picker position, used to preselect the picker when it reopens; reset to 0 when
     * a choice is out of range.
     */
    int index_country1, index_country2, index_country3;
    private OptionsPickerView mproOptions;
    private CustomPopWindow mpopWindow;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)       //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)   //状态栏颜色
                .statusBarDarkFont(true)//状态栏字体和图标颜色是深色
                .init();                       //必须调用方可应用以上所配置的参数
    }


    @Override
    protected void initData() {
        // setData runs first so a passed address fills the form while the area request is in
        // flight; the location row only gets its click handler once that request succeeds.
        setData();
        getAreaData();
        setRegion();
        setCommit();
    }

    private void setData() {
        // Present only when opened through the three-argument openActivituy; without it the form
        // starts blank and mcountry, mcity, mdistrict stay null.
        OrderAddressData addressData = (OrderAddressData) getIntent().getSerializableExtra("address_data");
        if (addressData != null) {
            tv_location.setTextColor(getResources().getColor(R.color.color_333));
            et_name.setText(addressData.getName());
            et_phone.setText(addressData.getMobile());
            et_address.setText(addressData.getAddress());
            // Removes every plus sign and then prepends one, so both "+44" and "44" display as
            // "+44".
            tv_region.setText("+" + addressData.getRegion_code().replace("+", ""));
            tv_location.setText(addressData.getArea());
            mcountry = addressData.getCountry();
            mcity = addressData.getState();
            mdistrict = addressData.getCity();
        }
    }

    /*** 前往选择区号*/
    private void setRegion() {
        // The code chosen there is not read here; tv_region is updated by onEvent when a
        // GetCountryCode event arrives.
        tv_region.setOnClickListener(v -> startActivity(new Intent(this, GetCountryCodeActivity.class)));
    }


    /*** 获取地区信息*/
    private void getAreaData() {
        // Runs the request on the io scheduler and handles it on the main thread. bindUntilEvent
        // drops the subscription at DESTROY, so a late response never touches destroyed views. A
        // null response is filtered out and shows no toast.
        RetroAdapter.getService().getOrderArea()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // On failure this toast runs first, then the subscriber's error handler prints
                    // the stack trace.
                    @Override
                    public void call(Throwable throwable) {
                        ToastHelper.toast("获取地区信息失败");
                    }
                })
                .subscribe(response -> {
                    // Only code 100 with data counts as success.
                    if (response.getCode() == 100 && response.getData() != null) {
                        selectArea(response.getData());
                    } else {
                        ToastHelper.toast("获取地区信息失败");
                    }
                }, Throwable::printStackTrace);
    }

    /*** 创建提交*/
    private void setCommit() {
        tv_submit.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so each tap shows at most one
            // toast. Name, phone and address only need to be non-blank after trimming. Location
            // text containing 请 counts as not yet chosen.
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                ToastHelper.toast("请填写收件人姓名");
            } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                ToastHelper.toast("请填写收件人有效手机号");
            } else if (tv_location.getText().toString().contains("请")) {
                ToastHelper.toast("请选择收件人所在地");
            } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
                ToastHelper.toast("请填写详细地址");
            } else {
                commitAddress();
            }
        });
    }

    /*** 提交地址*/
    private void commitAddress() {
        // Dismissed in both the error callback and the success callback below.
        ProgressDialog loadingDialog = ProgressDialogUtil.getInstance().progressDialog(this, "提交信息中...");
        loadingDialog.show();

        // Arguments follow the service method's order: order id, name, dialing code, phone,
        // country, state, city and street address. Field values are sent untrimmed, and the
        // dialing code has its plus signs removed, so "+44" is sent as "44".
        RetroAdapter.getService().getOrderAddress(getIntent().getStringExtra("order_id"), et_name.getText().toString(),
                tv_region.getText().toString().replace("+", ""),
                et_phone.getText().toString(), mcountry, mcity, mdistrict, et_address.getText().toString())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.dismiss();
                        ToastHelper.toast("提交失败，请检查网络");
                    }
                })
                .subscribe(response -> {
                    loadingDialog.dismiss();
                    // Uses the same success rule as the area request: code 100 with non-null data.
                    // Otherwise the server's own message is shown.
                    if (response.getCode() == 100 && response.getData() != null) {
                        // createPop builds a fresh popup on every success and replaces mpopWindow
                        // before it is shown centered, with the toolbar supplying the parent
                        // window.
                        createPop();
                        mpopWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
                    } else {
                        ToastHelper.toast(response.getMsg());
                    }
                }, Throwable::printStackTrace);

    }


    /**
     * Flattens the tree into three parallel lists. For top-level item i, its name goes to
     * proList[i], its children's names go to cityList[i], and each child j's items go to
     * distrList[i][j]. For example, A{B{x,y}, C{}} gives proList [A], cityList [[B, C]] and
     * distrList [[[x, y], []]].
     */
    private void selectArea(List<OrderAreaData> list) {
        for (int i = 0; i < list.size(); i++) {
            List<String> cList = new ArrayList<>();
            // This local shadows the field. It gathers the current item's child lists and is
            // appended to this.distrList at the end of the outer loop.
            List<List<String>> distrList = new ArrayList<>();

            for (int j = 0; j < list.get(i).getMItems().size(); j++) {
                cList.add(list.get(i).getMItems().get(j).getMName());
                List cList2 = new ArrayList<>();

                for (int m = 0; m < list.get(i).getMItems().get(j).getMItems().size(); m++) {
                    cList2.add(list.get(i).getMItems().get(j).getMItems().get(m));
                }
                distrList.add(cList2);
            }
            proList.add(list.get(i).getMName());
            cityList.add(cList);
            this.distrList.add(distrList);
        }
        // Each tap builds a new picker, preselected at the last accepted indices.
        re_location.setOnClickListener(v -> {
            //条件选择器
            mproOptions = new OptionsPickerView(this);
            // An empty area list makes the tap do nothing.
            if (proList != null && !proList.isEmpty()) {
                mproOptions.setPicker(proList, cityList, distrList, true);
                //设置是否循环滚动
                mproOptions.setCyclic(false);
                mproOptions.setSelectOptions(index_country1, index_country2, index_country3);
                mproOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_location.setTextColor(Color.parseColor("#333333"));
                        // 返回的分别是选择数据
                        if (cityList.get(options1).size() > option2 && distrList.get(options1).get(option2).size() > options3) {
                            index_country1 = options1;
                            index_country2 = option2;
                            index_country3 = options3;
                            mcountry = proList.get(options1);
                            mcity = cityList.get(options1).get(option2);
                            mdistrict = distrList.get(options1).get(option2).get(options3);

                            // Joins the three names with no separator, so A, B, x displays as
                            // "ABx".
                            String tx = proList.get(options1) + cityList.get(options1).get(option2) + distrList.get(options1).get(option2).get(options3);
                            tv_location.setText(tx);
                        } else {
                            index_country1 = 0;
                            index_country2 = 0;
                            index_country3 = 0;
                        }
                    }
                });
                mproOptions.show();
            }
        });
    }

    /*** 提交成功弹窗*/
    private void createPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_upsuccess_tips, null);
        ImageView img_close = (ImageView) contentView.findViewById(R.id.img_close);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tv_gotit = (TextView) contentView.findViewById(R.id.tv_gotit);
        tv_title.setText("收件地址提交成功");
        tv_content.setText("示例平台工作人员会尽快电话回访您并与您确认信息！");
        //创建并显示popWindow
        mpopWindow = new CustomPopWindow.PopupWindowBuilder(NewAddressActivity.this)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .create();

        // Outside touches don't dismiss the popup, so the close icon and the confirm button each
        // dismiss it and then finish the activity.
        img_close.setOnClickListener(v -> {
            mpopWindow.dissmiss();
            finish();
        });

        tv_gotit.setOnClickListener(v -> {
            mpopWindow.dissmiss();
            finish();
        });
    }

    @Override
    protected void initView() {
        initToolbar();
        // Registering here lets onEvent receive codes while the code chooser is open; it pairs
        // with the unregister in onDestroy.
        UEventBus.getEventBus().register(this);
    }

    private void initToolbar() {
        toolbar_title.setText("收件地址");
        // Finishes without keeping anything typed into the form.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the view binder looks up, since each lookup is
        // required.
        return R.layout.activity_new_address;
    }

    public static void openActivituy(Context mcontext, String applyId) {
        // Opens a blank form; commitAddress reads the order_id extra back when submitting.
        Intent intent = new Intent(mcontext, NewAddressActivity.class);
        intent.putExtra("order_id", applyId);
        mcontext.startActivity(intent);
    }

    public static void openActivituy(Context mcontext, String applyId, OrderAddressData data) {
        Intent intent = new Intent(mcontext, NewAddressActivity.class);
        intent.putExtra("order_id", applyId);
        // setData reads this back with getSerializableExtra and casts it to OrderAddressData.
        intent.putExtra("address_data", data);
        mcontext.startActivity(intent);
    }

    /*** 获取国家区号*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode event) {
        // Blank codes are ignored and the current code stays. The code is displayed with a leading
        // plus, which commitAddress strips again.
        if (event != null && !TextUtils.isEmpty(event.code)) {
            tv_region.setText("+" + event.code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering to or referencing this destroyed activity.
        UEventBus.getEventBus().unregister(this);
    }
}
