/*
 * Fills PhotoDetailActivity's three @Bind fields from its layout and clears them again. bind looks
 * up each id with findRequiredView, which throws with the quoted field description if the view is
 * absent. castView then converts it to the field's type. unbind nulls the same three fields.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PhotoDetailActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.PhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.picpager, "field 'picpager'");
    target.picpager = (ViewPager) finder.castView(view, R.id.picpager, "field 'picpager'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.txt_num, "field 'txt_num'");
    target.txt_num = (TextView) finder.castView(view, R.id.txt_num, "field 'txt_num'");
  }

  /**
   * Clears exactly the fields that bind set, releasing the activity's hold on its views.
   */
  @Override
  public void unbind(T target) {
    target.picpager = null;
    target.toolbar = null;
    target.txt_num = null;
  }
}
