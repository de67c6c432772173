/*
 * Connects a HouseDetailActivity to the views of its inflated layout by resource id, so the
 * activity can use fields instead of doing its own lookups. bind walks a fixed list of ids and
 * asks the ButterKnife Finder to locate each one inside source. It stores each result straight
 * into a field of the target, casting it to the field's declared type except where the field is a
 * plain View. unbind later sets the same fields to null. The two methods share only the target's
 * fields: bind must run once the layout exists in source, and unbind once the activity no longer
 * needs those views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * ButterKnife pairs this class with its target by the $$ViewBinder suffix on the target's class
 * name, so renaming either class without the other leaves the activity unbound. T is
 * HouseDetailActivity or a subclass. Every field is written directly as target.name from this
 * class, so none of those fields may be private.
 */
public class HouseDetailActivity$$ViewBinder<T extends HouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs 148 required lookups in a fixed order, all against the same source, and assigns each
   * result to target. There is no rollback. If an id is missing or a view has the wrong type, the
   * method stops at that lookup: fields bound earlier keep their views and every later field keeps
   * whatever value it had before. Only fields are set here, and no listener is attached to any
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. It only carries the found view from findRequiredView to the
    // assignment that follows, and it goes out of scope when bind returns.
    View view;
    // findRequiredView searches source for the id and throws instead of returning null when the id
    // is absent; the quoted text names the field in that error. The layout must therefore already
    // be inflated into source before bind runs, otherwise this first lookup fails and no field is
    // set.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // errorView is one of ten fields that receive the raw View with no cast, so any view class may
    // sit under R.id.net_error_panel. The other 138 fields go through castView and depend on the
    // layout's view type matching the field's type.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // Each castView call repeats the id and quoted text of its lookup, but these do not select a
    // view. The cast target comes from the declared type of lin_fav through generic inference.
    // Changing that field's type therefore changes the cast without editing this line. If the
    // layout puts a view of an incompatible class under this id, bind fails at this assignment
    // instead of later.
    view = finder.findRequiredView(source, R.id.lin_fav, "field 'lin_fav'");
    target.lin_fav = finder.castView(view, R.id.lin_fav, "field 'lin_fav'");
    view = finder.findRequiredView(source, R.id.lin_advance, "field 'lin_advance'");
    target.lin_advance = finder.castView(view, R.id.lin_advance, "field 'lin_advance'");
    view = finder.findRequiredView(source, R.id.lin_zixun, "field 'lin_zixun'");
    target.lin_zixun = finder.castView(view, R.id.lin_zixun, "field 'lin_zixun'");
    view = finder.findRequiredView(source, R.id.lin_call, "field 'lin_call'");
    target.lin_call = finder.castView(view, R.id.lin_call, "field 'lin_call'");
    // img_fav and txt_collect are looked up from source on their own, not inside lin_fav. Finding
    // them depends only on their ids existing somewhere in the hierarchy under source.
    view = finder.findRequiredView(source, R.id.img_fav, "field 'img_fav'");
    target.img_fav = finder.castView(view, R.id.img_fav, "field 'img_fav'");
    view = finder.findRequiredView(source, R.id.txt_collect, "field 'txt_collect'");
    target.txt_collect = finder.castView(view, R.id.txt_collect, "field 'txt_collect'");
    // mMainContainer, mOvalBackBtn and mDivider take ids whose names differ from the fields; for
    // example, R.id.ll_good_detail_header_main_container feeds mMainContainer. Searching the
    // layout for a field name will not find its id. Renaming either the id or the field means
    // editing the lookup, its quoted text and the matching line in unbind together.
    view = finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
    target.mMainContainer = view;
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
    target.mOvalBackBtn = view;
    // iv_share_btn_white and iv_im_btn_white are stored as plain Views, while iv_share_btn further
    // down is cast. The two share buttons are therefore distinct views with separate ids, and the
    // layout must provide both.
    view = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
    target.iv_share_btn_white = view;
    view = finder.findRequiredView(source, R.id.iv_im_btn_white, "field 'iv_im_btn_white'");
    target.iv_im_btn_white = view;
    view = finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
    target.mDivider = view;
    // These three lookups use ids that differ only by a trailing s (iv_good_detail_oval_back_bg,
    // _bgs, _bgss). Each is a separate required id, so the layout must define all three. Mixing up
    // the suffix in an id or a field would bind the wrong view with no error, as long as both ids
    // exist.
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    target.iv_good_detail_oval_back_bg = finder.castView(view, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    target.iv_good_detail_oval_back_bgs = finder.castView(view, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    target.iv_good_detail_oval_back_bgss = finder.castView(view, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    view = finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'");
    target.iv_share_btn = finder.castView(view, R.id.iv_share_btn, "field 'iv_share_btn'");
    // Required lookups leave no view optional. lin_bottom, lin_google and lin_baidu must each be
    // present in the inflated layout, and a layout variant that drops one fails bind instead of
    // leaving that field null.
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'lin_bottom'");
    target.lin_bottom = finder.castView(view, R.id.lin_bottom, "field 'lin_bottom'");
    view = finder.findRequiredView(source, R.id.lin_google, "field 'lin_google'");
    target.lin_google = finder.castView(view, R.id.lin_google, "field 'lin_google'");
    view = finder.findRequiredView(source, R.id.lin_baidu, "field 'lin_baidu'");
    target.lin_baidu = finder.castView(view, R.id.lin_baidu, "field 'lin_baidu'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'sl_view'");
    target.sl_view = finder.castView(view, R.id.sl_view, "field 'sl_view'");
    view = finder.findRequiredView(source, R.id.re_supernatant, "field 're_supernatant'");
    target.re_supernatant = finder.castView(view, R.id.re_supernatant, "field 're_supernatant'");
    // tap_infomation, tab_taxes, tab_process and tap_detail mix tap and tab prefixes, and each is
    // matched exactly as spelled. R.id references are checked at compile time, so spelling one
    // differently in the layout breaks the build here. An id that exists in R but is not in the
    // hierarchy under source fails only when bind runs.
    view = finder.findRequiredView(source, R.id.tap_infomation, "field 'tap_infomation'");
    target.tap_infomation = finder.castView(view, R.id.tap_infomation, "field 'tap_infomation'");
    view = finder.findRequiredView(source, R.id.tab_taxes, "field 'tab_taxes'");
    target.tab_taxes = finder.castView(view, R.id.tab_taxes, "field 'tab_taxes'");
    view = finder.findRequiredView(source, R.id.tab_process, "field 'tab_process'");
    target.tab_process = finder.castView(view, R.id.tab_process, "field 'tab_process'");
    view = finder.findRequiredView(source, R.id.tap_detail, "field 'tap_detail'");
    target.tap_detail = finder.castView(view, R.id.tap_detail, "field 'tap_detail'");
    view = finder.findRequiredView(source, R.id.re_layout, "field 're_layout'");
    target.re_layout = finder.castView(view, R.id.re_layout, "field 're_layout'");
    view = finder.findRequiredView(source, R.id.re_trends, "field 're_trends'");
    target.re_trends = finder.castView(view, R.id.re_trends, "field 're_trends'");
    view = finder.findRequiredView(source, R.id.re_periphery, "field 're_periphery'");
    target.re_periphery = finder.castView(view, R.id.re_periphery, "field 're_periphery'");
    view = finder.findRequiredView(source, R.id.tv_seller_point, "field 'tv_seller_point'");
    target.tv_seller_point = finder.castView(view, R.id.tv_seller_point, "field 'tv_seller_point'");
    view = finder.findRequiredView(source, R.id.recycler_view_reason, "field 'recycler_view_reason'");
    target.recycler_view_reason = finder.castView(view, R.id.recycler_view_reason, "field 'recycler_view_reason'");
    view = finder.findRequiredView(source, R.id.re_procc, "field 're_procc'");
    target.re_procc = finder.castView(view, R.id.re_procc, "field 're_procc'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live'");
    target.tv_live = finder.castView(view, R.id.tv_live, "field 'tv_live'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tv_house_title'");
    target.tv_house_title = finder.castView(view, R.id.tv_house_title, "field 'tv_house_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.lin_bulid, "field 'lin_bulid'");
    target.lin_bulid = finder.castView(view, R.id.lin_bulid, "field 'lin_bulid'");
    view = finder.findRequiredView(source, R.id.recycler_view_pic_tag, "field 'recycler_view_pic_tag'");
    target.recycler_view_pic_tag = finder.castView(view, R.id.recycler_view_pic_tag, "field 'recycler_view_pic_tag'");
    view = finder.findRequiredView(source, R.id.picpager, "field 'picpager'");
    target.picpager = finder.castView(view, R.id.picpager, "field 'picpager'");
    view = finder.findRequiredView(source, R.id.pic_show_txt, "field 'pic_show_txt'");
    target.pic_show_txt = finder.castView(view, R.id.pic_show_txt, "field 'pic_show_txt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type_advisory, "field 'tv_type_advisory'");
    target.tv_type_advisory = finder.castView(view, R.id.tv_type_advisory, "field 'tv_type_advisory'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_price_rmb, "field 'tv_price_rmb'");
    target.tv_price_rmb = finder.castView(view, R.id.tv_price_rmb, "field 'tv_price_rmb'");
    // The house_increase and house_tips fields come in numbered pairs 2, 3 and 4, and no pair
    // numbered 1 is bound here. Each member is its own required id, which makes six separate
    // lookups.
    view = finder.findRequiredView(source, R.id.house_increase2, "field 'house_increase2'");
    target.house_increase2 = finder.castView(view, R.id.house_increase2, "field 'house_increase2'");
    view = finder.findRequiredView(source, R.id.house_tips2, "field 'house_tips2'");
    target.house_tips2 = finder.castView(view, R.id.house_tips2, "field 'house_tips2'");
    view = finder.findRequiredView(source, R.id.house_increase3, "field 'house_increase3'");
    target.house_increase3 = finder.castView(view, R.id.house_increase3, "field 'house_increase3'");
    view = finder.findRequiredView(source, R.id.house_tips3, "field 'house_tips3'");
    target.house_tips3 = finder.castView(view, R.id.house_tips3, "field 'house_tips3'");
    view = finder.findRequiredView(source, R.id.house_increase4, "field 'house_increase4'");
    target.house_increase4 = finder.castView(view, R.id.house_increase4, "field 'house_increase4'");
    view = finder.findRequiredView(source, R.id.house_tips4, "field 'house_tips4'");
    target.house_tips4 = finder.castView(view, R.id.house_tips4, "field 'house_tips4'");
    view = finder.findRequiredView(source, R.id.recycler_view_pro, "field 'recycler_view_pro'");
    target.recycler_view_pro = finder.castView(view, R.id.recycler_view_pro, "field 'recycler_view_pro'");
    view = finder.findRequiredView(source, R.id.tv_intro_more, "field 'tv_intro_more'");
    target.tv_intro_more = finder.castView(view, R.id.tv_intro_more, "field 'tv_intro_more'");
    view = finder.findRequiredView(source, R.id.re_develop_detail, "field 're_develop_detail'");
    target.re_develop_detail = finder.castView(view, R.id.re_develop_detail, "field 're_develop_detail'");
    view = finder.findRequiredView(source, R.id.tv_develop, "field 'tv_develop'");
    target.tv_develop = finder.castView(view, R.id.tv_develop, "field 'tv_develop'");
    view = finder.findRequiredView(source, R.id.tv_develop_tag, "field 'tv_develop_tag'");
    target.tv_develop_tag = finder.castView(view, R.id.tv_develop_tag, "field 'tv_develop_tag'");
    view = finder.findRequiredView(source, R.id.iv_deve, "field 'iv_deve'");
    target.iv_deve = finder.castView(view, R.id.iv_deve, "field 'iv_deve'");
    view = finder.findRequiredView(source, R.id.recycler_view_layout, "field 'recycler_view_layout'");
    target.recycler_view_layout = finder.castView(view, R.id.recycler_view_layout, "field 'recycler_view_layout'");
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'tv_layout'");
    target.tv_layout = finder.castView(view, R.id.tv_layout, "field 'tv_layout'");
    view = finder.findRequiredView(source, R.id.lin_trands, "field 'lin_trands'");
    target.lin_trands = finder.castView(view, R.id.lin_trands, "field 'lin_trands'");
    view = finder.findRequiredView(source, R.id.tv_trends_detail, "field 'tv_trends_detail'");
    target.tv_trends_detail = finder.castView(view, R.id.tv_trends_detail, "field 'tv_trends_detail'");
    view = finder.findRequiredView(source, R.id.recycler_view_trends, "field 'recycler_view_trends'");
    target.recycler_view_trends = finder.castView(view, R.id.recycler_view_trends, "field 'recycler_view_trends'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_surrounding_more, "field 'tv_surrounding_more'");
    target.tv_surrounding_more = finder.castView(view, R.id.tv_surrounding_more, "field 'tv_surrounding_more'");
    // The id is R.id.map but the field is mapView, another case where searching by field name
    // misses the layout id. The field's declared type drives the cast, so the view inflated under
    // this id must be of that type.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    view = finder.findRequiredView(source, R.id.recycler_view_favor, "field 'recycler_view_favor'");
    target.recycler_view_favor = finder.castView(view, R.id.recycler_view_favor, "field 'recycler_view_favor'");
    view = finder.findRequiredView(source, R.id.lin_sand, "field 'lin_sand'");
    target.lin_sand = finder.castView(view, R.id.lin_sand, "field 'lin_sand'");
    view = finder.findRequiredView(source, R.id.re_sand, "field 're_sand'");
    target.re_sand = finder.castView(view, R.id.re_sand, "field 're_sand'");
    view = finder.findRequiredView(source, R.id.iv_sand, "field 'iv_sand'");
    target.iv_sand = finder.castView(view, R.id.iv_sand, "field 'iv_sand'");
    view = finder.findRequiredView(source, R.id.re_point, "field 're_point'");
    target.re_point = finder.castView(view, R.id.re_point, "field 're_point'");
    view = finder.findRequiredView(source, R.id.re_favor, "field 're_favor'");
    target.re_favor = finder.castView(view, R.id.re_favor, "field 're_favor'");
    view = finder.findRequiredView(source, R.id.tv_im_trends, "field 'tv_im_trends'");
    target.tv_im_trends = finder.castView(view, R.id.tv_im_trends, "field 'tv_im_trends'");
    // view_holder is kept as a raw View like errorView. It is one of the ten uncast fields, so any
    // view class may sit under this id.
    view = finder.findRequiredView(source, R.id.view_holder, "field 'view_holder'");
    target.view_holder = view;
    view = finder.findRequiredView(source, R.id.lin_detail_process, "field 'lin_detail_process'");
    target.lin_detail_process = finder.castView(view, R.id.lin_detail_process, "field 'lin_detail_process'");
    view = finder.findRequiredView(source, R.id.recycler_view_process, "field 'recycler_view_process'");
    target.recycler_view_process = finder.castView(view, R.id.recycler_view_process, "field 'recycler_view_process'");
    view = finder.findRequiredView(source, R.id.lin_detail_more, "field 'lin_detail_more'");
    target.lin_detail_more = finder.castView(view, R.id.lin_detail_more, "field 'lin_detail_more'");
    view = finder.findRequiredView(source, R.id.tv_lock, "field 'tv_lock'");
    target.tv_lock = finder.castView(view, R.id.tv_lock, "field 'tv_lock'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view = finder.findRequiredView(source, R.id.lin_agent, "field 'lin_agent'");
    target.lin_agent = finder.castView(view, R.id.lin_agent, "field 'lin_agent'");
    view = finder.findRequiredView(source, R.id.iv_agent_comment, "field 'iv_agent_comment'");
    target.iv_agent_comment = finder.castView(view, R.id.iv_agent_comment, "field 'iv_agent_comment'");
    view = finder.findRequiredView(source, R.id.iv_agent, "field 'iv_agent'");
    target.iv_agent = finder.castView(view, R.id.iv_agent, "field 'iv_agent'");
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tv_agent_name'");
    target.tv_agent_name = finder.castView(view, R.id.tv_agent_name, "field 'tv_agent_name'");
    view = finder.findRequiredView(source, R.id.tv_agent_company, "field 'tv_agent_company'");
    target.tv_agent_company = finder.castView(view, R.id.tv_agent_company, "field 'tv_agent_company'");
    view = finder.findRequiredView(source, R.id.tv_agent_language, "field 'tv_agent_language'");
    target.tv_agent_language = finder.castView(view, R.id.tv_agent_language, "field 'tv_agent_language'");
    // The lin_agent group and the iv_pop_agent group each get their own image, name, company and
    // language fields from different ids. They are two separate sets of views, and setting a value
    // on one set does nothing to the other.
    view = finder.findRequiredView(source, R.id.iv_pop_agent, "field 'iv_pop_agent'");
    target.iv_pop_agent = finder.castView(view, R.id.iv_pop_agent, "field 'iv_pop_agent'");
    view = finder.findRequiredView(source, R.id.tv_pop_agent_name, "field 'tv_pop_agent_name'");
    target.tv_pop_agent_name = finder.castView(view, R.id.tv_pop_agent_name, "field 'tv_pop_agent_name'");
    view = finder.findRequiredView(source, R.id.tv_pop_agent_company, "field 'tv_pop_agent_company'");
    target.tv_pop_agent_company = finder.castView(view, R.id.tv_pop_agent_company, "field 'tv_pop_agent_company'");
    view = finder.findRequiredView(source, R.id.tv_pop_agent_language, "field 'tv_pop_agent_language'");
    target.tv_pop_agent_language = finder.castView(view, R.id.tv_pop_agent_language, "field 'tv_pop_agent_language'");
    view = finder.findRequiredView(source, R.id.re_agent_bar, "field 're_agent_bar'");
    target.re_agent_bar = finder.castView(view, R.id.re_agent_bar, "field 're_agent_bar'");
    view = finder.findRequiredView(source, R.id.line_bar, "field 'line_bar'");
    target.line_bar = finder.castView(view, R.id.line_bar, "field 'line_bar'");
    view = finder.findRequiredView(source, R.id.iv_agent_user_img, "field 'iv_agent_user_img'");
    target.iv_agent_user_img = finder.castView(view, R.id.iv_agent_user_img, "field 'iv_agent_user_img'");
    view = finder.findRequiredView(source, R.id.tv_agent_online, "field 'tv_agent_online'");
    target.tv_agent_online = finder.castView(view, R.id.tv_agent_online, "field 'tv_agent_online'");
    // Everything from re_agent_appointment down to tv_agent_submit_tips2 is required.
    // tv_agent_submit_tips, tv_agent_submit_tips1 and tv_agent_submit_tips2 are three separate
    // ids.
    view = finder.findRequiredView(source, R.id.re_agent_appointment, "field 're_agent_appointment'");
    target.re_agent_appointment = finder.castView(view, R.id.re_agent_appointment, "field 're_agent_appointment'");
    view = finder.findRequiredView(source, R.id.lin_agent_clear, "field 'lin_agent_clear'");
    target.lin_agent_clear = finder.castView(view, R.id.lin_agent_clear, "field 'lin_agent_clear'");
    view = finder.findRequiredView(source, R.id.lin_sheet_edit, "field 'lin_sheet_edit'");
    target.lin_sheet_edit = finder.castView(view, R.id.lin_sheet_edit, "field 'lin_sheet_edit'");
    view = finder.findRequiredView(source, R.id.tv_agent_submit, "field 'tv_agent_submit'");
    target.tv_agent_submit = finder.castView(view, R.id.tv_agent_submit, "field 'tv_agent_submit'");
    view = finder.findRequiredView(source, R.id.lin_submit_tips, "field 'lin_submit_tips'");
    target.lin_submit_tips = finder.castView(view, R.id.lin_submit_tips, "field 'lin_submit_tips'");
    view = finder.findRequiredView(source, R.id.lin_submit, "field 'lin_submit'");
    target.lin_submit = finder.castView(view, R.id.lin_submit, "field 'lin_submit'");
    view = finder.findRequiredView(source, R.id.iv_agent_submit_tips, "field 'iv_agent_submit_tips'");
    target.iv_agent_submit_tips = finder.castView(view, R.id.iv_agent_submit_tips, "field 'iv_agent_submit_tips'");
    view = finder.findRequiredView(source, R.id.tv_agent_submit_tips, "field 'tv_agent_submit_tips'");
    target.tv_agent_submit_tips = finder.castView(view, R.id.tv_agent_submit_tips, "field 'tv_agent_submit_tips'");
    view = finder.findRequiredView(source, R.id.tv_agent_submit_tips1, "field 'tv_agent_submit_tips1'");
    target.tv_agent_submit_tips1 = finder.castView(view, R.id.tv_agent_submit_tips1, "field 'tv_agent_submit_tips1'");
    view = finder.findRequiredView(source, R.id.tv_agent_submit_tips2, "field 'tv_agent_submit_tips2'");
    target.tv_agent_submit_tips2 = finder.castView(view, R.id.tv_agent_submit_tips2, "field 'tv_agent_submit_tips2'");
    // agent_popupwindow is searched in the same source as everything else. Its content must
    // already be part of the inflated hierarchy when bind runs. A view inflated later into another
    // window would not be found, and this required lookup would fail.
    view = finder.findRequiredView(source, R.id.agent_popupwindow, "field 'agent_popupwindow'");
    target.agent_popupwindow = view;
    // The et_sheet and tv_sheet fields are bound the same way. Which view class each receives
    // depends only on the field type castView infers, not on the prefix of its id.
    view = finder.findRequiredView(source, R.id.et_sheet_user, "field 'et_sheet_user'");
    target.et_sheet_user = finder.castView(view, R.id.et_sheet_user, "field 'et_sheet_user'");
    view = finder.findRequiredView(source, R.id.et_sheet_email, "field 'et_sheet_email'");
    target.et_sheet_email = finder.castView(view, R.id.et_sheet_email, "field 'et_sheet_email'");
    view = finder.findRequiredView(source, R.id.tv_sheet_code, "field 'tv_sheet_code'");
    target.tv_sheet_code = finder.castView(view, R.id.tv_sheet_code, "field 'tv_sheet_code'");
    view = finder.findRequiredView(source, R.id.tv_sheet_phone, "field 'tv_sheet_phone'");
    target.tv_sheet_phone = finder.castView(view, R.id.tv_sheet_phone, "field 'tv_sheet_phone'");
    view = finder.findRequiredView(source, R.id.et_sheet_interested, "field 'et_sheet_interested'");
    target.et_sheet_interested = finder.castView(view, R.id.et_sheet_interested, "field 'et_sheet_interested'");
    view = finder.findRequiredView(source, R.id.recycler_view_facility, "field 'recycler_view_facility'");
    target.recycler_view_facility = finder.castView(view, R.id.recycler_view_facility, "field 'recycler_view_facility'");
    view = finder.findRequiredView(source, R.id.re_facility_more, "field 're_facility_more'");
    target.re_facility_more = finder.castView(view, R.id.re_facility_more, "field 're_facility_more'");
    // vw_head is the last of the ten fields stored as an uncast View.
    view = finder.findRequiredView(source, R.id.vw_head, "field 'vw_head'");
    target.vw_head = view;
    view = finder.findRequiredView(source, R.id.re_pfd, "field 're_pfd'");
    target.re_pfd = finder.castView(view, R.id.re_pfd, "field 're_pfd'");
    view = finder.findRequiredView(source, R.id.tv_pfd_people, "field 'tv_pfd_people'");
    target.tv_pfd_people = finder.castView(view, R.id.tv_pfd_people, "field 'tv_pfd_people'");
    view = finder.findRequiredView(source, R.id.tv_pfd_price, "field 'tv_pfd_price'");
    target.tv_pfd_price = finder.castView(view, R.id.tv_pfd_price, "field 'tv_pfd_price'");
    view = finder.findRequiredView(source, R.id.tv_pfd_value, "field 'tv_pfd_value'");
    target.tv_pfd_value = finder.castView(view, R.id.tv_pfd_value, "field 'tv_pfd_value'");
    view = finder.findRequiredView(source, R.id.tv_house_declare, "field 'tv_house_declare'");
    target.tv_house_declare = finder.castView(view, R.id.tv_house_declare, "field 'tv_house_declare'");
    view = finder.findRequiredView(source, R.id.re_star_comment, "field 're_star_comment'");
    target.re_star_comment = finder.castView(view, R.id.re_star_comment, "field 're_star_comment'");
    view = finder.findRequiredView(source, R.id.tv_star_percent, "field 'tv_star_percent'");
    target.tv_star_percent = finder.castView(view, R.id.tv_star_percent, "field 'tv_star_percent'");
    view = finder.findRequiredView(source, R.id.tv_star_more, "field 'tv_star_more'");
    target.tv_star_more = finder.castView(view, R.id.tv_star_more, "field 'tv_star_more'");
    view = finder.findRequiredView(source, R.id.tv_star_content, "field 'tv_star_content'");
    target.tv_star_content = finder.castView(view, R.id.tv_star_content, "field 'tv_star_content'");
    // srvStarView comes from R.id.srv_ratable. Because the field and id names differ, the quoted
    // text must follow the field name when it is renamed, since that text is what identifies the
    // field if this lookup fails.
    view = finder.findRequiredView(source, R.id.srv_ratable, "field 'srvStarView'");
    target.srvStarView = finder.castView(view, R.id.srv_ratable, "field 'srvStarView'");
    view = finder.findRequiredView(source, R.id.lin_star, "field 'lin_star'");
    target.lin_star = finder.castView(view, R.id.lin_star, "field 'lin_star'");
    // tvImLoan and tvImProject are bound from tv_im_daikuan and tv_im_project. Their camel-case
    // names do not follow their ids, so they cannot be traced from layout to activity by name
    // alone.
    view = finder.findRequiredView(source, R.id.tv_im_daikuan, "field 'tvImLoan'");
    target.tvImLoan = finder.castView(view, R.id.tv_im_daikuan, "field 'tvImLoan'");
    view = finder.findRequiredView(source, R.id.tv_im_project, "field 'tvImProject'");
    target.tvImProject = finder.castView(view, R.id.tv_im_project, "field 'tvImProject'");
    view = finder.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.lin_comment = finder.castView(view, R.id.lin_comment, "field 'lin_comment'");
    view = finder.findRequiredView(source, R.id.re_comment, "field 're_comment'");
    target.re_comment = finder.castView(view, R.id.re_comment, "field 're_comment'");
    // The generic id R.id.recycler_view feeds recycler_view_comment. If another part of the
    // hierarchy under source also uses recycler_view, the search returns the first match it meets.
    // This id must therefore stay unique within source for the comment list to get the intended
    // view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view_comment'");
    target.recycler_view_comment = finder.castView(view, R.id.recycler_view, "field 'recycler_view_comment'");
    view = finder.findRequiredView(source, R.id.re_say, "field 're_say'");
    target.re_say = finder.castView(view, R.id.re_say, "field 're_say'");
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more'");
    target.tv_comment_more = finder.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tv_guide'");
    target.tv_guide = finder.castView(view, R.id.tv_guide, "field 'tv_guide'");
    view = finder.findRequiredView(source, R.id.lin_guide, "field 'lin_guide'");
    target.lin_guide = finder.castView(view, R.id.lin_guide, "field 'lin_guide'");
    view = finder.findRequiredView(source, R.id.recycler_view_guide, "field 'recycler_view_guide'");
    target.recycler_view_guide = finder.castView(view, R.id.recycler_view_guide, "field 'recycler_view_guide'");
    view = finder.findRequiredView(source, R.id.tv_get_tax, "field 'tv_get_tax'");
    target.tv_get_tax = finder.castView(view, R.id.tv_get_tax, "field 'tv_get_tax'");
    view = finder.findRequiredView(source, R.id.tv_layout_show, "field 'tv_layout_show'");
    target.tv_layout_show = finder.castView(view, R.id.tv_layout_show, "field 'tv_layout_show'");
    view = finder.findRequiredView(source, R.id.house_tip_view, "field 'house_tip_view'");
    target.house_tip_view = finder.castView(view, R.id.house_tip_view, "field 'house_tip_view'");
    // lin_detail_taxes, recycler_view_taxes and tv_detail_taxes are separate from tab_taxes near
    // the top. Both sets of ids must be present in source at the same time.
    view = finder.findRequiredView(source, R.id.lin_detail_taxes, "field 'lin_detail_taxes'");
    target.lin_detail_taxes = finder.castView(view, R.id.lin_detail_taxes, "field 'lin_detail_taxes'");
    view = finder.findRequiredView(source, R.id.recycler_view_taxes, "field 'recycler_view_taxes'");
    target.recycler_view_taxes = finder.castView(view, R.id.recycler_view_taxes, "field 'recycler_view_taxes'");
    view = finder.findRequiredView(source, R.id.tv_detail_taxes, "field 'tv_detail_taxes'");
    target.tv_detail_taxes = finder.castView(view, R.id.tv_detail_taxes, "field 'tv_detail_taxes'");
    view = finder.findRequiredView(source, R.id.re_question, "field 're_question'");
    target.re_question = finder.castView(view, R.id.re_question, "field 're_question'");
    view = finder.findRequiredView(source, R.id.recycler_view_question, "field 'recycler_view_question'");
    target.recycler_view_question = finder.castView(view, R.id.recycler_view_question, "field 'recycler_view_question'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tv_ask'");
    target.tv_ask = finder.castView(view, R.id.tv_ask, "field 'tv_ask'");
    view = finder.findRequiredView(source, R.id.webview_more, "field 'webview_more'");
    target.webview_more = finder.castView(view, R.id.webview_more, "field 'webview_more'");
    view = finder.findRequiredView(source, R.id.lin_tu, "field 'lin_tu'");
    target.lin_tu = finder.castView(view, R.id.lin_tu, "field 'lin_tu'");
    // tv_expand_all, tv_put_away, re_put_away and re_expand are bound as four distinct views. bind
    // only stores them and does not link them to each other.
    view = finder.findRequiredView(source, R.id.tv_expand_all, "field 'tv_expand_all'");
    target.tv_expand_all = finder.castView(view, R.id.tv_expand_all, "field 'tv_expand_all'");
    view = finder.findRequiredView(source, R.id.tv_put_away, "field 'tv_put_away'");
    target.tv_put_away = finder.castView(view, R.id.tv_put_away, "field 'tv_put_away'");
    view = finder.findRequiredView(source, R.id.re_put_away, "field 're_put_away'");
    target.re_put_away = finder.castView(view, R.id.re_put_away, "field 're_put_away'");
    view = finder.findRequiredView(source, R.id.re_expand, "field 're_expand'");
    target.re_expand = finder.castView(view, R.id.re_expand, "field 're_expand'");
    // This is the last lookup. When bind gets past it, all 148 fields hold views from source, and
    // a successful call leaves none of them null.
    view = finder.findRequiredView(source, R.id.lin_ask, "field 'lin_ask'");
    target.lin_ask = finder.castView(view, R.id.lin_ask, "field 'lin_ask'");
  }

  /**
   * Drops the target's references to the views found by bind by setting the same 148 fields to
   * null, in the same order bind assigns them. It makes no call on the views themselves.
   * Afterwards, any use of these fields by the activity throws NullPointerException, so unbind
   * belongs where the views are no longer needed. Calling it twice, or before bind, only writes
   * null again.
   */
  @Override public void unbind(T target) {
    // The ten fields typed as plain View are cleared just like the cast ones. Nulling needs no
    // type information, so unbind never uses a Finder.
    target.errorView = null;
    target.loadingView = null;
    target.lin_fav = null;
    target.lin_advance = null;
    target.lin_zixun = null;
    target.lin_call = null;
    target.img_fav = null;
    target.txt_collect = null;
    target.mMainContainer = null;
    target.mOvalBackBtn = null;
    target.iv_share_btn_white = null;
    target.iv_im_btn_white = null;
    target.mDivider = null;
    target.iv_good_detail_oval_back_bg = null;
    target.iv_good_detail_oval_back_bgs = null;
    target.iv_good_detail_oval_back_bgss = null;
    target.iv_share_btn = null;
    target.lin_bottom = null;
    target.lin_google = null;
    target.lin_baidu = null;
    target.sl_view = null;
    target.re_supernatant = null;
    target.tap_infomation = null;
    target.tab_taxes = null;
    target.tab_process = null;
    target.tap_detail = null;
    target.re_layout = null;
    target.re_trends = null;
    target.re_periphery = null;
    target.tv_seller_point = null;
    target.recycler_view_reason = null;
    target.re_procc = null;
    target.tv_live = null;
    target.tv_house_title = null;
    target.tv_address = null;
    target.lin_bulid = null;
    target.recycler_view_pic_tag = null;
    target.picpager = null;
    target.pic_show_txt = null;
    target.tv_title = null;
    target.tv_type_advisory = null;
    target.tv_price = null;
    target.tv_price_rmb = null;
    target.house_increase2 = null;
    target.house_tips2 = null;
    target.house_increase3 = null;
    target.house_tips3 = null;
    target.house_increase4 = null;
    target.house_tips4 = null;
    target.recycler_view_pro = null;
    target.tv_intro_more = null;
    target.re_develop_detail = null;
    target.tv_develop = null;
    target.tv_develop_tag = null;
    target.iv_deve = null;
    target.recycler_view_layout = null;
    target.tv_layout = null;
    target.lin_trands = null;
    target.tv_trends_detail = null;
    target.recycler_view_trends = null;
    target.tv_location = null;
    target.tv_surrounding_more = null;
    // Nulling mapView only drops this reference; unbind makes no call on the map view.
    target.mapView = null;
    target.tv_change = null;
    target.recycler_view_favor = null;
    target.lin_sand = null;
    target.re_sand = null;
    target.iv_sand = null;
    target.re_point = null;
    target.re_favor = null;
    target.tv_im_trends = null;
    target.view_holder = null;
    target.lin_detail_process = null;
    target.recycler_view_process = null;
    target.lin_detail_more = null;
    target.tv_lock = null;
    target.iv_lock = null;
    target.lin_agent = null;
    target.iv_agent_comment = null;
    target.iv_agent = null;
    target.tv_agent_name = null;
    target.tv_agent_company = null;
    target.tv_agent_language = null;
    target.iv_pop_agent = null;
    target.tv_pop_agent_name = null;
    target.tv_pop_agent_company = null;
    target.tv_pop_agent_language = null;
    target.re_agent_bar = null;
    target.line_bar = null;
    target.iv_agent_user_img = null;
    target.tv_agent_online = null;
    target.re_agent_appointment = null;
    target.lin_agent_clear = null;
    target.lin_sheet_edit = null;
    target.tv_agent_submit = null;
    target.lin_submit_tips = null;
    target.lin_submit = null;
    target.iv_agent_submit_tips = null;
    target.tv_agent_submit_tips = null;
    target.tv_agent_submit_tips1 = null;
    target.tv_agent_submit_tips2 = null;
    // agent_popupwindow is cleared too, so any code that touches it after unbind must check for
    // null first.
    target.agent_popupwindow = null;
    target.et_sheet_user = null;
    target.et_sheet_email = null;
    target.tv_sheet_code = null;
    target.tv_sheet_phone = null;
    target.et_sheet_interested = null;
    target.recycler_view_facility = null;
    target.re_facility_more = null;
    target.vw_head = null;
    target.re_pfd = null;
    target.tv_pfd_people = null;
    target.tv_pfd_price = null;
    target.tv_pfd_value = null;
    target.tv_house_declare = null;
    target.re_star_comment = null;
    target.tv_star_percent = null;
    target.tv_star_more = null;
    target.tv_star_content = null;
    target.srvStarView = null;
    target.lin_star = null;
    target.tvImLoan = null;
    target.tvImProject = null;
    target.lin_comment = null;
    target.re_comment = null;
    // The field is cleared by its own name, recycler_view_comment, not by the R.id.recycler_view
    // it was found with. Renaming the field requires updating it in both methods.
    target.recycler_view_comment = null;
    target.re_say = null;
    target.tv_comment_more = null;
    target.tv_comment = null;
    target.tv_guide = null;
    target.lin_guide = null;
    target.recycler_view_guide = null;
    target.tv_get_tax = null;
    target.tv_layout_show = null;
    target.house_tip_view = null;
    target.lin_detail_taxes = null;
    target.recycler_view_taxes = null;
    target.tv_detail_taxes = null;
    target.re_question = null;
    target.recycler_view_question = null;
    target.tv_ask = null;
    target.webview_more = null;
    target.lin_tu = null;
    target.tv_expand_all = null;
    target.tv_put_away = null;
    target.re_put_away = null;
    target.re_expand = null;
    // This is the last field. A field added to bind without a matching line here would stay
    // referenced after unbind, while every other field is null.
    target.lin_ask = null;
  }
}
