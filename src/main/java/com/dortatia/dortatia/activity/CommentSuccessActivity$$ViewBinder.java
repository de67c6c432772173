/*
 * Fills the Bind fields of CommentSuccessActivity from its layout, in the order toolbar, title,
 * result text and done button. Each id is looked up in source as a required view, so a missing
 * view fails with the quoted field description, and the view is then cast to the field's own type.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CommentSuccessActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_comment_result, "field 'tv_comment_result'");
    target.tv_comment_result = finder.castView(view, R.id.tv_comment_result, "field 'tv_comment_result'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_comment_result = null;
    target.tv_done = null;
  }
}
