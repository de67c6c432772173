/*
 * Wires the house list screen's toolbar, search field, two toolbar image buttons and fragment
 * container to their layout views. bind requires each of the five ids in source and casts it to
 * the field's type, and unbind clears the same five fields.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HouseListActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.HouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_edits, "field 'search_edits'");
    target.search_edits = finder.castView(view, R.id.search_edits, "field 'search_edits'");
    view = finder.findRequiredView(source, R.id.right_img_im, "field 'right_img_im'");
    target.right_img_im = finder.castView(view, R.id.right_img_im, "field 'right_img_im'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Resets every field that bind assigned, so the activity no longer holds these views.
    target.toolbar = null;
    target.search_edits = null;
    target.right_img_im = null;
    target.right_img = null;
    target.content = null;
  }
}
