/*
 * Wires the views of a CommentFragment layout into its fields. bind looks up the loading panel,
 * the network-error panel, the list and the refresh layout by id, casting the last two to their
 * field types, and unbind sets all four fields back to null.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that failure's message.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
  }

  @Override
  public void unbind(T target) {
    target.loadingView = null;
    target.errorView = null;
    target.recycler_view = null;
    target.smart_refresh_layout = null;
  }
}
