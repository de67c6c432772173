/*
 * Connects GetCodeActivity's view fields to its layout. bind looks up each id in the given source
 * and stores the view on the target, and unbind clears the same five fields so the activity holds
 * no view references afterwards.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class GetCodeActivity$$ViewBinder<T extends GetCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent; castView then
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // These two fields are declared as plain View, so no cast step is needed.
    target.net_error_panel = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.loading_view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_view'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.net_error_panel = null;
    target.loading_view = null;
    target.recycler_view = null;
  }
}
