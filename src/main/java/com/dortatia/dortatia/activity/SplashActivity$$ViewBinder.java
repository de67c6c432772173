package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * Binds img_ad, the popup anchor. A missing id fails here at bind time.
 */
public class SplashActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ad, "field 'img_ad'");
    target.img_ad = finder.castView(view, R.id.img_ad, "field 'img_ad'");
  }

  @Override
  public void unbind(T target) {
    target.img_ad = null;
  }
}
