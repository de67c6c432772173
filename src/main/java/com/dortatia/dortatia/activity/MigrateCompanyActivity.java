/*
 * Shows the detail page for one company whose id arrives in the "passport_id" intent extra, which
 * openDetail sets. initView wires the error retry, the back button and the scroll listener.
 * initData fetches the detail on an IO thread and, back on the main thread, either shows the error
 * panel or fills the header, three fragment tabs and the call and consult buttons. Scrolling
 * cross-fades the solid header in and the round floating buttons out, and the status bar alpha
 * follows the same fraction. The field select is shared by the tab-title adapter and the page
 * listener, so the selected title is drawn bold.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MigrateTipsAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.MigrateIntroduceFragment;
import com.dortatia.dortatia.fragment.MigrateProjectFragment;
import com.dortatia.dortatia.model.MigrateCompanyBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.AppointmentMigrateDialog;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomerViewpage;
import com.dortatia.dortatia.view.ObservableScrollView;
import com.dortatia.dortatia.view.titles.ColorTransitionPagerTitleView;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MigrateCompanyActivity extends BaseNewActivity {
    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.iv_cover)
    ImageView iv_cover;

    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;

    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;

    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;

    @Bind(R.id.iv_im_btn_white)
    View iv_im_btn_white;


    @Bind(R.id.v_good_detail_header_divider)
    View mDivider;

    @Bind(R.id.iv_good_detail_oval_back_bg)
    ImageView iv_good_detail_oval_back_bg;

    @Bind(R.id.iv_good_detail_oval_back_bgs)
    ImageView iv_good_detail_oval_back_bgs;

    @Bind(R.id.iv_good_detail_oval_back_bgss)
    ImageView iv_good_detail_oval_back_bgss;

    @Bind(R.id.iv_share_btn)
    ImageView iv_share_btn;

    @Bind(R.id.sl_view)
    ObservableScrollView sl_view;

    @Bind(R.id.recycler_view_tag)
    RecyclerView recycler_view_tag;

    @Bind(R.id.tv_develop_name)
    TextView tv_develop_name;

    @Bind(R.id.tv_develop_at)
    TextView tv_develop_at;

    @Bind(R.id.iv_develop)
    ImageView iv_develop;

    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @Bind(R.id.vp_company)
    CustomerViewpage vp_company;

    @Bind(R.id.lin_zixun)
    LinearLayout lin_zixun;

    @Bind(R.id.lin_call)
    LinearLayout lin_call;

    /**
     * Created once in initView and reused; renderMagic and onPageSelected replace only its
     * adapter.
     */
    private CommonNavigator commonNavigator;

    /**
     * Index of the selected tab, 0 by default, so the first title starts bold. renderMagic reuses
     * it, so a later successful load reopens the last selected tab.
     */
    private int select;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // A transparent status bar with dark icons lets the cover image show beneath it until
        // scrolling fades the white bar in.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        commonNavigator = new CommonNavigator(this);
        // Tapping the error panel repeats the whole request.
        errorView.setOnClickListener(v -> initData());
        // The solid header and its divider start invisible, and the scroll listener raises their
        // alpha.
        mMainContainer.setAlpha(0f);
        mDivider.setAlpha(0f);
        mOvalBackBtn.setOnClickListener(v -> finish());
        setScrollListener();
    }

    // Fades the header and status bar in over the first 202dp of scrolling
    private void setScrollListener() {
        sl_view.setScrollViewListener(new ObservableScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past the threshold the fraction is clamped to 1, so the header stays fully
                // opaque however far the page scrolls.
                if (y > DisplayUtil.dip2px(202)) {
                    ImmersionBar.with(MigrateCompanyActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha(1f).keyboardEnable(true).init();
                    process(1f);
                } else {
                    // Below the threshold the fraction is y divided by it; if dip2px(202) returns
                    // 606, then y = 303 gives 0.5 for both the status bar and process.
                    ImmersionBar.with(MigrateCompanyActivity.this).statusBarColorTransform(R.color.white).keyboardEnable(true).statusBarAlpha(y / (float) DisplayUtil.dip2px(202)).init();
                    process(y / (float) DisplayUtil.dip2px(202));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Resets to the loading state, which also happens on every retry from the error panel.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, and null
        // responses are filtered out so the subscriber can call getCode directly.
        RetroAdapter.getService().getCompanyDetail(getIntent().getStringExtra("passport_id")).subscribeOn(Schedulers.io()).compose(this.<ModelBase<MigrateCompanyBean>>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase<MigrateCompanyBean>, Boolean>() {
            @Override
            public Boolean call(ModelBase<MigrateCompanyBean> listBaseModelBase) {
                return listBaseModelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures in the request swap the loading view for the error panel; the
                // subscriber's own error handler then only prints the trace.
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }).subscribe(modelBase -> {
            // Only a code of 100 with non-null data renders the page. Any other code shows the
            // error panel, so the user can tap to retry.
            if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                // All three render steps read the same bean, and setEvents keeps it inside its
                // click listeners for the phone number.
                rendCompany(modelBase.getData());
                renderMagic(modelBase.getData());
                setEvents(modelBase.getData());
            } else {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }, Throwable::printStackTrace);
    }

    private void setEvents(MigrateCompanyBean data) {
        // The listener captures data from this load, so the number dialled is the one from the
        // most recent successful response.
        lin_call.setOnClickListener(v -> IntentUtils.dailPhone(MigrateCompanyActivity.this, data.getPhone()));
        // The dialog gets the same passport id that loaded the page, fixed type, title and prompt
        // strings, and the company phone.
        lin_zixun.setOnClickListener(v -> new AppointmentMigrateDialog(MigrateCompanyActivity.this, getIntent().getStringExtra("passport_id"), "house", "预约咨询!", "需要咨询可留下电话,顾问会及时联系您!",data.getPhone()).show());

    }

    /**
     * A new adapter over the given titles. The navigator builds its title views when an adapter is
     * set, so a fresh one is set whenever the bold tab must move.
     */
    private CommonNavigatorAdapter newTitleAdapter(List<String> titleDatas) {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // renderMagic always passes three titles. The null check only guards the count.
                return titleDatas == null ? 0 : titleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the pager's listener then updates
                        // select and rebuilds the titles.
                        vp_company.setCurrentItem(index);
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
                // MODE_EXACTLY draws the line at the fixed 24dp width set below rather than at the
                // title's width, 4dp tall with 3dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#1682e1"));
                return indicator;
            }
        };
    }

    private void renderMagic(MigrateCompanyBean data) {
        // Titles and fragments are added in matching order, so index i of one list belongs to
        // index i of the other: introduce, project, then cases.
        ArrayList<String> titleDatas = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        titleDatas.add("简介");
        titleDatas.add("移民项目");
        fragments.add(MigrateIntroduceFragment.newInstance(data));
        fragments.add(MigrateProjectFragment.newInstance(data));
        titleDatas.add("案例");
        fragments.add(com.dortatia.dortatia.fragment.MigrateCasesFragment.newInstance(data));
        // Each successful load creates new fragments and a new adapter for the pager.
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragments);
        vp_company.setAdapter(adapter);
        magic_indicator.setBackgroundColor(getResources().getColor(R.color.white));
        // A pivot of 0.65 makes the navigator scroll so that the selected title sits at 65% of its
        // width when the titles overflow.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(newTitleAdapter(titleDatas));
        magic_indicator.setNavigator(commonNavigator);
        // ViewPagerHelper adds its own page listener so the indicator line follows swipes;
        // setOnPageChangeListener below sets a separate listener, so both receive the events.
        ViewPagerHelper.bind(magic_indicator, vp_company);
        vp_company.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select = position;
                // A fresh adapter is set on every page change so the title views are rebuilt and
                // the bold moves to the new selection.
                commonNavigator.setAdapter(newTitleAdapter(titleDatas));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the tab held in select, which is 0 on the first load.
        vp_company.setCurrentItem(select);
    }

    private void rendCompany(MigrateCompanyBean data) {
        // The banner fills the cover, and the logo gets corners rounded by 5dp converted to
        // pixels.
        GlideUtils.loadImg(this, iv_cover, data.getBanner());
        GlideUtils.loadRoundCornerImg(this, iv_develop, data.getCompany_logo(), DisplayUtil.dip2px(5));
        tv_develop_name.setText(data.getCompany_name());
        tv_develop_at.setText(data.getBrief());
        // A horizontal layout lays the tag chips out in one row.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_tag.setLayoutManager(linearLayoutManager);
        List<String> arrays = new ArrayList<>();
        // Each tag is added only for a non-empty value, so the list holds zero, one or two tags.
        if (data.getFound_time() != null && !TextUtils.isEmpty(data.getFound_time())) {
            // Stripping the suffix character before appending it makes it appear once, whether or
            // not the server value already ends with it.
            arrays.add("成立于" + data.getFound_time().replace("年", "") + "年");
        }
        if (data.getCount() != null && !TextUtils.isEmpty(data.getCount())) {
            arrays.add("移民项目" + data.getCount() + "个");
        }
        recycler_view_tag.setAdapter(new MigrateTipsAdapter(arrays));

    }

    private void initToolbar() {

    }

    /**
     * Receives the scroll fraction, 0 to 1 from the scroll listener, and passes it to setAlpha.
     */
    public void process(float f) {
        if (!TextUtils.isEmpty(f + "")) {
            setAlpha(f);
        }
    }

    /**
     * Cross-fades the two headers: at 0.25 the solid header and divider are at 0.25, while the
     * oval back button, the white buttons and the three oval backgrounds are at 0.75.
     */
    public void setAlpha(float alpha) {
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);

        mOvalBackBtn.setAlpha(1 - alpha);

        iv_share_btn_white.setAlpha(1 - alpha);
        iv_im_btn_white.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgs.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgss.setAlpha(1 - alpha);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_company;
    }

    /**
     * Entry point for other screens; the id is stored under the same extra key that initData and
     * the consult dialog read.
     */
    public static void openDetail(Context context, String id) {
        Intent intent = new Intent(context, MigrateCompanyActivity.class);
        intent.putExtra("passport_id", id);
        context.startActivity(intent);
    }

    /**
     * Serves the lists given at construction. Both must be the same length, because getCount uses
     * the fragment list while getPageTitle indexes the title list.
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
        public Fragment getItem(int position) {
            return fragmentList.get(position);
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
}
