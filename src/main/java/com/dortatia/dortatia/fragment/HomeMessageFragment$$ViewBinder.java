/*
 * Looks up HomeMessageFragment's recycler view, SmartRefreshLayout, network-error panel and
 * loading layout by id in the given source and assigns them to its fields. It casts the first two
 * to their declared types. Every lookup is required, so a layout missing any of these ids fails at
 * bind time.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class HomeMessageFragment$$ViewBinder<T extends HomeMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    // Sets all four fields back to null, the reverse of bind. Fragment code that uses these views
    // expects bind to have run.
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
