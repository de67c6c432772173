/*
 * Looks up every view the detail activity uses in the given source, by resource id, and stores
 * each one in the matching field of the target activity. Later, unbind clears those same fields.
 * Every lookup goes through the finder's required-view call, so binding stops with an error at the
 * first id the layout lacks. Fields declared as plain View take a direct cast. Typed fields go
 * through castView, which converts the found view to the field's declared type and names the field
 * in the message if the types disagree.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.ObservableScrollView;

/**
 * The type bound lets this binder fill the fields of MigrateDetailActivity or any subclass, since
 * it only touches fields that the activity declares.
 */
public class MigrateDetailActivity$$ViewBinder<T extends MigrateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each field from source in a fixed sequence. Each lookup stands alone, so the order only
   * decides which missing id is reported first. The quoted text passed with each id appears only
   * in error messages and names the field, not the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The error panel and loading layout are looked up like any other view. The activity toggles
    // both on every fetch, so they must exist in the layout even when no error ever shows.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // The field is declared as View, so a plain cast of the found view is enough here and no type
    // check by id is needed.
    target.errorView = (View) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = (View) view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tv_house_title'");
    // castView infers the target type from the field, which is a TextView here. A layout that puts
    // another widget type under this id fails at this line with the id and field text in the
    // message.
    target.tv_house_title = finder.castView(view, R.id.tv_house_title, "field 'tv_house_title'");
    // The header container and divider are bound as plain Views, because the activity only changes
    // their alpha and never calls a subtype method on them.
    view = finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
    target.mMainContainer = (View) view;
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
    target.mOvalBackBtn = (View) view;
    view = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
    target.iv_share_btn_white = (View) view;
    view = finder.findRequiredView(source, R.id.iv_im_btn_white, "field 'iv_im_btn_white'");
    target.iv_im_btn_white = (View) view;
    view = finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
    target.mDivider = (View) view;
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    // The three oval background images are bound as ImageViews with castView, unlike the
    // plain-View header buttons above them. The activity fades all of them by setAlpha as the page
    // scrolls.
    target.iv_good_detail_oval_back_bg = finder.castView(view, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    target.iv_good_detail_oval_back_bgs = finder.castView(view, R.id.iv_good_detail_oval_back_bgs, "field 'iv_good_detail_oval_back_bgs'");
    view = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    target.iv_good_detail_oval_back_bgss = finder.castView(view, R.id.iv_good_detail_oval_back_bgss, "field 'iv_good_detail_oval_back_bgss'");
    view = finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'");
    target.iv_share_btn = finder.castView(view, R.id.iv_share_btn, "field 'iv_share_btn'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'sl_view'");
    // The activity registers its scroll listener on this field and scrolls it from the tab
    // buttons, so it must be the ObservableScrollView subtype that offers that listener.
    target.sl_view = finder.castView(view, R.id.sl_view, "field 'sl_view'");
    view = finder.findRequiredView(source, R.id.re_supernatant, "field 're_supernatant'");
    target.re_supernatant = finder.castView(view, R.id.re_supernatant, "field 're_supernatant'");
    view = finder.findRequiredView(source, R.id.tap_infomation, "field 'tap_infomation'");
    // The five section tabs are RadioButtons. The activity checks one of them as the page scrolls
    // and scrolls to the matching section when one is tapped.
    target.tap_infomation = finder.castView(view, R.id.tap_infomation, "field 'tap_infomation'");
    view = finder.findRequiredView(source, R.id.tab_taxes, "field 'tab_taxes'");
    target.tab_taxes = finder.castView(view, R.id.tab_taxes, "field 'tab_taxes'");
    view = finder.findRequiredView(source, R.id.tab_process, "field 'tab_process'");
    target.tab_process = finder.castView(view, R.id.tab_process, "field 'tab_process'");
    view = finder.findRequiredView(source, R.id.tap_detail, "field 'tap_detail'");
    target.tap_detail = finder.castView(view, R.id.tap_detail, "field 'tap_detail'");
    view = finder.findRequiredView(source, R.id.tap_related, "field 'tap_related'");
    target.tap_related = finder.castView(view, R.id.tap_related, "field 'tap_related'");
    view = finder.findRequiredView(source, R.id.re_pro_info, "field 're_pro_info'");
    // The section containers bound here and below are only read for their top position, which the
    // activity uses to place the tabs' scroll targets.
    target.re_pro_info = finder.castView(view, R.id.re_pro_info, "field 're_pro_info'");
    view = finder.findRequiredView(source, R.id.re_layout, "field 're_layout'");
    target.re_layout = finder.castView(view, R.id.re_layout, "field 're_layout'");
    view = finder.findRequiredView(source, R.id.lin_detail_more, "field 'lin_detail_more'");
    target.lin_detail_more = finder.castView(view, R.id.lin_detail_more, "field 'lin_detail_more'");
    view = finder.findRequiredView(source, R.id.lin_detail_process, "field 'lin_detail_process'");
    target.lin_detail_process = finder.castView(view, R.id.lin_detail_process, "field 'lin_detail_process'");
    view = finder.findRequiredView(source, R.id.lin_detail_taxes, "field 'lin_detail_taxes'");
    target.lin_detail_taxes = finder.castView(view, R.id.lin_detail_taxes, "field 'lin_detail_taxes'");
    view = finder.findRequiredView(source, R.id.lin_related, "field 'lin_related'");
    target.lin_related = finder.castView(view, R.id.lin_related, "field 'lin_related'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // The description text says ivCover while the id is iv_cover. The text follows the field name,
    // because it exists to identify the field in error messages.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_seller_point, "field 'tv_seller_point'");
    target.tv_seller_point = finder.castView(view, R.id.tv_seller_point, "field 'tv_seller_point'");
    view = finder.findRequiredView(source, R.id.tv_service_value, "field 'tv_service_value'");
    target.tv_service_value = finder.castView(view, R.id.tv_service_value, "field 'tv_service_value'");
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'tv_price_value'");
    target.tv_price_value = finder.castView(view, R.id.tv_price_value, "field 'tv_price_value'");
    view = finder.findRequiredView(source, R.id.recycler_view_advantage, "field 'recycler_view_advantage'");
    // Each RecyclerView bound here and below gets its layout manager and adapter only after data
    // arrives, not during binding.
    target.recycler_view_advantage = finder.castView(view, R.id.recycler_view_advantage, "field 'recycler_view_advantage'");
    view = finder.findRequiredView(source, R.id.tv_requirement, "field 'tv_requirement'");
    target.tv_requirement = finder.castView(view, R.id.tv_requirement, "field 'tv_requirement'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
    target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = finder.castView(view, R.id.tv_cycle, "field 'tv_cycle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.iv_develop, "field 'iv_develop'");
    target.iv_develop = finder.castView(view, R.id.iv_develop, "field 'iv_develop'");
    view = finder.findRequiredView(source, R.id.tv_provider, "field 'tv_provider'");
    target.tv_provider = finder.castView(view, R.id.tv_provider, "field 'tv_provider'");
    view = finder.findRequiredView(source, R.id.tv_service_num, "field 'tv_service_num'");
    target.tv_service_num = finder.castView(view, R.id.tv_service_num, "field 'tv_service_num'");
    view = finder.findRequiredView(source, R.id.tv_pro_info, "field 'tv_pro_info'");
    target.tv_pro_info = finder.castView(view, R.id.tv_pro_info, "field 'tv_pro_info'");
    view = finder.findRequiredView(source, R.id.webview_advantage, "field 'webview_advantage'");
    // Six CommonWebView fields are bound from here down. The activity loads one HTML section into
    // each after the detail request succeeds.
    target.webview_advantage = finder.castView(view, R.id.webview_advantage, "field 'webview_advantage'");
    view = finder.findRequiredView(source, R.id.wb_condition, "field 'wb_condition'");
    target.wb_condition = finder.castView(view, R.id.wb_condition, "field 'wb_condition'");
    view = finder.findRequiredView(source, R.id.wb_cost, "field 'wb_cost'");
    target.wb_cost = finder.castView(view, R.id.wb_cost, "field 'wb_cost'");
    view = finder.findRequiredView(source, R.id.wb_material, "field 'wb_material'");
    target.wb_material = finder.castView(view, R.id.wb_material, "field 'wb_material'");
    view = finder.findRequiredView(source, R.id.wb_process, "field 'wb_process'");
    target.wb_process = finder.castView(view, R.id.wb_process, "field 'wb_process'");
    view = finder.findRequiredView(source, R.id.wb_other, "field 'wb_other'");
    target.wb_other = finder.castView(view, R.id.wb_other, "field 'wb_other'");
    view = finder.findRequiredView(source, R.id.lin_zixun, "field 'lin_zixun'");
    // The two bottom-bar containers are bound as LinearLayouts and used only as click targets: one
    // dials the contact and one opens the booking dialog.
    target.lin_zixun = finder.castView(view, R.id.lin_zixun, "field 'lin_zixun'");
    view = finder.findRequiredView(source, R.id.lin_call, "field 'lin_call'");
    target.lin_call = finder.castView(view, R.id.lin_call, "field 'lin_call'");
    view = finder.findRequiredView(source, R.id.img_fav, "field 'img_fav'");
    target.img_fav = finder.castView(view, R.id.img_fav, "field 'img_fav'");
    view = finder.findRequiredView(source, R.id.tv_holder, "field 'tv_holder'");
    target.tv_holder = finder.castView(view, R.id.tv_holder, "field 'tv_holder'");
    view = finder.findRequiredView(source, R.id.re_develop, "field 'reDevelop'");
    // The field name reDevelop does not match the id re_develop. Like ivCover, the description
    // text follows the field.
    target.reDevelop = finder.castView(view, R.id.re_develop, "field 'reDevelop'");
    view = finder.findRequiredView(source, R.id.re_dialog, "field 're_dialog'");
    // From here to the status views, the ids belong to the booking dialog: its root, budget row,
    // close and submit controls, phone reminder, input fields, country-code label, and result
    // sheet.
    target.re_dialog = finder.castView(view, R.id.re_dialog, "field 're_dialog'");
    view = finder.findRequiredView(source, R.id.lin_budget, "field 'lin_budget'");
    target.lin_budget = finder.castView(view, R.id.lin_budget, "field 'lin_budget'");
    view = finder.findRequiredView(source, R.id.tv_budget, "field 'tv_budget'");
    target.tv_budget = finder.castView(view, R.id.tv_budget, "field 'tv_budget'");
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'iv_close_dialog'");
    target.iv_close_dialog = finder.castView(view, R.id.iv_close_dialog, "field 'iv_close_dialog'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_tel_remind, "field 'tv_tel_remind'");
    target.tv_tel_remind = finder.castView(view, R.id.tv_tel_remind, "field 'tv_tel_remind'");
    view = finder.findRequiredView(source, R.id.et_dialog_phone, "field 'et_dialog_phone'");
    // The two EditText fields hold the name and phone that the activity trims and posts when
    // booking.
    target.et_dialog_phone = finder.castView(view, R.id.et_dialog_phone, "field 'et_dialog_phone'");
    view = finder.findRequiredView(source, R.id.et_dialog_name, "field 'et_dialog_name'");
    target.et_dialog_name = finder.castView(view, R.id.et_dialog_name, "field 'et_dialog_name'");
    view = finder.findRequiredView(source, R.id.tv_dialog_code, "field 'tv_dialog_code'");
    target.tv_dialog_code = finder.castView(view, R.id.tv_dialog_code, "field 'tv_dialog_code'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_status_tips, "field 'tv_status_tips'");
    target.tv_status_tips = finder.castView(view, R.id.tv_status_tips, "field 'tv_status_tips'");
    view = finder.findRequiredView(source, R.id.re_sheet, "field 're_sheet'");
    target.re_sheet = finder.castView(view, R.id.re_sheet, "field 're_sheet'");
    view = finder.findRequiredView(source, R.id.lin_sheet, "field 'lin_sheet'");
    // The result sheet and its container are swapped in visibility by the activity after a booking
    // reply.
    target.lin_sheet = finder.castView(view, R.id.lin_sheet, "field 'lin_sheet'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.recycler_view_like, "field 'recycler_view_like'");
    // The last two lists hold the liked projects and the related articles.
    target.recycler_view_like = finder.castView(view, R.id.recycler_view_like, "field 'recycler_view_like'");
    view = finder.findRequiredView(source, R.id.recycler_view_related, "field 'recycler_view_related'");
    target.recycler_view_related = finder.castView(view, R.id.recycler_view_related, "field 'recycler_view_related'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. A field added to bind
   * needs a matching line here, or the activity keeps a reference to the view after unbind.
   */
  @Override public void unbind(T target) {
    // Nulling the fields does not hide or detach any view. It only drops the activity's
    // references, so any later code that touches these fields sees null.
    target.errorView = null;
    target.loadingView = null;
    target.tv_house_title = null;
    target.mMainContainer = null;
    target.mOvalBackBtn = null;
    target.iv_share_btn_white = null;
    target.iv_im_btn_white = null;
    target.mDivider = null;
    target.iv_good_detail_oval_back_bg = null;
    target.iv_good_detail_oval_back_bgs = null;
    target.iv_good_detail_oval_back_bgss = null;
    target.iv_share_btn = null;
    // sl_view is cleared like the other views, but the scroll listener that the activity set on it
    // is not removed by this method.
    target.sl_view = null;
    target.re_supernatant = null;
    target.tap_infomation = null;
    target.tab_taxes = null;
    target.tab_process = null;
    target.tap_detail = null;
    target.tap_related = null;
    target.re_pro_info = null;
    target.re_layout = null;
    target.lin_detail_more = null;
    target.lin_detail_process = null;
    target.lin_detail_taxes = null;
    target.lin_related = null;
    target.tv_title = null;
    target.ivCover = null;
    target.tv_seller_point = null;
    target.tv_service_value = null;
    target.tv_price_value = null;
    target.recycler_view_advantage = null;
    target.tv_requirement = null;
    target.tv_language = null;
    target.tv_cycle = null;
    target.tv_type = null;
    target.iv_develop = null;
    target.tv_provider = null;
    target.tv_service_num = null;
    target.tv_pro_info = null;
    // The six web views are cleared as references only. Unbinding does not stop any page they are
    // still loading.
    target.webview_advantage = null;
    target.wb_condition = null;
    target.wb_cost = null;
    target.wb_material = null;
    target.wb_process = null;
    target.wb_other = null;
    target.lin_zixun = null;
    target.lin_call = null;
    target.img_fav = null;
    target.tv_holder = null;
    target.reDevelop = null;
    target.re_dialog = null;
    target.lin_budget = null;
    target.tv_budget = null;
    target.iv_close_dialog = null;
    target.tv_submit = null;
    target.tv_tel_remind = null;
    // Clearing the input fields does not clear their text. The activity resets the text itself,
    // and only after a successful booking.
    target.et_dialog_phone = null;
    target.et_dialog_name = null;
    target.tv_dialog_code = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_status_tips = null;
    target.re_sheet = null;
    target.lin_sheet = null;
    target.tv_tag = null;
    target.recycler_view_like = null;
    // This is the last field that bind assigns, so a field added to bind and to this method keeps
    // the two lists in step.
    target.recycler_view_related = null;
  }
}
