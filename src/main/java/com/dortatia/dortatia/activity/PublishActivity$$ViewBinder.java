/*
 * Binds the views of a PublishActivity layout to that activity's fields through ButterKnife and
 * releases them again. bind looks up each id in the given source, casts the view to the field's
 * type and assigns it. unbind nulls the same sixteen fields, so the activity no longer holds the
 * views afterwards.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PublishActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with an exception whose text names the field, instead of leaving that field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.re_select_column, "field 're_select_column'");
    target.re_select_column = finder.castView(view, R.id.re_select_column, "field 're_select_column'");
    view = finder.findRequiredView(source, R.id.re_select_project, "field 're_select_project'");
    target.re_select_project = finder.castView(view, R.id.re_select_project, "field 're_select_project'");
    view = finder.findRequiredView(source, R.id.tv_column, "field 'tv_column'");
    target.tv_column = finder.castView(view, R.id.tv_column, "field 'tv_column'");
    // errorView and loadingView are declared as plain View, so no cast is needed and the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tv_project'");
    target.tv_project = finder.castView(view, R.id.tv_project, "field 'tv_project'");
    view = finder.findRequiredView(source, R.id.tv_draft, "field 'tv_draft'");
    target.tv_draft = finder.castView(view, R.id.tv_draft, "field 'tv_draft'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    // The field name differs from the id here: R.id.progressBar fills mProgressBarDeterminate, and
    // the description string uses the field name.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBarDeterminate'");
    target.mProgressBarDeterminate = finder.castView(view, R.id.progressBar, "field 'mProgressBarDeterminate'");
    view = finder.findRequiredView(source, R.id.tv_uplo, "field 'tv_uplo'");
    target.tv_uplo = finder.castView(view, R.id.tv_uplo, "field 'tv_uplo'");
  }

  /**
   * Must mirror bind: any field added there needs a matching null here, or the activity keeps a
   * reference to its old view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_line = null;
    target.toolbar_title = null;
    target.iv_img = null;
    target.et_content = null;
    target.tv_num = null;
    target.re_select_column = null;
    target.re_select_project = null;
    target.tv_column = null;
    target.errorView = null;
    target.loadingView = null;
    target.tv_project = null;
    target.tv_draft = null;
    target.tv_publish = null;
    target.mProgressBarDeterminate = null;
    target.tv_uplo = null;
  }
}
