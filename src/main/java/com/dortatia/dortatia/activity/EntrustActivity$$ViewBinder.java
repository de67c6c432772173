/*
 * Connects an EntrustActivity to the views in its layout and routes their clicks to a single
 * handler. The bind method finds each view by resource id in the given source, casts it to its
 * field's type and stores it on the target, while twelve views also get a click listener that
 * forwards to target.onViewClicked. Two of those twelve, ll_call and net_error_iv, get only a
 * listener and no field. The unbind method later sets every field that bind assigned back to null.
 * Any id that bind asks for must be in the inflated layout, or binding stops with an exception
 * partway through.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * Typed on T extends EntrustActivity so the binder can write the activity's view fields directly,
 * which means those fields cannot be private.
 */
public class EntrustActivity$$ViewBinder<T extends EntrustActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the field's declared type. The quoted description is only used to name the failing field
    // in the exception message.
    target.tvProcessTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_process_title, "field 'tvProcessTitle'"), R.id.tv_process_title, "field 'tvProcessTitle'");
    // Reused for each view that needs both a field and a listener, so that view is looked up once
    // and the same instance is stored and wired.
    View view;
    // The description names both the field and the method because the view serves both roles, so
    // an error message points at either binding.
    view = finder.findRequiredView(source, R.id.tv_process_des, "field 'tvProcessDes' and method 'onViewClicked'");
    target.tvProcessDes = finder.castView(view, R.id.tv_process_des, "field 'tvProcessDes'");
    // DebouncingOnClickListener drops a repeat click that arrives before the current click's
    // handling has finished. All listeners in this binder call the same onViewClicked, so the
    // activity must tell views apart by the View it is passed, usually by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeaderEntrustDes = finder.castView(finder.<View>findRequiredView(source, R.id.rl_header_entrust_des, "field 'rlHeaderEntrustDes'"), R.id.rl_header_entrust_des, "field 'rlHeaderEntrustDes'");
    // Plain View fields such as this divider skip castView because no narrower type is needed; the
    // lookup result is assigned as returned.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPropertyTodo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_property_todo, "field 'tvPropertyTodo'"), R.id.tv_property_todo, "field 'tvPropertyTodo'");
    target.recyclerViewProcessDetail = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view_process_detail, "field 'recyclerViewProcessDetail'"), R.id.recycler_view_process_detail, "field 'recyclerViewProcessDetail'");
    target.recyclerViewInformation = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view_information, "field 'recyclerViewInformation'"), R.id.recycler_view_information, "field 'recyclerViewInformation'");
    // The entrust history label is clickable as well as stored, so the same lookup, cast and
    // listener pattern as the description label applies.
    view = finder.findRequiredView(source, R.id.tv_entrust_history, "field 'tvEntrustHistory' and method 'onViewClicked'");
    target.tvEntrustHistory = finder.castView(view, R.id.tv_entrust_history, "field 'tvEntrustHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRentHandel = finder.castView(finder.<View>findRequiredView(source, R.id.rl_rent_handel, "field 'rlRentHandel'"), R.id.rl_rent_handel, "field 'rlRentHandel'");
    target.lineChart = finder.castView(finder.<View>findRequiredView(source, R.id.line_chart, "field 'lineChart'"), R.id.line_chart, "field 'lineChart'");
    target.translucentScrollView = finder.castView(finder.<View>findRequiredView(source, R.id.tsv_scroll_view, "field 'translucentScrollView'"), R.id.tsv_scroll_view, "field 'translucentScrollView'");
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The three grey icons here and the three plain icons below are wired the same way, with six
    // separate ids and six fields, and all of them end in the one onViewClicked handler. Keeping
    // both sets bound means both must exist in every layout used with this activity.
    view = finder.findRequiredView(source, R.id.iv_back_grey, "field 'ivBackGrey' and method 'onViewClicked'");
    target.ivBackGrey = finder.castView(view, R.id.iv_back_grey, "field 'ivBackGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_grey, "field 'ivEditGrey' and method 'onViewClicked'");
    target.ivEditGrey = finder.castView(view, R.id.iv_edit_grey, "field 'ivEditGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_grey, "field 'ivDeleteGrey' and method 'onViewClicked'");
    target.ivDeleteGrey = finder.castView(view, R.id.iv_delete_grey, "field 'ivDeleteGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here many plain fields are bound with no listener. Their order only matters for which
    // field is reported first when a layout lacks an id.
    target.viewDivederLine = finder.findRequiredView(source, R.id.view_diveder_line, "field 'viewDivederLine'");
    target.tvTopTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'");
    // The error panel and loading layout are kept as plain View fields, so the activity can only
    // use View methods on them, such as changing visibility, without casting.
    target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.recyclerViewRentProcess = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view_rent_process, "field 'recyclerViewRentProcess'"), R.id.recycler_view_rent_process, "field 'recyclerViewRentProcess'");
    target.llRentProcess = finder.castView(finder.<View>findRequiredView(source, R.id.ll_rent_process, "field 'llRentProcess'"), R.id.ll_rent_process, "field 'llRentProcess'");
    target.recyclerViewSaleProcess = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view_sale_process, "field 'recyclerViewSaleProcess'"), R.id.recycler_view_sale_process, "field 'recyclerViewSaleProcess'");
    target.llSaleProcess = finder.castView(finder.<View>findRequiredView(source, R.id.ll_sale_process, "field 'llSaleProcess'"), R.id.ll_sale_process, "field 'llSaleProcess'");
    target.tvDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvContactNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contact_num, "field 'tvContactNum'"), R.id.tv_contact_num, "field 'tvContactNum'");
    target.tvUserNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_user_num, "field 'tvUserNum'"), R.id.tv_user_num, "field 'tvUserNum'");
    target.tvFixRecordNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_fix_record_num, "field 'tvFixRecordNum'"), R.id.tv_fix_record_num, "field 'tvFixRecordNum'");
    target.tvPayRemindNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pay_remind_num, "field 'tvPayRemindNum'"), R.id.tv_pay_remind_num, "field 'tvPayRemindNum'");
    target.tvRentProcessDes = finder.castView(finder.<View>findRequiredView(source, R.id.tv_rent_process_des, "field 'tvRentProcessDes'"), R.id.tv_rent_process_des, "field 'tvRentProcessDes'");
    target.tvRentPropertyTodo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_rent_property_todo, "field 'tvRentPropertyTodo'"), R.id.tv_rent_property_todo, "field 'tvRentPropertyTodo'");
    target.tvSaleProcessDes = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sale_process_des, "field 'tvSaleProcessDes'"), R.id.tv_sale_process_des, "field 'tvSaleProcessDes'");
    target.tvSalePropertyTodo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sale_property_todo, "field 'tvSalePropertyTodo'"), R.id.tv_sale_property_todo, "field 'tvSalePropertyTodo'");
    target.tvContract = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contract, "field 'tvContract'"), R.id.tv_contract, "field 'tvContract'");
    target.userInfo = finder.castView(finder.<View>findRequiredView(source, R.id.user_info, "field 'userInfo'"), R.id.user_info, "field 'userInfo'");
    target.tvFixRecord = finder.castView(finder.<View>findRequiredView(source, R.id.tv_fix_record, "field 'tvFixRecord'"), R.id.tv_fix_record, "field 'tvFixRecord'");
    target.tvPayRemind = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pay_remind, "field 'tvPayRemind'"), R.id.tv_pay_remind, "field 'tvPayRemind'");
    target.tvMore = finder.castView(finder.<View>findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.bannerHeader = finder.castView(finder.<View>findRequiredView(source, R.id.banner_header, "field 'bannerHeader'"), R.id.banner_header, "field 'bannerHeader'");
    target.llRentIncome = finder.castView(finder.<View>findRequiredView(source, R.id.ll_rent_income, "field 'llRentIncome'"), R.id.ll_rent_income, "field 'llRentIncome'");
    // rlBack, rlEdit and rlDelete are stored as fields but get no listener here; only the ivBack,
    // ivEdit and ivDelete icons and their grey variants above receive clicks.
    target.rlBack = finder.castView(finder.<View>findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
    target.rlEdit = finder.castView(finder.<View>findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
    target.rlDelete = finder.castView(finder.<View>findRequiredView(source, R.id.rl_delete, "field 'rlDelete'"), R.id.rl_delete, "field 'rlDelete'");
    target.tvUnit = finder.castView(finder.<View>findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
    // The underscore-named fields from here on are bound in the same way as the camel-case ones.
    // Each name in the description string must match the field name so that error messages point
    // at the right member.
    target.tv_tag = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'");
    target.lin_process = finder.castView(finder.<View>findRequiredView(source, R.id.lin_process, "field 'lin_process'"), R.id.lin_process, "field 'lin_process'");
    target.tv_process = finder.castView(finder.<View>findRequiredView(source, R.id.tv_process, "field 'tv_process'"), R.id.tv_process, "field 'tv_process'");
    target.recycler_view = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.tv_pay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pay, "field 'tv_pay'"), R.id.tv_pay, "field 'tv_pay'");
    target.tv_fpay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_fpay, "field 'tv_fpay'"), R.id.tv_fpay, "field 'tv_fpay'");
    target.tv_sign = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sign, "field 'tv_sign'"), R.id.tv_sign, "field 'tv_sign'");
    target.tv_tail = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tail, "field 'tv_tail'"), R.id.tv_tail, "field 'tv_tail'");
    target.tv_transfer = finder.castView(finder.<View>findRequiredView(source, R.id.tv_transfer, "field 'tv_transfer'"), R.id.tv_transfer, "field 'tv_transfer'");
    target.iv_pay = finder.castView(finder.<View>findRequiredView(source, R.id.iv_pay, "field 'iv_pay'"), R.id.iv_pay, "field 'iv_pay'");
    target.iv_fpay = finder.castView(finder.<View>findRequiredView(source, R.id.iv_fpay, "field 'iv_fpay'"), R.id.iv_fpay, "field 'iv_fpay'");
    target.iv_sign = finder.castView(finder.<View>findRequiredView(source, R.id.iv_sign, "field 'iv_sign'"), R.id.iv_sign, "field 'iv_sign'");
    target.iv_tail = finder.castView(finder.<View>findRequiredView(source, R.id.iv_tail, "field 'iv_tail'"), R.id.iv_tail, "field 'iv_tail'");
    target.iv_transfer = finder.castView(finder.<View>findRequiredView(source, R.id.iv_transfer, "field 'iv_transfer'"), R.id.iv_transfer, "field 'iv_transfer'");
    // The four line views are plain View fields bound without a cast, like viewLine.
    target.vw_line1 = finder.findRequiredView(source, R.id.vw_line1, "field 'vw_line1'");
    target.vw_line2 = finder.findRequiredView(source, R.id.vw_line2, "field 'vw_line2'");
    target.vw_line3 = finder.findRequiredView(source, R.id.vw_line3, "field 'vw_line3'");
    target.vw_line4 = finder.findRequiredView(source, R.id.vw_line4, "field 'vw_line4'");
    target.lin_project = finder.castView(finder.<View>findRequiredView(source, R.id.lin_project, "field 'lin_project'"), R.id.lin_project, "field 'lin_project'");
    target.lin_pro = finder.castView(finder.<View>findRequiredView(source, R.id.lin_pro, "field 'lin_pro'"), R.id.lin_pro, "field 'lin_pro'");
    // ll_rent and ll_sell are both stored and made clickable, so onViewClicked receives these
    // container views rather than any child inside them.
    view = finder.findRequiredView(source, R.id.ll_rent, "field 'll_rent' and method 'onViewClicked'");
    target.ll_rent = finder.castView(view, R.id.ll_rent, "field 'll_rent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sell, "field 'll_sell' and method 'onViewClicked'");
    target.ll_sell = finder.castView(view, R.id.ll_sell, "field 'll_sell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned here: the description mentions only the method, so the view exists only
    // to route clicks to onViewClicked and cannot be reached through the target afterwards. The
    // lookup is still required, so a layout without ll_call fails binding.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The retry image inside the error panel is wired here. Its parent net_error_panel is bound
    // above as errorView, but the click target is this child, so the handler sees net_error_iv's
    // id, not the panel's.
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references so the activity no longer holds onto its views after the binding ends.
   * It does not remove the click listeners, so any click delivered after this still reaches
   * onViewClicked, where these fields are now null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to check
    // that a field added to bind is also cleared here. A field left out would keep its view alive.
    target.tvProcessTitle = null;
    target.tvProcessDes = null;
    target.rlHeaderEntrustDes = null;
    target.viewLine = null;
    target.tvPropertyTodo = null;
    target.recyclerViewProcessDetail = null;
    target.recyclerViewInformation = null;
    target.tvEntrustHistory = null;
    target.rlRentHandel = null;
    target.lineChart = null;
    target.translucentScrollView = null;
    target.toolbar = null;
    target.ivBackGrey = null;
    target.ivEditGrey = null;
    target.ivDeleteGrey = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.viewDivederLine = null;
    target.tvTopTitle = null;
    target.errorView = null;
    target.loadingView = null;
    target.recyclerViewRentProcess = null;
    target.llRentProcess = null;
    target.recyclerViewSaleProcess = null;
    target.llSaleProcess = null;
    target.tvDate = null;
    target.tvContactNum = null;
    target.tvUserNum = null;
    target.tvFixRecordNum = null;
    target.tvPayRemindNum = null;
    target.tvRentProcessDes = null;
    target.tvRentPropertyTodo = null;
    target.tvSaleProcessDes = null;
    target.tvSalePropertyTodo = null;
    target.tvContract = null;
    target.userInfo = null;
    target.tvFixRecord = null;
    target.tvPayRemind = null;
    target.tvMore = null;
    target.bannerHeader = null;
    target.llRentIncome = null;
    target.rlBack = null;
    target.rlEdit = null;
    target.rlDelete = null;
    target.tvUnit = null;
    target.tv_tag = null;
    target.lin_process = null;
    target.tv_process = null;
    target.recycler_view = null;
    target.tv_pay = null;
    target.tv_fpay = null;
    target.tv_sign = null;
    target.tv_tail = null;
    target.tv_transfer = null;
    target.iv_pay = null;
    target.iv_fpay = null;
    target.iv_sign = null;
    target.iv_tail = null;
    target.iv_transfer = null;
    target.vw_line1 = null;
    target.vw_line2 = null;
    target.vw_line3 = null;
    target.vw_line4 = null;
    target.lin_project = null;
    target.lin_pro = null;
    // ll_rent and ll_sell are the last fields cleared. ll_call and net_error_iv have no fields, so
    // there is nothing to clear for them.
    target.ll_rent = null;
    target.ll_sell = null;
  }
}
