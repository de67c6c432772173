/*
 * Collects an inspection booking for one order and sends it to the server. openActivituy passes
 * the order id in the intent. The form gathers name, phone, region code, address and note, and
 * pickers opened from the time and count rows write into tv_time and tv_num. Region codes arrive
 * through an event-bus subscription that is registered in initView and removed in onDestroy.
 * doReservations validates the form, shows a progress dialog and calls getCheckHouse on an IO
 * thread; on success it shows a popup whose buttons close the activity.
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
import android.view.WindowManager;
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
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.view.pickview.TimePickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReservationsActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.feedback_context)
    EditText feedback_context;
    @Bind(R.id.re_num)
    RelativeLayout re_num;
    @Bind(R.id.re_time)
    RelativeLayout re_time;

    /**
     * The order id is the only extra. doReservations reads it back from the intent under the same
     * "order_id" key when it submits.
     */
    public static void openActivituy(Context context, String order_id){
        Intent intent = new Intent(context, ReservationsActivity.class);
        intent.putExtra("order_id", order_id);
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
    protected int getLayoutId() {
        // Pan mode shifts the window so the focused field stays visible above the soft keyboard,
        // instead of resizing the layout. It is set as a side effect of returning the layout id.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_reservations;
    }

    @Override
    protected void initData() {
        setEvents();
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy; without it onEvent never
        // receives region codes.
        UEventBus.getEventBus().register(this);
        initToolbar();
    }

    /**
     * 绑定点击事件
     */
    private void setEvents() {
        tv_submit.setOnClickListener(view -> {
            doReservations();
        });
        tv_region.setOnClickListener(view -> {
            // The chosen code comes back through onEvent, not through an activity result.
            startActivity(new Intent(ReservationsActivity.this, GetCountryCodeActivity.class));
        });
        // A new time picker is built on every tap. It is limited to year, month and day, does not
        // scroll cyclically, and can be cancelled.
        re_time.setOnClickListener(view -> {
            //时间
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            //是否循环滚动
            timeOptions.setCyclic(false);
            //是否可以取消
            timeOptions.setCancelable(true);
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    tv_time.setTextColor(Color.parseColor("#333333"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH 从 0 开始
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DATE);
                    // Month and day are not zero padded, so the fifth day of the third month gives
                    // year-3-5.
                    tv_time.setText("" + year + "-" + month + "-" + day);
                }
            });
            timeOptions.show();
        });
        re_num.setOnClickListener(view -> {
            //验房人数
            proOptions = new OptionsPickerView(this);
            // The options are the strings 1 to 10, and picker index i maps to nums.get(i). Index 0
            // shows 1 and index 9 shows 10.
            final ArrayList<String> nums = new ArrayList<String>();
            for (int i = 1; i < 11; i++) {
                nums.add(i + "");
            }
            proOptions.setPicker(nums);
            proOptions.setCyclic(false);
            // selectIndex starts at 0 and is updated on each choice, so a reopened picker starts
            // on the last count picked.
            proOptions.setSelectOptions(selectIndex);
            proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    tv_num.setTextColor(Color.parseColor("#333333"));
                    selectIndex = options1;
                    tv_num.setText(nums.get(options1));
                }
            });
            proOptions.show();
        });

    }
    private OptionsPickerView proOptions;
    int selectIndex;
    private TimePickerView timeOptions;
    /**
     * Checks fields in a fixed order (name, phone, time, count, address) and stops with a toast at
     * the first one that is missing; the note is optional. Time and count count as unset while
     * their labels still contain "请", which picker results never do.
     */
    private void doReservations() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastHelper.toast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastHelper.toast("请输入联系人有效手机号");
            return;
        }
        if (tv_time.getText().toString().contains("请")) {
            ToastHelper.toast("请选择验房时间");
            return;
        }
        if (tv_num.getText().toString().contains("请")) {
            ToastHelper.toast("请选择验房人数");
            return;
        }
        if (TextUtils.isEmpty(et_address.getText().toString())) {
            ToastHelper.toast("请填写详细地址");
            return;
        }
        progressDialog= ProgressDialogUtil.getInstance()
                .progressDialog(this,"预约验房中...");
        progressDialog.show();
        // The region label is sent without its plus sign, so "+1" goes as "1"; every other value
        // is the raw text of its field or label. bindUntilEvent(DESTROY) ends the request once the
        // activity is destroyed, so results do not reach its views after that.
        RetroAdapter.getService().getCheckHouse(getIntent().getStringExtra("order_id")
                ,et_name.getText().toString()
                ,tv_region.getText().toString().replace("+","")
                ,et_phone.getText().toString()
                ,et_address.getText().toString()
                ,tv_time.getText().toString()
                ,tv_num.getText().toString()
                ,feedback_context.getText().toString()
        )
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> {
                    // Null responses are dropped here, so the success handler can call methods on
                    // base without a null check.
                    return base != null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors close the progress dialog here, before the subscriber's error
                        // handler, which prints the stack trace and tells the user.
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    progressDialog.dismiss();
                    // Success needs both code 100 and non-null data. Any other response shows the
                    // server's message instead.
                    if(base.getCode()==100&&base.getData()!=null){
                          createPop();
                          // The popup is centred on screen, with the toolbar as its anchor view.
                          mpopWindow.showAtLocation(toolbar,Gravity.CENTER,0,0);
                    }else{
                        ToastHelper.toast(base.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastHelper.toast("预约失败，请稍后重试");
                });
    }

    private void createPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_upsuccess_tips, null);
        ImageView mCloseImage = (ImageView) contentView.findViewById(R.id.img_close);
        TextView mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView mContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView mBtn = (TextView) contentView.findViewById(R.id.tv_gotit);
        mTitle.setText("验房申请提交成功");
        mContent.setText("示例平台工作人员会尽快电话回访您，并安排验房事宜！");
        // Outside touches do not dismiss the popup, and the background is dimmed. The user must
        // use the close icon or the button, and both dismiss the popup and finish the activity.
        mpopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).enableOutsideTouchableDissmiss(false).
                enableBackgroundDark(true).create();
        mCloseImage.setOnClickListener(v -> {
                    mpopWindow.dissmiss();
                    this.finish();
                }
        );

        mBtn.setOnClickListener(v -> {
                    mpopWindow.dissmiss();
                    this.finish();
                }
        );
    }
    private CustomPopWindow mpopWindow;
    private ProgressDialog progressDialog;
    /**
     * 初始化标题
     */
    private void initToolbar() {
        toolbar_title.setText("预约验房");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Runs on the main thread because it writes to tv_region. Null events or empty codes leave the
     * label unchanged. A code is shown with a leading plus, which doReservations strips again.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode country) {
        if (country != null && !TextUtils.isEmpty(country.code)) {
            tv_region.setText("+" + country.code);
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        UEventBus.getEventBus().unregister(this);
    }
}
