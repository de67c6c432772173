/*
 * Binds the sketchpad screen's views to the activity's fields and routes clicks on the sign and
 * redraw buttons to its OnClick method. bind must run after the layout is set, because each view
 * is looked up by id in source and a missing one makes findRequiredView throw. unbind then clears
 * every field that bind set, so the activity no longer holds the view tree.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.doodleview.DoodleView;

public class SketchpadActivity$$ViewBinder<T extends SketchpadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.doodle_doodleview, "field 'doodleDoodleview'");
    target.doodleDoodleview = finder.castView(view, R.id.doodle_doodleview, "field 'doodleDoodleview'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'OnClick'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    // Both buttons share one handler. The debouncing listener drops clicks that arrive while an
    // earlier one is still pending, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write, "field 'tvWrite' and method 'OnClick'");
    target.tvWrite = finder.castView(view, R.id.tv_write, "field 'tvWrite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.doodleDoodleview = null;
    target.tvSign = null;
    target.tvWrite = null;
  }
}
