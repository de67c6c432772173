/*
 * Copies the views of the introduction-editing screen into the matching fields of its activity,
 * and later clears them. `bind` fills five fields, and `unbind` empties the same five.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ModifyProfileActivity$$ViewBinder<T extends ModifyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws, with the quoted field description in its message, when the id is
    // missing from the layout. `castView` then converts the view to the field's declared type,
    // such as Toolbar or EditText.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'et_introduce'");
    target.et_introduce = finder.castView(view, R.id.et_introduce, "field 'et_introduce'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null releases the activity's references to the view tree. Any use of
    // these fields after `unbind` and before another `bind` would meet null.
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.et_introduce = null;
    target.tvNum = null;
  }
}
