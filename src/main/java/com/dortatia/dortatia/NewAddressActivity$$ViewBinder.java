/*
 * Connects each @Bind field of NewAddressActivity to its view and later clears those fields. bind
 * resolves every id against the given source through the finder and casts the view to the field's
 * type. unbind sets the same ten fields back to null, so the activity no longer holds its views.
 * Both methods must stay in step with the fields declared on the activity.
 */
package com.dortatia.dortatia;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails here rather than leaving a null field. The
   * quoted description names the field in the finder's error message. The single view local is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.re_location, "field 're_location'");
    target.re_location = finder.castView(view, R.id.re_location, "field 're_location'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
  }

  /**
   * Must clear exactly the fields bind sets; a field bound in bind but left out here would keep
   * its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.tv_location = null;
    target.re_location = null;
    target.et_address = null;
    target.et_phone = null;
    target.et_name = null;
    target.tv_submit = null;
    target.tv_region = null;
  }
}
