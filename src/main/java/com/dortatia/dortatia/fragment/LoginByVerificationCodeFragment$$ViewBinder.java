/*
 * Wires the verification-code login fragment's views into its fields and routes taps on the
 * get-code label to onViewClicked; unbind nulls the fields.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class LoginByVerificationCodeFragment$$ViewBinder<T extends LoginByVerificationCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_pwd_icon, "field 'ivPwdIcon'");
    target.ivPwdIcon = finder.castView(view, R.id.iv_pwd_icon, "field 'ivPwdIcon'");
    // The description names both the field and the method, so a missing id reports that both
    // depend on it.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its reset, so a quick double tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listener stays set on the view.
    target.etPhone = null;
    target.ivPwdIcon = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvAreaCode = null;
  }
}
