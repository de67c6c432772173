/*
 * Shows price trend and forecast rows for one asset, whose id arrives in the "asset_id" extra set
 * by newIntent. initView reads that id and sets up a non-scrolling list with a single adapter.
 * initData fetches the asset's data and refills that adapter in place. When the request fails or
 * returns an unusable response, the error panel appears; tapping its image hides the panel, shows
 * the loading view and fetches again.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.HousePriceTrendAndForcastAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.HousingPriceTrendForecastBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.TranslucentScrollView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HousingPriceTrendAndForcastActivity extends BaseNewActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.tsv_scroll_view)
    TranslucentScrollView tsvScrollView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Asset id from the "asset_id" extra; it stays null when the intent has no extras and is
     * passed to the request as is.
     */
    private String mAssetId;
    /**
     * Created once in initRecyclerView and reused by each load, which clears and refills its data.
     */
    private HousePriceTrendAndForcastAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housing_price_trend_and_forcast;
    }

    @Override
    protected void initView() {
        // The key read here must match the one newIntent writes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAssetId = extras.getString("asset_id");
        }
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.property_trends));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new HousePriceTrendAndForcastAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getHouseTrendForecastInfo();
    }

    private void getHouseTrendForecastInfo() {
        // observeOn comes before the lifecycle binding and the null filter, so results and errors
        // arrive on the main thread and both handlers below can change views directly.
        RetroAdapter.getService().getHousingTrendForecastInfo(mAssetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ModelBase<HousingPriceTrendForecastBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .doOnError(throwable -> {
                    // doOnError switches to the error panel before the error reaches the
                    // subscriber's second argument, which only prints the stack trace.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(housingPriceTrendForecastBeanModelBase -> {
                    // Only code 100 with data updates the screen. Any other response shows the
                    // error panel.
                    if (housingPriceTrendForecastBeanModelBase.getCode() == 100 && housingPriceTrendForecastBeanModelBase.getData() != null) {
                        HousingPriceTrendForecastBean housingPriceTrendForecastBean = housingPriceTrendForecastBeanModelBase.getData();
                        // Clears the old rows, then adds only valuations whose is_show equals "1".
                        // TextUtils.equals returns false for a null is_show, so those entries are
                        // skipped. For example, flags "1", "0", "1" yield two rows.
                        mAdapter.getData().clear();
                        for (HousingPriceTrendForecastBean.ValuationBean valuationBean: housingPriceTrendForecastBean.getValuation()){
                            if(TextUtils.equals(valuationBean.getIs_show(),"1"))
                            mAdapter.addData(valuationBean);
                        }
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.net_error_iv)
    public void onViewClicked(View view) {
        // Reloads only for the error image: hides the panel, shows loading and requests again with
        // the same mAssetId.
        if (view.getId() == R.id.net_error_iv) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            getHouseTrendForecastInfo();
        }
    }

    /**
     * Builds the intent that starts this screen for the given asset id; the extra key is the one
     * initView reads back.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, HousingPriceTrendAndForcastActivity.class);
        intent.putExtra("asset_id", id);
        return intent;
    }
}
