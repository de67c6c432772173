/*
 * Shows the user's footprint lists in four tabs, each backed by a FootprintFragment for one
 * category number. setContentView binds views, builds the fragments and the tabbed pager, places
 * the first fragment in frame_content and listens for tab changes. The same fragment instances go
 * both to the pager adapter and to the frame_content replacements. Selecting a tab swaps the
 * matching fragment into frame_content. A page-view event is reported through TCAgent when the
 * screen is set up.
 */
package com.dortatia.dortatia.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.fragment.footprint.FootprintFragment;
import com.dortatia.dortatia.view.NoScrollViewPager;

public class MyFootprintActivity extends SlidingActivity {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.toolbar_title)
	TextView toolbar_title;
	@Bind(R.id.net_error_panel)
	View errorView;                            //网络异常view
	@Bind(R.id.loading_layout)
	View loadingView;                       //加载中的view
	@Bind(R.id.viewpager)
	NoScrollViewPager viewpager;
	@Bind(R.id.tabLayout)
	TabLayout tabLayout;
	@Bind(R.id.frame_content)
	FrameLayout frame_content;

	/**
	 * Filled by initFootFragment and reused by the tab listener; a null field is created lazily on
	 * first selection.
	 */
	FootprintFragment houseFragment;
	FootprintFragment fundFragment;
	FootprintFragment guideFragment;
	FootprintFragment questionFragment;
	FootprintFragment encyclopediaFragment;

	/**
	 * initData must run before setFragment, since setFragment places houseFragment, which is null
	 * until initFootFragment has created it.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_zuji);
		ButterKnife.bind(this);

		initToolBar();
		initData();
		setFragment();
		settabEvents();
		TCAgent.onEvent(this, "我的足迹");
	}

	/**
	 * Starts frame_content on the first category, matching pager item 0 selected in
	 * setupViewPager.
	 */
	private void setFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_content, houseFragment).commit();

	}

	private void settabEvents() {

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// Each case builds its fragment only on first selection and then reuses that
				// instance. The newInstance argument is the category number for that case.
				// The tabs come from the pager, which holds no fund page: tabs after the first
				// are one case further on.
				switch (tab.getPosition() == 0 ? 0 : tab.getPosition() + 1) {
					case 0:
						if (houseFragment == null)
							houseFragment = FootprintFragment.newInstance(1);
						transaction.replace(R.id.frame_content, houseFragment).commit();
						break;
					case 1: //基金
						if (fundFragment == null)
							fundFragment = FootprintFragment.newInstance(2);
						transaction.replace(R.id.frame_content, fundFragment).commit();
						break;
					case 2://指南
						if (guideFragment == null)
							guideFragment = FootprintFragment.newInstance(3);
						transaction.replace(R.id.frame_content, guideFragment).commit();
						break;
					// Reached by tab position 2, the "问答" tab: 2 + 1 = 3, giving questionFragment
					// with category 4.
					case 3: //问答
						if (questionFragment == null)
							questionFragment = FootprintFragment.newInstance(4);
						transaction.replace(R.id.frame_content, questionFragment).commit();
						break;
					case 4: //百科
						if (encyclopediaFragment == null)
							encyclopediaFragment = FootprintFragment.newInstance(5);
						transaction.replace(R.id.frame_content, encyclopediaFragment).commit();
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}


	//初始化fragment
	private void initData() {
		initFootFragment();
		setupViewPager();
	}

	/**
	 * Category 2 is not built here; the four numbers 1, 3, 4 and 5 match the four pages added in
	 * setupViewPager.
	 */
	private void initFootFragment() {
		houseFragment = FootprintFragment.newInstance(1);
		guideFragment = FootprintFragment.newInstance(3);
		questionFragment = FootprintFragment.newInstance(4);
		encyclopediaFragment = FootprintFragment.newInstance(5);
	}

	/**
	 * The order of addFragment calls fixes the tab positions 0 to 3 that onTabSelected maps to
	 * fragments; reordering them changes which fragment each tab shows.
	 */
	private void setupViewPager() {
		MySubscriptionsActivity.MyPagerAdapter adapter = new MySubscriptionsActivity.MyPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(houseFragment, "房源");
		adapter.addFragment(guideFragment, "指南");
		adapter.addFragment(questionFragment, "问答");
		adapter.addFragment(encyclopediaFragment, "百科");
		viewpager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewpager);
		viewpager.setCurrentItem(0);
	}

	private void initToolBar() {
		toolbar.setNavigationOnClickListener((view) -> {
			finish();
		});
		toolbar_title.setText("我的足迹");
	}

	/**
	 * super.onDestroy runs first, then the bound view fields are cleared.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
