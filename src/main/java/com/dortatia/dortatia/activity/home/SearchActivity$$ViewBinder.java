/*
 * Copies views from the inflated search layout into the activity's fields, and later clears them
 * again. bind looks up each id and casts it to the field's declared type where that type is more
 * specific than View. It then stores the view on the activity. unbind sets the same thirteen
 * fields back to null, so the activity stops referring to those views once binding is undone.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * error that names the field from its description string. Fields later in the sequence are then
   * left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // errorView and loadingView are declared as plain View, so they are assigned directly without
    // a castView step.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
    target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.search_tips1, "field 'search_tips1'");
    target.search_tips1 = finder.castView(view, R.id.search_tips1, "field 'search_tips1'");
    view = finder.findRequiredView(source, R.id.search_tips2, "field 'search_tips2'");
    target.search_tips2 = finder.castView(view, R.id.search_tips2, "field 'search_tips2'");
    view = finder.findRequiredView(source, R.id.search_tips3, "field 'search_tips3'");
    target.search_tips3 = finder.castView(view, R.id.search_tips3, "field 'search_tips3'");
    view = finder.findRequiredView(source, R.id.search_tips4, "field 'search_tips4'");
    target.search_tips4 = finder.castView(view, R.id.search_tips4, "field 'search_tips4'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.img_delall, "field 'img_delall'");
    target.img_delall = finder.castView(view, R.id.img_delall, "field 'img_delall'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    view = finder.findRequiredView(source, R.id.re_empty, "field 're_empty'");
    target.re_empty = finder.castView(view, R.id.re_empty, "field 're_empty'");
  }

  /**
   * Nulls exactly the fields that bind sets. The views themselves are not changed, only the
   * activity's references to them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.errorView = null;
    target.loadingView = null;
    target.seachEditText = null;
    target.img_del = null;
    target.search_tips1 = null;
    target.search_tips2 = null;
    target.search_tips3 = null;
    target.search_tips4 = null;
    target.recycler_view = null;
    target.img_delall = null;
    target.lin3 = null;
    target.re_empty = null;
  }
}
