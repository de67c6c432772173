/*
 * Binds the seven view fields of PassWordLogin to required views by id, casting each to TextView,
 * EditText or ImageView, and fails naming the field if any view is missing; unbind nulls every
 * field.
 */
package com.dortatia.dortatia.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PassWordLogin$$ViewBinder<T extends PassWordLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // login_text maps to id login, the only field whose name differs from its id; the other six
    // fields match their ids.
    view = finder.findRequiredView(source, R.id.login, "field 'login_text'");
    target.login_text = (TextView) finder.castView(view, R.id.login, "field 'login_text'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = (EditText) finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'");
    target.pwd_num = (EditText) finder.castView(view, R.id.pwd_num, "field 'pwd_num'");
    view = finder.findRequiredView(source, R.id.area_code, "field 'area_code'");
    target.area_code = (TextView) finder.castView(view, R.id.area_code, "field 'area_code'");
    view = finder.findRequiredView(source, R.id.goto_register, "field 'goto_register'");
    target.goto_register = (TextView) finder.castView(view, R.id.goto_register, "field 'goto_register'");
    view = finder.findRequiredView(source, R.id.getback_pwd, "field 'getback_pwd'");
    target.getback_pwd = (TextView) finder.castView(view, R.id.getback_pwd, "field 'getback_pwd'");
    view = finder.findRequiredView(source, R.id.weixin_login, "field 'weixin_login'");
    target.weixin_login = (ImageView) finder.castView(view, R.id.weixin_login, "field 'weixin_login'");
  }

  /**
   * Must clear the same seven fields that bind sets. PassWordLogin calls unbind from onDestroy, so
   * these references live until the fragment itself is destroyed.
   */
  @Override public void unbind(T target) {
    target.login_text = null;
    target.phone_num = null;
    target.pwd_num = null;
    target.area_code = null;
    target.goto_register = null;
    target.getback_pwd = null;
    target.weixin_login = null;
  }
}
