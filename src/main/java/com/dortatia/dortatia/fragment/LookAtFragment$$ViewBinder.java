/*
 * Copies four views from the inflated layout into a LookAtFragment's fields and clears them again.
 * bind must run before the fragment touches magic_indicator, viewPager, errorView or loadingView.
 * After unbind they are null.
 */
package com.dortatia.dortatia.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LookAtFragment$$ViewBinder<T extends LookAtFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout. The two typed fields are then
    // cast, while errorView and loadingView stay plain Views with no cast.
    target.magic_indicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'"), R.id.magic_indicator, "field 'magic_indicator'");
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    target.magic_indicator = null;
    target.viewPager = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
