/*
 * Shows review content as swipeable tabs. getData fetches a list of categories, and renderData
 * turns each one into a tab title and an ArticleFragment keyed by its country id. It then wires
 * them into a ViewPager and a MagicIndicator tab strip. ProjectActivity$$ViewBinder assigns the
 * views, so initView has nothing to do. The select field holds the current page index: the title
 * views read it to pick the bold title, and each page change rebuilds the navigator adapter so the
 * bold title follows the selection.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.ArticleFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ValueData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 项目评测
 */
public class ProjectActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_page)
    ViewPager viewPager;
    /**
     * Index of the selected page; it starts at 0, so the first tab is bold before any swipe.
     */
    private int select;

    /**
     * titleList and fragmentList are parallel, so entry i of each belongs to page i. The count
     * comes from fragmentList, so titleList must be at least as long.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentList;
        private ArrayList<String> titleList;

        public MyViewPageAdapter(FragmentManager fm, ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {

            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // initTitle runs before the request, so the toolbar title and back navigation work while
        // loading.
        initTitle();
        getData();
    }

    private void getData() {
        // The panels are reset to loading before each request; the callbacks then hide loading and
        // choose between content and error.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getReviewCondition()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                })
                .subscribe(
                        (ModelBase<List<ValueData>> base) -> {
                            // Tabs are built only for code 100 with non-null data; anything else
                            // shows the error panel instead.
                            if (base.getCode() == 100 && base.getData() != null) {
                                renderData(base.getData());
                                errorView.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                            } else {
                                errorView.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        },
                        throwable -> {
                            // Failures are printed, loading is hidden and the error panel shows.
                            throwable.printStackTrace();
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);

                        });

    }

    private void renderData(List<ValueData> data) {
        final ArrayList<String> titleDatas = new ArrayList<>();
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Builds the two parallel lists; e.g. categories A (country 1) and B (country 2) give
        // titles [A, B] and fragments for countries 1 and 2 at indexes 0 and 1.
        for (int i = 0; i < data.size(); i++) {
            titleDatas.add(data.get(i).getName());
            mFragments.add(ArticleFragment.newInstance(data.get(i).getCountry_id()));
        }

        // FragmentPagerAdapter keeps the fragments it creates in this activity's fragment manager.
        MyViewPageAdapter pageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, mFragments);
        viewPager.setAdapter(pageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal grey to the selected dark
                // color as the pager scrolls. Fake bold marks only the title whose index equals
                // select.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                if (select == index) {
                    simplePagerTitleView.getPaint().setFakeBoldText(true);
                } else {
                    simplePagerTitleView.getPaint().setFakeBoldText(false);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24 dp width set below rather than the
                // title's width; the line is 4 dp tall with 3 dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setColors(Color.parseColor("#15ba68"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        magic_indicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind relays the pager's scroll and selection events to the indicator, so
        // the line and title colors track swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // select must change before the adapter below is set, because setting it makes the
                // navigator build fresh title views, and getTitleView reads select. E.g. moving
                // from page 0 to 2 sets select to 2, and only title 2 is rebuilt bold.
                select=position;
                viewPager.setCurrentItem(position);
                CommonNavigatorAdapter navigatorAdapter=new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Counts titles rather than fragments; renderData gives both lists the
                        // same length.
                        return titleDatas.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                        simplePagerTitleView.setText(titleDatas.get(index));
                        simplePagerTitleView.setTextSize(15);
                        simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(index);
                            }
                        });
                        if (select == index) {
                            simplePagerTitleView.getPaint().setFakeBoldText(true);
                        } else {
                            simplePagerTitleView.getPaint().setFakeBoldText(false);
                        }
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 4));
                        indicator.setLineWidth(UIUtil.dip2px(context, 24));
                        indicator.setRoundRadius(UIUtil.dip2px(context,3));
                        indicator.setColors(Color.parseColor("#15ba68"));
                        return indicator;
                    }
                };
                commonNavigator.setAdapter(navigatorAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitle() {
        // Toolbar back navigation closes the screen.
        toolbar_title.setText("项目评测");
        mToolbar.setNavigationOnClickListener(
                v -> finish());
    }


}
