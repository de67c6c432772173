/*
 * Connects a WeituoStatus screen to its layout: bind finds each required view by id in the source,
 * casts it to the field's declared type and stores it in the target. It then gives three buttons
 * click listeners that all forward to the target's single onClick. unbind clears the ten view
 * fields again. bind must run after the layout is set and before any of those fields is read.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class WeituoStatus$$ViewBinder<T extends WeituoStatus> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain every id listed here. The description
   * string names the field or method the lookup is for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, for example Toolbar for
    // toolbar or GlideImageView for image.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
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
    view = finder.findRequiredView(source, R.id.status_txt, "field 'status_txt'");
    target.status_txt = finder.castView(view, R.id.status_txt, "field 'status_txt'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The contact, done and re_commit buttons share one handler, and the target tells them apart
    // by view id. DebouncingOnClickListener suppresses a quick repeat click before forwarding it.
    view = finder.findRequiredView(source, R.id.contact_kefu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.done, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.lin_banner_fail = null;
    target.lin_banner = null;
    target.succ_type = null;
    target.succ_room = null;
    target.succ_location = null;
    target.succ_rent = null;
    target.status_txt = null;
    target.image = null;
  }
}
