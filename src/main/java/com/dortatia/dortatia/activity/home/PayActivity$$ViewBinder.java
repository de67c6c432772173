/*
 * Copies the views of a PayActivity's layout into its ten view fields, and clears them again. bind
 * looks each view up by resource id in the given source and casts it to the field's declared type.
 * errorView and loadingView are the exceptions and stay plain Views. unbind sets every one of the
 * same fields back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dortatia.dortatia.R;

public class PayActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.PayActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.pay_commit = finder.castView((View) finder.findRequiredView(source, R.id.pay_commit, "field 'pay_commit'"), R.id.pay_commit, "field 'pay_commit'");
    target.checkbox_zhi = finder.castView((View) finder.findRequiredView(source, R.id.checkbox_zhi, "field 'checkbox_zhi'"), R.id.checkbox_zhi, "field 'checkbox_zhi'");
    target.checkbox_wei = finder.castView((View) finder.findRequiredView(source, R.id.checkbox_wei, "field 'checkbox_wei'"), R.id.checkbox_wei, "field 'checkbox_wei'");
    target.order_num = finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'order_num'"), R.id.order_num, "field 'order_num'");
    target.re_wei = finder.castView((View) finder.findRequiredView(source, R.id.re_wei, "field 're_wei'"), R.id.re_wei, "field 're_wei'");
    target.re_zhi = finder.castView((View) finder.findRequiredView(source, R.id.re_zhi, "field 're_zhi'"), R.id.re_zhi, "field 're_zhi'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.pay_commit = null;
    target.checkbox_zhi = null;
    target.checkbox_wei = null;
    target.order_num = null;
    target.re_wei = null;
    target.re_zhi = null;
  }
}
