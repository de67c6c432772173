/*
 * Shows one REITs product: it fetches the product from the network service, then fills a header, a
 * list of label/value rows, advantage tags, two picture tabs and six images. initData switches
 * between the loading and error panels around the request, and tapping the error panel retries by
 * calling initData again. The product id from the response is kept in mid; until a load succeeds
 * mid is empty, and purchase taps do nothing. A consultation tap dials a fixed number, and a
 * purchase tap opens the subscription screen or the login screen, depending on session state.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.home.PictureFragment;
import com.dortatia.dortatia.model.ReitsDetailData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.SearchTipsGroupView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReitsDetailActivity extends BaseNewActivity {


    /**
     * Stays empty until a response with code 100 arrives. OnClick checks it with TextUtils.isEmpty
     * before opening the subscription screen, where it is passed as the "id" extra.
     */
    private String mid = "";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.re_consultation)
    RelativeLayout re_consultation;
    @Bind(R.id.re_purchase)
    RelativeLayout re_purchase;
    @Bind(R.id.tl_reits)
    TabLayout tlReits;
    @Bind(R.id.vp_reits)
    ViewPager vpReits;

    @Bind(R.id.tv_foot_comment)
    TextView tv_foot_comment;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.reits_img)
    GlideImageView reits_img;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_limit)
    TextView tv_limit;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_earn)
    TextView tv_earn;

    @Bind(R.id.lin_reits)
    LinearLayout lin_reits;

    @Bind(R.id.advantage_tips)
    SearchTipsGroupView advantage_tips;

    @Bind(R.id.img_reits_introduce)
    ImageView img_reits_introduce;
    /**
     * Five detail image slots, filled in initPicture from detail_img1 through detail_img5, one
     * number ahead of the slot suffix.
     */
    @Bind(R.id.img_reits_detail0)
    ImageView img_reits_detail0;
    @Bind(R.id.img_reits_detail1)
    ImageView img_reits_detail1;
    @Bind(R.id.img_reits_detail2)
    ImageView img_reits_detail2;
    @Bind(R.id.img_reits_detail3)
    ImageView img_reits_detail3;
    @Bind(R.id.img_reits_detail4)
    ImageView img_reits_detail4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reits_detail;
    }
    /**
     * Sets up the toolbar and the retry listener, then records an analytics event under the page
     * label.
     */
    @Override
    protected void initView() {
        initToolbar();
        setEvents();
        TCAgent.onEvent(this, "优REITs");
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
    /**
     * Can run more than once, because a tap on the error panel calls it again; each run resets the
     * panels to loading before the request is sent.
     */
    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on an IO thread and is dropped once the activity reaches DESTROY, so no
        // callback touches views after destroy. observeOn comes before doOnError and subscribe, so
        // both of them change views on the main thread.
        RetroAdapter.getService().getInvestReits()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // The subscriber's own error callback only prints the stack trace, so this is
                    // the step that makes a failure visible to the user.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success; any other code, or null
                    // data, shows the error panel. Example: code 100 with data id 42 sets mid to
                    // "42" and builds every section before hiding both panels.
                    if (base.getCode() == 100 && base.getData() != null) {
                        mid = base.getData().getId() + "";
                        initTitle(base.getData());
                        initAdvantage(base.getData());
                        initTabs(base.getData());
                        initPicture(base.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Handles both bound rows. A purchase tap while mid is empty matches neither branch and does
     * nothing.
     */
    @OnClick({R.id.re_consultation, R.id.re_purchase})
    public void OnClick(View view) {
        if (view.getId() == R.id.re_consultation) {
            TCAgent.onEvent(this, "优REITs", "电话咨询");
            DortatiaUtils.diallPhone(this, "4000000000");
        } else if (view.getId() == R.id.re_purchase && !TextUtils.isEmpty(mid)) {
            TCAgent.onEvent(this, "优REITs", "立即申购");
            // A logged-out user is sent to LoginActivity instead, and this method does not open
            // the subscription screen afterwards.
            if (UserSessionUtil.isLogin()) {
                Intent intent = new Intent(this, OnlineSubscriptionActivity.class);
                intent.putExtra("id", mid);
                startActivity(intent);
            } else {
                startActivity(new Intent(this,LoginActivity.class));
            }
        }
    }
    /**
     * Loads six images with Glide: flow goes into the introduce image, and detail_imgN goes into
     * img_reits_detail(N-1); for example, detail_img3 goes into img_reits_detail2.
     */
    private void initPicture(ReitsDetailData data) {
        Glide.with(this)
                .load(data.getFlow())
                .into(img_reits_introduce);

        Glide.with(this)
                .load(data.getDetail_img1())
                .into(img_reits_detail0);

        Glide.with(this)
                .load(data.getDetail_img2())
                .into(img_reits_detail1);

        Glide.with(this)
                .load(data.getDetail_img3())
                .into(img_reits_detail2);

        Glide.with(this)
                .load(data.getDetail_img4())
                .into(img_reits_detail3);

        Glide.with(this)
                .load(data.getDetail_img5())
                .into(img_reits_detail4);
    }
    /**
     * Tags are built only when the advantage list is non-empty, so an empty list leaves the group
     * view as the layout defines it.
     */
    private void initAdvantage(ReitsDetailData data) {
        if (!data.getAdvantage().isEmpty()) {
            advantage_tips.initViews(data.getAdvantage(), 9, null);
        }
    }
    /**
     * Besides setting the header texts, adds one inflated layout_reits_detailitem row to lin_reits
     * for each entry of getDetails, in list order, showing that entry's label and value.
     */
    private void initTitle(ReitsDetailData data) {
        reits_img.loadImage(data.getImg());
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getDeclare());
        tv_foot_comment.setText(data.getFoot_comment());
        tv_start.setText(data.getStart());
        tv_limit.setText(data.getTime_limit());
        tv_earn.setText(data.getYear_earn());
        View view;
        // These locals shadow the tv_title and tv_content fields, so inside the loop findViewById
        // and setText act on the inflated row, not on the header views.
        TextView tv_title;
        TextView tv_content;
        for (int i = 0; i < data.getDetails().size(); i++) {
            view = View.inflate(this, R.layout.layout_reits_detailitem, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_title.setText(data.getDetails().get(i).getLabel());
            tv_content.setText(data.getDetails().get(i).getValue());
            lin_reits.addView(view);
        }

    }

    private void setEvents() {
        // Retry: tapping the error panel repeats the whole load through initData.
        errorView.setOnClickListener(v -> initData());
    }

    /**
     * Adds the performance fragment first and the real-estate fragment second. That order fixes
     * their positions, which getPageTitle maps to tab labels, and setupWithViewPager reads those
     * titles to build the tabs.
     */
    private void initTabs(ReitsDetailData data) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PictureFragment.newInstance(data.getPerformance()));
        adapter.addFragment(PictureFragment.newInstance(data.getReal_estate()));
        vpReits.setAdapter(adapter);
        tlReits.setupWithViewPager(vpReits);
        vpReits.setCurrentItem(0);
    }

    /**
     * Keeps fragments in the order addFragment received them, and getItem and getCount read that
     * list directly. Fragments therefore have to be added before the adapter is set on the pager,
     * as initTabs does.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the performance title and any other position gets the second title,
            // which matches the two pages added in initTabs.
            if (position == 0) {
                return "RW Reits业绩表现";
            } else {
                return "美国不动产VS股票市场";
            }

        }
    }

    /**
     * The navigation icon closes this activity with finish.
     */
    private void initToolbar() {
        toolbar_title.setText("优REITs");
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
