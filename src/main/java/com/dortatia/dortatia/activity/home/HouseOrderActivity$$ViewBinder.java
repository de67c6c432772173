/*
 * Wires the order progress screen's pager, tab strip, toolbar and title to their layout views.
 * bind requires each of the four ids and casts it to its field type, and unbind clears the same
 * four fields.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HouseOrderActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.HouseOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id viewpager fills the field viewPager, and tab_strip fills tabStrip.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tab_strip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set.
    target.viewPager = null;
    target.tabStrip = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
