/*
 * Lists cities for the country given by the "country_id" extra and opens CityDataActivity for a
 * tapped city. setContentView inflates and binds the layout, sets up the toolbar and
 * pull-to-refresh, shows the loading view, and starts the first fetch. The same fetch reruns on
 * pull-to-refresh and on a tap on the error panel, each time building a fresh adapter. A response
 * with code 100 and non-null data hides both panels; any other response or an error shows the
 * error panel.
 */
package com.dortatia.dortatia.activity.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.HotCityAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HotCityActivity extends SlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hot_city);
        // Binding must follow setContentView so the views exist, and must precede every call
        // below, since they all use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initSmartView();
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        initData();
        setErrorLoad();
    }

    private void setErrorLoad() {
        errorView.setOnClickListener(v -> initData());
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData() {
        // The request runs on an io thread and the results are handled on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, before
        // onDestroy unbinds the views.
        RetroAdapter.getService().getCountryList( getIntent().getStringExtra("country_id")).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh(false);
                    }
                })
                .subscribe(base -> {
                    // Code 100 with non-null data is the only success case; finishRefresh() ends
                    // the pull-to-refresh animation as successful.
                    if (base.getCode() == 100 && base.getData() != null) {
                        smartRefreshLayout.finishRefresh();
                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
                        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
                        recyclerview.setLayoutManager(layoutManager);
                        HotCityAdapter adapter = new HotCityAdapter(this,base.getData());
                        recyclerview.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                TCAgent.onEvent(HotCityActivity.this, "全球热门城市", "单个国家城市点击");
                                // position indexes base.getData(), the same list the adapter was
                                // built from, so it picks the tapped city.
                                CityDataActivity.startActivity(HotCityActivity.this, base.getData().get(position).getId()+"");
                            }
                        });
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        // finishRefresh(false) ends the refresh animation as failed while the
                        // error panel is shown.
                        smartRefreshLayout.finishRefresh(false);
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);

    }

    private void initToolbar() {
        toolbar_title.setText("全球热门城市");
        toolbar.setNavigationOnClickListener((View v) -> {
            finish();
        });
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(v -> {
            ImUtils.doImAllot(this, tv_right);
        });
        tv_right2.setOnClickListener(v -> {
            // Passes the "house_call" extra from the launching intent as the number to dial.
            IntentUtils.dailPhone(this,getIntent().getStringExtra("house_call"));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has run its own destroy handling.
        ButterKnife.unbind(this);
    }

}
