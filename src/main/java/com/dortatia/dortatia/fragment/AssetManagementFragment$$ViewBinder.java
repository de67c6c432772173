/*
 * Wires an AssetManagementFragment to its layout. bind looks up seven views by resource id and
 * stores each one, cast, in the matching field, and unbind sets those same seven fields back to
 * null.
 */
package com.dortatia.dortatia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class AssetManagementFragment$$ViewBinder<T extends AssetManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the id is missing from the
    // layout, so a layout change that drops a view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.rl_tab_navigation_bar, "field 'rlTabNavigationBar'");
    target.rlTabNavigationBar = finder.castView(view, R.id.rl_tab_navigation_bar, "field 'rlTabNavigationBar'");
    view = finder.findRequiredView(source, R.id.tb_not_transparent, "field 'tbNotTransparent'");
    target.tbNotTransparent = finder.castView(view, R.id.tb_not_transparent, "field 'tbNotTransparent'");
    view = finder.findRequiredView(source, R.id.rl_not_transparent, "field 'rlNotTransparent'");
    target.rlNotTransparent = finder.castView(view, R.id.rl_not_transparent, "field 'rlNotTransparent'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // viewLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears every field that bind set, so the fragment keeps no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tablayout = null;
    target.rlTabNavigationBar = null;
    target.tbNotTransparent = null;
    target.rlNotTransparent = null;
    target.smartRefreshLayout = null;
    target.viewLine = null;
  }
}
