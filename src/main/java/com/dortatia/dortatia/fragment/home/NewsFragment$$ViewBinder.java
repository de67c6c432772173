/*
 * Connects NewsFragment to its layout: bind finds the required recycler_view view in source, casts
 * it to RecyclerViewWrapper and stores it in the fragment's recyclerview field, and unbind sets
 * that field back to null.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = (RecyclerViewWrapper) finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
