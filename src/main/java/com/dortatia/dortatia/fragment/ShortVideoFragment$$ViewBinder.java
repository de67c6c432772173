/*
 * Copies the fragment's layout views into its fields and clears them again. bind looks each id up
 * in the source through the finder, which requires the view to be present, and casts it to the
 * field's type; the loading and error panels are the exception and are kept as plain View. unbind
 * sets the same eight fields back to null so the fragment stops holding its views.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ShortVideoFragment$$ViewBinder<T extends com.dortatia.dortatia.fragment.ShortVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the finder uses when it reports a missing or
    // wrongly typed view.
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish'");
    target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
    view = finder.findRequiredView(source, R.id.recycler_view_famous, "field 'recyclerViewFamous'");
    target.recyclerViewFamous = finder.castView(view, R.id.recycler_view_famous, "field 'recyclerViewFamous'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.vp_pin, "field 'vp_pin'");
    target.vp_pin = finder.castView(view, R.id.vp_pin, "field 'vp_pin'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, one for one, so a field added to bind needs a
    // matching line here.
    target.ivPublish = null;
    target.recyclerViewFamous = null;
    target.magic_indicator = null;
    target.vp_pin = null;
    target.loadingView = null;
    target.errorView = null;
    target.smartRefreshLayout = null;
    target.tv_more = null;
  }
}
