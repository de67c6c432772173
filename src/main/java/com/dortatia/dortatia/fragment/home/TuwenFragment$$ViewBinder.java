/*
 * Looks up the three views a TuwenFragment needs in the given source and stores them in its
 * fields. unbind clears the same fields back to null.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CommonWebView;

public class TuwenFragment$$ViewBinder<T extends TuwenFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View statusBarView;
    statusBarView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = statusBarView;

    statusBarView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = statusBarView;

    // findRequiredView fails if the id is absent from the source. castView then checks that the
    // view is a CommonWebView before it is stored.
    statusBarView = (CommonWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mwebView'"), R.id.webview, "field 'mwebView'");
    target.mwebView = (CommonWebView) statusBarView;

  }

  @Override
  public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.mwebView = null;
  }
}
