/*
 * Connects EntrustmentStateActivity's layout views to its fields and sends four views' clicks to
 * its single onClick method. bind looks up each id in source through the Finder, which throws when
 * a required view is missing, then casts the view to the field's type and stores it on target. Ids
 * that carry a method also get a DebouncingOnClickListener that forwards to target.onClick. unbind
 * sets each view field back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class EntrustmentStateActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.EntrustmentStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView fails with the given label when the view found under this id is not the field's
    // declared type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lin_banner_fail, "field 'lin_banner_fail'");
    target.lin_banner_fail = finder.castView(view, R.id.lin_banner_fail, "field 'lin_banner_fail'");
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'lin_banner'");
    target.lin_banner = finder.castView(view, R.id.lin_banner, "field 'lin_banner'");
    view = finder.findRequiredView(source, R.id.succ_type, "field 'succ_type'");
    target.succ_type = finder.castView(view, R.id.succ_type, "field 'succ_type'");
    view = finder.findRequiredView(source, R.id.succ_room, "field 'succ_room'");
    target.succ_room = finder.castView(view, R.id.succ_room, "field 'succ_room'");
    view = finder.findRequiredView(source, R.id.succ_location, "field 'succ_location'");
    target.succ_location = finder.castView(view, R.id.succ_location, "field 'succ_location'");
    view = finder.findRequiredView(source, R.id.succ_rent, "field 'succ_rent'");
    target.succ_rent = finder.castView(view, R.id.succ_rent, "field 'succ_rent'");
    // tv_contact_dortatia gets both a field and an onClick listener, so its label mentions both.
    view = finder.findRequiredView(source, R.id.tv_contact_dortatia, "field 'tv_contact_dortatia' and method 'onClick'");
    target.tv_contact_dortatia = finder.castView(view, R.id.tv_contact_dortatia, "field 'tv_contact_dortatia'");
    // The listener goes on the same view that was just stored in tv_contact_dortatia, so the field
    // and the click handler refer to one view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.status_txt, "field 'status_txt'");
    target.status_txt = finder.castView(view, R.id.status_txt, "field 'status_txt'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // contact_kefu, done and re_commit have no field on the activity; they are looked up only to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.contact_kefu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.done, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.re_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the eleven field-backed views are cleared here; the three listener-only views leave
   * nothing on target to reset.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.lin_banner_fail = null;
    target.lin_banner = null;
    target.succ_type = null;
    target.succ_room = null;
    target.succ_location = null;
    target.succ_rent = null;
    target.tv_contact_dortatia = null;
    target.status_txt = null;
    target.image = null;
  }
}
