/*
 * Binds DingYueProFragment's six view fields, including the btn_guang button, to views in the
 * inflated layout and clears them again. bind resolves each id in source through findRequiredView,
 * which fails with the quoted field name if the id is missing. castView confirms the type for
 * every field declared narrower than View. unbind sets each field back to null so the fragment
 * releases the view hierarchy.
 */
package com.dortatia.dortatia.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

/**
 * Assigns the target's fields directly, which requires them to be non-private members of this
 * package.
 */
public class DingYueProFragment$$ViewBinder<T extends DingYueProFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.net_error_panel = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.loading_layout = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.btn_guang = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_guang, "field 'btn_guang'"), R.id.btn_guang, "field 'btn_guang'");
    target.re_nodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_nodata, "field 're_nodata'"), R.id.re_nodata, "field 're_nodata'");
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'"), R.id.recycler_view, "field 'recyclerview'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
  }

  /**
   * The fragment must not touch these fields after this runs and before bind is called again.
   */
  @Override public void unbind(T target) {
    target.net_error_panel = null;
    target.loading_layout = null;
    target.btn_guang = null;
    target.re_nodata = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
  }
}
