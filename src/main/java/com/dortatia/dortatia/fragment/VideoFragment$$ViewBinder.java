/*
 * Connects VideoFragment's ViewPager and TabLayout fields to views in a layout by id, and clears
 * them on unbind.
 */
package com.dortatia.dortatia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

@SuppressWarnings("unchecked")
public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayouta, "field 'tabLayouttitle'");
    target.tabLayouttitle = finder.castView(view, R.id.tabLayouta, "field 'tabLayouttitle'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayouttitle = null;
  }
}
