/*
 * Copies RankActivity's six layout views into its fields by resource id, and clears them again.
 * bind casts each lookup to the field's type, except errorView and loadingView, which stay plain
 * Views. unbind resets the same six fields to null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dortatia.dortatia.R;

public class RankActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.RankActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
