/*
 * Connects ImmigrateActivity's view fields to the views in its layout. bind looks up each view by
 * id as a required view and assigns it to its field, and unbind sets the same five fields back to
 * null. The quoted description strings name the field in the error raised when a view is missing
 * or has the wrong type.
 */
package com.dortatia.dortatia.activity.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ImmigrateActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.ImmigrateActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");

    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");

    // castView checks the found view against the field's declared type before the assignment.
    target.linArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_area, "field 'linArea'"), R.id.lin_area, "field 'linArea'");

    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

    target.app_bar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'app_bar'"), R.id.appbar, "field 'app_bar'");
  }

  @Override
  public void unbind(T target) {

    target.errorView = null;

    target.loadingView = null;

    target.linArea = null;

    target.toolbar = null;

    target.app_bar = null;
  }
}
