/*
 * Fills AboutActivity's @Bind fields from its layout and clears them again. bind must run after
 * the layout is set, because every view is looked up by id in source, and unbind nulls each field
 * so the activity stops holding its views.
 */
package com.dortatia.dortatia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if an id is absent, so each of these
    // seven ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'version_name'");
    target.version_name = finder.castView(view, R.id.version_name, "field 'version_name'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // errorView and loadingView are declared as plain View, so they are assigned without a cast.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbar_title = null;
    target.version_name = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.scroll_view = null;
  }
}
