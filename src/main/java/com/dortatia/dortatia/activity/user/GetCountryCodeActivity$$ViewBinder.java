/*
 * Connects the five view fields of the country-code screen to views found by id in the inflated
 * layout, and clears them again on unbind. Fields typed narrower than View are cast with castView,
 * while net_error_panel and loading_view are stored as plain View; findRequiredView fails the bind
 * if an id is absent, so no field is left silently null.
 */
package com.dortatia.dortatia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class GetCountryCodeActivity$$ViewBinder<T extends GetCountryCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.net_error_panel = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_view'");
    target.loading_view = view;
  }

  /**
   * Nulls every field bound above so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.net_error_panel = null;
    target.loading_view = null;
  }
}
