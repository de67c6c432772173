/*
 * Copies the error panel, loading view and area container from the inflated layout into the
 * fragment's bound fields, casting the container to LinearLayout. unbind clears all three so the
 * fragment keeps no view references after teardown.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class FangChanFragment$$ViewBinder<T extends FangChanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field description names the field in the failure
    // when the id is absent.
    view = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = (View) finder.findRequiredView(source, R.id.lin_area, "field 'linArea'");
    target.linArea = (LinearLayout) finder.castView(view, R.id.lin_area, "field 'linArea'");
  }

  @Override
  public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.linArea = null;
  }
}
