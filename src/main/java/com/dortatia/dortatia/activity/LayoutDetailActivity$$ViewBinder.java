/*
 * Connects each @Bind field of LayoutDetailActivity to the view with the matching resource id in
 * the given source, and later clears those fields. bind looks up every id through the Finder,
 * which throws if an id is missing, so a layout that drops one of these ids fails during binding
 * and the error names the quoted field. Fields with a type narrower than View also go through
 * castView, which checks the found view against that type. unbind nulls exactly the fields that
 * bind assigned, so after it runs the activity no longer holds any of its views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type parameter is bounded by LayoutDetailActivity, so a subclass can reuse this binding. The
 * fields are assigned directly, which works because they are package-private and this class is in
 * the same package.
 */
public class LayoutDetailActivity$$ViewBinder<T extends LayoutDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. The one view variable is reused for every lookup.
   * Lookups run in order, so if one id is missing, the fields before it are already assigned and
   * the ones after it are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first seven fields are declared as plain View, so the found view is stored without a
    // castView check. Every lookup here is required and none is optional.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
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
    // From here on the fields have narrower types such as ImageView, TextView or custom views, so
    // castView checks the found view against the field's type and reports a mismatch with the same
    // field description.
    target.iv_good_detail_oval_back_bg = finder.castView(view, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    target.iv_good_detail_oval_back_bgs = finder.castView(view, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    target.iv_good_detail_oval_back_bgss = finder.castView(view, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    view = finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'");
    target.iv_share_btn = finder.castView(view, R.id.iv_share_btn, "field 'iv_share_btn'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'sl_view'");
    target.sl_view = finder.castView(view, R.id.sl_view, "field 'sl_view'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_construction_area, "field 'tvConstructionArea'");
    target.tvConstructionArea = finder.castView(view, R.id.tv_construction_area, "field 'tvConstructionArea'");
    view = finder.findRequiredView(source, R.id.tv_land_area, "field 'tvLandArea'");
    target.tvLandArea = finder.castView(view, R.id.tv_land_area, "field 'tvLandArea'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.lin_zixun, "field 'linZixun'");
    target.linZixun = finder.castView(view, R.id.lin_zixun, "field 'linZixun'");
    view = finder.findRequiredView(source, R.id.lin_call, "field 'linCall'");
    target.linCall = finder.castView(view, R.id.lin_call, "field 'linCall'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_normal_back_btn, "field 'ivGoodDetailNormalBackBtn'");
    target.ivGoodDetailNormalBackBtn = finder.castView(view, R.id.iv_good_detail_normal_back_btn, "field 'ivGoodDetailNormalBackBtn'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = finder.castView(view, R.id.tv_house_title, "field 'tvHouseTitle'");
    view = finder.findRequiredView(source, R.id.iv_im_btn, "field 'ivImBtn'");
    target.ivImBtn = finder.castView(view, R.id.iv_im_btn, "field 'ivImBtn'");
    view = finder.findRequiredView(source, R.id.vp_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tags, "field 'search_tags'");
    target.search_tags = finder.castView(view, R.id.tags, "field 'search_tags'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // Ids and field names do not match here: radio1 backs rbFull and radio2 backs rbLoan. Above,
    // tags backs search_tags and vp_page backs viewPager.
    view = finder.findRequiredView(source, R.id.radio1, "field 'rbFull'");
    target.rbFull = finder.castView(view, R.id.radio1, "field 'rbFull'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'rbLoan'");
    target.rbLoan = finder.castView(view, R.id.radio2, "field 'rbLoan'");
    view = finder.findRequiredView(source, R.id.lin_trade, "field 'linTrade'");
    target.linTrade = finder.castView(view, R.id.lin_trade, "field 'linTrade'");
    view = finder.findRequiredView(source, R.id.lin_hold, "field 'linHold'");
    target.linHold = finder.castView(view, R.id.lin_hold, "field 'linHold'");
    view = finder.findRequiredView(source, R.id.re_dai, "field 'reDai'");
    target.reDai = finder.castView(view, R.id.re_dai, "field 'reDai'");
    view = finder.findRequiredView(source, R.id.tv_hold_price, "field 'tvHoldPrice'");
    target.tvHoldPrice = finder.castView(view, R.id.tv_hold_price, "field 'tvHoldPrice'");
    view = finder.findRequiredView(source, R.id.tv_trade_price, "field 'tvTradePrice'");
    target.tvTradePrice = finder.castView(view, R.id.tv_trade_price, "field 'tvTradePrice'");
    view = finder.findRequiredView(source, R.id.rg_btn_group, "field 'rg_btn_group'");
    target.rg_btn_group = finder.castView(view, R.id.rg_btn_group, "field 'rg_btn_group'");
    // vw_head is the only plain View in the later block, so it is stored directly, like the first
    // seven.
    view = finder.findRequiredView(source, R.id.vw_head, "field 'vw_head'");
    target.vw_head = view;
    view = finder.findRequiredView(source, R.id.tv_title_facility, "field 'tv_title_facility'");
    target.tv_title_facility = finder.castView(view, R.id.tv_title_facility, "field 'tv_title_facility'");
  }

  /**
   * Clears the fields in the same order bind set them. Code that reads these fields after this
   * call gets null.
   */
  @Override public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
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
    target.tvName = null;
    target.tvConstructionArea = null;
    target.tvLandArea = null;
    target.tvPrice = null;
    target.linZixun = null;
    target.linCall = null;
    target.ivGoodDetailNormalBackBtn = null;
    target.tvHouseTitle = null;
    target.ivImBtn = null;
    target.viewPager = null;
    target.tvIndex = null;
    target.search_tags = null;
    target.recycler_view = null;
    target.rbFull = null;
    target.rbLoan = null;
    target.linTrade = null;
    target.linHold = null;
    target.reDai = null;
    target.tvHoldPrice = null;
    target.tvTradePrice = null;
    target.rg_btn_group = null;
    target.vw_head = null;
    target.tv_title_facility = null;
  }
}
