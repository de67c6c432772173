/*
 * Binds NewsActivity's view fields to the views in its layout and releases them again. bind looks
 * up each view by resource id as required, casts it to the field's type where the field is
 * narrower than View, and stores it on the target. unbind sets the same ten fields back to null.
 * bind must run once the activity's layout exists, because every lookup is required and fails when
 * the id is absent from source.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted string in each call names the target field
    // and goes into the error message when the view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // errorView, loadingView and vw_line are plain View fields, so they are stored without a cast.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_month_en, "field 'tvMonthEn'");
    target.tvMonthEn = finder.castView(view, R.id.tv_month_en, "field 'tvMonthEn'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
    target.vw_line = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference taken in bind, so the activity holds none of these views until bind
    // runs again.
    target.toolbar = null;
    target.errorView = null;
    target.loadingView = null;
    target.tvMonth = null;
    target.tvMonthEn = null;
    target.tvYear = null;
    target.tvTitle = null;
    target.vw_line = null;
    target.recyclerView = null;
    target.smart_refresh_layout = null;
  }
}
