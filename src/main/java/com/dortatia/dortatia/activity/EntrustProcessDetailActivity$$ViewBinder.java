/*
 * Binds the five views of the process-detail screen into the activity's fields and clears them
 * again. bind looks up each id with findRequiredView, which throws if the layout lacks that id,
 * and then casts the view into the field's type. unbind nulls the same five fields.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class EntrustProcessDetailActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.EntrustProcessDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup, and each lookup is cast straight into its
    // field before the next one runs.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views so the activity no longer holds them once it is
    // unbound.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
