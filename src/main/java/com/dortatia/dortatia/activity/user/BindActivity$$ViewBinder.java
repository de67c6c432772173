/*
 * Connects BindActivity's eight view fields to the views in its layout through ButterKnife. bind
 * looks up each view by resource id and casts it into the matching field. unbind sets every one of
 * those fields back to null. The activity's code reads these fields, so bind has to have run
 * before any of it touches a view, and nothing may read them after unbind.
 */
package com.dortatia.dortatia.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class BindActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.user.BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.area_code, "field 'area_code'");
    target.area_code = finder.castView(view, R.id.area_code, "field 'area_code'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'");
    target.pwd_num = finder.castView(view, R.id.pwd_num, "field 'pwd_num'");
    // Field name and id differ here: login_text holds the view whose id is login.
    view = finder.findRequiredView(source, R.id.login, "field 'login_text'");
    target.login_text = finder.castView(view, R.id.login, "field 'login_text'");
    view = finder.findRequiredView(source, R.id.txt_protocol, "field 'txt_protocol'");
    target.txt_protocol = finder.castView(view, R.id.txt_protocol, "field 'txt_protocol'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.toolbar_title = null;
    target.area_code = null;
    target.get_code = null;
    target.phone_num = null;
    target.pwd_num = null;
    target.login_text = null;
    target.txt_protocol = null;
  }
}
