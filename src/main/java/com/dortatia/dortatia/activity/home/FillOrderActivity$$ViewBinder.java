/*
 * Attaches the activity's views to its fields and later clears them. bind() runs once per source:
 * for each field it looks the view up by ID, casts it where the field has a narrower type, and
 * stores it on the target. unbind() sets every one of those fields back to null, so no widget
 * stays reachable after teardown. The two methods must cover the same fields; a field that bind()
 * sets and unbind() skips would keep its view after unbinding.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * T is bounded by FillOrderActivity, so the generated code can write that activity's
 * package-private fields directly with no reflection.
 */
public class FillOrderActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.FillOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before the cast, so
    // its value never carries over from one field to the next.
    View view;
    // findRequiredView throws if the ID is missing from the source hierarchy, and the quoted field
    // name goes into that error message. castView then checks the type, so a layout whose widget
    // type differs from the field fails here with the same name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so no cast is needed and the found
    // view is assigned as it is.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    //区号
    view = finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
    target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
    // The field is named imageView but bound to R.id.image, and it is cast to the custom
    // GlideImageView type. A plain ImageView at that ID would fail the cast.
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
    // The tag text views are looked up from 4 down to 1. The order of lookups has no effect on the
    // result, because each one only sets its own field.
    view = finder.findRequiredView(source, R.id.house_tag4, "field 'house_tag4'");
    target.house_tag4 = finder.castView(view, R.id.house_tag4, "field 'house_tag4'");
    view = finder.findRequiredView(source, R.id.house_tag3, "field 'house_tag3'");
    target.house_tag3 = finder.castView(view, R.id.house_tag3, "field 'house_tag3'");
    view = finder.findRequiredView(source, R.id.house_tag2, "field 'house_tag2'");
    target.house_tag2 = finder.castView(view, R.id.house_tag2, "field 'house_tag2'");
    view = finder.findRequiredView(source, R.id.house_tag1, "field 'house_tag1'");
    target.house_tag1 = finder.castView(view, R.id.house_tag1, "field 'house_tag1'");
    // Only containers 2 to 4 are bound; the activity hides these when fewer tags arrive, and there
    // is no lin_tag1 field.
    view = finder.findRequiredView(source, R.id.lin_tag4, "field 'lin_tag4'");
    target.lin_tag4 = finder.castView(view, R.id.lin_tag4, "field 'lin_tag4'");
    view = finder.findRequiredView(source, R.id.lin_tag3, "field 'lin_tag3'");
    target.lin_tag3 = finder.castView(view, R.id.lin_tag3, "field 'lin_tag3'");
    view = finder.findRequiredView(source, R.id.lin_tag2, "field 'lin_tag2'");
    target.lin_tag2 = finder.castView(view, R.id.lin_tag2, "field 'lin_tag2'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.area_code, "field 'area_code'");
    target.area_code = finder.castView(view, R.id.area_code, "field 'area_code'");
    // checkbox_dai is read when the order is sent, so it must be a CheckBox; checkbox_txt beside
    // it is only a TextView.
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
    //姓名
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    //验证码
    view = finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'");
    target.pwd_num = finder.castView(view, R.id.pwd_num, "field 'pwd_num'");
    //确认协议
    view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkbox_pro'");
    target.checkbox_pro = finder.castView(view, R.id.checkbox_pro, "field 'checkbox_pro'");
    //验证码
    view = finder.findRequiredView(source, R.id.pwd_area, "field 'pwd_area'");
    target.pwd_area = finder.castView(view, R.id.pwd_area, "field 'pwd_area'");
    // line3 is shown and hidden together with pwd_area by the activity, so both must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    /*倒计时时间*/
    view = finder.findRequiredView(source, R.id.re_order_time, "field 're_order_time'");
    target.re_order_time = finder.castView(view, R.id.re_order_time, "field 're_order_time'");
    //优惠券
    view = finder.findRequiredView(source, R.id.re_yh, "field 're_yh'");
    target.re_yh = finder.castView(view, R.id.re_yh, "field 're_yh'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    // txt_yh is bound last, after order_time. The field declaration order in the activity differs,
    // but each lookup is independent.
    view = finder.findRequiredView(source, R.id.txt_yh, "field 'txt_yh'");
    target.txt_yh= finder.castView(view, R.id.txt_yh, "field 'txt_yh'");
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind. It only clears references and
   * does not detach listeners or change the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Each field that bind() assigned is nulled here in the same order. Code that runs after
    // unbinding and still touches these fields would hit a NullPointerException.
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    //区号
    target.lin_area = null;
    target.imageView = null;
    target.invest_school_tile = null;
    target.invest_school_shouyi = null;
    target.invest_school_zongjia = null;
    target.invest_school_tips1 = null;
    target.house_tag4 = null;
    target.house_tag3 = null;
    target.house_tag2 = null;
    target.house_tag1 = null;
    target.lin_tag4 = null;
    target.lin_tag3 = null;
    target.lin_tag2 = null;
    target.get_code = null;
    target.phone_num = null;
    target.area_code = null;
    target.checkbox_dai = null;
    target.checkbox_txt = null;
    target.dortatia_pro = null;
    target.order_commit = null;
    target.order_value = null;
    //姓名
    target.user_name = null;
    //验证码
    target.pwd_num = null;
    //确认协议
    target.checkbox_pro = null;
    //验证码
    target.pwd_area = null;
    target.line3 = null;
    /*倒计时时间*/
    target.re_order_time = null;
    //优惠券
    target.re_yh = null;
    target.order_time = null;
    target.txt_yh= null;
  }
}
