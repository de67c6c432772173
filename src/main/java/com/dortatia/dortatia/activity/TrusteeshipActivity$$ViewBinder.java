/*
 * Connects a TrusteeshipActivity to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the type of the matching field and stores it on the target. It also
 * attaches debounced click listeners, and every one of them forwards to target.onViewClicked.
 * unbind later clears each field that bind assigned, so the activity stops holding those views.
 * bind must run after the layout is in place, because a missing id makes findRequiredView fail on
 * the spot rather than leave a null field.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * Generic over T so the same binder serves TrusteeshipActivity and any subclass of it. The fields
 * it writes have package access in the activity, and they are reachable only because this binder
 * sits in the same package.
 */
public class TrusteeshipActivity$$ViewBinder<T extends TrusteeshipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the target's fields roughly in their declaration order. Each lookup goes through the
   * Finder, which knows how to search the given source object. The quoted description names the
   * field or method, so a failed lookup or cast reports which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for ids that are both a field and a click target, so the
    // listener can be attached after the field is set. It is reused for the click-only ids further
    // down.
    View view;
    // iv_image is both a field and a click target, so it is found once and that one view serves
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being handled in the same frame, across all such listeners. A fast double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings follow. findRequiredView fails when the id is absent, and castView fails
    // when the view is not of the field's declared type; each failure reports the description
    // string.
    target.ib_add = finder.castView((View) finder.findRequiredView(source, R.id.ib_add, "field 'ib_add'"), R.id.ib_add, "field 'ib_add'");
    target.ivPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'"), R.id.iv_praise, "field 'ivPraise'");
    target.tvPraiseTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_title, "field 'tvPraiseTitle'"), R.id.tv_praise_title, "field 'tvPraiseTitle'");
    target.tvPraiseTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_tag, "field 'tvPraiseTag'"), R.id.tv_praise_tag, "field 'tvPraiseTag'");
    target.ivDoNotWorry = finder.castView((View) finder.findRequiredView(source, R.id.iv_do_not_worry, "field 'ivDoNotWorry'"), R.id.iv_do_not_worry, "field 'ivDoNotWorry'");
    target.tvDoNotWorryTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_do_not_worry_title, "field 'tvDoNotWorryTitle'"), R.id.tv_do_not_worry_title, "field 'tvDoNotWorryTitle'");
    target.tvDoNotWorryTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_do_not_worry_tag, "field 'tvDoNotWorryTag'"), R.id.tv_do_not_worry_tag, "field 'tvDoNotWorryTag'");
    target.ivSpecial = finder.castView((View) finder.findRequiredView(source, R.id.iv_special, "field 'ivSpecial'"), R.id.iv_special, "field 'ivSpecial'");
    target.tvSpecial = finder.castView((View) finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'"), R.id.tv_special, "field 'tvSpecial'");
    target.tvSpecialTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_special_tag, "field 'tvSpecialTag'"), R.id.tv_special_tag, "field 'tvSpecialTag'");
    target.ivSaveWorry = finder.castView((View) finder.findRequiredView(source, R.id.iv_save_worry, "field 'ivSaveWorry'"), R.id.iv_save_worry, "field 'ivSaveWorry'");
    target.tvSaveWorry = finder.castView((View) finder.findRequiredView(source, R.id.tv_save_worry, "field 'tvSaveWorry'"), R.id.tv_save_worry, "field 'tvSaveWorry'");
    target.tvSaveWorryTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_save_worry_tag, "field 'tvSaveWorryTag'"), R.id.tv_save_worry_tag, "field 'tvSaveWorryTag'");
    target.tvLable = finder.castView((View) finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'"), R.id.tv_lable, "field 'tvLable'");
    target.tvLable1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_lable1, "field 'tvLable1'"), R.id.tv_lable1, "field 'tvLable1'");
    // Fields declared as plain View need no cast, so the lookup result is stored directly.
    target.iv_share_btn_white = (View) finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
    target.iv_share_btn_white1 = (View) finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_btn_white1'");
    target.tvMyHouseProperty = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_house_property, "field 'tvMyHouseProperty'"), R.id.tv_my_house_property, "field 'tvMyHouseProperty'");
    target.tvTaxService = finder.castView((View) finder.findRequiredView(source, R.id.tv_tax_service, "field 'tvTaxService'"), R.id.tv_tax_service, "field 'tvTaxService'");
    target.tvTaxServiceTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_tax_service_tag, "field 'tvTaxServiceTag'"), R.id.tv_tax_service_tag, "field 'tvTaxServiceTag'");
    target.ivLayerService = finder.castView((View) finder.findRequiredView(source, R.id.iv_layer_service, "field 'ivLayerService'"), R.id.iv_layer_service, "field 'ivLayerService'");
    target.tvLayerService = finder.castView((View) finder.findRequiredView(source, R.id.tv_layer_service, "field 'tvLayerService'"), R.id.tv_layer_service, "field 'tvLayerService'");
    target.tvLayerServiceTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_layer_service_tag, "field 'tvLayerServiceTag'"), R.id.tv_layer_service_tag, "field 'tvLayerServiceTag'");
    target.icBuildingInsurance = finder.castView((View) finder.findRequiredView(source, R.id.ic_building_insurance, "field 'icBuildingInsurance'"), R.id.ic_building_insurance, "field 'icBuildingInsurance'");
    target.tvBuildingInsurance = finder.castView((View) finder.findRequiredView(source, R.id.tv_building_insurance, "field 'tvBuildingInsurance'"), R.id.tv_building_insurance, "field 'tvBuildingInsurance'");
    target.tvBuildingInsuranceTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_building_insurance_tag, "field 'tvBuildingInsuranceTag'"), R.id.tv_building_insurance_tag, "field 'tvBuildingInsuranceTag'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // tv_add_asset, like iv_image, is bound both as a field and as a click target.
    view = finder.findRequiredView(source, R.id.tv_add_asset, "field 'tvAddAsset' and method 'onViewClicked'");
    target.tvAddAsset = finder.castView(view, R.id.tv_add_asset, "field 'tvAddAsset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContentLogin = finder.castView((View) finder.findRequiredView(source, R.id.rl_content_login, "field 'rlContentLogin'"), R.id.rl_content_login, "field 'rlContentLogin'");
    // errorView and loadingView are the two panels the activity toggles while data is loading or
    // has failed.
    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.rlHousePropertyContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_house_property_container, "field 'rlHousePropertyContainer'"), R.id.rl_house_property_container, "field 'rlHousePropertyContainer'");
    target.rlCompanyContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_company_container, "field 'rlCompanyContainer'"), R.id.rl_company_container, "field 'rlCompanyContainer'");
    target.rlProfileContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_profile_container, "field 'rlProfileContainer'"), R.id.rl_profile_container, "field 'rlProfileContainer'");
    // Cast to the project's CustomScrollView so the activity can attach its own scroll listener to
    // it.
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.tlv_scroll_view, "field 'scrollView'"), R.id.tlv_scroll_view, "field 'scrollView'");
    target.tvHousePropertyNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_house_property_num, "field 'tvHousePropertyNum'"), R.id.tv_house_property_num, "field 'tvHousePropertyNum'");
    target.cd_empty = finder.castView((View) finder.findRequiredView(source, R.id.cd_empty, "field 'cd_empty'"), R.id.cd_empty, "field 'cd_empty'");
    // The pull-to-refresh container whose refresh callback the activity wires to its data fetch.
    target.smartRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.ll_container = (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.iv_contract_white = (View) finder.findRequiredView(source, R.id.iv_contract_white, "field 'iv_contract_white'");
    target.v_line = (View) finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tvAddTip1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_tip1, "field 'tvAddTip1'"), R.id.tv_add_tip1, "field 'tvAddTip1'");
    target.tvAddTip2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_tip2, "field 'tvAddTip2'"), R.id.tv_add_tip2, "field 'tvAddTip2'");
    target.tvAddTip3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_tip3, "field 'tvAddTip3'"), R.id.tv_add_tip3, "field 'tvAddTip3'");
    target.tvAddTip4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_tip4, "field 'tvAddTip4'"), R.id.tv_add_tip4, "field 'tvAddTip4'");
    // From here on the ids have no field, only the click binding. Each view is found so the
    // listener can be attached, and the reference is then dropped.
    view = finder.findRequiredView(source, R.id.ll_add_house_property, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_house_property_empty, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four finance ids route into the same onViewClicked, which chooses what to do by view id.
    view = finder.findRequiredView(source, R.id.tv_finance_lease, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finance_invest, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finace_loans, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finace_bank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses bind by nulling each field it set. The click listeners stay on the views and keep a
   * reference to the target, so they are released together with the view hierarchy rather than
   * here.
   */
  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.ib_add = null;
    target.ivPraise = null;
    target.tvPraiseTitle = null;
    target.tvPraiseTag = null;
    target.ivDoNotWorry = null;
    target.tvDoNotWorryTitle = null;
    target.tvDoNotWorryTag = null;
    target.ivSpecial = null;
    target.tvSpecial = null;
    target.tvSpecialTag = null;
    target.ivSaveWorry = null;
    target.tvSaveWorry = null;
    target.tvSaveWorryTag = null;
    target.tvLable = null;
    target.tvLable1 = null;
    target.iv_share_btn_white = null;
    target.iv_share_btn_white1 = null;
    target.tvMyHouseProperty = null;
    target.tvTaxService = null;
    target.tvTaxServiceTag = null;
    target.ivLayerService = null;
    target.tvLayerService = null;
    target.tvLayerServiceTag = null;
    target.icBuildingInsurance = null;
    target.tvBuildingInsurance = null;
    target.tvBuildingInsuranceTag = null;
    target.llContent = null;
    target.tvAddAsset = null;
    target.rlContentLogin = null;
    target.errorView = null;
    target.loadingView = null;
    target.rlHousePropertyContainer = null;
    target.rlCompanyContainer = null;
    target.rlProfileContainer = null;
    target.scrollView = null;
    target.tvHousePropertyNum = null;
    target.cd_empty = null;
    target.smartRefreshLayout = null;
    target.ll_container = null;
    target.iv_contract_white = null;
    target.v_line = null;
    target.tvAddTip1 = null;
    target.tvAddTip2 = null;
    target.tvAddTip3 = null;
    target.tvAddTip4 = null;
  }
}
