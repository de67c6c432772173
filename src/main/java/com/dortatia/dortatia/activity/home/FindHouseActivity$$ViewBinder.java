/*
 * Binds the four views that FindHouseActivity marks with @Bind. bind looks up each id in source,
 * and findRequiredView fails if one is missing. It stores each view in the matching field, and
 * unbind sets all four fields back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

public class FindHouseActivity$$ViewBinder <T extends com.dortatia.dortatia.activity.home.FindHouseActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type (LinearLayout,
    // CustomScrollView). Fields declared as plain View take the lookup result as it is.
    view = (View) finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'");
    target.lin_add = finder.castView(view, R.id.lin_add, "field 'lin_add'");
    view = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
  }

  @Override public void unbind(T target) {
    target.lin_add = null;
    target.errorView = null;
    target.loadingView = null;
    target.scroll_view = null;
  }
}
