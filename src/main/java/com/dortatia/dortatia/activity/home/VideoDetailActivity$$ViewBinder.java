/*
 * Binds the video detail screen's toolbar, status panels, content container, right-hand toolbar
 * buttons and player to the activity's fields. Every view is required, so bind throws if the
 * layout lacks any of these ids, and it must run after the content view is set. unbind nulls each
 * field so the activity stops referencing the view tree.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.DefinitionVideoView;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // The error and loading panels are stored in plain View fields, so no cast is needed.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
    target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
    target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // The view with id player fills the field mVideoView.
    view = finder.findRequiredView(source, R.id.player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.player, "field 'mVideoView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.lin_area = null;
    target.tv_right2 = null;
    target.tv_right = null;
    target.mVideoView = null;
  }
}
