/*
 * Attaches the activity's views and click handling from a layout source. bind looks up each listed
 * view by id through the supplied finder. It casts that view into the matching field of the
 * target, and for click targets it attaches a debouncing listener that forwards the tap to the
 * target's single onViewClicked method. unbind clears the same fields afterwards, so bind must run
 * before the target reads its view fields, and unbind after it stops using them.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * The bound on T ties this binder to the activity or its subclasses, so the direct writes below
 * reach the activity's package-visible fields.
 */
public class HousePropertyNotEntrustmentActivity$$ViewBinder<T extends HousePropertyNotEntrustmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view in turn. Every lookup is required, so a layout
    // without one of these ids makes findRequiredView fail instead of leaving a field null. The
    // quoted text names the field or method for that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // For a view that is both a field and a click target, the description names both, and the same
    // looked-up view gets the listener right after the cast.
    view = finder.findRequiredView(source, R.id.iv_back_grey, "field 'ivBackGrey' and method 'onViewClicked'");
    target.ivBackGrey = finder.castView(view, R.id.iv_back_grey, "field 'ivBackGrey'");
    // DebouncingOnClickListener drops quick repeated taps, so a burst of taps on one control
    // reaches onViewClicked once. Each listener passes the tapped view on, and the target branches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_grey, "field 'ivEditGrey' and method 'onViewClicked'");
    target.ivEditGrey = finder.castView(view, R.id.iv_edit_grey, "field 'ivEditGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_grey, "field 'ivDeleteGrey' and method 'onViewClicked'");
    target.ivDeleteGrey = finder.castView(view, R.id.iv_delete_grey, "field 'ivDeleteGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.view_diveder_line, "field 'viewDivederLine'");
    // Plain View fields skip the cast step because the looked-up object already has the field's
    // type.
    target.viewDivederLine = view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.ll_rent, "field 'll_rent' and method 'onViewClicked'");
    target.ll_rent = finder.castView(view, R.id.ll_rent, "field 'll_rent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sell, "field 'll_sell' and method 'onViewClicked'");
    target.ll_sell = finder.castView(view, R.id.ll_sell, "field 'll_sell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_call and net_error_iv are looked up only to receive a listener. The target keeps no field
    // for them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.ivBackGrey = null;
    target.ivEditGrey = null;
    target.ivDeleteGrey = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.tvTopTitle = null;
    target.viewDivederLine = null;
    target.rlBack = null;
    target.rlEdit = null;
    target.rlDelete = null;
    target.errorView = null;
    target.loadingView = null;
    target.ll_rent = null;
    target.ll_sell = null;
  }
}
