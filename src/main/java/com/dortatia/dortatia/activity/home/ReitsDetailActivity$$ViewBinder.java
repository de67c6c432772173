/*
 * Connects ReitsDetailActivity's view fields to the views of an inflated layout, and detaches them
 * again. bind looks up each id through the Finder, casts the view to the field's declared type and
 * stores it on the target. It also sends taps on the consultation and purchase rows to
 * target.OnClick. unbind nulls every field that bind set. bind needs the layout to exist in
 * source, and the activity's fields must not be private, since they are assigned directly from
 * this class.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

// Generated code from Butter Knife. Do not modify!
public class ReitsDetailActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.ReitsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that quotes the
   * description string, e.g. 'field 'toolbar''. Lookups run in field order, so a missing view
   * leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so the found view is stored without a
    // castView call.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // The description names both the field and OnClick because one view serves both purposes; the
    // same view object then gets the listener below.
    view = finder.findRequiredView(source, R.id.re_consultation, "field 're_consultation' and method 'OnClick'");
    target.re_consultation = finder.castView(view, R.id.re_consultation, "field 're_consultation'");
    // DebouncingOnClickListener ignores a tap that follows too closely on one it has just handled,
    // so a quick double tap does not dial twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    // The purchase row shares the same handler method; OnClick tells the two rows apart by view
    // id.
    view = finder.findRequiredView(source, R.id.re_purchase, "field 're_purchase' and method 'OnClick'");
    target.re_purchase = finder.castView(view, R.id.re_purchase, "field 're_purchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tl_reits, "field 'tlReits'");
    // castView checks the found view against the field type, such as TabLayout or ViewPager here,
    // and reports the description if they do not match.
    target.tlReits = finder.castView(view, R.id.tl_reits, "field 'tlReits'");
    view = finder.findRequiredView(source, R.id.vp_reits, "field 'vpReits'");
    target.vpReits = finder.castView(view, R.id.vp_reits, "field 'vpReits'");
    view = finder.findRequiredView(source, R.id.tv_foot_comment, "field 'tv_foot_comment'");
    target.tv_foot_comment = finder.castView(view, R.id.tv_foot_comment, "field 'tv_foot_comment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.reits_img, "field 'reits_img'");
    target.reits_img = finder.castView(view, R.id.reits_img, "field 'reits_img'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
    target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_earn, "field 'tv_earn'");
    target.tv_earn = finder.castView(view, R.id.tv_earn, "field 'tv_earn'");
    view = finder.findRequiredView(source, R.id.lin_reits, "field 'lin_reits'");
    target.lin_reits = finder.castView(view, R.id.lin_reits, "field 'lin_reits'");
    view = finder.findRequiredView(source, R.id.advantage_tips, "field 'advantage_tips'");
    target.advantage_tips = finder.castView(view, R.id.advantage_tips, "field 'advantage_tips'");
    view = finder.findRequiredView(source, R.id.img_reits_introduce, "field 'img_reits_introduce'");
    target.img_reits_introduce = finder.castView(view, R.id.img_reits_introduce, "field 'img_reits_introduce'");
    view = finder.findRequiredView(source, R.id.img_reits_detail0, "field 'img_reits_detail0'");
    target.img_reits_detail0 = finder.castView(view, R.id.img_reits_detail0, "field 'img_reits_detail0'");
    view = finder.findRequiredView(source, R.id.img_reits_detail1, "field 'img_reits_detail1'");
    target.img_reits_detail1 = finder.castView(view, R.id.img_reits_detail1, "field 'img_reits_detail1'");
    view = finder.findRequiredView(source, R.id.img_reits_detail2, "field 'img_reits_detail2'");
    target.img_reits_detail2 = finder.castView(view, R.id.img_reits_detail2, "field 'img_reits_detail2'");
    view = finder.findRequiredView(source, R.id.img_reits_detail3, "field 'img_reits_detail3'");
    target.img_reits_detail3 = finder.castView(view, R.id.img_reits_detail3, "field 'img_reits_detail3'");
    view = finder.findRequiredView(source, R.id.img_reits_detail4, "field 'img_reits_detail4'");
    target.img_reits_detail4 = finder.castView(view, R.id.img_reits_detail4, "field 'img_reits_detail4'");
  }

  /**
   * Clears only the field references. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.re_consultation = null;
    target.re_purchase = null;
    target.tlReits = null;
    target.vpReits = null;
    target.tv_foot_comment = null;
    target.tv_title = null;
    target.reits_img = null;
    target.tv_content = null;
    target.tv_limit = null;
    target.tv_start = null;
    target.tv_earn = null;
    target.lin_reits = null;
    target.advantage_tips = null;
    target.img_reits_introduce = null;
    target.img_reits_detail0 = null;
    target.img_reits_detail1 = null;
    target.img_reits_detail2 = null;
    target.img_reits_detail3 = null;
    target.img_reits_detail4 = null;
  }
}
