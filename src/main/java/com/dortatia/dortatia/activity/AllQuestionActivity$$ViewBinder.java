/*
 * Binds the question-list screen's views into an activity's fields, and clears them again. bind
 * looks each id up in the source with findRequiredView. Views stored in a typed field pass through
 * castView. errorView and loadingView are plain View fields, so they are assigned directly. unbind
 * sets the same ten fields back to null, so the activity no longer holds the views after
 * unbinding.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class AllQuestionActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.AllQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An absent id makes the lookup fail with an error that names the field in quotes.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
    target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // lin_say and lin_im are cast to the field's layout type. A view of another type under these
    // ids fails here.
    view = finder.findRequiredView(source, R.id.lin_say, "field 'lin_say'");
    target.lin_say = finder.castView(view, R.id.lin_say, "field 'lin_say'");
    view = finder.findRequiredView(source, R.id.lin_im, "field 'lin_im'");
    target.lin_im = finder.castView(view, R.id.lin_im, "field 'lin_im'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind. A newly bound field needs a matching line here.
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.tv_right2 = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.lin_say = null;
    target.lin_im = null;
  }
}
