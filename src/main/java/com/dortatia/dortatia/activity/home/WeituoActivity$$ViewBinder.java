/*
 * Binds the fifteen view fields of WeituoActivity by id and nulls the same fifteen on unbind.
 * These are the toolbar and its title, two banner containers, the error and loading panels, the
 * scroll view, three index views each paired with a text, the checkbox_pro view and the re_upimg
 * view. Every lookup is required and cast to the field's declared type, so a missing id or a
 * mismatched widget type fails during bind, naming the quoted field. No click handlers are
 * attached here.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class WeituoActivity$$ViewBinder<T extends WeituoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in a fixed order; if one lookup throws, the fields before it are already set
   * and the rest stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.lin_banner2, "field 'linArea2'");
    target.linArea2 = finder.castView(view, R.id.lin_banner2, "field 'linArea2'");
    // errorView and loadingView are plain View fields, so no cast is applied to them.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // Each indexN view is bound together with its matching indexN_txt view, for N from 1 to 3.
    view = finder.findRequiredView(source, R.id.index1, "field 'index1'");
    target.index1 = finder.castView(view, R.id.index1, "field 'index1'");
    view = finder.findRequiredView(source, R.id.index1_txt, "field 'index1_txt'");
    target.index1_txt = finder.castView(view, R.id.index1_txt, "field 'index1_txt'");
    view = finder.findRequiredView(source, R.id.index2, "field 'index2'");
    target.index2 = finder.castView(view, R.id.index2, "field 'index2'");
    view = finder.findRequiredView(source, R.id.index2_txt, "field 'index2_txt'");
    target.index2_txt = finder.castView(view, R.id.index2_txt, "field 'index2_txt'");
    view = finder.findRequiredView(source, R.id.index3, "field 'index3'");
    target.index3 = finder.castView(view, R.id.index3, "field 'index3'");
    view = finder.findRequiredView(source, R.id.index3_txt, "field 'index3_txt'");
    target.index3_txt = finder.castView(view, R.id.index3_txt, "field 'index3_txt'");
    // checkbox_pro and re_upimg are cast to whatever types the activity declares for them.
    view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkbox_pro'");
    target.checkbox_pro = finder.castView(view, R.id.checkbox_pro, "field 'checkbox_pro'");
    view = finder.findRequiredView(source, R.id.re_upimg, "field 're_upimg'");
    target.re_upimg = finder.castView(view, R.id.re_upimg, "field 're_upimg'");
  }

  /**
   * Nulls all fifteen fields; this is meant to follow bind, and the views themselves are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.linArea2 = null;
    target.errorView = null;
    target.loadingView = null;
    target.scrollView = null;
    target.index1 = null;
    target.index1_txt = null;
    target.index2 = null;
    target.index2_txt = null;
    target.index3 = null;
    target.index3_txt = null;
    target.checkbox_pro = null;
    target.re_upimg = null;
  }
}
