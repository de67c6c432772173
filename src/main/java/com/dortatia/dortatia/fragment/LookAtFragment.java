/*
 * Shows a tabbed screen whose tabs come from a server response. initData shows the loading panel
 * and calls getData, which fetches off the main thread. On success it calls renderVp, which builds
 * one child fragment per tab config, a pager adapter, and a title navigator bound to the
 * ViewPager. The select field tracks the current page and decides which title is bold. indexLupai
 * records the type-4 tab, so both a stored "lu_more" flag and EventBus code 72 can jump to it.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CommonFragmentPagerAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.SeeBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LookAtFragment extends BaseNewFragment {
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * Index of the selected page, written in onPageSelected and read by both title adapters. It
     * starts at 0, so the first title is bold before any swipe.
     */
    private int select;
    /**
     * Only set for tabs after index 0. If no later tab has type 4, it keeps its earlier value (0
     * at first), so jumps then land on the first tab.
     */
    private int indexLupai;//录拍的index

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_at;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(View view) {
        // onEvent only receives messages while registered, so this must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Each load starts from this state: loading visible and error hidden, until getData's
        // callback decides which panel remains.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();

    }

    /**
     * Requests the tab list with an empty parameter map.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // bindUntilEvent(DESTROY) drops results that arrive after onDestroy. Null responses are
        // filtered out, so the loading panel then stays visible. A network error hides loading
        // and shows the error panel.
        RetroAdapter.getService().getSeeList(map)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(sblideBeanBase -> sblideBeanBase != null)
                .subscribe(sblideBeanBase -> {
                    // Success needs both code 100 and non-null data. Any other code, or 100 with
                    // null data, hides loading and shows the error panel.
                    if (sblideBeanBase.getCode() == 100 && sblideBeanBase.getData() != null) {
                        // Tabs are built before the loading panel is hidden.
                        renderVp(sblideBeanBase.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * 数据渲染
     *
     * @param data
     */
    private void renderVp(SeeBean data) {
        // Fragments, titles and navLists get one entry per tab config in the same order, so page
        // i, title i and navigator index i describe the same tab.
        List<Fragment> fragments = new ArrayList<>();
        String[] strings = new String[data.getTab_name().size()];
        List<String> navLists = new ArrayList<>();
        fragments.clear();
        for (int i = 0; i < data.getTab_name_config().size(); i++) {
            Bundle bundle = new Bundle();
            // Tab 0 is always the recommend page and receives the whole SeeBean under "data",
            // whatever its type. Later type-4 tabs get an empty bundle. Every other tab gets its
            // type as text under "type", e.g. type 2 becomes "2".
            if (i == 0) {
                SeeRecommendFragment vp = new SeeRecommendFragment();
                bundle.putSerializable("data",data);
                vp.setArguments(bundle);
                fragments.add(vp);
            } else if (data.getTab_name_config().get(i).getType() == 4) {
                // If several later tabs have type 4, the last one wins.
                indexLupai = i;
                ShortVideoFragment vp = new ShortVideoFragment();
                vp.setArguments(bundle);
                fragments.add(vp);
            } else {
                SeeItemFragment vp = new SeeItemFragment();
                bundle.putString("type", data.getTab_name_config().get(i).getType() + "");
                vp.setArguments(bundle);
                fragments.add(vp);
            }
            strings[i] = data.getTab_name_config().get(i).getName();
            navLists.add(data.getTab_name_config().get(i).getName());
        }
        // Pages are nested inside this fragment, so they are managed by its child fragment
        // manager.
        CommonFragmentPagerAdapter vp = new CommonFragmentPagerAdapter(getChildFragmentManager(),
                fragments, strings);
        viewPager.setAdapter(vp);

        //顶部导航栏
        magic_indicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Title count follows navLists, which matches the pager's page count.
                return navLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(navLists.get(index));
                titleView.setNormalColor(Color.parseColor("#8e8e93"));
                titleView.setSelectedColor(Color.parseColor("#4d4d4d"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager; the ViewPagerHelper binding below then moves the
                        // indicator line.
                        viewPager.setCurrentItem(index);
                    }
                });

                // Styling is fixed when the title view is created. That is why onPageSelected
                // installs a new adapter to rebuild the titles after select changes.
                if (select == index) {
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    titleView.getPaint().setFakeBoldText(false);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-size line, 24dp wide and 4dp tall with 3dp rounded corners, in one
                // accent color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#1682e1"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Passes pager scroll and selection to the indicator so the line follows swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);

        // Only onPageSelected does work here; the scroll callbacks are empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Set before the new adapter is built so its getTitleView reads the new page. For
                // example, swiping from page 0 to 2 sets select to 2: title 2 is rebuilt bold at
                // 16sp and title 0 at 14sp.
                select = position;
                // Repeats the first adapter exactly, so any change to titles or indicator must be
                // made in both places.
                CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        return navLists.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                        titleView.setText(navLists.get(index));
                        titleView.setNormalColor(Color.parseColor("#8e8e93"));
                        titleView.setSelectedColor(Color.parseColor("#4d4d4d"));
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(index);
                            }
                        });

                        if (select == index) {
                            titleView.getPaint().setFakeBoldText(true);
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        } else {
                            titleView.getPaint().setFakeBoldText(false);
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        return titleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 4));
                        indicator.setLineWidth(UIUtil.dip2px(context, 24));
                        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                        indicator.setColors(Color.parseColor("#1682e1"));
                        return indicator;
                    }
                };
                // Replacing the adapter recreates every title view with the updated select.
                commonNavigator.setAdapter(navigatorAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When another part of the app has stored "more", the screen opens once on the indexLupai
        // tab. The flag is then overwritten, so later renders open tab 0.
        if ("more".equals(ConfigPreference.getInstance().getStringValue("lu_more"))) {
            viewPager.setCurrentItem(indexLupai);
            ConfigPreference.getInstance().saveStringValue("lu_more", "");
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    //收到事件72时切换到录拍页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        // Only code 72 is handled; other codes are ignored. The handler runs on the main thread
        // because it changes the pager.
        if (messageEvent.getCode() == 72) {
            viewPager.setCurrentItem(indexLupai);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no more events reach onEvent, which would otherwise touch viewPager after
        // teardown.
        EventBus.getDefault().unregister(this);
    }
}
