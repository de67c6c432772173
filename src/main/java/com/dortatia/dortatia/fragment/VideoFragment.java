/*
 * Builds a three-tab video screen: a TabLayout with custom tab views above a ViewPager of three
 * VideoItemFragment pages. initView calls initTestTab, which adds and styles the tabs, fills the
 * pager through MyPagerAdapter, and attaches listeners that keep tab selection, pager page and tab
 * text style in step from both directions. The activityPaused flag, set in onPause and cleared in
 * onDestroyView, decides whether the pages and listeners get built.
 */
package com.dortatia.dortatia.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.fragment.home.VideoItemFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseNewFragment {
    /**
     * This is set to true in onPause and cleared in onDestroyView. While it is true, initTestTab stops
     * before any pages or listeners are created.
     */
    private boolean activityPaused;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabLayouta)
    TabLayout tabLayouttitle;
    private ViewGroup rootView;

    /**
     * Serves pages from a plain list in the order they were added; a position maps straight to a
     * list index, so it must be below getCount.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A fragment already attached to a manager is skipped without notice, which leaves the
         * page count one short.
         */
        public void addFragment(Fragment fragment) {
            if (!fragment.isAdded()) { // 先判断是否被add过
                mFragments.add(fragment); // add到fragment列表
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wenda;
    }



    @Override
    protected void initView(View view) {
        initTestTab();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base class's setup, fitting content to system windows and asking for a
        // dark status bar font.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
    }

     /*滑动Tab时title变化的处理事件****************************************************************************************************************************/

    private void initTestTab() {
        List<String> titleList = new ArrayList<>();
            titleList.add("推荐");
            titleList.add("视频看房");
            titleList.add("直播");
        tabLayouttitle.addTab(tabLayouttitle.newTab().setText(titleList.get(0)));
        tabLayouttitle.addTab(tabLayouttitle.newTab().setText(titleList.get(1)));
        tabLayouttitle.addTab(tabLayouttitle.newTab().setText(titleList.get(2)));
        // Every tab gets its custom view before any styling, because updateTabTextView reads its
        // text view out of tab.getCustomView().
        for (int i = 0; i < tabLayouttitle.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayouttitle.getTabAt(i);
            if (tab!=null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // The first tab starts with the selected look, matching page 0 set on the pager below.
        updateTabTextView(tabLayouttitle.getTabAt(0),true);
        updateTabTextView(tabLayouttitle.getTabAt(1),false);
        updateTabTextView(tabLayouttitle.getTabAt(2),false);
        //创建注意是getChildFragmentManager()
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // When paused, the method returns with tabs already added and styled, but with no adapter,
        // pages or listeners on the pager.
        if (activityPaused) return;
        for (int i = 0; i <3; i++) {
            VideoItemFragment wenzhang = new VideoItemFragment();
            Bundle args = new Bundle();
            // Both arguments are the 1-based index as a string: i+1 is added first and then joined
            // to "", so i = 0 gives "1" and i = 2 gives "3".
            args.putString("lanmu_id", i+1+"");
            args.putString("type", i+1 + "");
            wenzhang.setArguments(args);
            myPagerAdapter.addFragment(wenzhang);
        }
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        // Tapping a tab restyles it and moves the pager to the same index; the tab losing
        // selection is restyled in onTabUnselected.
        tabLayouttitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab,true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab also fires onTabSelected, which sets the pager to this same
                // position; the branches below then restyle all three tabs so only the current one
                // looks selected, with any position above 1 counted as the third tab.
                tabLayouttitle.getTabAt(position).select();
                if (position == 0) {
                    updateTabTextView(tabLayouttitle.getTabAt(0),true);
                    updateTabTextView(tabLayouttitle.getTabAt(1),false);
                    updateTabTextView(tabLayouttitle.getTabAt(2),false);
                } else if (position == 1) {
                    updateTabTextView(tabLayouttitle.getTabAt(0),false);
                    updateTabTextView(tabLayouttitle.getTabAt(1),true);
                    updateTabTextView(tabLayouttitle.getTabAt(2),false);
                } else {
                    updateTabTextView(tabLayouttitle.getTabAt(0),false);
                    updateTabTextView(tabLayouttitle.getTabAt(1),false);
                    updateTabTextView(tabLayouttitle.getTabAt(2),true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private View getTabView(int currentPosition){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_video,null);
        TextView textView = (TextView) v.findViewById(R.id.tab_item_textview);
            // Positions other than 0 and 1 get the third title, so the texts line up with the
            // titles added in initTestTab.
            if (currentPosition==0) {
                textView.setText("推荐");
            } else if (currentPosition==1) {
                textView.setText("视频看房");
            } else {
                textView.setText("直播");
            }
        return v;
    }

    /**
     * Tab被选中时的文字颜色改变
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isCurrent){
        // The tab must already hold a custom view from getTabView; its text is copied again from
        // tab.getText() so it matches the title given in addTab. Selected tabs get bold #333333,
        // the rest normal #999999.
        if (isCurrent){
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            textView.setText(tab.getText());
            textView.setTextColor(Color.parseColor("#333333"));
        }else{
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
            textView.setText(tab.getText());
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so a later initTestTab call is not stopped by a pause that came before this
        // view was torn down.
        activityPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }


}
