/*
 * Wires HousePropertyFragment to its inflated layout through ButterKnife. bind looks up each
 * required view in source by resource id, casts it to the type of the fragment's field and stores
 * it there. For nine of those ids it also attaches a debouncing listener that forwards the click
 * to the fragment's single onViewClicked method. unbind later sets every bound field back to null.
 * bind must run after the layout exists and before the fragment reads any of these fields, and
 * unbind must come after the fragment's last use of them.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

/**
 * Generic over T, so the same binder serves HousePropertyFragment and any subclass of it. It only
 * touches package-visible fields and the public onViewClicked, so it has to stay in the fragment's
 * package.
 */
public class HousePropertyFragment$$ViewBinder<T extends HousePropertyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in one pass with no partial result to fall back on. findRequiredView throws if an id is
   * missing from source, and its message carries the description string naming the field or
   * method. A layout that drops any of these ids therefore breaks binding instead of leaving a
   * field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference, reused for every view that needs a listener as well as, or instead
    // of, a field.
    View view;
    // iv_image is both a field and a click target, so the view is found once, cast into the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // DebouncingOnClickListener lets one click through and drops further clicks until it resets,
    // so a quick double tap calls onViewClicked only once. The listener keeps a reference to the
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings find and cast in one expression. castView fails if the view in the
    // layout is not of the field's type, for example if ib_add stops being an ImageButton in the
    // layout.
    target.ib_add = finder.castView(finder.findRequiredView(source, R.id.ib_add, "field 'ib_add'"), R.id.ib_add, "field 'ib_add'");
    target.ivPraise = finder.castView(finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'"), R.id.iv_praise, "field 'ivPraise'");
    target.tvPraiseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_praise_title, "field 'tvPraiseTitle'"), R.id.tv_praise_title, "field 'tvPraiseTitle'");
    target.tvPraiseTag = finder.castView(finder.findRequiredView(source, R.id.tv_praise_tag, "field 'tvPraiseTag'"), R.id.tv_praise_tag, "field 'tvPraiseTag'");
    target.ivDoNotWorry = finder.castView(finder.findRequiredView(source, R.id.iv_do_not_worry, "field 'ivDoNotWorry'"), R.id.iv_do_not_worry, "field 'ivDoNotWorry'");
    target.tvDoNotWorryTitle = finder.castView(finder.findRequiredView(source, R.id.tv_do_not_worry_title, "field 'tvDoNotWorryTitle'"), R.id.tv_do_not_worry_title, "field 'tvDoNotWorryTitle'");
    target.tvDoNotWorryTag = finder.castView(finder.findRequiredView(source, R.id.tv_do_not_worry_tag, "field 'tvDoNotWorryTag'"), R.id.tv_do_not_worry_tag, "field 'tvDoNotWorryTag'");
    target.ivSpecial = finder.castView(finder.findRequiredView(source, R.id.iv_special, "field 'ivSpecial'"), R.id.iv_special, "field 'ivSpecial'");
    target.tvSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'"), R.id.tv_special, "field 'tvSpecial'");
    target.tvSpecialTag = finder.castView(finder.findRequiredView(source, R.id.tv_special_tag, "field 'tvSpecialTag'"), R.id.tv_special_tag, "field 'tvSpecialTag'");
    target.ivSaveWorry = finder.castView(finder.findRequiredView(source, R.id.iv_save_worry, "field 'ivSaveWorry'"), R.id.iv_save_worry, "field 'ivSaveWorry'");
    target.tvSaveWorry = finder.castView(finder.findRequiredView(source, R.id.tv_save_worry, "field 'tvSaveWorry'"), R.id.tv_save_worry, "field 'tvSaveWorry'");
    target.tvSaveWorryTag = finder.castView(finder.findRequiredView(source, R.id.tv_save_worry_tag, "field 'tvSaveWorryTag'"), R.id.tv_save_worry_tag, "field 'tvSaveWorryTag'");
    target.tvLable = finder.castView(finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'"), R.id.tv_lable, "field 'tvLable'");
    target.tvLable1 = finder.castView(finder.findRequiredView(source, R.id.tv_lable1, "field 'tvLable1'"), R.id.tv_lable1, "field 'tvLable1'");
    target.tvMyHouseProperty = finder.castView(finder.findRequiredView(source, R.id.tv_my_house_property, "field 'tvMyHouseProperty'"), R.id.tv_my_house_property, "field 'tvMyHouseProperty'");
    target.tvValueAddedService = finder.castView(finder.findRequiredView(source, R.id.tv_value_added_service, "field 'tvValueAddedService'"), R.id.tv_value_added_service, "field 'tvValueAddedService'");
    target.ivTaxService = finder.castView(finder.findRequiredView(source, R.id.iv_tax_service, "field 'ivTaxService'"), R.id.iv_tax_service, "field 'ivTaxService'");
    target.tvTaxService = finder.castView(finder.findRequiredView(source, R.id.tv_tax_service, "field 'tvTaxService'"), R.id.tv_tax_service, "field 'tvTaxService'");
    target.tvTaxServiceTag = finder.castView(finder.findRequiredView(source, R.id.tv_tax_service_tag, "field 'tvTaxServiceTag'"), R.id.tv_tax_service_tag, "field 'tvTaxServiceTag'");
    target.ivLayerService = finder.castView(finder.findRequiredView(source, R.id.iv_layer_service, "field 'ivLayerService'"), R.id.iv_layer_service, "field 'ivLayerService'");
    target.tvLayerService = finder.castView(finder.findRequiredView(source, R.id.tv_layer_service, "field 'tvLayerService'"), R.id.tv_layer_service, "field 'tvLayerService'");
    target.tvLayerServiceTag = finder.castView(finder.findRequiredView(source, R.id.tv_layer_service_tag, "field 'tvLayerServiceTag'"), R.id.tv_layer_service_tag, "field 'tvLayerServiceTag'");
    target.icBuildingInsurance = finder.castView(finder.findRequiredView(source, R.id.ic_building_insurance, "field 'icBuildingInsurance'"), R.id.ic_building_insurance, "field 'icBuildingInsurance'");
    target.tvBuildingInsurance = finder.castView(finder.findRequiredView(source, R.id.tv_building_insurance, "field 'tvBuildingInsurance'"), R.id.tv_building_insurance, "field 'tvBuildingInsurance'");
    target.tvBuildingInsuranceTag = finder.castView(finder.findRequiredView(source, R.id.tv_building_insurance_tag, "field 'tvBuildingInsuranceTag'"), R.id.tv_building_insurance_tag, "field 'tvBuildingInsuranceTag'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // Same field-plus-listener pattern as iv_image, for the add-asset text.
    view = finder.findRequiredView(source, R.id.tv_add_asset, "field 'tvAddAsset' and method 'onViewClicked'");
    target.tvAddAsset = finder.castView(view, R.id.tv_add_asset, "field 'tvAddAsset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContentLogin = finder.castView(finder.findRequiredView(source, R.id.rl_content_login, "field 'rlContentLogin'"), R.id.rl_content_login, "field 'rlContentLogin'");
    // errorView and loadingView are declared as plain View, so they are stored without a cast and
    // can be any view type in the layout.
    target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.rlHousePropertyContainer = finder.castView(finder.findRequiredView(source, R.id.rl_house_property_container, "field 'rlHousePropertyContainer'"), R.id.rl_house_property_container, "field 'rlHousePropertyContainer'");
    target.rlCompanyContainer = finder.castView(finder.findRequiredView(source, R.id.rl_company_container, "field 'rlCompanyContainer'"), R.id.rl_company_container, "field 'rlCompanyContainer'");
    target.rlProfileContainer = finder.castView(finder.findRequiredView(source, R.id.rl_profile_container, "field 'rlProfileContainer'"), R.id.rl_profile_container, "field 'rlProfileContainer'");
    target.tvHousePropertyNum = finder.castView(finder.findRequiredView(source, R.id.tv_house_property_num, "field 'tvHousePropertyNum'"), R.id.tv_house_property_num, "field 'tvHousePropertyNum'");
    target.cd_empty = finder.castView(finder.findRequiredView(source, R.id.cd_empty, "field 'cd_empty'"), R.id.cd_empty, "field 'cd_empty'");
    target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // The last seven ids are bound only for clicks and the fragment keeps no field for them. Each
    // forwards to onViewClicked, which tells the nine click sources apart by getId.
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
   * Clears the same thirty-eight fields bind set, in the same order. The click listeners attached
   * in bind are not removed here and still reference target through their captured variable.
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
    target.tvMyHouseProperty = null;
    target.tvValueAddedService = null;
    target.ivTaxService = null;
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
    target.tvHousePropertyNum = null;
    target.cd_empty = null;
    target.smartRefreshLayout = null;
  }
}
