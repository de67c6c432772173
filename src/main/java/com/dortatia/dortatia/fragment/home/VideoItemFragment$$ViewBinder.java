/*
 * Binds the four views a VideoItemFragment uses: the list, its pull-to-refresh layout, and the
 * error and loading panels. unbind sets each field back to null. Each lookup fails if its id is
 * missing from the source.
 */
package com.dortatia.dortatia.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class VideoItemFragment$$ViewBinder<T extends VideoItemFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View statusBarView;
    // The list and the refresh layout go through castView, which checks the view's type before it
    // is stored in the typed field.
    statusBarView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'"), R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) statusBarView;

    statusBarView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) statusBarView;

    statusBarView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = statusBarView;

    statusBarView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = statusBarView;

  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
