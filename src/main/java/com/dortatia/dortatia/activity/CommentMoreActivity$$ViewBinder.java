/*
 * Connects the views of a CommentMoreActivity to its fields through ButterKnife. bind finds each
 * required view by id in the source and casts it to the declared field type, covering the toolbar,
 * its two right-hand buttons, the tab indicator, the ViewPager and three bottom layouts. unbind
 * nulls those same eight fields so the activity stops referencing its views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CommentMoreActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.CommentMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
    target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // castView returns the view as the field's declared type, here MagicIndicator and then
    // ViewPager, so the activity can call their specific methods.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.vp_comment, "field 'vp_comment'");
    target.vp_comment = finder.castView(view, R.id.vp_comment, "field 'vp_comment'");
    view = finder.findRequiredView(source, R.id.lin_say, "field 'lin_say'");
    target.lin_say = finder.castView(view, R.id.lin_say, "field 'lin_say'");
    view = finder.findRequiredView(source, R.id.lin_im, "field 'lin_im'");
    target.lin_im = finder.castView(view, R.id.lin_im, "field 'lin_im'");
    view = finder.findRequiredView(source, R.id.lin_bottom_content, "field 'lin_bottom_content'");
    target.lin_bottom_content = finder.castView(view, R.id.lin_bottom_content, "field 'lin_bottom_content'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared, in the same order.
    target.toolbar = null;
    target.tv_right2 = null;
    target.tv_right = null;
    target.magic_indicator = null;
    target.vp_comment = null;
    target.lin_say = null;
    target.lin_im = null;
    target.lin_bottom_content = null;
  }
}
