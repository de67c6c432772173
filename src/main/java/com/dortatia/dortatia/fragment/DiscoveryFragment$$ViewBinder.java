package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.ObservableScrollView;

/**
 * Binds every view field and click handler of DiscoveryFragment. findRequiredView throws when an
 * id is missing from the layout, and the quoted text names the field or method in that error.
 */
public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // net_error_panel is both the errorView field and a click target for onViewClicked.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView' and method 'onViewClicked'");
    target.errorView = view;
    // DebouncingOnClickListener drops a second click delivered before the first one's main-thread
    // pass completes, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.re_top_bo, "field 're_top_bo'");
    target.re_top_bo = finder.castView(view, R.id.re_top_bo, "field 're_top_bo'");
    view = finder.findRequiredView(source, R.id.re_top_se, "field 're_top_se'");
    target.re_top_se = finder.castView(view, R.id.re_top_se, "field 're_top_se'");
    view = finder.findRequiredView(source, R.id.iv_country, "field 'iv_country' and method 'selectCountry'");
    target.iv_country = finder.castView(view, R.id.iv_country, "field 'iv_country'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_name, "field 'tv_country_name' and method 'selectCountry'");
    target.tv_country_name = finder.castView(view, R.id.tv_country_name, "field 'tv_country_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_countrys, "field 'iv_countrys' and method 'selectCountry'");
    target.iv_countrys = finder.castView(view, R.id.iv_countrys, "field 'iv_countrys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_names, "field 'tv_country_names' and method 'selectCountry'");
    target.tv_country_names = finder.castView(view, R.id.tv_country_names, "field 'tv_country_names'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_white, "field 'tv_search_white'");
    target.tv_search_white = finder.castView(view, R.id.tv_search_white, "field 'tv_search_white'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_messages, "field 'tv_messages'");
    target.tv_messages = finder.castView(view, R.id.tv_messages, "field 'tv_messages'");
    view = finder.findRequiredView(source, R.id.osl_view, "field 'nslView'");
    target.nslView = finder.castView(view, R.id.osl_view, "field 'nslView'");
    // From here on, views are looked up only to attach clicks and get no field on the fragment.
    view = finder.findRequiredView(source, R.id.re_left_country, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_whites, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_search_top, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_search_tops, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    // The message buttons are routed through selectCountry too, which dispatches on the view id.
    view = finder.findRequiredView(source, R.id.re_message, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_messages, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
    // net_error_iv shares onViewClicked with the error panel, so tapping either reloads the data.
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, so the fragment stops referencing views after unbinding. Any
   * code reaching these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
    target.smartRefreshLayout = null;
    target.re_top_bo = null;
    target.re_top_se = null;
    target.iv_country = null;
    target.tv_country_name = null;
    target.iv_countrys = null;
    target.tv_country_names = null;
    target.tv_search_white = null;
    target.tv_message = null;
    target.tv_messages = null;
    target.nslView = null;
  }
}
