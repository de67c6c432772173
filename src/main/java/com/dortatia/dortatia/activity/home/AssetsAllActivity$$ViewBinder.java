/*
 * Wires the views of AssetsAllActivity's layout into its fields and releases them again. bind
 * looks up each view by id in source, casts it to the field's type where that type is narrower
 * than View, and stores it on target; unbind nulls the same six fields. bind must run before the
 * activity reads any of these fields, and unbind runs once it is done with them.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class AssetsAllActivity$$ViewBinder<T extends AssetsAllActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure, so a layout missing any of these ids stops binding at that step.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        // errorView and loadingView are declared as plain View, so they are stored without a cast.
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    @Override public void unbind(T target) {
        // Nulling every bound field drops the destroyed activity's references to its view tree.
        target.toolbar = null;
        target.toolbar_title = null;
        target.recyclerview = null;
        target.errorView = null;
        target.loadingView = null;
        target.smartRefreshLayout = null;
    }
}
