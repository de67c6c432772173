/*
 * Connects HousingPriceTrendAndForcastActivity's six view fields to its layout and routes clicks
 * on the error image to onViewClicked. bind finds each id in the source and casts it where the
 * field type needs it; unbind nulls the six fields.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.TranslucentScrollView;

public class HousingPriceTrendAndForcastActivity$$ViewBinder<T extends HousingPriceTrendAndForcastActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // errorView and loadingView are plain View fields and need no cast.
    target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tsv_scroll_view, "field 'tsvScrollView'");
    target.tsvScrollView = finder.castView(view, R.id.tsv_scroll_view, "field 'tsvScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // net_error_iv has no field; it is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    // The debounced listener drops rapid repeat taps, so a burst of taps on the error image
    // triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
    target.tsvScrollView = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
