/*
 * Links each of MigrateHotActivity's ten view fields to the view with the matching id in `source`,
 * and `unbind` sets the same ten fields back to null. For each id the finder looks up the view
 * and, for typed fields, casts it to the field's declared type. The quoted field description is
 * what the finder reports when a required view is absent. `bind` must run before the activity
 * touches these fields, and after `unbind` any read of them gives null.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MigrateHotActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.MigrateHotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `errorView` and `loadingView` are declared as plain `View`, so the found view is assigned
    // directly. Every field after these goes through `castView` to match its narrower type.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
    target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle'");
    target.txt_cancle = finder.castView(view, R.id.txt_cancle, "field 'txt_cancle'");
    view = finder.findRequiredView(source, R.id.search_tips1, "field 'search_tips1'");
    target.search_tips1 = finder.castView(view, R.id.search_tips1, "field 'search_tips1'");
    view = finder.findRequiredView(source, R.id.search_tips3, "field 'search_tips3'");
    target.search_tips3 = finder.castView(view, R.id.search_tips3, "field 'search_tips3'");
    view = finder.findRequiredView(source, R.id.search_tips4, "field 'search_tips4'");
    target.search_tips4 = finder.castView(view, R.id.search_tips4, "field 'search_tips4'");
    view = finder.findRequiredView(source, R.id.img_delall, "field 'img_delall'");
    target.img_delall = finder.castView(view, R.id.img_delall, "field 'img_delall'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
  }

  @Override
  public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.seachEditText = null;
    target.img_del = null;
    target.txt_cancle = null;
    target.search_tips1 = null;
    target.search_tips3 = null;
    target.search_tips4 = null;
    target.img_delall = null;
    target.lin3 = null;
  }
}
