/*
 * Binds the fourteen views of the inspection-entrustment form into the activity's fields and
 * clears them again. bind fetches each id with findRequiredView, which throws when a view is
 * missing, and casts it into the type of the target field. The fields cover the toolbar, the
 * project and room labels, the name, passport and phone inputs, the birth-date row and label, the
 * region label, the agreement checkbox and its text, and the submit button. unbind sets those same
 * fields back to null.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class EntrustmentCheckingActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.EntrustmentCheckingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names in the messages are the activity's own underscore names. They appear only in
    // the error text when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
    target.tv_project_name = finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
    view = finder.findRequiredView(source, R.id.tv_house_num, "field 'tv_house_num'");
    target.tv_house_num = finder.castView(view, R.id.tv_house_num, "field 'tv_house_num'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    // re_birth is the clickable row that opens the date picker, and tv_birth is the label inside
    // it that shows the chosen date. Both must exist in the layout.
    view = finder.findRequiredView(source, R.id.re_birth, "field 're_birth'");
    target.re_birth = finder.castView(view, R.id.re_birth, "field 're_birth'");
    view = finder.findRequiredView(source, R.id.et_passport, "field 'et_passport'");
    target.et_passport = finder.castView(view, R.id.et_passport, "field 'et_passport'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkbox_pro'");
    target.checkbox_pro = finder.castView(view, R.id.checkbox_pro, "field 'checkbox_pro'");
    view = finder.findRequiredView(source, R.id.dortatia_pro, "field 'dortatia_pro'");
    target.dortatia_pro = finder.castView(view, R.id.dortatia_pro, "field 'dortatia_pro'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so none of the form's views stay held after
    // unbinding.
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.tv_submit = null;
    target.tv_project_name = null;
    target.tv_house_num = null;
    target.et_name = null;
    target.tv_birth = null;
    target.tv_region = null;
    target.re_birth = null;
    target.et_passport = null;
    target.et_phone = null;
    target.checkbox_pro = null;
    target.dortatia_pro = null;
  }
}
