/*
 * Binds SplashFragment's img_ad and skip fields to the required views with ids img_ad and skip,
 * casting them to GlideImageView and TextView and naming the field on failure; unbind nulls both
 * so the fragment drops the views.
 */
package com.dortatia.dortatia.fragment.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ad, "field 'img_ad'");
    target.img_ad = (GlideImageView) finder.castView(view, R.id.img_ad, "field 'img_ad'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip'");
    target.skip = (TextView) finder.castView(view, R.id.skip, "field 'skip'");
  }

  @Override public void unbind(T target) {
    target.img_ad = null;
    target.skip = null;
  }
}
