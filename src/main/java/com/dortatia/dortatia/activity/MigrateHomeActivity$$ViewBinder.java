/*
 * Wires the seven view fields of a MigrateHomeActivity to views looked up by id in the given
 * source, and clears them on unbind. Each lookup uses findRequiredView with a description of the
 * target field, used when the id is not found. recyclerView, smartRefreshLayout, re_advice,
 * toolbar and toolbar_title then go through castView to their declared types. The two panel fields
 * are stored as plain Views.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class MigrateHomeActivity$$ViewBinder<T extends MigrateHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.net_error_panel = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // re_advice is cast to RelativeLayout, the type the activity uses as the popup anchor.
    view = finder.findRequiredView(source, R.id.re_advice, "field 're_advice'");
    target.re_advice = finder.castView(view, R.id.re_advice, "field 're_advice'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields bind assigned, so a new binding needs its own line here too.
    target.recyclerView = null;
    target.net_error_panel = null;
    target.loading_layout = null;
    target.smartRefreshLayout = null;
    target.re_advice = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
