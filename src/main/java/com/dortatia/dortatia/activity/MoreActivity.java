/*
 * Shows a page fetched from the server in three sections: a grid of hot functions, a grid of tools
 * and a horizontal row of brands. `initView` sets up the toolbar. `initData` shows the loading
 * panel and requests the data, then passes a successful reply in turn to `renderHot`, `renderTool`
 * and `renderBrands`. Each of these hides its whole section when its list is empty. Items in the
 * two grids open their URL in `CommonWebViewActivity`, while brands get no click handling here. A
 * failed or rejected reply replaces the loading panel with the error panel.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.BrandsAdapter;
import com.dortatia.dortatia.adapter.MoreToolAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MoreData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MoreActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view_hot)
    RecyclerView recycler_view_hot;
    @Bind(R.id.recycler_view_tool)
    RecyclerView recycler_view_tool;
    @Bind(R.id.recycler_view_brand)
    RecyclerView recycler_view_brand;
    @Bind(R.id.lin_hots)
    LinearLayout lin_hots;
    @Bind(R.id.lin_brands)
    LinearLayout lin_brands;
    @Bind(R.id.lin_tools)
    LinearLayout lin_tools;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {

        // Back navigation in the toolbar simply finishes the activity.
        toolbar_title.setText(getResources().getString(R.string.migrate_more));
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Before the request starts, the loading panel is shown and any earlier error panel is
        // hidden, so only one of the two is visible.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // On a network error the stack trace is printed, the loading panel is hidden and the
        // error panel is shown.
        RetroAdapter.getService().getMore()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> model != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(model -> {

                    // Only code 100 with non-null data renders the sections. Any other code, or
                    // missing data, hides loading and shows the error panel without touching the
                    // lists.
                    if (model.getCode() == 100 && model.getData() != null) {

                        // All three sections render before the panels are hidden. Each section
                        // hides itself when its list is empty, so a reply with three empty lists
                        // leaves a page with no sections and no error panel.
                        renderHot(model.getData());
                        renderTool(model.getData());
                        renderBrands(model.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Expects `getFunction()` to return a list, not null. An empty list hides the whole `lin_hots`
     * container and sets no adapter.
     */
    private void renderHot(MoreData data) {
        if (data.getFunction().isEmpty()) {
            lin_hots.setVisibility(View.GONE);
            return;
        }
        // With five columns, 12 functions fill two full rows and put 2 items in a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recycler_view_hot.setLayoutManager(gridLayoutManager);
        MoreToolAdapter mAdapter = new MoreToolAdapter(data.getFunction());
        recycler_view_hot.setAdapter(mAdapter);
        // The click reads the item again from `data` by position. An item whose URL is null or
        // empty does nothing; otherwise the web view screen opens with that URL.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (data.getFunction().get(position).getUrl() != null && !TextUtils.isEmpty(data.getFunction().get(position).getUrl())) {
                CommonWebViewActivity.openCommonWebView(this, data.getFunction().get(position).getUrl());
            }
        });
    }

    /**
     * Does the same work as `renderHot`, but for `getTool()`, using its own `MoreToolAdapter`,
     * `recycler_view_tool` and the `lin_tools` container. An empty list hides that container.
     */
    private void renderTool(MoreData data) {
        if (data.getTool().isEmpty()) {
            lin_tools.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recycler_view_tool.setLayoutManager(gridLayoutManager);
        MoreToolAdapter mAdapter = new MoreToolAdapter(data.getTool());
        recycler_view_tool.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // As with hot functions, only a tool with a non-empty URL opens the web view; others
            // ignore the tap.
            if (data.getTool().get(position).getUrl() != null && !TextUtils.isEmpty(data.getTool().get(position).getUrl())) {
                CommonWebViewActivity.openCommonWebView(this, data.getTool().get(position).getUrl());
            }
        });
    }

    private void renderBrands(MoreData data) {

        // An empty brand list hides `lin_brands` and leaves `recycler_view_brand` without an
        // adapter.
        if (data.getBrands().isEmpty()) {
            lin_brands.setVisibility(View.GONE);
            return;
        }
        // Brands scroll horizontally through `CustomLinearLayoutManager`, and no item click
        // listener is set on `BrandsAdapter`.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_brand.setLayoutManager(linearLayoutManager);
        BrandsAdapter mAdapter = new BrandsAdapter(data.getBrands());
        recycler_view_brand.setAdapter(mAdapter);
    }

    @Override
    protected void initImmersionBar() {
        // Same status bar setup as the other screens: a white bar with dark icons, and content
        // kept out from under it.
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }
}
