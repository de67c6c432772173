/*
 * Connects GetBackPasswordActivity's twelve view fields to its layout through ButterKnife, and
 * sends clicks on five of them to the activity's single onClick method. bind finds each view by id
 * and casts it into its field. For area_code, next, get_code, confirm and show_pwd it also
 * attaches a listener that passes the clicked view on, so onClick tells the five apart by view id.
 * unbind clears all twelve fields.
 */
package com.dortatia.dortatia.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class GetBackPasswordActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.user.GetBackPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These two containers hold the two steps of the screen, and the activity later searches
    // inside each one for its own toolbar.
    view = finder.findRequiredView(source, R.id.setnewpwd_layout, "field 'setnewpwd_layout'");
    target.setnewpwd_layout = finder.castView(view, R.id.setnewpwd_layout, "field 'setnewpwd_layout'");
    view = finder.findRequiredView(source, R.id.getbackpwd_layout, "field 'getbackpwd_layout'");
    target.getbackpwd_layout = finder.castView(view, R.id.getbackpwd_layout, "field 'getbackpwd_layout'");
    // The description names both the field and the click method, so a missing id reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.area_code, "field 'area_code' and method 'onClick'");
    target.area_code = finder.castView(view, R.id.area_code, "field 'area_code'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // re-enabled clicking, so a quick double tap reaches onClick once. doClick then hands the view
    // to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    // next, get_code and confirm get the same forwarding listener, so onClick's switch must keep a
    // case for each of these ids.
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'");
    target.pwd_num = finder.castView(view, R.id.pwd_num, "field 'pwd_num'");
    view = finder.findRequiredView(source, R.id.prompt_text, "field 'prompt_text'");
    target.prompt_text = finder.castView(view, R.id.prompt_text, "field 'prompt_text'");
    view = finder.findRequiredView(source, R.id.telphone_num, "field 'telphone_num'");
    target.telphone_num = finder.castView(view, R.id.telphone_num, "field 'telphone_num'");
    view = finder.findRequiredView(source, R.id.password_num, "field 'password_num'");
    target.password_num = finder.castView(view, R.id.password_num, "field 'password_num'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // Clicks on the toggle also go through onClick, which reads isChecked after the toggle has
    // already changed state.
    view = finder.findRequiredView(source, R.id.show_pwd, "field 'show_pwd' and method 'onClick'");
    target.show_pwd = finder.castView(view, R.id.show_pwd, "field 'show_pwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the views keep the listeners attached in bind, and those
   * listeners still point at target.
   */
  @Override
  public void unbind(T target) {
    target.setnewpwd_layout = null;
    target.getbackpwd_layout = null;
    target.area_code = null;
    target.phone_num = null;
    target.next = null;
    target.get_code = null;
    target.pwd_num = null;
    target.prompt_text = null;
    target.telphone_num = null;
    target.password_num = null;
    target.confirm = null;
    target.show_pwd = null;
  }
}
