/*
 * Fills the view fields of a MigrateCompanyActivity from a layout source and clears them again.
 * bind looks up each view by its resource id through the finder and stores it on the target,
 * passing a field description so a failed lookup can name the field. unbind sets the same
 * twenty-one fields back to null. This class and the activity's field declarations must list the
 * same fields, because bind writes them directly through package-level access.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MigrateCompanyActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.MigrateCompanyActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     // One local holds each found view until it is assigned or cast, and it is overwritten at
     // every step.
     View view;
     // findRequiredView fails rather than returning null when the id is absent from source, so
     // every bound field is non-null once bind returns.
     view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
     // Fields declared as plain View take the found view directly, with no cast.
     target.errorView = view;
     view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
     target.loadingView = view;
     view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
     // castView converts the found view to the field's declared type, here ImageView; a view of
     // another class fails at this step, and the field description is passed for the message.
     target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
     view = finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
     target.mMainContainer = view;
     view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
     target.mOvalBackBtn = view;
     view = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
     target.iv_share_btn_white = view;
     view = finder.findRequiredView(source, R.id.iv_im_btn_white, "field 'iv_im_btn_white'");
     target.iv_im_btn_white = view;
     view = finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
     target.mDivider = view;
     view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
     target.iv_good_detail_oval_back_bg = finder.castView(view, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
     view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
     target.iv_good_detail_oval_back_bgs = finder.castView(view, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
     view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
     target.iv_good_detail_oval_back_bgss = finder.castView(view, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
     view = finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'");
     target.iv_share_btn = finder.castView(view, R.id.iv_share_btn, "field 'iv_share_btn'");
     view = finder.findRequiredView(source, R.id.sl_view, "field 'sl_view'");
     // The view with this id must be an ObservableScrollView, because the activity installs its
     // scroll listener through that type.
     target.sl_view = finder.castView(view, R.id.sl_view, "field 'sl_view'");
     view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recycler_view_tag'");
     target.recycler_view_tag = finder.castView(view, R.id.recycler_view_tag, "field 'recycler_view_tag'");
     view = finder.findRequiredView(source, R.id.tv_develop_name, "field 'tv_develop_name'");
     target.tv_develop_name = finder.castView(view, R.id.tv_develop_name, "field 'tv_develop_name'");
     view = finder.findRequiredView(source, R.id.tv_develop_at, "field 'tv_develop_at'");
     target.tv_develop_at = finder.castView(view, R.id.tv_develop_at, "field 'tv_develop_at'");
     view = finder.findRequiredView(source, R.id.iv_develop, "field 'iv_develop'");
     target.iv_develop = finder.castView(view, R.id.iv_develop, "field 'iv_develop'");
     view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
     target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
     view = finder.findRequiredView(source, R.id.vp_company, "field 'vp_company'");
     // vp_company is cast to CustomerViewpage, and the activity later sets its adapter and page
     // listener.
     target.vp_company = finder.castView(view, R.id.vp_company, "field 'vp_company'");
     view = finder.findRequiredView(source, R.id.lin_zixun, "field 'lin_zixun'");
     target.lin_zixun = finder.castView(view, R.id.lin_zixun, "field 'lin_zixun'");
     view = finder.findRequiredView(source, R.id.lin_call, "field 'lin_call'");
     target.lin_call = finder.castView(view, R.id.lin_call, "field 'lin_call'");
   }

   @Override
   public void unbind(T target) {
     // Each field is nulled in the same set that bind filled, so none of these views stays
     // referenced after unbinding; the activity must not use them afterwards.
     target.errorView = null;
     target.loadingView = null;
     target.iv_cover = null;
     target.mMainContainer = null;
     target.mOvalBackBtn = null;
     target.iv_share_btn_white = null;
     target.iv_im_btn_white = null;
     target.mDivider = null;
     target.iv_good_detail_oval_back_bg = null;
     target.iv_good_detail_oval_back_bgs = null;
     target.iv_good_detail_oval_back_bgss = null;
     target.iv_share_btn = null;
     target.sl_view = null;
     target.recycler_view_tag = null;
     target.tv_develop_name = null;
     target.tv_develop_at = null;
     target.iv_develop = null;
     target.magic_indicator = null;
     target.vp_company = null;
     target.lin_zixun = null;
     target.lin_call = null;
   }
}
