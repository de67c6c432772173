/*
 * Shows a list of expert entries fetched from the network for the "id" extra of the starting
 * intent. setContentView binds the views, sets up the toolbar and list, starts the request and
 * wires the apply text to a web page named by the "url" extra. Responses refill one list that the
 * adapter was given, on the main thread. The loading panel is hidden once a result or error
 * arrives, and the error panel shows whenever no usable data came back. Fetched data is required
 * before the two header texts become visible.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.adapter.MatchingAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ExpertData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MatchingActivity extends SlidingActivity {
	@Bind(R.id.toolbar)     Toolbar toolbar;
	@Bind(R.id.toolbar_title)   TextView toolbar_title;
	@Bind(R.id.net_error_panel)     View errorView;
	@Bind(R.id.loading_layout)      View loadingView;

	@Bind(R.id.recycler_view)   RecyclerView recyclerview;
	@Bind(R.id.smart_refresh_layout)   SmartRefreshLayout smartRefreshLayout;
	@Bind(R.id.txt_top)     TextView txt_top;
	@Bind(R.id.txt_shenqing)   TextView txt_shenqing;


	private MatchingAdapter mlistAdapter;

	/**
	 * Handed to MatchingAdapter in initUi; later responses change this same list in place rather
	 * than replacing it.
	 */
	private List<ExpertData> mMessageLists = new ArrayList<>();


	/**
	 * ButterKnife.bind must run right after the layout is set, because every init method below
	 * reads the bound view fields.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_pipei);
		ButterKnife.bind(this);

		initToolbar();
		initUi();
		initData();
		setDai();


	}

	/**
	 * The "url" extra is read at click time, so the web view opens whatever the intent holds then,
	 * possibly null.
	 */
	private void setDai() {
		txt_shenqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonWebViewActivity.openCommonWebView(MatchingActivity.this,
						getIntent().getStringExtra("url"));
			}
		});
	}

	/**
	 * The top text and apply button start hidden and are only shown by a successful response in
	 * initData.
	 */
	private void initUi() {
		txt_top.setVisibility(View.GONE);
		txt_shenqing.setVisibility(View.GONE);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.addItemDecoration(new DividerGridItemDecoration(this));
		mlistAdapter = new MatchingAdapter(mMessageLists);
		recyclerview.setAdapter(mlistAdapter);
		initData();

	}

	/**
	 * The request runs on an io thread and is bound to DESTROY, so no callback reaches the views
	 * after the activity is destroyed. Null bodies are filtered out and produce no callback at
	 * all. The loading panel stays visible in that case.
	 */
	private void initData() {
		RetroAdapter.getService()
				.getLoanexpert(getIntent().getStringExtra("id"))
				.subscribeOn(Schedulers.io())
				.compose(this.<ModelBase<List<ExpertData>>>bindUntilEvent(ActivityEvent.DESTROY))
				.filter(new Func1<ModelBase<List<ExpertData>>, Boolean>() {
					@Override
					public Boolean call(ModelBase<List<ExpertData>> base) {
						return base != null;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						//异常显示。。。
						errorView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
					}
				})
				.subscribe(new Action1<ModelBase<List<ExpertData>>>() {
					@Override
					public void call(ModelBase<List<ExpertData>> base) {
						// Only code 100 with non-null data counts as success; for example, code
						// 100 with null data, or any other code, shows the error panel. Clearing
						// first keeps the list holding just the latest response.
						if (base.getCode() == 100 && base.getData() != null) {
							mMessageLists.clear();
							mMessageLists.addAll(base.getData());
							mlistAdapter.notifyDataSetChanged();
							txt_top.setVisibility(View.VISIBLE);
							txt_shenqing.setVisibility(View.VISIBLE);
							//隐藏异常
							errorView.setVisibility(View.GONE);
							loadingView.setVisibility(View.GONE);

						} else {
							//异常显示。。。
							errorView.setVisibility(View.VISIBLE);
							loadingView.setVisibility(View.GONE);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();

					}
				});

	}

	/**
	 * The navigation icon closes this screen.
	 */
	private void initToolbar() {
		toolbar_title.setText("匹配结果");
		toolbar.setNavigationOnClickListener((view) -> {
			finish();
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}


}
