/*
 * Shows the user's subscriptions as two swipeable tabs. setContentView inflates the layout, finds
 * the toolbar, title, tab strip and pager, and fills a MyPagerAdapter with a house-listing page
 * and a project page. It then gives the adapter to the pager and binds the tab strip to it last.
 * MyPagerAdapter keeps fragments and titles in two parallel lists that addFragment grows together,
 * so each tab's label comes from the title added with its page.
 */
package com.dortatia.dortatia.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.fragment.home.DingFangFragment;
import com.dortatia.dortatia.fragment.home.DingYueProFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅: the user's house-search subscriptions and project subscriptions, one tab each.
 */
public class MySubscriptionsActivity extends SlidingActivity {

    private Toolbar toolbar;
    private TextView toolbar_title;
    private TabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * SlidingActivity calls this hook to build the screen; the views are looked up only after the
     * layout is set, because findViewById returns null before then.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_subscriptions);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText("我的订阅");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new DingFangFragment(), "房源");
        adapter.addFragment(new DingYueProFragment(), "项目");
        // Both pages are added before the adapter is attached, because the pager reads getCount
        // here; adding pages later would also need notifyDataSetChanged.
        viewpager.setAdapter(adapter);
        // setupWithViewPager reads getPageTitle for each page to build the tabs, so it must run
        // after setAdapter; this gives the two tabs "房源" and "项目".
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Pages with a tab title each, in the order they are added.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * mFragments and mTitles pair up by index; only addFragment writes them, and always to
         * both, so their sizes stay equal.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to getCount() - 1; any other position throws
            // IndexOutOfBoundsException.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
