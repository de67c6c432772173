/*
 * Connects a GuideActivity's fields to the views in its layout. bind looks up each required view
 * by id, casts it into the matching field, and sends clicks on the skip view to the activity's
 * onClick. unbind sets the same four fields back to null, so the activity no longer holds on to
 * the views.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field if this id is not in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
    // The debouncing wrapper stops rapid repeated taps on skip from each reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_add1, "field 'lin_add1'");
    target.lin_add1 = finder.castView(view, R.id.lin_add1, "field 'lin_add1'");
    view = finder.findRequiredView(source, R.id.lin_add2, "field 'lin_add2'");
    target.lin_add2 = finder.castView(view, R.id.lin_add2, "field 'lin_add2'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.skip = null;
    target.lin_add1 = null;
    target.lin_add2 = null;
  }
}
