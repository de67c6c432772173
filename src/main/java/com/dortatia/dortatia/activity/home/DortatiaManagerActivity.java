/*
 * Shows the property-manager service page: a banner, a hotline button and entrust-to-rent and
 * entrust-to-sell buttons. initView inflates the layout, binds views, sets up the toolbars and
 * banner, then logs a page event. Two toolbars are stacked: toolbar_layout2 shows at the top of
 * the page, and toolbar_layout fades in as the scroll view moves down. The entrust buttons first
 * check the login session, and onDestroy releases the bindings.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.LoginActivity;
import com.dortatia.dortatia.adapter.BannerPagerAdapter;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.RollHintView;

/**
 * 管家服务页。显示banner、客服热线和委托出租/出售入口
 */
public class DortatiaManagerActivity extends BaseSlidingActivity {
    @Bind(R.id.lin_banner)
    LinearLayout linArea;//banner的容器
    @Bind(R.id.banner)
    RollPagerView pagerView;//banner控件
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;//主区域内容
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbar_layout;//工具条，滑动变色
    @Bind(R.id.toolbar_layout2)
    RelativeLayout toolbar_layout2;//工具条，初始状态
    @Bind(R.id.toolbar)
    Toolbar toolbar;//工具条，滑动变色
    @Bind(R.id.toolbar2)
    Toolbar toolbar2;//工具条，初始状态
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Override
    protected void initView() {
        // The layout must be set before binding, and binding must come before initToolbars and
        // initBanner, because both read the bound fields.
        setContentView(R.layout.activity_dortatia_manager);
        ButterKnife.bind(this);
        initToolbars();
        initBanner();
        TCAgent.onEvent(this,"有路管家");
    }

    //联系客服热线
    @OnClick(R.id.call_phone)
    public void OnClick(View view) {
        TCAgent.onEvent(this,"有路管家", "拨打热线");
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();
        // Fixes the banner height at 260dp, converted to pixels, overriding the layout value.
        layoutParams.height = DisplayUtil.dip2px(260);
        pagerView.setLayoutParams(layoutParams);
        // Banner pages advance automatically every 5000 ms.
        pagerView.setPlayDelay(5000);
        RollHintView hintView = new RollHintView(this, Color.parseColor("#548CDF"), Color.parseColor("#D7D7D7"));
        pagerView.setHintView(hintView);
        pagerView.setAdapter(new BannerPagerAdapter(DortatiaManagerActivity.this, pagerView));
    }

    private void onSecondaryBackClick(View view) {
        finish();
    }

    private void initToolbars() {
        // Both toolbars simply finish the activity, whichever one is showing.
        toolbar.setNavigationOnClickListener(view -> onSecondaryBackClick(view));
        toolbar2.setNavigationOnClickListener(view -> onPrimaryBackClick(view));
        toolbar_title.setText("房产管家");
        // The fading toolbar starts fully transparent, so at first only toolbar_layout2 is seen.
        toolbar_layout.setAlpha(0.0f);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Hides above 10px and shows below 5px; between 5 and 10 the current state is
                // kept, so small jitter near the top does not toggle it back and forth.
                if (y > 10) {
                    toolbar_layout2.setVisibility(View.GONE);
                } else if (y < 5) {
                    toolbar_layout2.setVisibility(View.VISIBLE);
                }
                // Below the threshold, alpha grows linearly with scroll: if 150dp is 300px, y =
                // 150 gives alpha 0.5. Past the threshold, alpha is clamped to 1 and the title
                // turns black.
                if (y > DisplayUtil.dip2px(150)) {
                    toolbar_layout.setAlpha(1);
                    toolbar_title.setTextColor(Color.parseColor("#000000"));
                } else {
                    toolbar_layout.setAlpha((float) y / DisplayUtil.dip2px(150));
                }
            }
        });
    }

    private void onPrimaryBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btn_cz, R.id.btn_cs})
    public void onClick(View view) {
        // Without a login, LoginActivity opens instead, with no extra saying which button was
        // pressed.
        if (UserSessionUtil.isLogin()) {
            Intent intent = new Intent(DortatiaManagerActivity.this, SelectWeituoActivity.class);
            if (view.getId() == R.id.btn_cz) {
                intent.putExtra("type", "rent");
                TCAgent.onEvent(this,"有路管家", "委托出租");
            } else {
                intent.putExtra("type", "sale");
                TCAgent.onEvent(this,"有路管家", "委托出售");
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(DortatiaManagerActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields.
        ButterKnife.unbind(this);
    }
}
