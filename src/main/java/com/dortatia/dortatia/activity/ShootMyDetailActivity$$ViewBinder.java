/*
 * Connects the detail screen's annotated view fields to the views in its inflated layout, and
 * clears them again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same twenty fields back to
 * null. The activity's other views, such as the comment list and its panel, are not handled here;
 * the activity looks them up itself.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.video.IjkVideoView;

public class ShootMyDetailActivity$$ViewBinder<T extends ShootMyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail rather than leaving a field null. The quoted field description is what such a
   * failure reports. castView then casts the found view to the type of the receiving field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fav, "field 'tvFav'");
    target.tvFav = finder.castView(view, R.id.tv_fav, "field 'tvFav'");
    view = finder.findRequiredView(source, R.id.tv_ping, "field 'tvPing'");
    target.tvPing = finder.castView(view, R.id.tv_ping, "field 'tvPing'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.re_location, "field 'reLocation'");
    target.reLocation = finder.castView(view, R.id.re_location, "field 'reLocation'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.re_content, "field 'reContent'");
    target.reContent = finder.castView(view, R.id.re_content, "field 'reContent'");
    view = finder.findRequiredView(source, R.id.re_im, "field 're_im'");
    target.re_im = finder.castView(view, R.id.re_im, "field 're_im'");
    view = finder.findRequiredView(source, R.id.tv_buliding, "field 'tvBuliding'");
    target.tvBuliding = finder.castView(view, R.id.tv_buliding, "field 'tvBuliding'");
    view = finder.findRequiredView(source, R.id.re_bottom, "field 'reBottom'");
    target.reBottom = finder.castView(view, R.id.re_bottom, "field 'reBottom'");
    // loadingView and errorView are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    // The player and the refresh layout are custom view classes, so the cast fails if the layout
    // puts a different view type under these ids.
    view = finder.findRequiredView(source, R.id.player, "field 'ijkVideoView'");
    target.ijkVideoView = finder.castView(view, R.id.player, "field 'ijkVideoView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.re_state, "field 're_state'");
    target.re_state = finder.castView(view, R.id.re_state, "field 're_state'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.re_del, "field 're_del'");
    target.re_del = finder.castView(view, R.id.re_del, "field 're_del'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields set in bind, so the activity keeps no references to these views after
   * unbinding; any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvFav = null;
    target.tvPing = null;
    target.tvShare = null;
    target.tvLocation = null;
    target.reLocation = null;
    target.tvContent = null;
    target.ivUser = null;
    target.ivCheck = null;
    target.reContent = null;
    target.re_im = null;
    target.tvBuliding = null;
    target.reBottom = null;
    target.loadingView = null;
    target.errorView = null;
    target.ijkVideoView = null;
    target.smartRefreshLayout = null;
    target.re_state = null;
    target.tv_state = null;
    target.re_del = null;
    target.toolbar = null;
  }
}
