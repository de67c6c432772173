/*
 * Connects the views of a CommentDetailActivity to its fields through ButterKnife. bind looks up
 * each required view by its resource id in the source and stores it on the target. unbind sets the
 * same seven fields back to null. bind has to run after the layout is inflated, because every
 * lookup is required.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CommentDetailActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout. castView then converts the found View to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num'");
    target.tv_comment_num = finder.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.recycler_view_info, "field 'recycler_view_info'");
    target.recycler_view_info = finder.castView(view, R.id.recycler_view_info, "field 'recycler_view_info'");
    // The loading and error panels are declared as plain View fields, so they are assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field set in bind means the activity no longer holds references to its views
    // once it is unbound.
    target.recycler_view = null;
    target.tv_comment_num = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.recycler_view_info = null;
    target.loadingView = null;
    target.errorView = null;
  }
}
