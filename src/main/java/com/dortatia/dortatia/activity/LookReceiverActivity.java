/*
 * Loads the receiver of one order and fills four text views with it. openActivituy passes the
 * order number as "order_id"; initData reads it back, asks the service for the order's address on
 * an IO thread and, on the main thread, hands a good response to showReceiver. The loading panel
 * covers the screen during the request, and the error panel replaces it on failure. Tapping the
 * error panel runs initData again.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.OrderAddressData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows, read only, who receives the house for the order given as "order_id": the name, phone
 * and address kept with the order.
 */
public class LookReceiverActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    public static void openActivituy(Context context, String orderNo) {
        Intent intent = new Intent(context, LookReceiverActivity.class);
        intent.putExtra("order_id", orderNo);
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
        return R.layout.activity_look_receiver;
    }

    @Override
    protected void initView() {
        toolbar_title.setText("查看收房人");
        toolbar.setNavigationOnClickListener(view -> finish());
        errorView.setOnClickListener(view -> initData());
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The call ends when the activity is destroyed, and null responses are dropped before they
        // reach the main thread.
        RetroAdapter.getService().showOrderAddress(getIntent().getStringExtra("order_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                })
                .subscribe(base -> {
                    loadingView.setVisibility(View.GONE);
                    // Any code other than 100, or a missing body, leaves the fields as they were
                    // and shows the message as a toast.
                    if (base.getCode() == 100 && base.getData() != null) {
                        showReceiver(base.getData());
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    private void showReceiver(OrderAddressData data) {
        tv_name.setText(data.getName());
        // A null region code counts as empty, and a code without a plus gets one. So 44 and +44
        // both show as +44 followed by a space and the mobile, while an empty code leaves a
        // leading space.
        String region = data.getRegion_code() == null ? "" : data.getRegion_code();
        if (!region.isEmpty() && !region.contains("+")) {
            region = "+" + region;
        }
        tv_phone.setText(region + " " + data.getMobile());
        tv_location.setText(data.getArea());
        tv_address.setText(data.getAddress());
    }
}
