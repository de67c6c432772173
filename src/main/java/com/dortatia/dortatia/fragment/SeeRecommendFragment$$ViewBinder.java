/*
 * Looks up the recycler view and the refresh layout in the given source by resource id and stores
 * them in the fragment's fields, with findRequiredView failing when either id is absent.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class SeeRecommendFragment$$ViewBinder<T extends SeeRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smart_refresh_layout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields on unbind leaves the fragment holding no reference to the destroyed
    // views.
    target.recyclerView = null;
    target.smart_refresh_layout = null;
  }
}
