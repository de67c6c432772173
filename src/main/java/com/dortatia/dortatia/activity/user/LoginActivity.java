/*
 * Hosts a two-tab login screen with one page per login method, a close button and a link to
 * RegisterActivity. initView binds views, registers the activity on the BusHelper event bus,
 * styles the tab strip, and then attaches the pager and its adapter. Closing through the toolbar
 * button or the back key posts an ActivityCloseEvent, and any ActivityCloseEvent.Closed that
 * arrives finishes the activity. The bus registration made in initView is undone in onDestroy.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BusHelper;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.fragment.user.PassWordLogin;
import com.dortatia.dortatia.fragment.user.SecurityCodeLogin;
import com.dortatia.dortatia.widget.pagerSlidingTab.CustomViewPager;
import com.dortatia.dortatia.widget.pagerSlidingTab.PagerSlidingTabStrip;

public class LoginActivity extends BaseSlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.viewpager)
    CustomViewPager viewPager;

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;

    @Bind(R.id.goto_register)
    TextView goto_register;

    private LoginPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive Closed events; it is paired with the
        // unregister call in onDestroy.
        BusHelper.getInstance().register(this);
        initToolbar();
        setupTabStrip();
        setupViewPager();
        // Reports an event through TCAgent each time the screen is built.
        TCAgent.onEvent(this, "登录");
    }



    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.off_activity);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusHelper.getInstance().post(new ActivityCloseEvent(true));
                TCAgent.onEvent(LoginActivity.this, "登录", "关闭");
                finish();
            }
        });
        toolbar_title.setText("登录");
        goto_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(LoginActivity.this, "登录", "右上角注册");
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count, 2, keeps both login pages alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.tabs.length);
        tabStrip.setViewPager(viewPager);
    }

    private void setupTabStrip() {
        tabStrip.setIndicatorHeight(4);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.login_title_selected));
        tabStrip.setTabPaddingLeftRight(10);
        tabStrip.setTextSize(17);
        tabStrip.setTextColor(getResources().getColor(R.color.login_title_unselect));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.login_title_selected));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.login_title_selected));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setFullIndicatorWidth(false);
    }

    /**
     * Serves the two login fragments: tabs fixes their order and titles, and fragments caches one
     * instance per tab.
     */
    private class LoginPagerAdapter extends FragmentStatePagerAdapter {

        private final TabInfo tabs[] = {
                new TabInfo("密码登录", PassWordLogin.class),
                new TabInfo("验证码登录", SecurityCodeLogin.class)
        };

        private Fragment fragments[];

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[tabs.length];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created lazily by reflection from the TabInfo class and reused on
            // later calls for the same position; a failed newInstance is only logged.
            if (fragments[position] == null) {
                try {
                    fragments[position] = (Fragment) tabs[position].fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every call replaces the fragment's arguments with a new empty Bundle.
            Bundle args = new Bundle();
            fragments[position].setArguments(args);
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so the pages are rebuilt.
            return POSITION_NONE;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }
        private class TabInfo {
            CharSequence title;
            Class fragmentClass;

            TabInfo(CharSequence title, Class fragmentClass) {
                this.title = title;
                this.fragmentClass = fragmentClass;
            }
        }

    }

    /**
     * The bus calls this on the main thread for ActivityCloseEvent.Closed posts, and any non-null
     * event closes this screen.
     */
    public final void onEventMainThread(ActivityCloseEvent.Closed event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unregistering here matches the register call in initView, so the bus drops its reference
        // to this activity.
        BusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close event is posted after super.onBackPressed, so both the back key and the
        // toolbar close button notify subscribers.
        BusHelper.getInstance().post(new ActivityCloseEvent(true));
    }

}
