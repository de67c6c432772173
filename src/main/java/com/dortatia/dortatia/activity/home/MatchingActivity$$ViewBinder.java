/*
 * Copies views from a MatchingActivity's layout into its fields and clears them again. bind looks
 * up each id through the ButterKnife Finder, and findRequiredView fails when a required view is
 * absent. Each found view is cast to its field's type, except for the two plain View fields.
 * unbind sets the same eight fields back to null, so it must stay in step with bind whenever a
 * binding is added or removed.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class MatchingActivity$$ViewBinder<T extends MatchingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so the found view is stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.txt_top, "field 'txt_top'");
    target.txt_top = finder.castView(view, R.id.txt_top, "field 'txt_top'");
    view = finder.findRequiredView(source, R.id.txt_shenqing, "field 'txt_shenqing'");
    target.txt_shenqing = finder.castView(view, R.id.txt_shenqing, "field 'txt_shenqing'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind; after this, any use of these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recyclerview = null;
    target.txt_top = null;
    target.txt_shenqing = null;
    target.smartRefreshLayout = null;
  }
}
