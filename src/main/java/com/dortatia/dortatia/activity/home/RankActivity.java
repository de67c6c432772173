/*
 * Shows two ranking tabs backed by one server response. initContent binds the views and starts
 * loadRankData, which shows the loading panel and fetches the rank data off the main thread. On
 * success, onRankLoaded builds a fresh RankPagerAdapter with two RankFragment pages that share the
 * same GouData and differ only in their type argument, then links the tabs to the pager. On
 * failure the error panel appears, and tapping it runs the load again.
 */
package com.dortatia.dortatia.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.fragment.home.RankFragment;
import com.dortatia.dortatia.model.GouData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜Activity
 */
public class RankActivity extends BaseSlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        initToolbar();
        // The error panel doubles as a retry button; each retry that succeeds builds a new adapter
        // that replaces the previous one.
        errorView.setOnClickListener(v -> loadRankData());
        loadRankData();
    }

    /**
     * 设置ViewPager
     */
    private void setupPager(ViewPager viewPager, GouData gouData) {
        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager());
        RankFragment fragment1 = new RankFragment();
        Bundle bundle1 = new Bundle();
        // Both pages get the same GouData, so type 1 versus type 2 is the only difference between
        // the two pages' arguments.
        bundle1.putInt("type", 1);
        bundle1.putSerializable("data", gouData);
        fragment1.setArguments(bundle1);
        adapter.addPage(fragment1, "房价涨幅排行榜");

        RankFragment fragment2 = new RankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        bundle2.putSerializable("data", gouData);
        fragment2.setArguments(bundle2);
        adapter.addPage(fragment2, "租金收益排行榜");
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page count and getPageTitle, so
        // the adapter must be set first. Item 0 is the 房价涨幅排行榜 page.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * 加载排行榜数据
     */
    private void loadRankData() {
        // Both panels are reset before each request, because retries re-enter here after the error
        // panel was shown.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getRankData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(RankActivity::isModelPresent)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onError(o);
                    }

                    public void onError(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::onRankLoaded, Throwable::printStackTrace);
    }

    /**
     * 判断返回数据不为空
     */
    static Boolean isModelPresent(ModelBase response) {
        return response != null;
    }

    /**
     * 数据获取成功操作
     */
    private void onRankLoaded(ModelBase response) {
        // Only code 100 with non-null data builds the pager; anything else shows the error panel,
        // which invites a retry.
        if (response.getCode() == 100 && response.getData() != null) {
            setupPager(viewpager, (GouData) response.getData());
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Toolbar 回退按钮的点击事件
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar_title.setText("排行榜");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Viewpager 适配器
     */
    public static class RankPagerAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists. addPage appends to both, so index i of one
         * matches index i of the other, and getPageTitle(i) names getItem(i).
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows fragments. setupPager adds both pages before setAdapter, so the
            // pager sees a count of 2 from the start.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
