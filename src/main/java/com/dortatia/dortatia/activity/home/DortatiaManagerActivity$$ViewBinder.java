/*
 * Attaches eight view fields of DortatiaManagerActivity and three click handlers from a view
 * hierarchy, and clears those fields again on unbind. bind looks each id up through the Finder and
 * casts it to the field's type. It then wires call_phone to the capital-O OnClick handler, and
 * btn_cz and btn_cs to the lowercase onClick handler. unbind is meant to follow bind and resets
 * only the fields.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * Binds DortatiaManagerActivity's fields and click handlers by id. Every id is required, so a layout
 * lacking one fails here with the quoted field or method name. Fields are cast to their declared
 * widget types, so a mismatched view type also fails at bind time.
 */
public class DortatiaManagerActivity$$ViewBinder<T extends DortatiaManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each cast result goes straight into the
   * target, so a failing lookup stops binding partway through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.banner, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.banner, "field 'pagerView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'");
    target.toolbar_layout = finder.castView(view, R.id.toolbar_layout, "field 'toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar_layout2, "field 'toolbar_layout2'");
    target.toolbar_layout2 = finder.castView(view, R.id.toolbar_layout2, "field 'toolbar_layout2'");
    view = finder.findRequiredView(source, R.id.toolbar2, "field 'toolbar2'");
    target.toolbar2 = finder.castView(view, R.id.toolbar2, "field 'toolbar2'");
    // The phone button goes to OnClick (dialer), while the two buttons below go to the separate
    // onClick (entrust flow). The quoted name is what a missing-id error reports.
    view = finder.findRequiredView(source, R.id.call_phone, "method 'OnClick'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not launch two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_cs shares onClick with btn_cz; the handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_cs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are nulled; click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.linArea = null;
    target.pagerView = null;
    target.scrollView = null;
    target.toolbar_layout = null;
    target.toolbar_layout2 = null;
    target.toolbar2 = null;
  }
}
