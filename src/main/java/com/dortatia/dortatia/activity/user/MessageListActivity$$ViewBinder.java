/*
 * Connects the views that MessageListActivity's fields need to those fields, and clears the same
 * fields again. bind looks up each view by its resource id in the given source and casts it to the
 * field's type. unbind sets all seven fields back to null, so bind has to run before the views are
 * used and unbind once they are no longer wanted.
 */
package com.dortatia.dortatia.activity.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning nothing when the id is missing from the
        // layout, and the quoted field name is used in that failure message; castView then checks
        // that the found view has the field's type.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'"), R.id.recycler_view, "field 'recyclerview'");
        // errorView and loadingView are plain View fields, so they need no cast step.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.re_bg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_bg, "field 're_bg'"), R.id.re_bg, "field 're_bg'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to its views.
        target.toolbar = null;
        target.toolbar_title = null;
        target.recyclerview = null;
        target.errorView = null;
        target.loadingView = null;
        target.re_bg = null;
        target.smartRefreshLayout = null;
    }
}
