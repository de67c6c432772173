/*
 * Shows a two-tab ranking screen: a toolbar with back, chat and phone actions sits over a
 * TabLayout and a ViewPager, with one RankItemFragment per tab. initView sets up the toolbar.
 * initData builds the tabs, the pages and two listeners that keep tab styling and the current page
 * in step. Tab looks are changed only through updateTabTextView, which bolds and colours the
 * selected tab's custom label and greys the other one.
 */
package com.dortatia.dortatia.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.TablelayoutPageAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.RankItemFragment;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;

import java.util.ArrayList;

public class RankDetailActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayouttitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_detail;
    }

    @Override
    protected void initView() {
        initToolbar();
    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.rank_hot5));
        toolbar.setNavigationOnClickListener(view -> {

            finish();
        });
        // The two right-hand buttons show background images rather than text. The first opens chat
        // through ImUtils with the tapped view; the second hands a fixed number to
        // IntentUtils.dailPhone.
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(view -> ImUtils.doImAllot(this, tv_right));
        tv_right2.setOnClickListener(view ->IntentUtils.dailPhone(this,"4000000000"));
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

    @Override
    protected void initData() {
        initTestTab();
    }


    private void initTestTab(){
        final ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.rank_all_see));
        titles.add(getResources().getString(R.string.rank_hot_sale));
        // Tabs are added in the same order as the fragments below, so tab x matches page x. The
        // title strings go onto the tabs themselves, and updateTabTextView later copies them into
        // each custom label.
        tabLayouttitle.addTab(tabLayouttitle.newTab().setText(titles.get(0)));
        tabLayouttitle.addTab(tabLayouttitle.newTab().setText(titles.get(1)));
        for(int x = 0; x < tabLayouttitle.getTabCount(); x++) {
            TabLayout.Tab tab = tabLayouttitle.getTabAt(x);
            if (tab != null) {
                // A custom view replaces the default tab label. Every later style update finds its
                // text view by id, so each tab must carry a view from getTabView.
                tab.setCustomView(getTabView(x));
            }
        }
        //默认选择 标题
        updateTabTextView(tabLayouttitle.getTabAt(0), true);
        // Initial styling is set by hand here because the tab listener is attached only further
        // down, so nothing else styles the labels yet.
        updateTabTextView(tabLayouttitle.getTabAt(1), false);
        TablelayoutPageAdapter madapter = new TablelayoutPageAdapter(getSupportFragmentManager());

        // Builds exactly two pages, each a fresh RankItemFragment whose "type" argument picks its
        // list. Index 0 gets "watch" and index 1 gets "sale", matching the tab order.
        for (int i = 0; i < 2; i++) {
            RankItemFragment rankItemFragment = new RankItemFragment();
            Bundle bundle=new Bundle();
            if(i==0){
                bundle.putString("type","watch");
            }else {
                bundle.putString("type","sale");
            }
            rankItemFragment.setArguments(bundle);
            madapter.addFragment(rankItemFragment);
        }
        viewPager.setAdapter(madapter);
        viewPager.setCurrentItem(0);
        // Tapping a tab restyles it and moves the pager to the same position. The unselected
        // callback greys the tab being left, so only one label is bold at a time.
        tabLayouttitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                /*  更改Tab 状态 */
                updateTabTextView(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                /*  更改Tab 状态 */
                updateTabTextView(tab, false);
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
                // Swiping selects the matching tab, which also runs the tab listener above. For
                // positions 0 and 1 both labels are then restyled directly as well.
                tabLayouttitle.getTabAt(position).select();
                if(position == 0) {
                    /*  更改Tab 状态 */
                    updateTabTextView(tabLayouttitle.getTabAt(0), true);
                    updateTabTextView(tabLayouttitle.getTabAt(1), false);
                } else if (position == 1){
                    /*  更改Tab 状态 */
                    updateTabTextView(tabLayouttitle.getTabAt(0), false);
                    updateTabTextView(tabLayouttitle.getTabAt(1), true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /*  自定义Tab布局 */
    private View getTabView(int position) {
        // The view is inflated with no parent, so the tab supplies its layout. Positions other
        // than 0 and 1 keep the layout's default text.
        View view = LayoutInflater.from(this).inflate( R.layout.tab_item_rank, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        if(position == 0) {
            textView.setText("大家都在看");
        }else if (position == 1) {
            textView.setText("  热卖榜  ");
        }
        return view;
    }

    /** 更新tab布局 */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Both branches find the same text view and reset its text from tab.getText(), so after
        // any update the label shows the tab's title string instead of the text set in getTabView.
        // Only typeface and colour differ. The tab must have a custom view, otherwise
        // getCustomView() returns null.
        if (isSelect) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tab.getText());
            textView.setTextColor(getResources().getColor(R.color.color_1682e1));
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }
    }
}
