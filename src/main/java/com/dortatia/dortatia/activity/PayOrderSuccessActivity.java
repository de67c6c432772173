/*
 * Shows the payment success screen, with a titled toolbar whose close icon leaves the screen. One
 * text view dials the service center number stored under "center_tel" in ConfigPreference. The
 * other opens the order detail list for the "order_id" extra of the launching intent. All setup
 * happens in initView, and initData loads nothing.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果成功页
 */
public class PayOrderSuccessActivity extends BaseNewActivity  {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_process)
    TextView tv_process;
    @Bind(R.id.tv_watch)
    TextView tv_watch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_success;
    }

    @Override
    protected void initView() {
        initToolbar();
        setEvents();
    }

    @Override
    protected void initData() {

    }

    private void setEvents() {
        // The number is read once for the check and again for the call; no dialing happens when
        // the stored value is empty.
        tv_process.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("center_tel")))
                IntentUtils.dailPhone(this, ConfigPreference.getInstance().getStringValue("center_tel"));
        });
        tv_watch.setOnClickListener(view -> {
            // Passes the "order_id" extra from the launching intent and an empty string as the
            // second argument.
            ListOrderDetailActivity.openListOrderActivity(this, getIntent().getStringExtra("order_id"), "");
        });
    }

    private void initToolbar() {
        toolbar_title.setText("支付");
        toolbar.setNavigationIcon(R.drawable.icon_x);
        // Only the toolbar close button posts DortatiaEventBus(true). Leaving by the system back key
        // finishes without posting.
        toolbar.setNavigationOnClickListener((v) -> {
            // The posted event carries true.
            EventBus.getDefault().post(new DortatiaEventBus(true));
            finish();
        });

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
}
