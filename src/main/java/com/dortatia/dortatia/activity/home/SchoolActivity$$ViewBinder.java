/*
 * Copies views from a source into a SchoolActivity's fields by resource id. bind looks up each
 * required view, failing through ButterKnife's required-view check if one is absent, and casts it
 * to the field's type; errorView and loadingView are plain View fields, so they take no cast.
 * unbind sets the same five fields back to null so the activity stops holding those views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_area, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_area, "field 'linArea'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.errorView = null;
    target.loadingView = null;
    target.linArea = null;
  }
}
