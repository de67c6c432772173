/*
 * Wires the entrustment screen's fields to its layout views. bind looks up each of twelve ids in
 * source through the finder and stores each view on target, and unbind clears the same twelve
 * fields. bind must run after the layout is inflated, because every lookup is required; unbind
 * lets the activity stop holding the views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HouseEstateEntrustmentActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when an id is absent, and
    // castView converts the view to the field's declared type. A layout change that drops or
    // retypes any of these ids therefore breaks binding at this point.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The ids and field names differ here: the view with id lin_banner fills linArea, and
    // lin_banner2 fills linArea2.
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.lin_banner2, "field 'linArea2'");
    target.linArea2 = finder.castView(view, R.id.lin_banner2, "field 'linArea2'");
    // errorView and loadingView are plain View fields, so the found view is stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkbox_pro'");
    target.checkbox_pro = finder.castView(view, R.id.checkbox_pro, "field 'checkbox_pro'");
    view = finder.findRequiredView(source, R.id.re_upimg, "field 're_upimg'");
    target.re_upimg = finder.castView(view, R.id.re_upimg, "field 're_upimg'");
    view = finder.findRequiredView(source, R.id.tv_estate1, "field 'tv_estate1'");
    target.tv_estate1 = finder.castView(view, R.id.tv_estate1, "field 'tv_estate1'");
    view = finder.findRequiredView(source, R.id.tv_estate2, "field 'tv_estate2'");
    target.tv_estate2 = finder.castView(view, R.id.tv_estate2, "field 'tv_estate2'");
    view = finder.findRequiredView(source, R.id.tv_estate3, "field 'tv_estate3'");
    target.tv_estate3 = finder.castView(view, R.id.tv_estate3, "field 'tv_estate3'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset to null here, in the same order.
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.linArea2 = null;
    target.errorView = null;
    target.loadingView = null;
    target.scrollView = null;
    target.checkbox_pro = null;
    target.re_upimg = null;
    target.tv_estate1 = null;
    target.tv_estate2 = null;
    target.tv_estate3 = null;
  }
}
