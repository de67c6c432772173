/*
 * Binds the activity's view fields to views found in its layout and later releases them. bind
 * looks up each required view by resource id and casts it where the field has a narrower type, and
 * unbind sets every field bound here back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class NewSubscriptionsActivity$$ViewBinder<T extends NewSubscriptionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails for an id that is not in the layout, so every view listed here must
    // exist in the inflated layout; errorView and loadingView are plain View fields and need no
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'");
    target.lin_add = finder.castView(view, R.id.lin_add, "field 'lin_add'");
  }

  /**
   * Reached through ButterKnife.unbind when the activity is destroyed, so the activity stops
   * holding its views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.scroll_view = null;
    target.lin_add = null;
  }
}
