/*
 * Binds HouseDetailFragment's linArea field to the view with id data_content found in the given
 * source, asking the finder for a required view, and sets that field back to null in unbind.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HouseDetailFragment$$ViewBinder<T extends HouseDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_content, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.data_content, "field 'linArea'");
  }

  @Override public void unbind(T target) {
    target.linArea = null;
  }
}
