/*
 * Binds the views of a MyShootActivity layout to its fields through ButterKnife and clears them
 * again. In bind, each id is looked up in source with findRequiredView, which raises an error
 * naming the field if the id is absent. The view is then cast to the field's declared type, or
 * assigned directly when the field is a plain View. unbind nulls the same fields so the activity
 * stops holding the views. bind must run before the activity reads any of these fields.
 */
package com.dortatia.dortatia.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets one binder serve MyShootActivity and any subclass, since it touches only
 * fields that MyShootActivity declares.
 */
public class MyShootActivity$$ViewBinder<T extends MyShootActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, for example as an Activity or as a View. The
   * target's fields are written in order, and a missing id stops binding at that lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each pair of lines overwrites it before
    // use.
    View view;
    // The quoted description is used only in the error message if R.id.iv_avata is not in source.
    view = finder.findRequiredView(source, R.id.iv_avata, "field 'iv_avata'");
    target.iv_avata = finder.castView(view, R.id.iv_avata, "field 'iv_avata'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.tv_mytips, "field 'tv_mytips'");
    target.tv_mytips = finder.castView(view, R.id.tv_mytips, "field 'tv_mytips'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    // ll_container is declared as a plain View, so it is assigned without castView; the same holds
    // for the other direct assignments below.
    target.ll_container = view;
    view = finder.findRequiredView(source, R.id.iv_contract_white, "field 'iv_contract_white'");
    target.iv_contract_white = view;
    view = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
    target.iv_share_btn_white = view;
    view = finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_btn_white1'");
    target.iv_share_btn_white1 = view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.lin_focus, "field 'lin_focus'");
    target.lin_focus = finder.castView(view, R.id.lin_focus, "field 'lin_focus'");
    view = finder.findRequiredView(source, R.id.lin_fans, "field 'lin_fans'");
    target.lin_fans = finder.castView(view, R.id.lin_fans, "field 'lin_fans'");
    view = finder.findRequiredView(source, R.id.lin_favs, "field 'lin_favs'");
    target.lin_favs = finder.castView(view, R.id.lin_favs, "field 'lin_favs'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.vp_pin, "field 'vp_pin'");
    target.vp_pin = finder.castView(view, R.id.vp_pin, "field 'vp_pin'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.tv_fav, "field 'tv_fav'");
    target.tv_fav = finder.castView(view, R.id.tv_fav, "field 'tv_fav'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  /**
   * Nulls every field set in bind, in the same order. After this the activity must not touch these
   * views until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.iv_avata = null;
    target.tv_name = null;
    target.tv_tips = null;
    target.tv_mytips = null;
    target.appBarLayout = null;
    target.ll_container = null;
    target.iv_contract_white = null;
    target.iv_share_btn_white = null;
    target.iv_share_btn_white1 = null;
    target.v_line = null;
    target.lin_focus = null;
    target.lin_fans = null;
    target.lin_favs = null;
    target.loadingView = null;
    target.errorView = null;
    target.tv_title = null;
    target.smart_refresh_layout = null;
    target.magic_indicator = null;
    target.vp_pin = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.tv_fav = null;
    target.tv_tip = null;
  }
}
