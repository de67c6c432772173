/*
 * Shows the result after a subscription is placed. It reads a SignResultData from the "resultdata"
 * intent extra and fills the product title, amount and a list built by SubscribeSuccessAdapter. It
 * wires two buttons that each post the same close event on EventBus before finishing. It also
 * makes the phone number inside the contact-us text tappable. When the result carries a sign
 * title, it shows status text and runs a one-second RxJava countdown to the signing end time,
 * stopped when the activity is destroyed.
 */
package com.dortatia.dortatia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.SubscribeSuccessAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.SignResultData;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubscribeSuccessActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_title)
    TextView right_title;
    @Bind(R.id.tv_order_detail)
    TextView tv_order_detail;

    @Bind(R.id.tv_subscribe_status)
    TextView tvSubscribeStatus;
    @Bind(R.id.tv_inverst_center_des)
    TextView tvInverstCenterDes;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_inverst_money_title)
    TextView tvInverstMoneyTitle;
    @Bind(R.id.tv_inverst_money)
    TextView tvInverstMoney;
    @Bind(R.id.tv_user_address_title)
    TextView tvUserAddressTitle;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_phone_title)
    TextView tvUserPhoneTitle;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_bank_title)
    TextView tvUserBankTitle;
    @Bind(R.id.tv_user_bank_name)
    TextView tvUserBankName;
    @Bind(R.id.tv_user_account_title)
    TextView tvUserAccountTitle;
    @Bind(R.id.tv_user_account)
    TextView tvUserAccount;
    @Bind(R.id.tv_user_account_number_title)
    TextView tvUserAccountNumberTitle;
    @Bind(R.id.tv_user_account_number)
    TextView tvUserAccountNumber;
    @Bind(R.id.tv_user_open_account_address_title)
    TextView tvUserOpenAccountAddressTitle;
    @Bind(R.id.tv_user_open_address)
    TextView tvUserOpenAddress;
    @Bind(R.id.tv_user_account_number_of_bank)
    TextView tvUserAccountNumberOfBank;
    @Bind(R.id.tv_user_account_bank_phone_number)
    TextView tvUserAccountBankPhoneNumber;
    @Bind(R.id.tv_user_remark_title)
    TextView tvUserRemarkTitle;
    @Bind(R.id.tv_user_remark)
    TextView tvUserRemark;
    @Bind(R.id.tv_remark_des)
    TextView tvRemarkDes;
    @Bind(R.id.tv_contact_us)
    TextView tvContactUs;
    @Bind(R.id.tv_dortatia_des)
    TextView tvDortatiaDes;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.tv_inverst_top_des)
    TextView tv_inverst_top_des;
    @Bind(R.id.tv_subscribe_time)
    TextView tv_subscribe_time;

    @Override
    protected void initView() {
        initMarkAndDes();

        TCAgent.onEvent(this, "认购成功");

    }

    private void initMarkAndDes() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(tvContactUs.getText().toString());
        tvContactUs.setMovementMethod(LinkMovementMethod.getInstance());
        // The span starts where the number text is found and ends 12 characters later, which is
        // the length of that searched text, so only the number becomes clickable. The movement
        // method set just above is what routes taps to the span.
        spanStr.setSpan(new TextClick(), tvContactUs.getText().toString().indexOf("400-000-0000"), tvContactUs.getText().toString().indexOf("400-000-0000") + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContactUs.setText(spanStr);
    }

    @Override
    protected void initImmersionBar() {
        // The superclass setup runs first, then this chain sets a white status bar with dark
        // icons. fitsSystemWindows(true) keeps the content below the bar.
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is rendered and neither button gets a listener.
        if (extras != null) {
            SignResultData resultData = (SignResultData) extras.getSerializable("resultdata");
            rendData(resultData);
            // Posts EVENT_CLOSE_INVESTMENT_BUY so any subscriber registered for that code can
            // react, then closes this screen.
            right_title.setOnClickListener(i -> {
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_CLOSE_INVESTMENT_BUY, ""));
                finish();
            });

            tv_order_detail.setOnClickListener(i -> {
                TCAgent.onEvent(this, "认购成功", "查看订单详情");

                // Appending "" turns the order_id extra into a String before
                // OrderDetailActivity.newIntent receives it.
                startActivity(OrderDetailActivity.newIntent(this, extras.getString("order_id") + ""));
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_CLOSE_INVESTMENT_BUY, ""));
                finish();
            });
            // A result with no sign title keeps the product, amount and list from rendData and the
            // click listeners, but skips the status, description, remark and countdown.
            if (resultData.getSign_title() == null) {
                return;
            }
            // The remark keeps its layout text unless the result supplies a non-empty statement.
            if (!TextUtils.isEmpty(resultData.getStatement())) {
                tvRemarkDes.setText(resultData.getStatement());
            }
            tvSubscribeStatus.setText(resultData.getSign_title());
            tv_inverst_top_des.setText(resultData.getSign_description());
            // Both times are turned into text and parsed as longs; the countdown below treats
            // their difference as a number of seconds.
            long nowtime = Long.parseLong(resultData.getNow_time() + "");
            long subscribetime = Long.parseLong(resultData.getSign_end_time() + "");
            // An end time already past is clamped to now, giving a zero-length countdown on a
            // hidden label.
            if (subscribetime < nowtime) {
                //结束了,隐藏时间
                tv_subscribe_time.setVisibility(View.INVISIBLE);
                subscribetime = nowtime;
            } else {
                tv_subscribe_time.setVisibility(View.VISIBLE);

            }


            // Seconds left at the start, cast to int because the map and take steps below work in
            // ints.
            int intervaltime = (int) (subscribetime - nowtime);
            // interval emits 0, 1, 2… once a second, starting at once. Work is subscribed on the
            // io scheduler, but results are delivered on the main thread so setText is legal.
            // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long count) {
                            // Turns the tick count into seconds remaining. With intervaltime 3,
                            // ticks 0..3 map to 3, 2, 1, 0.
                            return intervaltime - count.intValue();
                        }
                    })
                    .take(intervaltime + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer secondsLeft) {

                            // Zero gets its own text; the branches below pick units by range: up
                            // to 60 as seconds, 61 to 3600 as minutes and seconds, 3601 to 86400
                            // adding hours, and above that adding days.
                            if (secondsLeft == 0) {
                                tv_subscribe_time.setText("剩余时间 0秒");
                            } else {
                                if (secondsLeft <= 60) {
                                    //显示秒
                                    tv_subscribe_time.setText("剩余时间 " + secondsLeft + "秒");
                                } else if (secondsLeft > 60 && secondsLeft <= 3600) {
                                    //显示分和秒
                                    int min = secondsLeft / 60;
                                    // Example: 125 gives min 2 and sec 125 - 120 = 5.
                                    int sec = secondsLeft - min * 60;
                                    tv_subscribe_time.setText("剩余时间 " + min + "分" + sec + "秒");

                                } else if (secondsLeft > 3600 && secondsLeft <= 86400) {
                                    //显示时分秒
                                    int hour = secondsLeft / 3600;
                                    int min = (secondsLeft - hour * 3600) / 60;
                                    // Example: 3725 gives hour 1, then min (3725 - 3600) / 60 = 2,
                                    // then sec 3725 - 3600 - 120 = 5.
                                    int sec = secondsLeft - hour * 60 * 60 - min * 60;
                                    tv_subscribe_time.setText("剩余时间 " + hour + "时" + min + "分" + sec + "秒");

                                } else {
                                    //显示天时分秒
                                    int day = secondsLeft / 86400;
                                    int hour = (secondsLeft - day * 86400) / 3600;
                                    int min = (secondsLeft - day * 86400 - hour * 3600) / 60;
                                    // Example: 90061 gives day 1, then hour 3661 / 3600 = 1, then
                                    // min 61 / 60 = 1, then sec 1.
                                    int sec = secondsLeft - day * 86400 - hour * 60 * 60 - min * 60;
                                    tv_subscribe_time.setText("剩余时间 " + day + "天" + hour + "时" + min + "分" + sec + "秒");
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Fills the fields that do not depend on the sign title, and attaches the collection list.
     */
    private void rendData(SignResultData data) {
        toolbarTitle.setText("认购成功");
        tvProductTitle.setText(data.getTitle());
        tvInverstMoney.setText(data.getAmount());
        CustomLinearLayoutManager ms = new CustomLinearLayoutManager(getApplicationContext());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        // The list uses a CustomLinearLayoutManager with setScrollEnabled(false), so it sits
        // inside the page as fixed rows.
        ms.setScrollEnabled(false);
        recyclerview.setLayoutManager(ms);
        recyclerview.setAdapter(new SubscribeSuccessAdapter(this, data.getCollection()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_success;
    }

    /**
     * Span placed over the phone number in the contact-us text. It sets how that number looks and
     * what a tap on it does.
     */
    private class TextClick extends ClickableSpan {


        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the number in color_1682e1 with no underline, overriding the span's default
            // link look.
            ds.setColor(getResources().getColor(R.color.color_1682e1));
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            // Passes the digits-only form of the number to DortatiaUtils.diallPhone together with
            // this activity.
            DortatiaUtils.diallPhone(SubscribeSuccessActivity.this, "4000000000");
        }
    }
}
