/*
 * Shows the user's property orders as a pager of seven status tabs, where each page is an
 * OrderFragment told its tab position. initView reads lanmu_id, sets up the toolbar, styles the
 * tab strip and creates an empty ChannelAdapter. initData then fills the adapter with the seven
 * tab titles, attaches the pager and strip again, and selects the tab given by the index extra.
 * One title list drives both the page count and the tab labels.
 */
package com.dortatia.dortatia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.home.OrderFragment;
import com.dortatia.dortatia.widget.pagerSlidingTab.CustomViewPager;
import com.dortatia.dortatia.widget.pagerSlidingTab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HouseOrderActivity extends BaseNewActivity {

    @Bind(R.id.viewpager)
    CustomViewPager viewPager;
    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private ChannelAdapter mAdapter;

    private String current_lanmu = "";

    @Override
    protected void initView() {
        // current_lanmu keeps its empty default unless the intent carries a non-empty lanmu_id.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("lanmu_id"))) {
            current_lanmu = getIntent().getStringExtra("lanmu_id");
        }
        initToolBar();
        initTab();
        initViewPager();
        TCAgent.onEvent(this, "房产订单");
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // The order of this list fixes each page's position, and that position is what each
        // OrderFragment receives: the order_flow_all tab is 0 and order_flow_evaluation is 6.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.order_flow_all));
        list.add(getResources().getString(R.string.order_flow_recruit));
        list.add(getResources().getString(R.string.order_flow_subscription));
        list.add(getResources().getString(R.string.order_flow_downpayment));
        list.add(getResources().getString(R.string.order_flow_lastparagraph));
        list.add(getResources().getString(R.string.order_flow_makeroom));
        list.add(getResources().getString(R.string.order_flow_evaluation));

        // setChannelList empties the page map and notifies the adapter, and then the strip is
        // pointed at the pager again once titles exist. mAdapter must already exist here, so
        // initViewPager has to have run first.
        mAdapter.setChannelList(list);
        viewPager.setAdapter(mAdapter);
        tabStrip.setViewPager(viewPager);

        // Without an index extra the first tab is shown; index 3 opens the fourth tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.my_property_progress));
    }

    private void initViewPager() {
        // A null list makes getCount return 0, so the pager starts with no pages until initData
        // supplies titles.
        mAdapter = new ChannelAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(mAdapter);
        tabStrip.setViewPager(viewPager);


    }


    private void initTab() {
        // 下划线高度
        tabStrip.setIndicatorHeight(4);
        // 下划线颜色
        tabStrip.setIndicatorColor(getResources().getColor(R.color.news_title_selected));
        tabStrip.setTabPaddingLeftRight(10);
        // 文字大小
        tabStrip.setTextSize(16);
        // 默认文字颜色
        tabStrip.setTextColor(getResources().getColor(R.color.news_title_unselect));
        // 选中时文字颜色

        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.news_title_selected));

        tabStrip.setSelectedTabTextSize(16);
        // 底部线的颜色
        tabStrip.setUnderlineColor(getResources().getColor(R.color.news_title_selected));
        // 底部线的高度
        tabStrip.setUnderlineHeight(0);
        // 分割线颜色
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setFullIndicatorWidth(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases the adapter along with its page map.
        mAdapter=null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_order;
    }


    /**
     * Pages come from mChannelList: its size is the page count and its entries are the tab titles,
     * so every position passed to these methods stays below that size.
     */
    private class ChannelAdapter extends FragmentStatePagerAdapter {

        private List<String> mChannelList;
        private SparseArray<BaseFragment> mFragmentMap = new SparseArray<BaseFragment>();

        private ChannelAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mChannelList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // When the map holds no page for the position, a new OrderFragment is made, and a
            // TCAgent event records the title of the tab being opened.
            Fragment fragment = mFragmentMap.get(position);
            if (fragment == null) {
                TCAgent.onEvent(HouseOrderActivity.this, "房产订单", mChannelList.get(position));
                fragment = new OrderFragment();
                Bundle bundle = new Bundle();
                // The position is passed as text, so the third tab's fragment gets lanmu_id "2".
                bundle.putString("lanmu_id", "" + position);
                fragment.setArguments(bundle);

            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every current page as gone on
            // notifyDataSetChanged, so a new title list rebuilds all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list, as right after construction, counts as zero pages instead of failing.
            if (null == mChannelList) {
                return 0;
            }

            return mChannelList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The stored page for this position is removed before the base class destroys it.
            mFragmentMap.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChannelList.get(position);
        }

        public List<String> getChannelList() {
            return mChannelList;
        }

        private void setChannelList(List<String> channelList) {
            mChannelList = channelList;
            // The map is emptied before notifying, so getItem finds no page kept from the old list
            // when the new one is shown.
            mFragmentMap.clear();
            notifyDataSetChanged();
        }
    }
}
