/*
 * Landing screen with a toolbar titled 移民, a search bar that opens MigrateHotActivity, and a
 * RecyclerView of MigrateRecommendBean items whose taps open MigrateDetailActivity by id.
 * `initView` sets up the toolbar, list and click handlers. `initData` shows the loading panel and
 * calls `getData`, whose result switches between the loading and error panels. `getMoreData`
 * appends a page to `mList` and tells the adapter whether more pages follow. `jumpSource` opens
 * MainActivity after saving a flag in preferences.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MigrateIndexAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MigrateRecommendBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 移民
 */
public class MigrateIndexActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.re_search)
    RelativeLayout re_search;

    /**
     * Backs the adapter, and the item click handler reads the id at the tapped position from it.
     */
    private List<MigrateRecommendBean> mList = new ArrayList<>();
    private MigrateIndexAdapter migrateAdapter;
    /**
     * Page index sent as text to `getMigrateMore`, starting at 0.
     */
    private int mpage = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_index;
    }

    @Override
    protected void initView() {
        initToolbar();
        initRecyclerView();
        setEvents();
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        migrateAdapter = new MigrateIndexAdapter(mList);
        recycler_view.setAdapter(migrateAdapter);

        migrateAdapter.setOnItemClickListener((adapter, view, position) -> MigrateDetailActivity.openDetail(MigrateIndexActivity.this, mList.get(position).getId()));
    }

    private void setEvents() {
        // Tapping the error panel retries through `initData`, which restores the loading panel
        // before requesting again.
        errorView.setOnClickListener(view -> initData());

        re_search.setOnClickListener(view -> startActivity(new Intent(MigrateIndexActivity.this, MigrateHotActivity.class)));
    }

    private void initToolbar(){
        toolbar_title.setText("移民");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Loading is shown before the request; both result branches in `getData` and its
        // `doOnError` step hide it again.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        getData();
    }

    private void getData(){
        // The request runs on an io thread, is dropped at DESTROY, filters out nulls and delivers
        // on the main thread. Success is code 100 with non-null data; only the panels change here,
        // and the data itself is not read.
        RetrofitClient.Companion.getInstance().getService()
                .getMigrateIndex()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<com.dortatia.dortatia.model.MigrateIndexBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);

                    }else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Opens MainActivity with extra `select` set to 1, stores `is_ym` as true in preferences, then
     * closes this screen.
     */
    private void jumpSource(){
        Intent intent = new Intent(MigrateIndexActivity.this, MainActivity.class);
        intent.putExtra("select", 1);
        ConfigPreference.getInstance().saveBooleanValue("is_ym", true);
        startActivity(intent);
        MigrateIndexActivity.this.finish();
    }

    /**
     * Fetches page `mpage` and appends it to `mList`. A page of fewer than 10 items calls
     * `loadMoreEnd`, and 10 or more calls `loadMoreComplete` so another page can load. For
     * example, a page of 7 ends paging. A failed code also ends paging.
     */
    private void getMoreData(){
        RetrofitClient.Companion.getInstance().getService()
                .getMigrateMore(mpage+"")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<MigrateRecommendBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {})
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {

                        mList.addAll(base.getData());

                        if(base.getData().size() < 10){
                            migrateAdapter.loadMoreEnd();
                        }else {
                            migrateAdapter.loadMoreComplete();
                        }

                    }else {
                        migrateAdapter.loadMoreEnd();
                    }

                    // With more than one item in `mList` and more than one new item, a ranged
                    // insert is sent; otherwise the adapter refreshes the whole list.
                    if(mList.size() > 1){
                        if(base.getData().size() > 1){
                            migrateAdapter.notifyItemRangeInserted(mList.size() -1,mList.size() - base.getData().size() - 1);
                        }else {
                            migrateAdapter.notifyDataSetChanged();
                        }
                    }else {
                        migrateAdapter.notifyDataSetChanged();
                    }

                }, Throwable::printStackTrace);
    }
}
