/*
 * Connects MyMessageFragment's view fields to the views of its inflated layout, and clears them
 * again. bind looks up each id in source through the finder and stores the result on target. Where
 * the field type is narrower than View, the view is cast to that type first. unbind sets the same
 * seven fields back to null.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class MyMessageFragment$$ViewBinder<T extends MyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // errorView and loadingView are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'");
    target.toolbar_layout = finder.castView(view, R.id.toolbar_layout, "field 'toolbar_layout'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the fragment from keeping references to views it no longer shows.
    target.toolbar = null;
    target.toolbar_title = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar_layout = null;
  }
}
