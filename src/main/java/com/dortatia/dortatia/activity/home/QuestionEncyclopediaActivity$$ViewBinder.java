/*
 * Finds the four views the question activity needs in its layout and stores them in the activity's
 * fields. On unbind it clears those fields again, so the activity no longer holds its views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class QuestionEncyclopediaActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.QuestionEncyclopediaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails if its id is missing from the layout, and castView converts the
   * found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    target.rbtnFangchan = finder.castView(view, R.id.rbtn_fangchan, "field 'rbtnFangchan'");
    view = finder.findRequiredView(source, R.id.rbtn_jijin, "field 'rbtnJijin'");
    target.rbtnJijin = finder.castView(view, R.id.rbtn_jijin, "field 'rbtnJijin'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.rbtnFangchan = null;
    target.rbtnJijin = null;
    target.viewpager = null;
    target.toolbar = null;
  }
}
