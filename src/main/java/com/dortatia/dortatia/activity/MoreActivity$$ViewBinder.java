/*
 * Connects the ten views of the "more" screen to the fields of its activity, then releases them.
 * These are the toolbar, its title, the error and loading panels, three section containers and
 * three lists. `bind` looks up every id with `findRequiredView`, which throws with the quoted
 * description when a view is absent, so a layout missing any of them fails at bind time. `unbind`
 * nulls the same ten fields.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // `errorView` and `loadingView` are declared as plain View, so the found view is assigned
    // directly without `castView`.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_hots, "field 'lin_hots'");
    // `castView` converts to the field's declared type: LinearLayout for the three section
    // containers (`lin_hots`, `lin_tools`, `lin_brands`).
    target.lin_hots = finder.castView(view, R.id.lin_hots, "field 'lin_hots'");
    view = finder.findRequiredView(source, R.id.lin_tools, "field 'lin_tools'");
    target.lin_tools = finder.castView(view, R.id.lin_tools, "field 'lin_tools'");
    view = finder.findRequiredView(source, R.id.lin_brands, "field 'lin_brands'");
    target.lin_brands = finder.castView(view, R.id.lin_brands, "field 'lin_brands'");
    view = finder.findRequiredView(source, R.id.recycler_view_brand, "field 'recycler_view_brand'");
    // The three RecyclerView fields are cast the same way. Each list is later filled independently
    // by its own render method in the activity.
    target.recycler_view_brand = finder.castView(view, R.id.recycler_view_brand, "field 'recycler_view_brand'");
    view = finder.findRequiredView(source, R.id.recycler_view_hot, "field 'recycler_view_hot'");
    target.recycler_view_hot = finder.castView(view, R.id.recycler_view_hot, "field 'recycler_view_hot'");
    view = finder.findRequiredView(source, R.id.recycler_view_tool, "field 'recycler_view_tool'");
    target.recycler_view_tool = finder.castView(view, R.id.recycler_view_tool, "field 'recycler_view_tool'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the view tree. Code touching
    // these fields after `unbind` would meet null.
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.lin_hots = null;
    target.lin_tools = null;
    target.lin_brands = null;
    target.recycler_view_brand = null;
    target.recycler_view_hot = null;
    target.recycler_view_tool = null;
  }
}
