/*
 * Looks up the required view with id player and casts it into the target's mVideoView field;
 * unbind sets that field back to null.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.DefinitionVideoView;

public class PlayerActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.player, "field 'mVideoView'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoView = null;
  }
}
