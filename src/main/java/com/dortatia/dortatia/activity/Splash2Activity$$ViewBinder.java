/*
 * Looks up the splash screen's ad image and skip label in a ButterKnife source and stores them in
 * the activity's fields. On unbind, both fields are set back to null so the activity stops holding
 * those views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class Splash2Activity$$ViewBinder<T extends Splash2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is missing from the layout. The quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.img_ad, "field 'img_ad'");
    target.img_ad = finder.castView(view, R.id.img_ad, "field 'img_ad'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
  }

  @Override public void unbind(T target) {
    target.img_ad = null;
    target.skip = null;
  }
}
