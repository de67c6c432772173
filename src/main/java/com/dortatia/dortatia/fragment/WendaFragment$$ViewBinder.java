/*
 * Connects WendaFragment to its layout: bind finds rbtn_fangchan, rbtn_jijin and the pager by id,
 * requires each one and casts it to its field's type, and unbind clears the three fields so no
 * view references remain after the view is gone.
 */
package com.dortatia.dortatia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class WendaFragment$$ViewBinder<T extends WendaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    target.rbtnFangchan = finder.castView(view, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    view = finder.findRequiredView(source, R.id.rbtn_jijin, "field 'rbtnJijin'");
    target.rbtnJijin = finder.castView(view, R.id.rbtn_jijin, "field 'rbtnJijin'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.rbtnFangchan = null;
    target.rbtnJijin = null;
    target.viewpager = null;
  }
}
