/*
 * Connects SelectionRatioActivity's fields to the views in its layout when bound, and clears them
 * when unbound. Each id is looked up through the Finder as a required view. Typed fields are cast
 * with the same id and description, so a failure names the field; the two plain View fields are
 * assigned directly. unbind nulls the same eight fields, so the activity must not use them after
 * that point.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SelectionRatioActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.SelectionRatioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails with the field description when the id is missing from
    // activity_select_type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
    target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // re_lilv and edit_lilv make up the rate-entry panel that SelectionRatioActivity shows in
    // place of the list when the position extra is "1".
    view = finder.findRequiredView(source, R.id.re_lilv, "field 're_lilv'");
    target.re_lilv = finder.castView(view, R.id.re_lilv, "field 're_lilv'");
    view = finder.findRequiredView(source, R.id.edit_lilv, "field 'edit_lilv'");
    target.edit_lilv = finder.castView(view, R.id.edit_lilv, "field 'edit_lilv'");
  }

  /**
   * Nulls all eight fields bound above, dropping the references to the layout's views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.lin_area = null;
    target.recycler_view = null;
    target.re_lilv = null;
    target.edit_lilv = null;
  }
}
