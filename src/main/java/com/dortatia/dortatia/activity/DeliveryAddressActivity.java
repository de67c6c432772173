/*
 * Shows the delivery address stored for one order and lets the user go on to edit it.
 * openActivituy puts the order number into the intent under order_id, initData reads it back to
 * request the address, and initHouse fills the text fields from the reply. The error panel retries
 * by calling initData again. Once an address has loaded, the right toolbar text opens
 * NewAddressActivity with the order id and the address and closes this screen.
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
import com.dortatia.dortatia.NewAddressActivity;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.OrderAddressData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliveryAddressActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_region)
    TextView tv_region;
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

    /**
     * Callers must pass the order number here, since the request reads it only from this extra.
     */
    public static void openActivituy(Context context, String orderNo) {
        Intent intent = new Intent(context, DeliveryAddressActivity.class);
        intent.putExtra("order_id", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//内容是否填充系统状态栏
                .statusBarColor(R.color.white)//修改颜色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliveryaddress;
    }

    @Override
    protected void initView() {
        initToolbar();
        // Retry reuses initData, which resets both panels before requesting again.
        errorView.setOnClickListener(view -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Runs on the IO scheduler, stops at destroy, skips null replies and updates the views on
        // the main thread.
        RetroAdapter.getService().showOrderAddress(getIntent().getStringExtra("order_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    // A failed request hides the spinner and shows the error panel; this runs
                    // before the subscriber's error handler, which only prints the trace.
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                })
                .subscribe(base -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    // Code 100 with data fills the screen; otherwise the server's message is
                    // toasted and the fields keep what the layout gave them.
                    if (base.getCode() == 100 && base.getData() != null) {
                        initHouse(base.getData());
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }

    private void initHouse(OrderAddressData data) {
        tv_name.setText(data.getName());
        // A plus sign is put in front only when the code has none: 44 becomes +44, while +44 is
        // kept as it is.
        if (data.getRegion_code().contains("+")) {
            tv_region.setText(data.getRegion_code());
        } else {
            tv_region.setText("+" + data.getRegion_code());
        }
        tv_phone.setText(data.getMobile());
        tv_location.setText(data.getArea());
        tv_address.setText(data.getAddress());
        // The edit action is set only after a successful load, so it carries the address just
        // shown, and this screen closes as the editor opens.
        tv_right.setOnClickListener(view -> {
            NewAddressActivity.openActivituy(this, getIntent().getStringExtra("order_id"), data);
            finish();
        });
    }

    private void initToolbar() {
        tv_right.setText("编辑");
        toolbar_title.setText("收件地址");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }


}
