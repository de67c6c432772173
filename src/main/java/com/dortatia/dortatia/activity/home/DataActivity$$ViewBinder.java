/*
 * Binds each annotated view field of DataActivity to the view with the matching id in source, and
 * clears those fields again on unbind. bind looks up thirteen views in turn. All of them except
 * errorView and loadingView are cast to the field's declared type, while those two stay plain
 * View. unbind nulls the same thirteen fields, so the activity holds no view references once it
 * has been unbound.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class DataActivity$$ViewBinder<T extends DataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if source has no view with this id, and the quoted field
        // description goes into its message, so every id looked up here must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        // castView casts the view to the type of viewPager, so a layout element of another type
        // fails here at bind time rather than at first use.
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_strip, "field 'tabStrip'");
        target.tabStrip = finder.castView(view, R.id.tab_strip, "field 'tabStrip'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        // No cast is needed because errorView is declared as View; the activity only toggles its
        // visibility and click listener.
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.re_more, "field 're_more'");
        target.re_more = finder.castView(view, R.id.re_more, "field 're_more'");
        view = finder.findRequiredView(source, R.id.lin_more, "field 'lin_more'");
        target.lin_more = finder.castView(view, R.id.lin_more, "field 'lin_more'");
        view = finder.findRequiredView(source, R.id.lin_zhanwei, "field 'lin_zhanwei'");
        target.lin_zhanwei = finder.castView(view, R.id.lin_zhanwei, "field 'lin_zhanwei'");
        view = finder.findRequiredView(source, R.id.txt_sq, "field 'txt_sq'");
        target.txt_sq = finder.castView(view, R.id.txt_sq, "field 'txt_sq'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
        target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind set; a field left out here would keep its view
        // reachable after unbind.
        target.viewPager = null;
        target.tabStrip = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.re_more = null;
        target.lin_more = null;
        target.lin_zhanwei = null;
        target.txt_sq = null;
        target.recycler_view = null;
        target.tv_right2 = null;
        target.tv_right = null;
    }
}
