/*
 * Binds the list screen's views into its fields and wires the map icon's click, then clears those
 * fields again. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and assigns it. unbind sets every one of those fields back to null, so the
 * views are reachable through the target only between the two calls.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class PropertyListActivity$$ViewBinder<T extends PropertyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs against an inflated source, so each id below must already exist in that view tree.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent from the source and names the field in the
    // message, so all sixteen views must exist in the layout.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.recyclerViewEmpty = finder.castView(finder.findRequiredView(source, R.id.recycler_view_empty, "field 'recyclerViewEmpty'"), R.id.recycler_view_empty, "field 'recyclerViewEmpty'");
    target.tv_search = finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'"), R.id.tv_search, "field 'tv_search'");
    target.tv_recommended = finder.castView(finder.findRequiredView(source, R.id.tv_recommended, "field 'tv_recommended'"), R.id.tv_recommended, "field 'tv_recommended'");
    target.iv_filter = finder.castView(finder.findRequiredView(source, R.id.iv_filter, "field 'iv_filter'"), R.id.iv_filter, "field 'iv_filter'");
    // The map icon is looked up once and used for both its field and its listener, so the
    // description names both uses for a missing-view message.
    View view = finder.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'onClick'");
    target.iv_map = finder.castView(view, R.id.iv_map, "field 'iv_map'");
    // DebouncingOnClickListener collapses rapid repeat clicks into one, then forwards the clicked
    // view to the target's onClick, which checks the id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_dell = finder.castView(finder.findRequiredView(source, R.id.iv_dell, "field 'iv_dell'"), R.id.iv_dell, "field 'iv_dell'");
    // These two are plain View fields, so they are assigned without a cast.
    target.loading_layout = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.net_error_panel = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.re_sort = finder.castView(finder.findRequiredView(source, R.id.re_sort, "field 're_sort'"), R.id.re_sort, "field 're_sort'");
    target.reCountry = finder.castView(finder.findRequiredView(source, R.id.re_country, "field 'reCountry'"), R.id.re_country, "field 'reCountry'");
    target.rePrice = finder.castView(finder.findRequiredView(source, R.id.re_price, "field 'rePrice'"), R.id.re_price, "field 'rePrice'");
    target.tv_country = finder.castView(finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'"), R.id.tv_country, "field 'tv_country'");
    target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the map view.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewEmpty = null;
    target.tv_search = null;
    target.tv_recommended = null;
    target.iv_filter = null;
    target.iv_map = null;
    target.iv_dell = null;
    target.loading_layout = null;
    target.net_error_panel = null;
    target.re_sort = null;
    target.reCountry = null;
    target.rePrice = null;
    target.tv_country = null;
    target.tv_price = null;
  }
}
