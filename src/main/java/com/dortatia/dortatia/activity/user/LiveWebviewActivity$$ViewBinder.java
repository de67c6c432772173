/*
 * Binds the six view fields of the web page screen to views found by id and clears them on unbind.
 * The webView field comes from the wv_container id, and the error and loading panels are stored as
 * plain View without a cast; findRequiredView fails the bind if any id is absent.
 */
package com.dortatia.dortatia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LiveWebviewActivity$$ViewBinder<T extends LiveWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.wv_container, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_container, "field 'webView'");
    // The share icon is bound here; LiveWebviewActivity gives it a click listener only after a
    // page finishes loading with a title.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Nulls all six references so the activity keeps no hold on its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.webView = null;
    target.iv_share = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
