/*
 * Screen that confirms a booking for a room. It loads the room's order summary, collects the
 * buyer's name, phone number with area code and, when needed, an SMS verification code, and then
 * submits the order. openLockActivity passes house_id and room_id as extras, and initData and
 * makeOrder read them back from the intent. initData stores phoneStr and mlockBean; the phone
 * watcher and makeOrder depend on that state to decide whether the code row is shown and required.
 * A result for request 101 with result 102 switches the screen into a pending-payment mode with a
 * countdown from setOrderTime, whose subscription onDestroy cancels.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.DiscountActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.activity.home.PayActivity;
import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.LockBean;
import com.dortatia.dortatia.model.OrderData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件描述：确定订单
 */

public class LockHouseActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout lin_area;
    @Bind(R.id.image)
    GlideImageView imageView;
    @Bind(R.id.invest_school_tile)
    TextView invest_school_tile;
    @Bind(R.id.invest_school_shouyi)
    TextView invest_school_shouyi;
    @Bind(R.id.invest_school_zongjia)
    TextView invest_school_zongjia;
    @Bind(R.id.invest_school_tips1)
    TextView invest_school_tips1;
    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.area_code)
    TextView area_code;
    @Bind(R.id.checkbox_dai)
    CheckBox checkbox_dai;
    @Bind(R.id.checkbox_txt)
    TextView checkbox_txt;
    @Bind(R.id.dortatia_pro)
    TextView dortatia_pro;
    @Bind(R.id.order_commit)
    TextView order_commit;
    @Bind(R.id.order_value)
    TextView order_value;
    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.pwd_num)
    EditText pwd_num;
    @Bind(R.id.pwd_area)
    RelativeLayout pwd_area;
    @Bind(R.id.line3)
    TextView line3;
    @Bind(R.id.re_order_time)
    RelativeLayout re_order_time;
    @Bind(R.id.re_yh)
    RelativeLayout re_yh;
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.txt_yh)
    TextView txt_yh;
    @Bind(R.id.lin_fail)
    LinearLayout lin_fail;
    @Bind(R.id.tv_time_overplus)
    TextView tv_time_overplus;
    /**
     * Sent with the order as the country argument. It starts as CN and is replaced by the
     * short_name of any GetCountryCode event that carries one.
     */
    String country = "CN";
    /**
     * Callers must supply both ids: initData sends room_id in the confirm request, and makeOrder
     * sends house_id and room_id in the order request.
     */
    public static void openLockActivity(Context context,String house_id,String room_id) {
        Intent in = new Intent(context, LockHouseActivity.class);
        in.putExtra("house_id", house_id);
        in.putExtra("room_id",room_id);
        context.startActivity(in);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_house;
    }
    private ProgressDialog dialog;
    boolean isBuyagain;
    /**
     * Both buses are registered before anything else so that the country-code and close events
     * reach this screen. initData's response is delivered on the main thread after this method
     * returns, so the phone watcher from setEvents is already attached when the response fills
     * phone_num.
     */
    @Override
    protected void initView() {
        UEventBus.getEventBus().register(this);
        EventBus.getDefault().register(this);
        initData();
        initToolbar();
        setEvents();
        setTextyh();



    }

    private void setTextyh() {
        // Html.fromHtml turns the font tag into a colored span, so only the discount phrase takes
        // the colored style.
        txt_yh.setText(Html.fromHtml("地铁房精修精修房源，<font color='#ED5757'>8折优惠</font>，买到就是赚到！"));
        re_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockHouseActivity.this.startActivity(new Intent(LockHouseActivity.this, DiscountActivity.class));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called on every successful load. The fixed link text is set each time, and a new click
     * listener replaces the old one rather than being added to it. protocol_url is captured by
     * that listener and opened in CommonWebViewActivity when the link is tapped.
     */
    private void initStatus( final String protocol_url) {
        dortatia_pro.setText("《有路用户服务协议》");
        dortatia_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(LockHouseActivity.this, protocol_url, "有路用户服务协议", false);
            }
        });
    }

    private void setEvents() {
        // Tapping the error panel retries the whole load. initData hides the panel again and shows
        // the loading view.
        errorView.setOnClickListener(v -> {
            initData();
        });
        get_code.setOnClickListener(v -> {
            getCode();
        });
        // startActivity asks for no result here. area_code and country change only in the
        // GetCountryCode event handler.
        area_code.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), GetCountryCodeActivity.class)));
        re_order_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        order_commit.setOnClickListener(v -> {
            makeOrder();
        });


        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing happens for guests here, because initData already showed the code row
                // for them. For a logged-in user, any edit that differs from the account number
                // shows pwd_area and its divider line3, and typing the account number back hides
                // them. makeOrder requires a code exactly when pwd_area is visible. Before a load
                // succeeds, phoneStr is null, so the comparison fails and the row stays shown.
                if (UserSessionUtil.isLogin()){
                    // the verification code is only needed when the number differs from the account's
                    if (phone_num.getText().toString().equals(phoneStr)) {
                        pwd_area.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                    } else {
                        pwd_area.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends the typed number and the area code with its first character removed (the + prefix that
     * initData and onEvent add), together with the fixed type argument 13. Reply code 100 starts
     * the 60-second lock. Any other code shows the server message, and a transport error shows a
     * retry toast. bindUntilEvent drops the reply if the activity is destroyed first.
     */
    private void getCode() {
        if (!check_phoneNum()) {
            return;
        }

        RetroAdapter.getService().sendCode(phone_num.getText().toString(),
                area_code.getText().toString().substring(1), "13")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast(base.getMsg() + "");
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /**
     * Checks only that the field is non-empty. The number's format is not checked here.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }
        return true;
    }

    /**
     * interval emits 0, 1, 2, … once a second, starting at once. map turns these into 60, 59, …,
     * 0, and take(61) completes after 0. For example, tick 15 shows 45 with the wait suffix. The
     * final 0 restores the label and makes the button clickable again. The stream is bound to
     * DESTROY, so leaving the screen stops it.
     */
    private void setsendCodeButton() {
        // Disabling clicks, not the changing label, is what prevents a second send while the
        // countdown runs.
        get_code.setClickable(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                }).take(61)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer != 0) {
                            get_code.setText(integer + "秒后重新获取");
                        } else {
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                        }
                    }
                });
    }
    /**
     * The down payment fills both the summary row and order_value, so the amount shown next to the
     * commit button is the down payment, not the sale price. The last argument is the corner
     * radius passed to GlideUtils.
     */
    private void rendTitle(LockBean lockBean) {
        GlideUtils.loadRoundCornerImg(this, imageView, lockBean.getHouse_type_pic(), 5);
        invest_school_tile.setText(lockBean.getHouse_name());
        invest_school_zongjia.setText(lockBean.getSale_price());
        invest_school_shouyi.setText(lockBean.getDown_payment());
        invest_school_tips1.setText(lockBean.getRoom_info());
        order_value.setText(lockBean.getDown_payment());
  }
    private void initToolbar() {
        // Back navigation does not leave the screen directly. Only the dialog's positive button
        // calls finish, and the negative button's handler does nothing.
        toolbar.setNavigationOnClickListener(view -> {
            new AlertDialog(LockHouseActivity.this).builder()
                    .setMsg("房源有限,在不锁房就没了")
                    .setPositiveButton("去意已决", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setNegativeButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();

        });
        toolbar_title.setText("确认订单");
    }
    /**
     * Code and short name are applied independently. An event with only a code updates the +
     * prefix but keeps the previous country, and the reverse also holds. getCode and makeOrder
     * strip the + again before sending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode codecode) {
        if (codecode != null && !TextUtils.isEmpty(codecode.code)) {
            area_code.setText("+" + codecode.code);
        }
        if (codecode != null && !TextUtils.isEmpty(codecode.short_name)) {
            country = codecode.short_name;
        }
    }
    /**
     * Any event whose getOpen() is true closes this screen; false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus bus) {
        if (bus.getOpen()){
            finish();
        }
    }

    /**
     * The payment countdown is the only stream here that is not bound to DESTROY, so it has to be
     * cancelled here by hand. The null check covers screens that never reached the payment state.
     */
    @Override
    public void onDestroy(){
        ButterKnife.unbind(this);
        UEventBus.getEventBus().unregister(this);
        if (subscription!=null){
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the loading view and requests confirmation data for the room_id extra. doOnError shows
     * the error panel on a transport failure. The printStackTrace handler in subscribe only
     * consumes that same error so RxJava does not rethrow it.
     */
    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getConfirm(this.getIntent().getStringExtra("room_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }).subscribe(base -> {
            if (base.getCode() == 100 && base.getData() != null) {
                // Stored before the views are filled, because the pay button added in
                // onActivityResult later reads the order number from it.
                mlockBean = base.getData();
                initStatus("http://m.estate-app.example/app/user_agreement/");
                rendTitle(base.getData());
                if (UserSessionUtil.isLogin()){
                    // A null anywhere in the passport chain throws here and is only logged. Fields
                    // already set before the failure keep their values, and the rest stay as they
                    // were.
                    try {
                        phoneStr = base.getData().getPassport().getMobile().getMobile();
                        user_name.setText(base.getData().getPassport().getReal_name());
                        area_code.setText("+" + base.getData().getPassport().getMobile().getCode());
                        // Setting the text fires the phone watcher. It compares the text with the
                        // phoneStr just assigned and hides the code row.
                        phone_num.setText(phoneStr);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // Guests always see the code row, so makeOrder will always ask them for a
                    // code.
                    pwd_area.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                }
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                // A reply code other than 100, or missing data, shows the server message and the
                // error panel, so the user can tap the panel to retry.
                ToastHelper.toast(base.getMsg());
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        },Throwable::printStackTrace);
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
    private OrderData morderData;
    /**
     * Requires a name, and requires a code only while pwd_area is visible. The request sends
     * house_id, the phone number, the area code with + removed, country, the name, the checkbox
     * state as true or false, the code field (possibly empty when hidden) and room_id.
     */
    private void makeOrder() {
        if (TextUtils.isEmpty(user_name.getText().toString())) {
            ToastHelper.toast("请输入您的姓名");
            return;
        }
        if (pwd_area.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(pwd_num.getText().toString())){
                ToastHelper.toast("请输入验证码");
                return;
            }
        }
        // The dialog is dismissed on success, on a reply code other than 100, and in doOnError on
        // a transport failure.
        ProgressDialog mProgressDialog = ProgressDialogUtil.getInstance().progressDialog(this, "生成订单中...");
        mProgressDialog.show();

        RetroAdapter.getService().getMakeOrder(LockHouseActivity.this.getIntent().getStringExtra("house_id"),
                phone_num.getText().toString(),
                area_code.getText().toString().replace("+", ""),
                country,
                user_name.getText().toString(),
                checkbox_dai.isChecked() + "",
                pwd_num.getText().toString(),
                this.getIntent().getStringExtra("room_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();
                    }
                }).subscribe(base -> {
            if (base.getCode() == 100 && base.getData() != null) {
                mProgressDialog.dismiss();
                morderData = base.getData();
                if (morderData.getPassport()!=null){
                    // When the reply carries a passport, it is saved as the session user;
                    // otherwise the stored session is not changed.
                    UserSessionUtil.saveUserInfo(morderData.getPassport());
                }
                ToastHelper.toast(R.string.house_detail_book_ok);
                // The Intent is only result data delivered back to the caller with code 1002.
                // Passing it to setResult does not start OnlineLockActivity.
                LockHouseActivity.this.setResult(1002, new Intent(LockHouseActivity.this, OnlineLockActivity.class));
                LockHouseActivity.this.finish();
            } else {
                ToastHelper.toast(base.getMsg());
                mProgressDialog.dismiss();
            }
        },Throwable::printStackTrace);
    }

    /**
     * Only request 101 is handled. Result 102 cancels any running countdown, relabels the screen
     * for payment, and replaces makeOrder on the commit button with a handler that opens
     * PayActivity using mlockBean's order number and the session token. It then starts the
     * countdown from the now_time and expire_time extras. Any other result for request 101 closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 101 )){
            if (resultCode == 102){
                if (subscription!=null){
                    subscription.unsubscribe();
                }
                toolbar_title.setText("待付款");
                order_commit.setText("去支付");
                order_commit.setOnClickListener(view -> {
                    Intent pay = new Intent(this, PayActivity.class);
                    pay.putExtra("order_no", mlockBean.getOrder_no_to_pay());
                    pay.putExtra("token", ContentApplication.getInstance().getUserToken());
                    startActivity(pay);
                });
             setOrderTime(data.getStringExtra("now_time"),data.getStringExtra("expire_time"));
            }else {
                finish();
            }
        }
    }
    /**
     * Holds only the payment countdown, so onActivityResult can cancel it before starting a new
     * one and onDestroy can cancel it when the screen closes.
     */
    private Subscription subscription;
    private void setOrderTime(LockBean mlockBean) {
    }
    /**
     * Both times are parsed as whole numbers, and their difference is treated as seconds, because
     * the countdown lowers it by one each second. For example, now 1000 and expire 1125 give 125,
     * so the label reads 2:5, 2:4, and so on down to 1. The final value 0 writes nothing.
     */
    private void setOrderTime(String now_time,String expire_time) {
        // A missing now_time leaves lin_fail and any earlier label text unchanged.
        if (now_time==null ||TextUtils.isEmpty(now_time)){
            return;
        }
        lin_fail.setVisibility(View.VISIBLE);
        long dangqian = Long.parseLong("" + now_time);
        long returntime = Long.parseLong(expire_time);
        long chaTime = returntime - dangqian;
        // An already expired order hides the panel. With chaTime at 0, take(1) lets through only
        // the value 0, which onNext ignores.
        if (chaTime < 0) {
            lin_fail.setVisibility(View.GONE);
            chaTime = 0;
        } else {
            lin_fail.setVisibility(View.VISIBLE);
        }
        int finalChaTime = (int) chaTime;
        // This stream is not composed with bindUntilEvent, unlike the others. It is stopped only
        // through this field, by onActivityResult or onDestroy.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return finalChaTime - aLong.intValue();
                    }
                }).take(1 + finalChaTime)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // remaining time shown as s, m:s, h:m:s or d h:m:s
                        if (integer != 0) {
                            // Parts are not zero-padded. 60 shows 60, 125 shows 2:5, 3725 shows
                            // 1:2:5, and 90061 shows 1 1:1:1. The bounds are inclusive, so 3600
                            // falls in the minute branch as 60:0 and 86400 falls in the hour
                            // branch as 24:0:0.
                            if (integer <= 60) {

                                tv_time_overplus.setText(integer + "");
                            } else if (integer > 60 && integer <= 60 * 60) {
                                int a = integer / 60;
                                int b = integer - a * 60;
                                tv_time_overplus.setText(a +":"+b);

                            } else if (integer > 60 * 60 && integer <= 60 * 60 * 24) {
                                int a1 = integer / 3600;
                                int a2 = (integer - (a1 * 3600)) / 60;
                                int a3 = integer - (a1 * 60 * 60) - (a2 * 60);

                                tv_time_overplus.setText(a1 +":"+a2+":"+a3);
                            } else {
                                int a1 = integer / (3600 * 24);
                                int a2 = (integer - (a1 * 60 * 60 * 24)) / 3600;
                                int a3 = (integer - (a1 * 60 * 60 * 24) - (a2 * 3600)) / 60;
                                int a4 = integer - (a1 * 60 * 60 * 24) - (a2 * 3600) -(a3*60);
                                tv_time_overplus.setText(a1 + " " + a2 + ":" + a3 + ":" + a4);
                            }

                        }
                    }
                });
    }
    private String callStr;
    /**
     * The account's mobile from the last successful load. It stays null for guests and until a
     * load succeeds.
     */
    private String phoneStr;
    private String orderpriceStr;
    private String order_no_to_pay;
    /**
     * The last loaded confirmation data. The pay button reads its order number, so a load must
     * have succeeded before a 101/102 result arrives.
     */
    private LockBean mlockBean;
}
