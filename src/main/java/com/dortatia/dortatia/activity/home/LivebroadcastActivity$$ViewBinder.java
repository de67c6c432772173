/*
 * Copies the activity's views into its fields and clears them again, following Butter Knife's
 * ViewBinder contract. bind looks up each layout id in source through the Finder and writes the
 * result into the matching field of target, casting when the field is narrower than View. unbind
 * sets those same fields back to null. bind therefore needs the activity's layout in place first,
 * and after unbind the fields stay null, so any listener or callback that touches them later would
 * fail.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * The bound on LivebroadcastActivity lets bind and unbind write its package-private view fields
 * directly, and lets the same binder serve any subclass of that activity.
 */
public class LivebroadcastActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.LivebroadcastActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails instead of returning null when the id is
   * absent from source, and the quoted field text is what that failure message names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields typed as plain View take the lookup result with no castView step.
    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    // castView narrows the found view to the field's widget type and, on a type mismatch, reports
    // the id and field name rather than a bare cast error.
    target.img = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.user_img = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
    target.txt_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'"), R.id.txt_status, "field 'txt_status'");
    target.txt_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
    target.txt_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.txt_video = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_video, "field 'txt_video'"), R.id.txt_video, "field 'txt_video'");
    target.txt_introduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_introduce, "field 'txt_introduce'"), R.id.txt_introduce, "field 'txt_introduce'");
    target.txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
    target.txt_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'"), R.id.txt_content, "field 'txt_content'");
    target.txt_yuyue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_yuyue, "field 'txt_yuyue'"), R.id.txt_yuyue, "field 'txt_yuyue'");
    target.iv_play = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'"), R.id.iv_play, "field 'iv_play'");
    // mMainContainer and mDivider are bound as plain View because the activity only changes their
    // alpha.
    target.mMainContainer = (View) finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
    target.mOvalBackBtn = (View) finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
    target.iv_share_btn_white = (View) finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
    target.iv_share_btn_white1 = (View) finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_btn_white1'");
    target.mDivider = (View) finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
    target.iv_good_detail_oval_back_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'"), R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    target.iv_share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'"), R.id.iv_share_btn, "field 'iv_share_btn'");
    // The activity sets its scroll listener on this CustomScrollView to fade its header.
    target.scrollView = (CustomScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.tv_live_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'"), R.id.tv_live_title, "field 'tv_live_title'");
    target.tv_zi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zi, "field 'tv_zi'"), R.id.tv_zi, "field 'tv_zi'");
    target.lin_control = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_control, "field 'lin_control'"), R.id.lin_control, "field 'lin_control'");
    target.lin_remind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_remind, "field 'lin_remind'"), R.id.lin_remind, "field 'lin_remind'");
    target.lin_agent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_agent, "field 'lin_agent'"), R.id.lin_agent, "field 'lin_agent'");
  }

  /**
   * Nulls each of the 26 fields that bind assigned, and only those, so the activity's non-view
   * fields keep their values.
   */
  @Override public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.img = null;
    target.user_img = null;
    target.txt_status = null;
    target.txt_time = null;
    target.txt_title = null;
    target.txt_video = null;
    target.txt_introduce = null;
    target.txt_name = null;
    target.txt_content = null;
    target.txt_yuyue = null;
    target.iv_play = null;
    target.mMainContainer = null;
    target.mOvalBackBtn = null;
    target.iv_share_btn_white = null;
    target.iv_share_btn_white1 = null;
    target.mDivider = null;
    target.iv_good_detail_oval_back_bg = null;
    target.iv_share_btn = null;
    target.scrollView = null;
    target.tv_live_title = null;
    target.tv_zi = null;
    target.lin_control = null;
    target.lin_remind = null;
    target.lin_agent = null;
  }
}
