/*
 * Finds the toolbar and content frame of the house listing screen in a ButterKnife source and
 * casts them to the activity's field types. On unbind, both fields are reset to null. Binding
 * fails outright if either id is missing from the layout.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class FangActivity$$ViewBinder<T extends FangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.content = null;
  }
}
