/*
 * Wires an AssetManagementInvestmentFragment to its layout. bind stores ten views in fields and
 * attaches a click listener to seven views, and every listener forwards the click to the
 * fragment's single onViewClicked, which switches on the view id. Four of the clickable views are
 * bound only for clicks and have no field.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.TranslucentScrollView;

public class AssetManagementInvestmentFragment$$ViewBinder<T extends AssetManagementInvestmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView raises an error naming the quoted description if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'");
    view = finder.findRequiredView(source, R.id.ll_asset, "field 'llAsset'");
    target.llAsset = finder.castView(view, R.id.ll_asset, "field 'llAsset'");
    view = finder.findRequiredView(source, R.id.tv_smart_money, "field 'tvSmartMoney'");
    target.tvSmartMoney = finder.castView(view, R.id.tv_smart_money, "field 'tvSmartMoney'");
    view = finder.findRequiredView(source, R.id.tv_private_money, "field 'tvPrivateMoney'");
    target.tvPrivateMoney = finder.castView(view, R.id.tv_private_money, "field 'tvPrivateMoney'");
    // errorView and loadingView are declared as plain View, so they are stored without a cast; the
    // fragment only toggles their visibility.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // This view is both stored in a field and made clickable, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.ll_assetment, "field 'llAssetment' and method 'onViewClicked'");
    target.llAssetment = finder.castView(view, R.id.ll_assetment, "field 'llAssetment'");
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener set here is replaced when the fragment's setData installs its own currency
    // toggle on the same view. Until that happens, clicks reach onViewClicked, which has no case
    // for this id.
    view = finder.findRequiredView(source, R.id.iv_dallor_rmb, "field 'ivDollarRmb' and method 'onViewClicked'");
    target.ivDollarRmb = finder.castView(view, R.id.iv_dallor_rmb, "field 'ivDollarRmb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tsv_scroll_view, "field 'tsvScrollView'");
    target.tsvScrollView = finder.castView(view, R.id.tsv_scroll_view, "field 'tsvScrollView'");
    // From here on, the views are looked up only to receive clicks; no field stores them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_finance_record, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.lin_invest, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_fund, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the ten fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvSumMoney = null;
    target.llAsset = null;
    target.tvSmartMoney = null;
    target.tvPrivateMoney = null;
    target.errorView = null;
    target.loadingView = null;
    target.llAssetment = null;
    target.ivDollarRmb = null;
    target.tvLogin = null;
    target.tsvScrollView = null;
  }
}
