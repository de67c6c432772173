/*
 * Binds the payment success screen's toolbar, title and two action text views to the activity's
 * fields by id, failing if any of them is missing. unbind clears the same four fields. No click
 * listeners are attached here; the activity sets them itself in setEvents.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PayOrderSuccessActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_process, "field 'tv_process'");
    target.tv_process = finder.castView(view, R.id.tv_process, "field 'tv_process'");
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tv_watch'");
    target.tv_watch = finder.castView(view, R.id.tv_watch, "field 'tv_watch'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_process = null;
    target.tv_watch = null;
  }
}
