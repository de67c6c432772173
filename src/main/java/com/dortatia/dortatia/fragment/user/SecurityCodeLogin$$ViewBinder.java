/*
 * Copies each of the fragment's eight view fields out of an inflated layout in bind and clears
 * them again in unbind, so both methods must list the same fields. Each lookup goes through
 * ButterKnife's required-view path, which fails with the quoted field name when the id is absent
 * or the view has another type.
 */
package com.dortatia.dortatia.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SecurityCodeLogin$$ViewBinder<T extends SecurityCodeLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.area_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area_code, "field 'area_code'"), R.id.area_code, "field 'area_code'");
    target.get_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_code, "field 'get_code'"), R.id.get_code, "field 'get_code'");
    target.phone_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
    target.pwd_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'"), R.id.pwd_num, "field 'pwd_num'");
    // The quoted text only names the field in the error message; login_text is looked up by
    // R.id.login, not by an id matching its own name.
    target.login_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login, "field 'login_text'"), R.id.login, "field 'login_text'");
    target.goto_register = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goto_register, "field 'goto_register'"), R.id.goto_register, "field 'goto_register'");
    target.getback_pwd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.getback_pwd, "field 'getback_pwd'"), R.id.getback_pwd, "field 'getback_pwd'");
    target.weixin_login = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.weixin_login, "field 'weixin_login'"), R.id.weixin_login, "field 'weixin_login'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference lets the views be released while the fragment object itself lives
    // on.
    target.area_code = null;
    target.get_code = null;
    target.phone_num = null;
    target.pwd_num = null;
    target.login_text = null;
    target.goto_register = null;
    target.getback_pwd = null;
    target.weixin_login = null;
  }
}
