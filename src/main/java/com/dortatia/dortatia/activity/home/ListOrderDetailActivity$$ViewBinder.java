/*
 * Connects each view field of a ListOrderDetailActivity to the view with the matching resource id,
 * and later clears those fields. bind looks up every id through the Finder, casts the view to the
 * field's declared type where needed, and stores it on the target. unbind sets the same seventeen
 * fields back to null so the activity no longer holds the layout's views.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * The type parameter lets this binder serve ListOrderDetailActivity or any subclass of it, since
 * it only touches fields declared on that class.
 */
public class ListOrderDetailActivity$$ViewBinder<T extends ListOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the most recent result is read, right after it is assigned.
    View view;
    // findRequiredView throws an error carrying the given description when the id is absent from
    // the layout. errorView and loadingView are plain View fields, so they take the found view
    // directly without castView.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = (View) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = (View) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's type (Toolbar here) and reports the field
    // description if the types do not match.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'tv_feature'");
    target.tv_feature = finder.castView(view, R.id.tv_feature, "field 'tv_feature'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.csv_scroll, "field 'csv_scroll'");
    target.csv_scroll = finder.castView(view, R.id.csv_scroll, "field 'csv_scroll'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tv_guide'");
    target.tv_guide = finder.castView(view, R.id.tv_guide, "field 'tv_guide'");
    view = finder.findRequiredView(source, R.id.tv_tax, "field 'tv_tax'");
    target.tv_tax = finder.castView(view, R.id.tv_tax, "field 'tv_tax'");
    view = finder.findRequiredView(source, R.id.re_share, "field 're_share'");
    target.re_share = finder.castView(view, R.id.re_share, "field 're_share'");
    view = finder.findRequiredView(source, R.id.tv_consultant, "field 'tv_consultant'");
    target.tv_consultant = finder.castView(view, R.id.tv_consultant, "field 'tv_consultant'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_spread, "field 'tv_spread'");
    target.tv_spread = finder.castView(view, R.id.tv_spread, "field 'tv_spread'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num'");
    target.tv_room_num = finder.castView(view, R.id.tv_room_num, "field 'tv_room_num'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  @Override
  public void unbind(T target) {
    // Each field is cleared so the activity stops referencing the views; any use of these fields
    // after unbind will see null.
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.iv_img = null;
    target.tv_feature = null;
    target.tv_title = null;
    target.csv_scroll = null;
    target.tv_guide = null;
    target.tv_tax = null;
    target.re_share = null;
    target.tv_consultant = null;
    target.recycler_view = null;
    target.tv_spread = null;
    target.tv_room_num = null;
    target.tv_price = null;
    target.tv_status = null;
  }
}
