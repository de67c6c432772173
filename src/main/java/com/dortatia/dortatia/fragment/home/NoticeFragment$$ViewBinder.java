/*
 * Copies the error panel, the container cast to LinearLayout and the loading view from the layout
 * into the fragment's bound fields. unbind nulls all three so no view outlives teardown through
 * the fragment.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted description names the field in the failure when its
    // id is absent.
    view = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = (View) finder.findRequiredView(source, R.id.rise_container, "field 'rise_container'");
    target.rise_container = (LinearLayout) finder.castView(view, R.id.rise_container, "field 'rise_container'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    target.errorView = null;
    target.rise_container = null;
    target.loadingView = null;
  }
}
