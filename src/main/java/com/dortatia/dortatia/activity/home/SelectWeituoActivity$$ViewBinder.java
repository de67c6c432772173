/*
 * Copies views from a source into a SelectWeituoActivity's six fields by resource id. bind looks
 * up each required view, failing through ButterKnife's required-view check if one is absent, and
 * casts it to the field's declared type; errorView and loadingView are plain View fields and are
 * assigned without a cast. unbind sets all six fields back to null, so the activity no longer
 * holds those views once unbound.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SelectWeituoActivity$$ViewBinder<T extends SelectWeituoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.fangc_num, "field 'fangc_num'");
    target.fangc_num = finder.castView(view, R.id.fangc_num, "field 'fangc_num'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.fangc_num = null;
  }
}
