/*
 * Wires MainActivity's views and bottom-tab clicks from a layout source. bind looks up each
 * required view by resource id through the finder and casts it into the matching field of the
 * target. It then gives each of the five tab views a debouncing click listener that forwards to
 * onBottomMenuBarClicked. unbind nulls the seven view fields it set.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted string
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomMenuBar'");
    target.bottomMenuBar = finder.castView(view, R.id.bottomBar, "field 'bottomMenuBar'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.lin_why, "field 'lin_why'");
    target.lin_why = finder.castView(view, R.id.lin_why, "field 'lin_why'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // Same find-and-cast as above, with the lookup inlined instead of passing through the shared
    // view local.
    target.re_video = finder.castView(finder.findRequiredView(source, R.id.re_video, "field 're_video'"), R.id.re_video, "field 're_video'");
    target.iv_video = finder.castView(finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'"), R.id.iv_video, "field 'iv_video'");
    target.re_close = finder.castView(finder.findRequiredView(source, R.id.re_close, "field 're_close'"), R.id.re_close, "field 're_close'");
    // All five tab ids go to the same handler, which tells them apart by the clicked view's id;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view = finder.findRequiredView(source, R.id.view_tab_home, "method 'onBottomMenuBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMenuBarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_discover, "method 'onBottomMenuBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMenuBarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_user, "method 'onBottomMenuBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMenuBarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_im, "method 'onBottomMenuBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMenuBarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_video, "method 'onBottomMenuBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMenuBarClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, so the target drops its view references once unbind runs.
    target.bottomMenuBar = null;
    target.contentLayout = null;
    target.lin_why = null;
    target.tv_tips = null;
    target.re_video = null;
    target.iv_video = null;
    target.re_close = null;
  }
}
