/*
 * Connects SetActivity's annotated fields and its onViewClicked handler to the views in a layout.
 * bind looks up each required id in source and casts the view to the field's type before assigning
 * it. It then gives five clickable ids (exit, re_xiu, re_nicheng, re_photo, re_introduction) a
 * debouncing listener, and each listener forwards the clicked view to the same
 * target.onViewClicked, which tells them apart by id. unbind sets the bound fields back to null,
 * so the activity must not touch them after that.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from source, using the quoted description in its
    // message; castView then checks the found view against the field's declared type.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are typed as plain View, so they are assigned without a castView
    // step.
    target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.user_img = finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
    target.txt_niname = finder.castView((View) finder.findRequiredView(source, R.id.txt_niname, "field 'txt_niname'"), R.id.txt_niname, "field 'txt_niname'");
    target.re_number = finder.castView((View) finder.findRequiredView(source, R.id.re_number, "field 're_number'"), R.id.re_number, "field 're_number'");
    target.txt_number = finder.castView((View) finder.findRequiredView(source, R.id.txt_number, "field 'txt_number'"), R.id.txt_number, "field 'txt_number'");
    target.tvIntroduction = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'"), R.id.tv_introduction, "field 'tvIntroduction'");
    View view;
    // One local view is reused for each clickable id; only the listener is attached, and no field
    // keeps the reference.
    view = (View) finder.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.re_xiu, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.re_nicheng, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.re_photo, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.re_introduction, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared here; the click listeners set in bind stay on the views.
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.user_img = null;
    target.txt_niname = null;
    target.re_number = null;
    target.txt_number = null;
    target.tvIntroduction = null;
  }
}
