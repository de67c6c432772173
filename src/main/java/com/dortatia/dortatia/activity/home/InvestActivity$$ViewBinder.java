/*
 * Binds InvestActivity's five view fields to views found by id in the given source, casting where
 * a field is narrower than View. unbind then sets the same five fields back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class InvestActivity$$ViewBinder<T extends InvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so binding
    // stops at the first absent view.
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
    // Clears each field that bind set, so the activity no longer holds these views.
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
