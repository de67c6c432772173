/*
 * Connects ManagerActivity's view fields to the views in its layout and later clears them. bind
 * looks up each resource id with findRequiredView and assigns the result to the matching field.
 * Most fields pass through castView to reach their declared type; errorView and loadingView are
 * plain View and are assigned directly. unbind sets the same seventeen fields back to null, so the
 * activity no longer holds the views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ManagerActivity$$ViewBinder<T extends ManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids stops the bind. The quoted
   * field name is only a description: it lets a failed lookup or cast report which field it was
   * for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    // errorView and loadingView are declared as View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.txt_zc, "field 'txt_zc'");
    target.txt_zc = finder.castView(view, R.id.txt_zc, "field 'txt_zc'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.total_asset, "field 'total_asset'");
    target.total_asset = finder.castView(view, R.id.total_asset, "field 'total_asset'");
    view = finder.findRequiredView(source, R.id.total_rent, "field 'total_rent'");
    target.total_rent = finder.castView(view, R.id.total_rent, "field 'total_rent'");
    view = finder.findRequiredView(source, R.id.lin_why, "field 'lin_why'");
    target.lin_why = finder.castView(view, R.id.lin_why, "field 'lin_why'");
    view = finder.findRequiredView(source, R.id.why, "field 'why'");
    target.why = finder.castView(view, R.id.why, "field 'why'");
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'img_cancle'");
    target.img_cancle = finder.castView(view, R.id.img_cancle, "field 'img_cancle'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.name_area, "field 'name_area'");
    target.name_area = finder.castView(view, R.id.name_area, "field 'name_area'");
    view = finder.findRequiredView(source, R.id.txt_calc, "field 'txt_calc'");
    target.txt_calc = finder.castView(view, R.id.txt_calc, "field 'txt_calc'");
    view = finder.findRequiredView(source, R.id.txt_nodata, "field 'txt_nodata'");
    target.txt_nodata = finder.castView(view, R.id.txt_nodata, "field 'txt_nodata'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'line_chart'");
    target.line_chart = finder.castView(view, R.id.line_chart, "field 'line_chart'");
  }

  /**
   * ButterKnife.unbind in ManagerActivity.onDestroy ends up here. Any field read after this point
   * is null, so code that runs late must not touch these views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.errorView = null;
    target.loadingView = null;
    target.txt_zc = null;
    target.recyclerView = null;
    target.total_asset = null;
    target.total_rent = null;
    target.lin_why = null;
    target.why = null;
    target.img_cancle = null;
    target.name = null;
    target.name_area = null;
    target.txt_calc = null;
    target.txt_nodata = null;
    target.line_chart = null;
  }
}
