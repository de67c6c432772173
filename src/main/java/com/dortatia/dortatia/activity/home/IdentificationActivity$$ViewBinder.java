/*
 * Attaches and detaches the activity's ten view fields for ButterKnife. bind looks up each view by
 * its resource id in the given source through the Finder and stores it in the matching field of
 * the target. unbind sets the same ten fields back to null. ButterKnife.bind(this) in the activity
 * reaches bind and ButterKnife.unbind(this) in its onDestroy reaches unbind, so the fields hold
 * views only between those two calls.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class IdentificationActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.IdentificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView fetches the view by id from source, with the
    // quoted field name describing it if it can't be found, then castView casts it to the field's
    // declared type. The single local view variable is reused for every pair.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.phone_code, "field 'phone_code'");
    target.phone_code = finder.castView(view, R.id.phone_code, "field 'phone_code'");
    view = finder.findRequiredView(source, R.id.txt_renzheng, "field 'txt_renzheng'");
    target.txt_renzheng = finder.castView(view, R.id.txt_renzheng, "field 'txt_renzheng'");
    view = finder.findRequiredView(source, R.id.dortatia_pro, "field 'dortatia_pro'");
    target.dortatia_pro = finder.castView(view, R.id.dortatia_pro, "field 'dortatia_pro'");
    view = finder.findRequiredView(source, R.id.txt_sm2, "field 'txt_sm2'");
    target.txt_sm2 = finder.castView(view, R.id.txt_sm2, "field 'txt_sm2'");
    view = finder.findRequiredView(source, R.id.checkbox_pro1, "field 'checkbox_pro1'");
    target.checkbox_pro1 = finder.castView(view, R.id.checkbox_pro1, "field 'checkbox_pro1'");
    view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkbox_pro'");
    target.checkbox_pro = finder.castView(view, R.id.checkbox_pro, "field 'checkbox_pro'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled, so the target no longer holds views from its
    // layout once unbind has run.
    target.toolbar = null;
    target.toolbar_title = null;
    target.get_code = null;
    target.phone_num = null;
    target.phone_code = null;
    target.txt_renzheng = null;
    target.dortatia_pro = null;
    target.txt_sm2 = null;
    target.checkbox_pro1 = null;
    target.checkbox_pro = null;
  }
}
