/*
 * Binds four view fields of ZhaofangActivity by id through ButterKnife's Finder and clears them in
 * unbind; lin_add and scroll_view are cast to their declared types, the two panels stay plain
 * Views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

public class ZhaofangActivity$$ViewBinder<T extends ZhaofangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so after bind every field is non-null; the quoted
   * text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'");
    target.lin_add = finder.castView(view, R.id.lin_add, "field 'lin_add'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
  }

  @Override public void unbind(T target) {
    target.lin_add = null;
    target.errorView = null;
    target.loadingView = null;
    target.scroll_view = null;
  }
}
