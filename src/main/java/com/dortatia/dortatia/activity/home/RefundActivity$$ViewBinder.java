/*
 * Connects RefundActivity's fields to the views in its layout and routes clicks on contact_kefu to
 * the activity's OnClick method; unbind clears every field that bind set.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class RefundActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.RefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if its id is absent, so the layout must contain all seven views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.contact_kefu, "field 'contact_kefu' and method 'OnClick'");
    target.contact_kefu = finder.castView(view, R.id.contact_kefu, "field 'contact_kefu'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap does not open the dialer twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(
            clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // The error and loading panels are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.contact_kefu = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
