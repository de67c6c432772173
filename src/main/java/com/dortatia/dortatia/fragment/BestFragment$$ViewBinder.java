/*
 * Connects BestFragment to its layout: bind finds each required view by id in the source, fails
 * when one is absent, casts it to the field's type and stores it, and unbind releases the same
 * three fields.
 */
package com.dortatia.dortatia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class BestFragment$$ViewBinder<T extends BestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Runs once the views are gone, so the fragment keeps no references to them.
   */
  @Override public void unbind(T target) {
    target.radio1 = null;
    target.radio2 = null;
    target.viewpager = null;
  }
}
