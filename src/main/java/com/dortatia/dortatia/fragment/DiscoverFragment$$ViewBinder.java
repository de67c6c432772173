/*
 * Connects DiscoverFragment to its layout: bind looks up the recycler wrapper and the tiwen image
 * by id, requiring both and casting each to its field type, and unbind sets both fields back to
 * null.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tiwen, "field 'tiwen'");
    target.tiwen = finder.castView(view, R.id.tiwen, "field 'tiwen'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.tiwen = null;
  }
}
