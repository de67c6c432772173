/*
 * Looks up six views of a NewsCommentActivity by resource id and stores them in its
 * package-private fields, then clears those fields on unbind. findRequiredView throws when the
 * layout has no view with the id, and castView throws when the view has the wrong type, so a
 * missing or mistyped view fails at bind time.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class NewsCommentActivity$$ViewBinder<T extends NewsCommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'"), R.id.recycler_view, "field 'recyclerview'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // errorView and loadingView are declared as plain View, so they are stored without a
        // castView step.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind set is nulled here, so the activity holds no views after unbinding.
        target.recyclerview = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.smartRefreshLayout = null;

    }
}
