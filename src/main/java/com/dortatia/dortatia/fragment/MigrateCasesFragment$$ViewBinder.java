/*
 * Looks up the list and the declaration text of a MigrateCasesFragment by id, casts each to its
 * field type, and nulls both in unbind. findRequiredView fails if either id is absent from the
 * layout, so both must exist there.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MigrateCasesFragment$$ViewBinder<T extends MigrateCasesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recycler_view = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.tv_house_declare = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_house_declare, "field 'tv_house_declare'"), R.id.tv_house_declare, "field 'tv_house_declare'");
  }

  @Override
  public void unbind(T target) {
    target.recycler_view = null;
    target.tv_house_declare = null;
  }
}
