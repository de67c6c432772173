/*
 * Connects InvestFragment's annotated view fields to the views of its layout and releases them
 * again. bind finds each view by id in the source, casts it to the field's type and stores it on
 * the target; a required view that is absent makes the lookup fail with the quoted field
 * description. unbind clears the same thirteen fields. bind has to run after the layout is
 * inflated and before the fragment touches any of these fields, and unbind after its views are
 * gone.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class InvestFragment$$ViewBinder<T extends com.dortatia.dortatia.fragment.home.InvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; loadingView and errorView are plain View fields, so
    // they are stored without a cast.
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    // From here on castView converts each found view to the declared field type (TextView,
    // RelativeLayout or LinearLayout) before it is assigned.
    view = finder.findRequiredView(source, R.id.shuifei_1, "field 'shuifei_1'");
    target.shuifei_1 = finder.castView(view, R.id.shuifei_1, "field 'shuifei_1'");
    view = finder.findRequiredView(source, R.id.shuifei_2, "field 'shuifei_2'");
    target.shuifei_2 = finder.castView(view, R.id.shuifei_2, "field 'shuifei_2'");
    view = finder.findRequiredView(source, R.id.re_v1, "field 're_v1'");
    target.re_v1 = finder.castView(view, R.id.re_v1, "field 're_v1'");
    view = finder.findRequiredView(source, R.id.re_v2, "field 're_v2'");
    target.re_v2 = finder.castView(view, R.id.re_v2, "field 're_v2'");
    view = finder.findRequiredView(source, R.id.re_v3, "field 're_v3'");
    target.re_v3 = finder.castView(view, R.id.re_v3, "field 're_v3'");
    view = finder.findRequiredView(source, R.id.re_v4, "field 're_v4'");
    target.re_v4 = finder.castView(view, R.id.re_v4, "field 're_v4'");
    view = finder.findRequiredView(source, R.id.invest_info2, "field 'invest_info2'");
    target.invest_info2 = finder.castView(view, R.id.invest_info2, "field 'invest_info2'");
    view = finder.findRequiredView(source, R.id.invest_info4, "field 'invest_info4'");
    target.invest_info4 = finder.castView(view, R.id.invest_info4, "field 'invest_info4'");
    view = finder.findRequiredView(source, R.id.invest_info6, "field 'invest_info6'");
    target.invest_info6 = finder.castView(view, R.id.invest_info6, "field 'invest_info6'");
    view = finder.findRequiredView(source, R.id.invest_info8, "field 'invest_info8'");
    target.invest_info8 = finder.castView(view, R.id.invest_info8, "field 'invest_info8'");
    view = finder.findRequiredView(source, R.id.rise_container, "field 'rise_container'");
    target.rise_container = finder.castView(view, R.id.rise_container, "field 'rise_container'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the old view tree, so a later
    // bind fills them afresh.
    target.loadingView = null;
    target.errorView = null;
    target.shuifei_1 = null;
    target.shuifei_2 = null;
    target.re_v1 = null;
    target.re_v2 = null;
    target.re_v3 = null;
    target.re_v4 = null;
    target.invest_info2 = null;
    target.invest_info4 = null;
    target.invest_info6 = null;
    target.invest_info8 = null;
    target.rise_container = null;
  }
}
