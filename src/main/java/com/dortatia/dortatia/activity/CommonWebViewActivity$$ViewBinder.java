/*
 * Connects each view field of CommonWebViewActivity to the view with the matching id in the
 * activity's layout, and clears those fields again. bind looks up each id through the ButterKnife
 * finder and casts the result to the field's type. findRequiredView fails when a required view is
 * missing, so the layout must contain every id listed here. unbind sets each of the same fields
 * back to null, so the activity stops holding views. Any code that reads the fields must run after
 * bind and before unbind.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.FlikerProgressBar;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity or a root view. The quoted text
   * names the field in any missing-view or wrong-type error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (CommonWebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    // net_error_panel and loading_layout are declared as plain View, so they are assigned without
    // a cast.
    target.net_error_panel = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The id progressBar1 fills the field pg1, and the error text names the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.pg1 = (ProgressBar) finder.castView(view, R.id.progressBar1, "field 'pg1'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (TextView) finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.share_web, "field 'share_web'");
    target.share_web = (ImageView) finder.castView(view, R.id.share_web, "field 'share_web'");
    view = finder.findRequiredView(source, R.id.flikerbar, "field 'flikerProgressBar'");
    target.flikerProgressBar = (FlikerProgressBar) finder.castView(view, R.id.flikerbar, "field 'flikerProgressBar'");
    view = finder.findRequiredView(source, R.id.lin_progress, "field 'lin_progress'");
    target.lin_progress = (LinearLayout) finder.castView(view, R.id.lin_progress, "field 'lin_progress'");
  }

  /**
   * Nulls the same eleven fields that bind sets, so both lists must change together when a binding
   * is added or removed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webview = null;
    target.net_error_panel = null;
    target.loading_layout = null;
    target.toolbar_title = null;
    target.pg1 = null;
    target.close = null;
    target.tv_right = null;
    target.share_web = null;
    target.flikerProgressBar = null;
    target.lin_progress = null;
  }
}
