/*
 * Binds the feedback screen's views to the fields of a FeedbackActivity and routes the four
 * category radio buttons' clicks to its onClick. bind looks up each view by id through the finder
 * and casts it into the matching field. For the clickable buttons it also attaches a debouncing
 * listener that forwards to target.onClick. unbind nulls the same fields so the target stops
 * referencing the views. findRequiredView fails when a required id is absent, and its description
 * string names the field or method that needed it.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class FeedbackActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.FeedbackActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for every lookup; each cast or listener uses the view found just before
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.feedback_contact, "field 'feedback_contact'");
    target.feedback_contact = finder.castView(view, R.id.feedback_contact, "field 'feedback_contact'");
    view = finder.findRequiredView(source, R.id.feedback_context, "field 'feedback_context'");
    target.feedback_context = finder.castView(view, R.id.feedback_context, "field 'feedback_context'");
    view = finder.findRequiredView(source, R.id.toolbar_title_right, "field 'toolbar_title_right'");
    target.toolbar_title_right = finder.castView(view, R.id.toolbar_title_right, "field 'toolbar_title_right'");
    view = finder.findRequiredView(source, R.id.pic_load, "field 'pic_load'");
    target.pic_load = finder.castView(view, R.id.pic_load, "field 'pic_load'");
    // rb_complain is both stored and clicked, so its description names the field and the method,
    // and one lookup serves both.
    view = finder.findRequiredView(source, R.id.rb_complain, "field 'rb_complain' and method 'onClick'");
    target.rb_complain = finder.castView(view, R.id.rb_complain, "field 'rb_complain'");
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one doClick call
    // before it reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.re_upimg, "field 're_upimg'");
    target.re_upimg = finder.castView(view, R.id.re_upimg, "field 're_upimg'");
    // The layout id recycler_view1 feeds the field recycler_view, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.recycler_view1, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view1, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.rg_suggested, "field 'rg_suggested'");
    target.rg_suggested = finder.castView(view, R.id.rg_suggested, "field 'rg_suggested'");
    // rb_bug, rb_suggest and rb_disclose get listeners only and no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.rb_bug, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_suggest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_disclose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind remain attached to their views.
    target.toolbar = null;
    target.toolbar_title = null;
    target.feedback_contact = null;
    target.feedback_context = null;
    target.toolbar_title_right = null;
    target.pic_load = null;
    target.rb_complain = null;
    target.re_upimg = null;
    target.recycler_view = null;
    target.rg_suggested = null;
  }
}
