/*
 * Binds three views of an ArticleFragment's layout into its package-private fields: bind looks
 * each one up by id and assigns it, and unbind sets the same fields back to null.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ArticleFragment$$ViewBinder<T extends com.dortatia.dortatia.fragment.ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    target.recycler_view = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
