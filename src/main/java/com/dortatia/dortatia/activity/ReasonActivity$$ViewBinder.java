/*
 * Fills ReasonActivity's six view fields from views found under the given source by resource id,
 * and sets them back to null on unbind. ButterKnife's findRequiredView fails if a view is absent,
 * and the quoted description names the field in that error. errorView and loadingView stay plain
 * Views with no cast. The other four are cast to the field's widget type. bind must run before the
 * activity touches any field, and unbind leaves every field null.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CommonWebView;

public class ReasonActivity$$ViewBinder<T extends ReasonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each result goes into its own field. A wrong
   * widget type in the layout makes castView fail for that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_intro_more, "field 'tv_intro_more'");
    target.tv_intro_more = finder.<TextView>castView(view, R.id.tv_intro_more, "field 'tv_intro_more'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mwebView'");
    target.mwebView = finder.<CommonWebView>castView(view, R.id.webview, "field 'mwebView'");
  }

  /**
   * After this runs, any late callback that touches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_intro_more = null;
    target.errorView = null;
    target.loadingView = null;
    target.mwebView = null;
  }
}
