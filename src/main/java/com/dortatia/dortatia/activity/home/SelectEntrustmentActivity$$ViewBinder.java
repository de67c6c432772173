/*
 * Binds the views of SelectEntrustmentActivity's layout to its fields by id, and clears them
 * again. bind looks up each required view in source through the Finder and casts it to the field's
 * type. unbind sets the same six fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SelectEntrustmentActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.SelectEntrustmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id bound here must exist in activity_select_weituo.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // errorView and loadingView are declared as plain View, so they are assigned without a cast.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.fangc_num, "field 'fangc_num'");
    target.fangc_num = finder.castView(view, R.id.fangc_num, "field 'fangc_num'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.fangc_num = null;
  }
}
