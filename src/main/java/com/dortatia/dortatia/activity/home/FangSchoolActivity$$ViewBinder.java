/*
 * Binds five views of the school house list screen for ButterKnife: the toolbar, its title, the
 * network error panel, the loading layout and the recycler view wrapper. All five are set to null
 * on unbind. The quoted strings name the target field for ButterKnife's message when a required
 * view is missing.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

public class FangSchoolActivity$$ViewBinder<T extends FangSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recyclerview = null;
  }
}
