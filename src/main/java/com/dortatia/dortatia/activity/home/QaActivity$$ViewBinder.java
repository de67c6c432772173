/*
 * Binds QaActivity's view fields to its layout views and releases them. bind looks up each
 * required view by id, casts it to the field type where the field is narrower than View, and
 * stores it on the target. For txt_feedback it also installs a click listener that forwards to the
 * target's onClick. unbind sets the eight fields back to null but leaves that listener on the
 * view.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class QaActivity$$ViewBinder<T extends QaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind fails when the layout lacks any of these ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_detail, "field 'recycler_view_detail'");
    target.recycler_view_detail = finder.castView(view, R.id.recycler_view_detail, "field 'recycler_view_detail'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.txt_feedback, "field 'txtFeedback' and method 'onClick'");
    target.txtFeedback = finder.castView(view, R.id.txt_feedback, "field 'txtFeedback'");
    // DebouncingOnClickListener filters clicks that come in quick succession before calling
    // doClick, which hands the clicked view to QaActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contract, "field 'll_contract'");
    target.ll_contract = finder.castView(view, R.id.ll_contract, "field 'll_contract'");
  }

  @Override
  public void unbind(T target) {
    // Runs when the activity's onDestroy calls ButterKnife.unbind. After that, these fields stay
    // null until bind runs again.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.recycler_view_detail = null;
    target.errorView = null;
    target.loadingView = null;
    target.txtFeedback = null;
    target.ll_contract = null;
  }
}
