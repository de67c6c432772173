/*
 * Links six MigrateIndexActivity fields (toolbar, title, error panel, loading panel, list and
 * search bar) to the views with matching ids in `source`, casting where the field is typed.
 * `unbind` sets the same six back to null. Every lookup is required, so a layout lacking any of
 * these ids makes `bind` fail, naming the quoted field.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MigrateIndexActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.MigrateIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The two panels are stored as plain `View`, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = finder.castView(view, R.id.re_search, "field 're_search'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.re_search = null;
  }
}
