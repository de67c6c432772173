/*
 * Assigns LoginActivity's five @Bind fields from its layout in bind and sets them back to null in
 * unbind.
 */
package com.dortatia.dortatia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field if its id is missing from
    // source. castView then casts the found view to the field's declared type, such as
    // CustomViewPager for viewPager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tab_strip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.goto_register, "field 'goto_register'");
    target.goto_register = finder.castView(view, R.id.goto_register, "field 'goto_register'");
  }

  /**
   * Reached through ButterKnife.unbind, which LoginActivity calls in onDestroy.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabStrip = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.goto_register = null;
  }
}
