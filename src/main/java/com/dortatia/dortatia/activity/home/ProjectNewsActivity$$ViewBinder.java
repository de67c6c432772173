/*
 * Copies the views of the activity's layout into the activity's fields. bind looks up each view by
 * id through the finder and casts it to its field's type, and unbind clears the same nine fields
 * again. A field is not usable before bind has run or after unbind.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class ProjectNewsActivity$$ViewBinder<T extends ProjectNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
        target.tv_right2 = (TextView) finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // errorView and loadingView are declared as plain View, so the found view is stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'tv_sub'");
        target.tv_sub = (TextView) finder.castView(view, R.id.tv_sub, "field 'tv_sub'");
    }

    /**
     * Nulling every bound field drops the activity's references to its views, and each field must
     * be bound again before it is used.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_right2 = null;
        target.tv_right = null;
        target.errorView = null;
        target.loadingView = null;
        target.recycler_view = null;
        target.smartRefreshLayout = null;
        target.tv_sub = null;
    }
}
