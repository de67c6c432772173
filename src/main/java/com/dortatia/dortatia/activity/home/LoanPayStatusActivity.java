/*
 * Shows the loan payment status screen, which offers two ways out. setContentView inflates the
 * layout, binds the views, sets the toolbar title and listeners, then logs a page-view analytics
 * event. Each button logs its own event, posts on the default EventBus and finishes, while the
 * toolbar back arrow only finishes and posts nothing.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.greenrobot.eventbus.EventBus;

/**
 * 贷款支付状态页面
 */

public class LoanPayStatusActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_detail)
    TextView tv_detail;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_loan_pay_status);
        // Binding must come after the layout is set and before initToolbar and setEvents, which
        // both use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        setEvents();
        TCAgent.onEvent(LoanPayStatusActivity.this, "贷款支付状态页");
    }

    private void setEvents() {
        //返回首页
        tv_back.setOnClickListener(view -> {
            TCAgent.onEvent(LoanPayStatusActivity.this, "贷款支付状态页", "贷款频道首页");
            // Both buttons post the same DortatiaEventBus(true) before finishing, so subscribers get
            // it whichever way the user leaves.
            EventBus.getDefault().post(new DortatiaEventBus(true));
            finish();
        });

        //查看进程详情
        tv_detail.setOnClickListener(view -> {
            TCAgent.onEvent(LoanPayStatusActivity.this, "贷款支付状态页", "查看进程详情");
            // Opens the web page whose address is stored in ConfigPreference under
            // loan_progress_url, passing an empty string and false as the other arguments. Because
            // this screen finishes right after, going back from that page skips it.
            CommonWebViewActivity.openCommonWebView(this,
                    ConfigPreference.getInstance().getStringValue("loan_progress_url"), "", false);
            EventBus.getDefault().post(new DortatiaEventBus(true));
            finish();
        });
    }

    private void initToolbar() {
        toolbar_title.setText("支付服务费");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four bound fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }
}
