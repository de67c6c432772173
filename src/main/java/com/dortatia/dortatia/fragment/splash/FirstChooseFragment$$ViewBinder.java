/*
 * Binds FirstChooseFragment's rollPagerView to the required view with id viewpager, casting it to
 * RollPagerView and failing with the field name if it is missing; unbind clears the field so the
 * fragment releases the view.
 */
package com.dortatia.dortatia.fragment.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.dortatia.dortatia.R;

public class FirstChooseFragment$$ViewBinder<T extends FirstChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'rollPagerView'");
    target.rollPagerView = (RollPagerView) finder.castView(view, R.id.viewpager, "field 'rollPagerView'");
  }

  @Override public void unbind(T target) {
    target.rollPagerView = null;
  }
}
