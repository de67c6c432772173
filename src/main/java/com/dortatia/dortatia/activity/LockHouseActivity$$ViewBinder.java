/*
 * Connects the views in LockHouseActivity's layout to its fields, and later clears them. bind
 * looks up each id through the finder against the given source and assigns the result to the field
 * of the same name, cast to that field's declared type. unbind nulls the same 28 fields.
 * LockHouseActivity.onDestroy calls ButterKnife.unbind(this), which reaches unbind, so both
 * methods bound the period in which the activity may use its views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type bound T lets this binder fill the fields of LockHouseActivity or of any subclass,
 * because it only touches fields that a subclass inherits.
 */
public class LockHouseActivity$$ViewBinder<T extends LockHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each assignment finishes before the next lookup
    // overwrites it, so the order of the pairs does not matter.
    View view;
    // The quoted text is used only in the exception message, naming the field whose view was
    // missing or had the wrong type. castView fails in the same way when the found view is not the
    // field's class.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so the found view is assigned
    // directly, with no cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
    target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.invest_school_tile, "field 'invest_school_tile'");
    target.invest_school_tile = finder.castView(view, R.id.invest_school_tile, "field 'invest_school_tile'");
    view = finder.findRequiredView(source, R.id.invest_school_shouyi, "field 'invest_school_shouyi'");
    target.invest_school_shouyi = finder.castView(view, R.id.invest_school_shouyi, "field 'invest_school_shouyi'");
    view = finder.findRequiredView(source, R.id.invest_school_zongjia, "field 'invest_school_zongjia'");
    target.invest_school_zongjia = finder.castView(view, R.id.invest_school_zongjia, "field 'invest_school_zongjia'");
    view = finder.findRequiredView(source, R.id.invest_school_tips1, "field 'invest_school_tips1'");
    target.invest_school_tips1 = finder.castView(view, R.id.invest_school_tips1, "field 'invest_school_tips1'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.area_code, "field 'area_code'");
    target.area_code = finder.castView(view, R.id.area_code, "field 'area_code'");
    // The view is cast to CheckBox here because makeOrder later reads its isChecked state and
    // sends it as the string true or false.
    view = finder.findRequiredView(source, R.id.checkbox_dai, "field 'checkbox_dai'");
    target.checkbox_dai = finder.castView(view, R.id.checkbox_dai, "field 'checkbox_dai'");
    view = finder.findRequiredView(source, R.id.checkbox_txt, "field 'checkbox_txt'");
    target.checkbox_txt = finder.castView(view, R.id.checkbox_txt, "field 'checkbox_txt'");
    view = finder.findRequiredView(source, R.id.dortatia_pro, "field 'dortatia_pro'");
    target.dortatia_pro = finder.castView(view, R.id.dortatia_pro, "field 'dortatia_pro'");
    view = finder.findRequiredView(source, R.id.order_commit, "field 'order_commit'");
    target.order_commit = finder.castView(view, R.id.order_commit, "field 'order_commit'");
    view = finder.findRequiredView(source, R.id.order_value, "field 'order_value'");
    target.order_value = finder.castView(view, R.id.order_value, "field 'order_value'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'");
    target.pwd_num = finder.castView(view, R.id.pwd_num, "field 'pwd_num'");
    view = finder.findRequiredView(source, R.id.pwd_area, "field 'pwd_area'");
    target.pwd_area = finder.castView(view, R.id.pwd_area, "field 'pwd_area'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    view = finder.findRequiredView(source, R.id.re_order_time, "field 're_order_time'");
    target.re_order_time = finder.castView(view, R.id.re_order_time, "field 're_order_time'");
    view = finder.findRequiredView(source, R.id.re_yh, "field 're_yh'");
    target.re_yh = finder.castView(view, R.id.re_yh, "field 're_yh'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.txt_yh, "field 'txt_yh'");
    target.txt_yh = finder.castView(view, R.id.txt_yh, "field 'txt_yh'");
    view = finder.findRequiredView(source, R.id.lin_fail, "field 'lin_fail'");
    target.lin_fail = finder.castView(view, R.id.lin_fail, "field 'lin_fail'");
    view = finder.findRequiredView(source, R.id.tv_time_overplus, "field 'tv_time_overplus'");
    target.tv_time_overplus = finder.castView(view, R.id.tv_time_overplus, "field 'tv_time_overplus'");
  }

  /**
   * Each field bind assigned is set back to null, so the activity keeps no references to its views
   * after this call. Any code that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.lin_area = null;
    target.imageView = null;
    target.invest_school_tile = null;
    target.invest_school_shouyi = null;
    target.invest_school_zongjia = null;
    target.invest_school_tips1 = null;
    target.get_code = null;
    target.phone_num = null;
    target.area_code = null;
    target.checkbox_dai = null;
    target.checkbox_txt = null;
    target.dortatia_pro = null;
    target.order_commit = null;
    target.order_value = null;
    target.user_name = null;
    target.pwd_num = null;
    target.pwd_area = null;
    target.line3 = null;
    target.re_order_time = null;
    target.re_yh = null;
    target.order_time = null;
    target.txt_yh = null;
    target.lin_fail = null;
    target.tv_time_overplus = null;
  }
}
