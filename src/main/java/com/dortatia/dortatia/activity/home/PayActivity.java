/*
 * Takes an order number and token from the launching Intent, shows the order total, and lets the
 * user pay through Alipay or WeChat Pay. The pay button checks that the selected app is installed,
 * shows a progress dialog and asks the server for signed payment data for that channel. Alipay
 * runs on a worker thread and posts its result to handler, which re-fetches the order and opens
 * PaymentActivity with isSuccess true or false. WeChat Pay only hands a request to the WeChat app.
 * progressDialog and wxApi are set by the pay click and read by the response callbacks.
 */
package com.dortatia.dortatia.activity.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.model.AliData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.OrderDetailData;
import com.dortatia.dortatia.model.PayResultData;
import com.dortatia.dortatia.model.WeiData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.AlertDialogBuilder;
import com.dortatia.dortatia.widget.LoadingDialogHelper;

import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends BaseSlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.pay_commit)
    Button pay_commit;
    @Bind(R.id.checkbox_zhi)
    CheckBox checkbox_zhi;
    @Bind(R.id.checkbox_wei)
    CheckBox checkbox_wei;
    @Bind(R.id.order_num)
    TextView order_num;
    @Bind(R.id.re_wei)
    RelativeLayout re_wei;
    @Bind(R.id.re_zhi)
    RelativeLayout re_zhi;

    /**
     * Created on each pay click that passes the install checks. The error and response callbacks
     * of both payment requests dismiss it, so it must be set before either request starts.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in the pay click just before requestWeChatPay, and used by onWeChatPayResponse to
     * send the PayReq.
     */
    private IWXAPI wxApi;

    @Override
    protected void initContent() {
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // the inflated layout; every later step uses those fields.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadOrderData();
        initToolbar();
        bindListeners();
        // Paired with the de.greenrobot.event.EventBus.getDefault().unregister(this) call in onDestroy, so registration lasts for the
        // activity's lifetime.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * 获取订单详情
     */
    private void loadOrderData() {
        // The same order_no extra labels the screen, is saved under pay_order_no in AppConfig, and
        // keys the detail request.
        order_num.setText("订单编号:" + getIntent().getStringExtra("order_no"));
        AppConfig.getInstance().putString("pay_order_no", getIntent().getStringExtra("order_no"));
        errorView.setVisibility(View.GONE);
        // The loading panel stays visible until showOrderDetail or the error step hides it.
        // reloadOrder re-enters here after a failure, so the error panel is hidden first.
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().orderHouseDetail(getIntent().getStringExtra("order_no"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(PayActivity::isResponseValid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::showOrderDetail, Throwable::printStackTrace);

    }

    /**
     * 判断返回数据不为空
     */
    static Boolean isResponseValid(ModelBase response) {
        return response != null;
    }

    /**
     * 数据获取成功操作
     */
    final void showOrderDetail(ModelBase response) {
        // Only code 100 with non-null data counts as success. The button then shows the order's
        // sum: a sum of 1200 gives 确认支付 ￥1200. Any other response shows the error panel, whose
        // click reloads.
        if (response.getCode() == 100 && response.getData() != null) {
            pay_commit.setText("确认支付 ￥" + ((OrderDetailData) response.getData()).getSum());
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    // 判断是否支持微信支付
    private boolean isWeChatAvailable() {
        // Builds a WeChat API instance and registers it before querying. Returns true only when
        // WeChat is installed and reports support for the API.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    // 判断是否安装了支付宝
    public static boolean isAlipayInstalled(Context context) {
        // The app counts as installed when some activity on the device resolves a VIEW intent for
        // the alipays scheme; nothing is launched.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    private void bindListeners() {
        errorView.setOnClickListener(this::reloadOrder);
        pay_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. A selected channel whose app is missing only shows a
                // toast. Otherwise, when a box is checked, the dialog is shown and that channel's
                // request starts. With neither box checked, the click does nothing.
                if (checkbox_wei.isChecked() && !isWeChatAvailable()) {
                    ToastHelper.toast("未安装微信");

                } else if (checkbox_zhi.isChecked() && !isAlipayInstalled(PayActivity.this)) {
                    ToastHelper.toast("未安装支付宝");
                } else if (checkbox_zhi.isChecked() || checkbox_wei.isChecked()) {
                    progressDialog = LoadingDialogHelper.getInstance().createDialog(PayActivity.this, "获取支付信息...");
                    progressDialog.show();
                    // These two ifs are independent; the check-change listeners below uncheck the
                    // other box whenever one becomes checked.
                    if (checkbox_zhi.isChecked()) {
                        requestAliPay();
                    }
                    if (checkbox_wei.isChecked()) {
                        // wxApi must exist before requestWeChatPay, because onWeChatPayResponse
                        // sends through it.
                        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
                        requestWeChatPay();
                    }
                }
            }
        });
        // Alipay is the default choice. This runs before the check-change listeners are attached
        // below, so it does not trigger them.
        checkbox_zhi.setChecked(true);
        re_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row swaps the selection rather than only selecting it. Tapping the
                // Alipay row while Alipay is checked switches to WeChat; tapping it while
                // unchecked switches back.
                if (checkbox_zhi.isChecked()) {
                    checkbox_zhi.setChecked(false);
                    checkbox_wei.setChecked(true);
                } else {
                    checkbox_zhi.setChecked(true);
                    checkbox_wei.setChecked(false);
                }

            }
        });
        re_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox_wei.isChecked()) {
                    checkbox_wei.setChecked(false);
                    checkbox_zhi.setChecked(true);
                } else {
                    checkbox_wei.setChecked(true);
                    checkbox_zhi.setChecked(false);
                }

            }
        });
        checkbox_zhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a box becoming checked clears the other; unchecking leaves the other as it
                // is. So the nested setChecked(false) reaches the other listener with false and
                // stops there instead of looping.
                if (b) {
                    checkbox_wei.setChecked(false);
                }

            }
        });
        checkbox_wei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_zhi.setChecked(false);
                }
            }
        });
    }

    /**
     * 重新加载订单信息
     */
    private void reloadOrder(View v) {
        // Bound as the error panel's click listener; repeats the full load, including showing the
        // loading panel.
        loadOrderData();
    }

    /**
     * 请求支付宝支付
     */
    private void requestAliPay() {
        // Asks the server for the signed Alipay order string for this order, sending the token
        // extra with it. Threading and lifecycle handling are the same as in loadOrderData, but
        // errors only dismiss the dialog.
        RetroAdapter.getService().getAliPayInfo(getIntent().getStringExtra("order_no"), getIntent().getStringExtra("token"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(PayActivity::isAliResponseValid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(this::onAliPayResponse, Throwable::printStackTrace);
    }

    /**
     * 判断返回数据不为空
     */
    static Boolean isAliResponseValid(ModelBase response) {
        return response != null;
    }

    /**
     * 数据获取成功操作,调用支付宝支付
     */
    final void onAliPayResponse(ModelBase response) {
        // The dialog is dismissed on both branches; a failed response ends with nothing else
        // shown.
        if (response.getCode() == 100 && response.getData() != null) {
            progressDialog.dismiss();
            // sign is final so that the Runnable below can capture it.
            final String sign = ((AliData) response.getData()).getSign();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(sign, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求微信支付
     */
    private void requestWeChatPay() {
        // Same shape as requestAliPay, but fetches the WeChat prepay fields.
        RetroAdapter.getService().getWeiPayInfo(getIntent().getStringExtra("order_no"), getIntent().getStringExtra("token"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(PayActivity::isWeChatResponseValid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(this::onWeChatPayResponse, Throwable::printStackTrace);
    }

    /**
     * 判断返回数据不为空
     */
    static Boolean isWeChatResponseValid(ModelBase response) {
        return response != null;
    }

    /**
     * 数据获取成功操作,调用微信支付
     */
    final void onWeChatPayResponse(ModelBase response) {
        if (response.getCode() == 100 && response.getData() != null) {
            progressDialog.dismiss();
            WeiData weiData = (WeiData) response.getData();
            // Fills the PayReq from the server's prepay data. The numeric timestamp becomes a
            // string by concatenation, and packageValue is the fixed string Sign=WXPay.
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = weiData.getPartnerid();
            request.prepayId = weiData.getPrepayid();
            request.nonceStr = weiData.getNoncestr();
            request.timeStamp = weiData.getTimestamp()+"";
            request.packageValue = "Sign=WXPay";
            request.sign = weiData.getSign();
            // sendReq hands the request to the WeChat app; nothing in this class receives the
            // outcome.
            wxApi.sendReq(request);
        } else {
            progressDialog.dismiss();
        }
    }

    /*
     * 支付宝支付结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by payV2 in onAliPayResponse.
                    PayResultData payResult = new PayResultData((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order is fetched again so that its coupon number can be
                        // passed on. PayActivity.this is needed for lifecycle binding because this
                        // refers to the Handler here.
                        RetroAdapter.getService().orderHouseDetail(getIntent().getStringExtra("order_no"))
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .compose(PayActivity.this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                                .filter(this::isModelNonNull)
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnError(new rx.functions.Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable o) {
                                        onError((Throwable) o);
                                    }

                                    public void onError(Throwable e) {
                                        // If the re-fetch fails, the payment is still reported to
                                        // PaymentActivity as failed.
                                        Intent pay = new Intent(getApplicationContext(), PaymentActivity.class);
                                        pay.putExtra("isSuccess", false);
                                        startActivity(pay);
                                    }
                                })
                                .subscribe(this::onCouponResponse, Throwable::printStackTrace);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // A 6001 status only shows this toast and leaves the screen open for
                            // another attempt. Every other non-9000 status opens the failure page
                            // and then finishes this activity.
                            ToastHelper.toast("取消支付");
                        } else {
                            Intent pay = new Intent(getApplicationContext(), PaymentActivity.class);
                            pay.putExtra("isSuccess", false);
                            startActivity(pay);
                            finish();
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * 判断返回数据不为空
         */
        private Boolean isModelNonNull(ModelBase response) {
            return response != null;
        }

        /**
         * 数据获取成功操作
         */
        final void onCouponResponse(ModelBase response) {
            // A success response forwards isSuccess true plus the order's coupon_no; any other
            // response reports failure. Neither branch finishes this activity.
            if (response.getCode() == 100 && response.getData() != null) {
                Intent pay = new Intent(getApplicationContext(), PaymentActivity.class);
                pay.putExtra("isSuccess", true);
                pay.putExtra("coupon_no", ((OrderDetailData) response.getData()).getCoupon_no());
                startActivity(pay);
            } else {
                Intent pay = new Intent(getApplicationContext(), PaymentActivity.class);
                pay.putExtra("isSuccess", false);
                startActivity(pay);
            }
        }
    };


    private void showLeaveDialog(View v) {
        // Opened by the toolbar's navigation button instead of closing directly. Confirming opens
        // PaymentActivity with isSuccess false; the 继续支付 button has an empty listener.
        new AlertDialogBuilder(this)
                .builder()
                .setTitle("确定要离开吗?")
                .setMsg("下单后3天内未支付成功，订单将被取消，请尽快完成支付")
                .setPositiveButton("确认离开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pay = new Intent(getApplicationContext(), PaymentActivity.class);
                        pay.putExtra("isSuccess", false);
                        startActivity(pay);
                    }
                })
                .setNegativeButton("继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::showLeaveDialog);
        toolbar_title.setText("确认及支付");
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for each
     * ActivityCloseEvent posted while this activity is registered. The activity closes only when
     * isClose is true.
     */
    public void onEventMainThread(ActivityCloseEvent event) {
        if (event.isClose()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields and unregistering stops event delivery, matching the
        // bind and register calls in initContent.
        super.onDestroy();
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

}
