/*
 * Connects each view that OnlineLockActivity declares with @Bind to the matching field of the
 * target activity, and releases those fields again. bind looks up every id in source through the
 * Finder, requiring each one to be present. Where the field has a more specific type than View, it
 * also casts the view to that type. unbind sets every field back to null, so bind has to run
 * before the activity touches these views, and unbind only once it no longer needs them.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class OnlineLockActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.OnlineLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for each lookup in turn; it only carries a view from
    // findRequiredView to its field.
    View view;
    // findRequiredView reports the quoted field description when the id is missing from source, so
    // a layout lacking any of these ids stops the bind instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.nsv_view, "field 'nsvView'");
    target.nsvView = finder.castView(view, R.id.nsv_view, "field 'nsvView'");
    view = finder.findRequiredView(source, R.id.tv_lock, "field 'tvLock'");
    target.tvLock = finder.castView(view, R.id.tv_lock, "field 'tvLock'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    // Fields declared as plain View take the found view directly; only fields with a narrower type
    // go through castView.
    target.ll_container = view;
    view = finder.findRequiredView(source, R.id.iv_contract_white, "field 'iv_contract_white'");
    target.iv_contract_white = view;
    view = finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'");
    target.iv_share_btn = view;
    // Id and field name differ here; the quoted string only labels the field in a failure message.
    view = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_white'");
    target.iv_share_white = view;
    view = finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_white1'");
    target.iv_share_white1 = view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.re_point, "field 're_point'");
    target.re_point = finder.castView(view, R.id.re_point, "field 're_point'");
    view = finder.findRequiredView(source, R.id.recycler_view_unit, "field 'recycler_view_unit'");
    target.recycler_view_unit = finder.castView(view, R.id.recycler_view_unit, "field 'recycler_view_unit'");
    view = finder.findRequiredView(source, R.id.recycler_view_type, "field 'recycler_view_type'");
    target.recycler_view_type = finder.castView(view, R.id.recycler_view_type, "field 'recycler_view_type'");
    view = finder.findRequiredView(source, R.id.recycler_view_num, "field 'recycler_view_num'");
    target.recycler_view_num = finder.castView(view, R.id.recycler_view_num, "field 'recycler_view_num'");
    view = finder.findRequiredView(source, R.id.tv_sold_out, "field 'tv_sold_out'");
    target.tv_sold_out = finder.castView(view, R.id.tv_sold_out, "field 'tv_sold_out'");
    view = finder.findRequiredView(source, R.id.tv_for_sale, "field 'tv_for_sale'");
    target.tv_for_sale = finder.castView(view, R.id.tv_for_sale, "field 'tv_for_sale'");
    view = finder.findRequiredView(source, R.id.tv_on_sale, "field 'tv_on_sale'");
    target.tv_on_sale = finder.castView(view, R.id.tv_on_sale, "field 'tv_on_sale'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.net_error_panel = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eighteen fields that bind filled, in the same order.
    target.nsvView = null;
    target.tvLock = null;
    target.ll_container = null;
    target.iv_contract_white = null;
    target.iv_share_btn = null;
    target.iv_share_white = null;
    target.iv_share_white1 = null;
    target.v_line = null;
    target.re_point = null;
    target.recycler_view_unit = null;
    target.recycler_view_type = null;
    target.recycler_view_num = null;
    target.tv_sold_out = null;
    target.tv_for_sale = null;
    target.tv_on_sale = null;
    target.net_error_panel = null;
    target.loading_layout = null;
    target.iv_bg = null;
  }
}
