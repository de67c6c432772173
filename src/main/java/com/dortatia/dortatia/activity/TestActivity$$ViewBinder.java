/*
 * Fills TestActivity's single IjkVideoView field from the view with id player and sets it to null
 * on unbind. The lookup is required and fails with a message naming the field if the layout lacks
 * it.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.video.IjkVideoView;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'ijkVideoView'");
    target.ijkVideoView = finder.<IjkVideoView>castView(view, R.id.player, "field 'ijkVideoView'");
  }

  @Override public void unbind(T target) {
    target.ijkVideoView = null;
  }
}
