/*
 * Hosts login by password or by verification code as two pager pages under a tab strip, plus
 * buttons for registering, recovering a password and signing in through WeChat. mCurrentFragment
 * tracks the visible page so the shared login button calls login on the right fragment. The
 * activity registers on the app event bus in initView and leaves it in onDestroy. A LoginEvent
 * from the bus closes it, and closing from the toolbar posts exit events. Each button also records
 * an analytics event.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetBackPasswordActivity;
import com.dortatia.dortatia.activity.user.RegisterActivity;
import com.dortatia.dortatia.adapter.CommonFragmentPagerAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.fragment.LoginByPasswordFragment;
import com.dortatia.dortatia.fragment.LoginByVerificationCodeFragment;
import com.dortatia.dortatia.utils.share.wxapi.WXHelper;
import com.dortatia.dortatia.widget.pagerSlidingTab.CustomViewPager;
import com.dortatia.dortatia.widget.pagerSlidingTab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.psts_tab)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.view_pager)
    CustomViewPager viewPager;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register_now)
    TextView tvRegisterNow;
    @Bind(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;

    /**
     * Pager pages in tab order, index 0 password and index 1 verification code; mCurrentFragment
     * is always one of them.
     */
    private List<Fragment> mFragments;
    private Fragment mCurrentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; without it onEvent would never
        // receive LoginEvent.
        UEventBus.getEventBus().register(this);
        initToolbar();
        // initFragment must run before initTab because the adapter is built from mFragments.
        initFragment();
        initTab();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_blue)
                .init();
    }

    @Override
    protected void initData() {

    }

    private void initToolbar() {
        // Closing from the toolbar posts ExitEvent and a DortatiaEventBus(true) before finishing, so
        // listeners learn the login was abandoned.
        toolbar.setNavigationOnClickListener(view -> {
            UEventBus.getEventBus().post(new DortatiaEventBus.ExitEvent());
            UEventBus.getEventBus().post(new DortatiaEventBus(true));
            TCAgent.onEvent(LoginActivity.this, "登录", "关闭");
            finish();
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(LoginByPasswordFragment.newInstance());
        mFragments.add(LoginByVerificationCodeFragment.newInstance());

        // Matches the pager's starting page 0, so the login button works before any tab change.
        mCurrentFragment = mFragments.get(0);
    }

    private void initTab() {
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.login_title_selected));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setFullIndicatorWidth(false);

        // Titles follow the same order as mFragments, password first.
        final String[] tabTitle = {
                getResources().getString(R.string.password_login),
                getResources().getString(R.string.verification_code_login),
        };

        final CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabTitle);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

        tabStripSelecteListener();
    }

    private void tabStripSelecteListener() {
        // onPageSelected keeps mCurrentFragment equal to the page shown; for example, swiping to
        // page 1 selects the verification code fragment.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mFragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * One handler serves all five ids; the view binder attaches it, debounced, to each view.
     */
    @OnClick({R.id.tv_login, R.id.tv_register_now, R.id.tv_forgot_pwd, R.id.weixin_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // 判断是哪个界面，调用登录函数
                if (mCurrentFragment instanceof LoginByPasswordFragment) {
                    ((LoginByPasswordFragment) mCurrentFragment).login();
                    TCAgent.onEvent(LoginActivity.this, "登录", "密码登录");
                }
                if (mCurrentFragment instanceof LoginByVerificationCodeFragment) {
                    ((LoginByVerificationCodeFragment) mCurrentFragment).login();
                    TCAgent.onEvent(LoginActivity.this, "登录", "验证码登录");

                }
                break;
            case R.id.tv_register_now:
                TCAgent.onEvent(LoginActivity.this, "登录", "立即注册");
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgot_pwd:
                TCAgent.onEvent(LoginActivity.this, "登录", "忘记密码");
                startActivity(new Intent(LoginActivity.this, GetBackPasswordActivity.class));
                break;
            case R.id.weixin_login:
                TCAgent.onEvent(LoginActivity.this, "登录", "微信登录");
                // WeChat login goes through the shared WXHelper instance.
                WXHelper.INSTANCE.loginWeixin();
                break;
            case R.id.tv_register:
                TCAgent.onEvent(LoginActivity.this, "登录", "右上角注册");
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events from reaching a destroyed
        // activity.
        UEventBus.getEventBus().unregister(this);
    }
}
