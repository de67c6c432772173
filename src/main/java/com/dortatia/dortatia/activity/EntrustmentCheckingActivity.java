/*
 * Collects the owner's details for a house-inspection entrustment and submits them for one order.
 * Order id, project name and room number arrive as intent extras. The region code comes back from
 * a separate picker screen through the event bus. The birth date comes from a date picker built on
 * each tap. Submitting checks the fields in a fixed order, sends one request, and on success shows
 * a modal popup whose buttons close the screen.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.pickview.TimePickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EntrustmentCheckingActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_project_name)
    TextView tv_project_name;
    @Bind(R.id.tv_house_num)
    TextView tv_house_num;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_birth)
    TextView tv_birth;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.re_birth)
    RelativeLayout re_birth;
    @Bind(R.id.et_passport)
    EditText et_passport;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.checkbox_pro)
    CheckBox checkbox_pro;


    @Bind(R.id.dortatia_pro)
    TextView dortatia_pro;

    private TimePickerView timeOptions;
    private CustomPopWindow mpopWindow;

    /**
     * The extra keys must match those read back: "house" and "room_num" in initHouse, and
     * "order_id" when doCheck sends the request.
     */
    public static void openActivituy(Context context, String orderId, String house, String roomNum) {
        Intent intent = new Intent(context, EntrustmentCheckingActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("house", house);
        intent.putExtra("room_num", roomNum);
        context.startActivity(intent);
    }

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
    protected void initData() {
        // Registration lets onEvent receive the region code picked on another screen. It is paired
        // with the unregister in onDestroy.
        UEventBus.getEventBus().register(this);
        setEvents();
    }

    private void createPop() {
        // A new popup is built for each successful submit and stored in mpopWindow just before it
        // is shown.
        View conentView = LayoutInflater.from(this).inflate(R.layout.layout_upsuccess_tips, null);
        ImageView img_close = (ImageView) conentView.findViewById(R.id.img_close);
        TextView tv_title = (TextView) conentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) conentView.findViewById(R.id.tv_content);
        TextView tv_gotit = (TextView) conentView.findViewById(R.id.tv_gotit);
        tv_title.setText("委托验房申请提交成功");
        tv_content.setText("示例网审核过后就会为您安排验房，验房完成后，会给您发送验房报告，请注意查收！");

        // Touching outside does not dismiss the popup, so the user has to use one of the two
        // buttons, and both of them finish the activity.
        mpopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(conentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .create();
        img_close.setOnClickListener(view -> {
            mpopWindow.dissmiss();
            finish();
        });
        tv_gotit.setOnClickListener(view -> {
            mpopWindow.dissmiss();

            finish();
        });
    }

    private void setEvents() {
        tv_region.setOnClickListener(view -> {
            // The chosen code does not come back as an activity result. It arrives later as a
            // GetCountryCode event in onEvent.
            startActivity(new Intent(EntrustmentCheckingActivity.this, GetCountryCodeActivity.class));
        });
        tv_submit.setOnClickListener(view -> doCheck());
        re_birth.setOnClickListener(view -> {
            // A fresh picker is created on every tap and replaces the one held in timeOptions.
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            timeOptions.setCyclic(false);
            // 设置是否可以取消
            timeOptions.setCancelable(true);
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    tv_birth.setTextColor(Color.parseColor("#333333"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // No zero padding is added: 5 March 1990 shows as "1990-3-5". That exact text
                    // is what gets submitted.
                    tv_birth.setText(year + "-" + month + "-" + day);
                }
            });
            timeOptions.show();
        });
    }

    private void doCheck() {
        // Fields are checked top to bottom, and only the first failure is toasted. The request is
        // sent only when all five checks pass.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastHelper.toast("请输入委托人姓名");
        } else if (tv_birth.getText().toString().contains("请")) {
            ToastHelper.toast("请选择出生日期");
        } else if (TextUtils.isEmpty(et_passport.getText().toString())) {
            ToastHelper.toast("请输入护照号");
        } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastHelper.toast("请输入手机号");
        } else if (!checkbox_pro.isChecked()) {
            ToastHelper.toast("请阅读并同意委托验房协议");
        } else {
            final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "委托验房中...");
            dialog.show();
            RetroAdapter.getService()
                    .getEntrustHouse(getIntent().getStringExtra("order_id"), et_name.getText().toString(),
                            tv_region.getText().toString().replace("+", ""), et_phone.getText().toString(), tv_birth.getText().toString(), et_passport.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(model -> model != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a request error the progress dialog is closed and a generic
                            // failure toast is shown. The stack trace is then printed by the
                            // subscriber's error callback.
                            dialog.dismiss();
                            ToastHelper.toast("委托验房提交失败，请稍后重试");
                        }
                    })
                    .subscribe(mosdel -> {
                                dialog.dismiss();
                                // Only code 100 with non-null data counts as success. Any other
                                // reply shows the server's message as a toast and leaves the form
                                // open for another try.
                                if (mosdel.getCode() == 100 && mosdel.getData() != null) {
                                    createPop();
                                    // The toolbar serves only as the window anchor; Gravity.CENTER
                                    // with zero offsets centres the popup on screen.
                                    mpopWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
                                } else {
                                    ToastHelper.toast(mosdel.getMsg());
                                }
                            }, Throwable::printStackTrace
                    );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrustment_checking;
    }

    @Override
    protected void initView() {
        initToolbar();
        initHouse();

    }

    private void initHouse() {
        tv_project_name.setText(getIntent().getStringExtra("house"));
        tv_house_num.setText(getIntent().getStringExtra("room_num"));
    }

    private void initToolbar() {
        toolbar_title.setText("委托验房");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode countryCode) {
        // Empty or missing codes are ignored, so the region keeps its previous value. A valid code
        // is shown with a "+" prefix, which doCheck strips again.
        if (countryCode != null && !TextUtils.isEmpty(countryCode.code)) {
            tv_region.setText("+" + countryCode.code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister matches the register in initData, so the bus stops delivering events to
        // a destroyed activity.
        UEventBus.getEventBus().unregister(this);
    }
}
