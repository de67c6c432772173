/*
 * Attaches the views of NewsDetailActivity's layout to its package-private fields and detaches
 * them again. bind looks up each view by its id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets each of those fields back to null. The
 * same 32 fields appear in both methods, so a field added to or removed from the activity's @Bind
 * list has to be added to or removed from both methods here.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

/**
 * Typed to any subclass of NewsDetailActivity so that one binder also serves subclasses. It writes
 * the fields directly, which works only because they are package-private and this class shares the
 * activity's package.
 */
public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * with an error that carries the quoted "field '…'" description. That description is the only
   * thing that says which field was missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The first two fields are typed as plain View, so they need no castView step. Every later
    // field is narrowed to a concrete widget type.
    target.net_error_panel = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.loading_layout = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    // castView checks the found view against the field's type and reports the same field
    // description if it does not match. For example, an id that resolves to a TextView where a
    // Toolbar is expected fails here instead of causing a ClassCastException later.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.source = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.source, "field 'source'"), R.id.source, "field 'source'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.pv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pv, "field 'pv'"), R.id.pv, "field 'pv'");
    target.buttom_data_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.buttom_data_layout, "field 'buttom_data_layout'"), R.id.buttom_data_layout, "field 'buttom_data_layout'");
    target.line = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
    target.send_cmt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.send_cmt, "field 'send_cmt'"), R.id.send_cmt, "field 'send_cmt'");
    target.shouchang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shouchang, "field 'shouchang'"), R.id.shouchang, "field 'shouchang'");
    target.comment_img = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_img, "field 'comment_img'"), R.id.comment_img, "field 'comment_img'");
    target.comment_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_num, "field 'comment_num'"), R.id.comment_num, "field 'comment_num'");
    target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    target.tv_right2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'"), R.id.tv_right2, "field 'tv_right2'");
    target.lin_add_webview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_add_webview, "field 'lin_add_webview'"), R.id.lin_add_webview, "field 'lin_add_webview'");
    target.re_migrate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_migrate, "field 're_migrate'"), R.id.re_migrate, "field 're_migrate'");
    target.iv_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_good_at = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_at, "field 'tv_good_at'"), R.id.tv_good_at, "field 'tv_good_at'");
    target.tv_dail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dail, "field 'tv_dail'"), R.id.tv_dail, "field 'tv_dail'");
    target.re_media = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_media, "field 're_media'"), R.id.re_media, "field 're_media'");
    target.iv_passer_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_passer_icon, "field 'iv_passer_icon'"), R.id.iv_passer_icon, "field 'iv_passer_icon'");
    target.tv_passer_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_passer_name, "field 'tv_passer_name'"), R.id.tv_passer_name, "field 'tv_passer_name'");
    target.tv_passer_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_passer_status, "field 'tv_passer_status'"), R.id.tv_passer_status, "field 'tv_passer_status'");
    target.tv_passer_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_passer_sub, "field 'tv_passer_sub'"), R.id.tv_passer_sub, "field 'tv_passer_sub'");
    target.tv_attention = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'"), R.id.tv_attention, "field 'tv_attention'");
    target.iv_zan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'"), R.id.iv_zan, "field 'iv_zan'");
    // SmartRefreshLayout comes from a third-party library. The layout must therefore declare that
    // exact class (or a subclass) under this id for the cast to succeed.
    target.smart_refresh_layout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.re_bottom_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_bottom_bar, "field 're_bottom_bar'"), R.id.re_bottom_bar, "field 're_bottom_bar'");
    target.tv_line = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'"), R.id.tv_line, "field 'tv_line'");
  }

  /**
   * Nulls every bound field so the activity keeps no references to its views after unbinding. Any
   * field that bind assigns should also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.net_error_panel = null;
    target.loading_layout = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.title = null;
    target.source = null;
    target.time = null;
    target.pv = null;
    target.buttom_data_layout = null;
    target.line = null;
    target.send_cmt = null;
    target.shouchang = null;
    target.comment_img = null;
    target.comment_num = null;
    target.tv_right = null;
    target.tv_right2 = null;
    target.lin_add_webview = null;
    target.re_migrate = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_good_at = null;
    target.tv_dail = null;
    target.re_media = null;
    target.iv_passer_icon = null;
    target.tv_passer_name = null;
    target.tv_passer_status = null;
    target.tv_passer_sub = null;
    target.tv_attention = null;
    target.iv_zan = null;
    target.smart_refresh_layout = null;
    target.re_bottom_bar = null;
    target.tv_line = null;
  }
}
