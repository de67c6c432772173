/*
 * Fills the fragment's lin_pic field from the inflated layout on bind and clears it on unbind.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HotMigrateFragment$$ViewBinder<T extends HotMigrateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.lin_pic, "field 'lin_pic'");
    target.lin_pic = finder.castView(view, R.id.lin_pic, "field 'lin_pic'");
  }

  @Override
  public void unbind(T target) {
    target.lin_pic = null;
  }
}
