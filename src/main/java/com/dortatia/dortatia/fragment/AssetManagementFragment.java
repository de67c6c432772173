/*
 * Shows the asset management screen: a pager with a property page and an investment page, under
 * two tab bars that both follow the same pager. Pull-to-refresh posts a refresh event for
 * whichever page is selected, tracked in isInvest. The investment child then posts 39 or 40 back,
 * and onEvent ends the refresh on either. The child also forwards its scroll translucency to
 * changeNavigationBar, which cross-fades the two tab bars.
 */
package com.dortatia.dortatia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CommonFragmentPagerAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetManagementFragment extends BaseNewFragment {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.rl_tab_navigation_bar)
    RelativeLayout rlTabNavigationBar;
    @Bind(R.id.tb_not_transparent)
    TabLayout tbNotTransparent;
    @Bind(R.id.rl_not_transparent)
    RelativeLayout rlNotTransparent;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.view_line)
    View viewLine;
    /**
     * False while page 0 is selected and true for any other page. Set only by onPageSelected, it
     * chooses which refresh event the pull-to-refresh posts.
     */
    private boolean isInvest;


    @Override
    protected void initView(View view) {
        // The pager and tabs are set up before registering on the bus, so events that arrive once
        // registered find the pager already holding its adapter.
        initViewPager();
        EventBus.getDefault().register(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // The refresh listener only posts an event; the page that receives it reloads, and the
        // refresh stays open until a 39 or 40 event reaches onEvent.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (isInvest) {
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_ASSET_INVEST, ""));
            } else {
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_ASSET_HOUSE, ""));
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // After the base setup, turns off status bar color transformation and uses dark status bar
        // text.
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_management;
    }

    @Override
    protected void initData() {
    }

    /**
     * 更改导航栏透明度
     *
     * @param alpha 0-1
     */
    public void changeNavigationBar(float alpha) {
        // The two bars get complementary alphas. For example, alpha 0.3 sets the transparent tab
        // bar to 0.3 and both the opaque bar and the divider line to 0.7, so exactly one appears
        // fully at 0 or 1.
        rlTabNavigationBar.setAlpha(alpha);
        rlNotTransparent.setAlpha(1 - alpha);
        viewLine.setAlpha(1 - alpha);
    }

    /**
     * 设置tablayout indicator间距
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    private void setTabsWidth(TabLayout tabLayout, final int leftDip, final int rightDip) {
        //拿到tabLayout的mTabStrip属性
        LinearLayout mTabStrip = null;
        // Reads TabLayout's private mTabStrip field by reflection, because the individual tab
        // views are children of that strip and have no public accessor.
        Class<?> tabLayout1 = tabLayout.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayout1.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            mTabStrip = (LinearLayout) tabStrip.get(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int childCount = mTabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mTabStrip.getChildAt(i);
            //去掉内边距
            childView.setPadding(0, 0, 0, 0);
            //设置左右间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Each tab gets width 0 and weight 1, so all tabs share the strip width equally. The
            // margins are used as pixels: initViewPager passes dip2px(20), not a dip value.
            params.leftMargin = leftDip;
            params.rightMargin = rightDip;
            childView.setLayoutParams(params);
            childView.invalidate();
        }
    }

    private void initViewPager() {
        // Page order matters: index 0 is HousePropertyFragment and index 1 is
        // AssetManagementInvestmentFragment, which onPageSelected relies on when it maps position
        // 0 to isInvest false.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HousePropertyFragment());
        fragmentList.add(new AssetManagementInvestmentFragment());
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"房产", "投资"});
        viewPager.setAdapter(commonFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        //设置tablayout indicator间距
        tablayout.post(() -> setTabsWidth(tablayout, DisplayUtil.dip2px(20), DisplayUtil.dip2px(20)));

        // The setTabsWidth call posted just above runs only after this synchronous setup returns,
        // so it resizes the tabs this call creates; the same holds for tbNotTransparent below.
        tablayout.setupWithViewPager(viewPager);


        //设置tablayout indicator间距
        tbNotTransparent.post(() -> setTabsWidth(tbNotTransparent, DisplayUtil.dip2px(20), DisplayUtil.dip2px(20)));
        tbNotTransparent.setupWithViewPager(viewPager);

        // Both tab bars follow this one pager, so switching pages through either bar, or by
        // swiping, updates isInvest here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the investment page; with two pages,
                // position 1 is the only other case.
                if (position == 0) {
                    isInvest = false;
                } else {
                    isInvest = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Delivered on the main thread, so the pager and refresh layout calls here run there. Code 19
     * returns to the first page, and the four refresh triggers start an automatic refresh, which
     * in turn runs the listener set in initView. Code 39, posted by the investment page on
     * success, ends the refresh normally; code 40, posted on failure, ends it as unsuccessful.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 19:
                viewPager.setCurrentItem(0);
                break;
            case 21:
                smartRefreshLayout.autoRefresh();
                break;
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
                smartRefreshLayout.autoRefresh();
                break;
            case EventCodeConstant.EVENT_HOUSE_PROPERTY_DELETE_SUCCESS:
                smartRefreshLayout.autoRefresh();
                break;
            case EventCodeConstant.EVENT_ENTRUST_SUCCESS:
                smartRefreshLayout.autoRefresh();
                break;
            case 39:
                smartRefreshLayout.finishRefresh();
                break;
            case 40:
                smartRefreshLayout.finishRefresh(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus drops its reference to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
