/*
 * Looks up the lin_pic LinearLayout by id in the source and assigns it to RimFragment's field.
 * Unbinding nulls it, and the lookup fails if the id is absent.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class RimFragment$$ViewBinder<T extends RimFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_pic, "field 'lin_pic'");
    target.lin_pic = (LinearLayout) finder.castView(view, R.id.lin_pic, "field 'lin_pic'");
  }

  @Override public void unbind(T target) {
    target.lin_pic = null;
  }
}
