/*
 * Binds NewsFragment's recyclerview and swipe_refresh fields to the recycler_view and
 * swipe_refresh views of the inflated layout, casting each view to its field type. unbind sets
 * both fields back to null.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipe_refresh = null;
  }
}
