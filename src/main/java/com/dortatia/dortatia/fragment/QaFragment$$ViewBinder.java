/*
 * Connects QaFragment's two radio buttons and its ViewPager to views in a layout by id, and sets
 * them back to null on unbind; bind must run before the fragment uses those fields.
 */
package com.dortatia.dortatia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

@SuppressWarnings("unchecked")
public class QaFragment$$ViewBinder<T extends QaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    target.rbtnFangchan = finder.castView(view, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    view = finder.findRequiredView(source, R.id.rbtn_jijin, "field 'rbtnJijin'");
    target.rbtnJijin = finder.castView(view, R.id.rbtn_jijin, "field 'rbtnJijin'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.rbtnFangchan = null;
    target.rbtnJijin = null;
    target.viewpager = null;
  }
}
