/*
 * Looks up SeeItemFragment's recycler, refresh layout, error panel and loading panel by id in the
 * source and assigns them to its fields. findRequiredView fails if any id is missing. Unbinding
 * nulls all four fields so the fragment no longer holds the views.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class SeeItemFragment$$ViewBinder<T extends SeeItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.smart_refresh_layout = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
