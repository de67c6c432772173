/*
 * Shows the outcome of a payment, chosen by the boolean intent extra isSuccess, which counts as
 * failure when absent. The success path leaves the views as the layout sets them. When no
 * coupon_no extra was passed, it also fetches the order stored under pay_order_no in
 * ConfigPreference and shows its notice text. The failure path swaps in the failure image, text
 * and buttons. Both order buttons open the order page URL kept in ConfigPreference in a web view,
 * and leaving by the toolbar or the back key posts a DortatiaEventBus event.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.OrderDetailData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.pay_status)
    ImageView pay_status;
    @Bind(R.id.pay_status_txt)
    TextView pay_status_txt;
    @Bind(R.id.success_check)
    Button success_check;
    @Bind(R.id.fail_check)
    Button fail_check;
    @Bind(R.id.fail_repay)
    Button fail_repay;
    @Bind(R.id.pay_success_num)
    TextView pay_success_num;
    @Bind(R.id.desc_pay)
    TextView desc_pay;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initToolbar();

        //判断是支付成功还是失败
        if (getIntent().getBooleanExtra("isSuccess",false)) {
            if(getIntent().getStringExtra("coupon_no") == null){
                // The order number is read from preferences, not from the intent, so it must be
                // saved under pay_order_no before this screen opens.
                RetroAdapter.getService().orderHouseDetail(ConfigPreference.getInstance().getStringValue("pay_order_no"))
                        .subscribeOn(Schedulers.io())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .filter(base -> base != null)
                        .observeOn(AndroidSchedulers.mainThread()).
                        doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        })
                        .subscribe(base -> {
                            // The notice is shown only for code 100 with data. The cast expects
                            // this call's data to be an OrderDetailData.
                            if (base.getCode()==100 && base.getData() != null) {
                                desc_pay.setText(((OrderDetailData) base.getData()).getNotice());
                            }
                        }, Throwable::printStackTrace);

            }

        }else {//支付失败的处理
            // Replaces the status image and text, swaps the check button for the failure pair, and
            // hides the payment count.
            pay_status.setImageResource(R.drawable.pay_failed);
            pay_status_txt.setText("支付失败!");
            success_check.setVisibility(View.GONE);
            fail_check.setVisibility(View.VISIBLE);
            fail_repay.setVisibility(View.VISIBLE);
            pay_success_num.setVisibility(View.GONE);
            desc_pay.setText("下单后3天内未支付成功,订单将被取消,请尽快完成支付");
        }
        // Listeners are attached on both paths, even though each path shows only some of the
        // buttons.
        setEvents();
    }

    private void setEvents() {
        success_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看订单
                CommonWebViewActivity.openCommonWebView(PaymentActivity.this,ConfigPreference.getInstance().getStringValue("check_dingdan_url"),
                        "我的订单",false);
            }
        });
        fail_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看订单
                CommonWebViewActivity.openCommonWebView(PaymentActivity.this,ConfigPreference.getInstance().getStringValue("check_dingdan_url"),
                        "我的订单",false);
            }
        });
        fail_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this screen and posts no event, unlike the navigation button and
                // the back key.
                PaymentActivity.this.finish();
            }
        });
    }


    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentActivity.this.finish();
                // Leaving by the navigation button posts DortatiaEventBus(true), the same as the back
                // key does.
                EventBus.getDefault().post(new DortatiaEventBus(true));
            }
        });
        toolbar_title.setText("付款结果");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // The finish call and the DortatiaEventBus post both run before the default back handling,
        // matching the toolbar navigation button.
        finish();
        EventBus.getDefault().post(new DortatiaEventBus(true));
        super.onBackPressed();
    }
}
