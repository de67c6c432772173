/*
 * Connects each view field of SearchDestinationActivity to the view with the matching layout id,
 * and clears those fields on unbind. Every lookup goes through the ButterKnife Finder as a
 * required view, so a missing id fails the bind with a message naming the field. Fields typed as
 * plain View are assigned as found, and the rest pass through castView to their declared type.
 * unbind nulls all six fields so the views are no longer held.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SearchDestinationActivity$$ViewBinder<T extends SearchDestinationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
    target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
  }

  @Override public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.toolbar = null;
    target.seachEditText = null;
    target.img_del = null;
  }
}
