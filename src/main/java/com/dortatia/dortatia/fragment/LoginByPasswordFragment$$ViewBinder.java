/*
 * Wires the password login fragment's phone, password, icon and area-code views from the layout
 * into its fields, and nulls them on unbind.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LoginByPasswordFragment$$ViewBinder<T extends LoginByPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks that id, so bind stops at
    // the first missing view.
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.iv_pwd_icon, "field 'ivPwdIcon'");
    target.ivPwdIcon = finder.castView(view, R.id.iv_pwd_icon, "field 'ivPwdIcon'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree.
    target.phoneNum = null;
    target.ivPwdIcon = null;
    target.etPwd = null;
    target.tvAreaCode = null;
  }
}
