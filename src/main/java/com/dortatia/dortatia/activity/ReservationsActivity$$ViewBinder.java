/*
 * Connects ReservationsActivity's thirteen annotated view fields to views found by id in the given
 * source, and clears them on unbind. The fields are the toolbar, the text labels, the input fields
 * and the two tappable rows. bind does one required lookup and one typed cast per field in
 * declaration order, and unbind nulls the same thirteen fields.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ReservationsActivity$$ViewBinder<T extends ReservationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description when its id is absent, so the
    // layout must contain all thirteen ids. castView then converts each view to the field's
    // declared type: Toolbar, TextView, EditText or RelativeLayout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.feedback_context, "field 'feedback_context'");
    target.feedback_context = finder.castView(view, R.id.feedback_context, "field 'feedback_context'");
    view = finder.findRequiredView(source, R.id.re_num, "field 're_num'");
    target.re_num = finder.castView(view, R.id.re_num, "field 're_num'");
    view = finder.findRequiredView(source, R.id.re_time, "field 're_time'");
    target.re_time = finder.castView(view, R.id.re_time, "field 're_time'");
  }

  /**
   * Clears the same thirteen references so the activity no longer holds its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.tv_submit = null;
    target.tv_region = null;
    target.tv_time = null;
    target.tv_num = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.feedback_context = null;
    target.re_num = null;
    target.re_time = null;
  }
}
