/*
 * Shows a building's comments in two swipeable tabs under a MagicIndicator tab strip. Each tab is
 * a CommentHouseTypeFragment for the same house id, with type "0" or "1". openActivity puts the
 * house id and phone number in the intent, and the toolbar buttons, the bottom bar and the
 * fragments read them back. The select field records the current page so its tab title can be
 * bolded, and each page change rebuilds the navigator's adapter to apply that. A fragment reports
 * back through getResult to show or hide the bottom bar.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.CommentHouseTypeFragment;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.UserSessionUtil;

import java.util.ArrayList;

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

public class CommentMoreActivity extends BaseNewActivity implements CommentHouseTypeFragment.CallBack{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.vp_comment)
    ViewPager vp_comment;
    @Bind(R.id.lin_say)
    LinearLayout lin_say;
    @Bind(R.id.lin_im)
    LinearLayout lin_im;
    @Bind(R.id.lin_bottom_content)
    LinearLayout lin_bottom_content;
    /**
     * Index of the selected page. It starts at 0, so the first tab title is bold before any page
     * change.
     */
    private int select;

    /**
     * Both extras are read later from getIntent: "house_id" by the fragments and buttons,
     * "house_call" only by the phone button.
     */
    public static void openActivity(Context context, String houseId, String houseCall) {
        Intent intent = new Intent(context, CommentMoreActivity.class);
        intent.putExtra("house_id", houseId);
        intent.putExtra("house_call", houseCall);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolbar();
        setEvents();
    }

    //设置点击事件
    private void setEvents() {
        lin_say.setOnClickListener(v -> {
            // Writing a comment needs a session; without one the login screen opens instead of
            // CommentHouseActivity.
            if (UserSessionUtil.isLogin()) {
                CommentHouseActivity.openActivity(CommentMoreActivity.this, getIntent().getStringExtra("house_id"));
            } else {
                startActivity(LoginActivity.class);
            }
        });
        lin_im.setOnClickListener(v -> {
            // The chat entry follows the same login rule before calling getSellerAccid.
            if (UserSessionUtil.isLogin()) {
                getSellerAccid();
            } else {
                startActivity(LoginActivity.class);
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(v -> {
            // ImUtils receives the activity, the tapped tv_right view and the house id from the
            // intent.
            ImUtils.doImAllotHouse(CommentMoreActivity.this, tv_right, getIntent().getStringExtra("house_id"));
        });
        // Dials the number passed as "house_call" in openActivity.
        tv_right2.setOnClickListener(v -> IntentUtils.dailPhone(CommentMoreActivity.this, getIntent().getStringExtra("house_call")));
    }

    @Override
    protected void initData() {
        ArrayList<String> titleDatas = new ArrayList<>();
        titleDatas.add("楼盘");//楼盘;
        titleDatas.add("户型");//户型;
        ArrayList<Fragment> fragmentes = new ArrayList<>();
        // The type string matches the tab position: "0" for the first title and "1" for the
        // second. The fragment list and the title list therefore share the same order.
        fragmentes.add(CommentHouseTypeFragment.newInstance(getIntent().getStringExtra("house_id"), "0"));
        fragmentes.add(CommentHouseTypeFragment.newInstance(getIntent().getStringExtra("house_id"), "1"));
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragmentes);
        vp_comment.setAdapter(myViewPageAdapter);
        magic_indicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the two titles share the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_comment.setCurrentItem(index);
                    }
                });
                // Bold is chosen from select rather than from the pager, so it only changes when
                // the adapter is rebuilt in onPageSelected.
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
                // MODE_EXACTLY draws the line at the fixed 24dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#1682e1"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        magic_indicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll events to the indicator, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(magic_indicator, vp_comment);
        vp_comment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Storing the new index before rebuilding lets getTitleView bold the right title.
                // For example, swiping to page 1 sets select to 1, so the second title becomes
                // bold and the first goes back to normal.
                select = index;
                vp_comment.setCurrentItem(index);
                // A fresh adapter makes the navigator create every title view again. The rebuilt
                // titles use #666666 and #333333, not the #999999 and #000000 used for the first
                // build.
                CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return titleDatas.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                        simplePagerTitleView.setText(titleDatas.get(index));
                        simplePagerTitleView.setTextSize(15);
                        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vp_comment.setCurrentItem(index);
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
                        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                        indicator.setColors(Color.parseColor("#1682e1"));
                        return indicator;
                    }
                };
                commonNavigator.setAdapter(commonNavigatorAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_more;
    }


    //只加载分配弹窗布局中的加载动画
    private void getSellerAccid() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.pop_im_allot, null);
        ImageView iv_loading = (ImageView) dialogView.findViewById(R.id.iv_loading);
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(R.drawable.im_loading).into(iv_loading);
    }

    /**
     * Serves the fragments by position. getCount comes from the fragment list and getPageTitle
     * reads the title list at the same position, so both lists must have the same length and
     * order.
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
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    //点击楼盘或者户型的回调判断
    @Override
    public void getResult(int type) {
        // A type of 0 hides the bottom bar; any other value shows it again.
        if (type == 0) {
            lin_bottom_content.setVisibility(View.GONE);
        } else {
            lin_bottom_content.setVisibility(View.VISIBLE);
        }
    }
}
