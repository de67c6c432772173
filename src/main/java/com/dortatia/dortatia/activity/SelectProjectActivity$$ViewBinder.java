/*
 * Connects the views of the project-selection layout to the matching fields of a
 * SelectProjectActivity through ButterKnife. bind looks up each id in source with
 * findRequiredView, which throws if the id is missing, and casts the view to the field's declared
 * type. unbind sets the same eleven fields back to null, so the activity stops holding views after
 * unbinding.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SelectProjectActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.SelectProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field as it is spelled, so a missing-view error
    // points at that field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so they are stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // The description keeps the field's spelling seachEditText, which has to match the field name
    // used in the activity.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
    target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle'");
    target.txt_cancle = finder.castView(view, R.id.txt_cancle, "field 'txt_cancle'");
    view = finder.findRequiredView(source, R.id.re_empty, "field 're_empty'");
    target.re_empty = finder.castView(view, R.id.re_empty, "field 're_empty'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.recycler_view_hot, "field 'recycler_view_hot'");
    target.recycler_view_hot = finder.castView(view, R.id.recycler_view_hot, "field 'recycler_view_hot'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them. Any field added to bind needs a matching
    // null here.
    target.toolbar = null;
    target.tv_line = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.seachEditText = null;
    target.img_del = null;
    target.txt_cancle = null;
    target.re_empty = null;
    target.recycler_view = null;
    target.recycler_view_hot = null;
  }
}
