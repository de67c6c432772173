/*
 * Copies the five views LoupanActivity declares with @Bind from the inflated layout into its
 * fields, and sets them back to null on unbind, so the activity can use them only between
 * ButterKnife.bind and ButterKnife.unbind.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LoupanActivity$$ViewBinder<T extends LoupanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
