/*
 * Looks up the recycler view, loading layout and network-error panel by id in the given source and
 * assigns them to FamousFragment's fields, casting only the recycler view. Each lookup is
 * required, so a layout missing any id fails here. unbind nulls the same three fields.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class FamousFragment$$ViewBinder<T extends FamousFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.loadingView = null;
    target.errorView = null;
  }
}
