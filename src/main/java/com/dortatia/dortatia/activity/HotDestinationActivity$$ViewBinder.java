/*
 * Connects HotDestinationActivity's thirteen view fields to its layout and wires the search box
 * click. bind finds each id in the source, casts it to the field's type where the field is not a
 * plain View, and stores it on the target. unbind sets the same thirteen fields back to null.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;

public class HotDestinationActivity$$ViewBinder<T extends HotDestinationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // or removed id surfaces as an error at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as View, so they are stored without castView.
    target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // search_edit is both a field and a click target: the same view is cast into the field and
    // then given a listener that forwards to target.OnClick.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit' and method 'OnClick'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick burst of taps on the search
    // box reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.tv_your_location, "field 'tv_your_location'");
    target.tv_your_location = finder.castView(view, R.id.tv_your_location, "field 'tv_your_location'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recycler_view_tag'");
    target.recycler_view_tag = finder.castView(view, R.id.recycler_view_tag, "field 'recycler_view_tag'");
    view = finder.findRequiredView(source, R.id.recycler_view_country, "field 'recycler_view_country'");
    target.recycler_view_country = finder.castView(view, R.id.recycler_view_country, "field 'recycler_view_country'");
    view = finder.findRequiredView(source, R.id.recycler_view_city, "field 'recycler_view_city'");
    target.recycler_view_city = finder.castView(view, R.id.recycler_view_city, "field 'recycler_view_city'");
    view = finder.findRequiredView(source, R.id.tv_tip_country, "field 'tv_tip_country'");
    target.tv_tip_country = finder.castView(view, R.id.tv_tip_country, "field 'tv_tip_country'");
    view = finder.findRequiredView(source, R.id.tv_tip_city, "field 'tv_tip_city'");
    target.tv_tip_city = finder.castView(view, R.id.tv_tip_city, "field 'tv_tip_city'");
  }

  /**
   * The click listener set on search_edit is not removed here; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.smartRefreshLayout = null;
    target.search_edit = null;
    target.img_del = null;
    target.tv_your_location = null;
    target.recycler_view_tag = null;
    target.recycler_view_country = null;
    target.recycler_view_city = null;
    target.tv_tip_country = null;
    target.tv_tip_city = null;
  }
}
