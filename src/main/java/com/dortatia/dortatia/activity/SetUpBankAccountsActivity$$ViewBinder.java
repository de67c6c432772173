/*
 * Fills SetUpBankAccountsActivity's seven view fields from the source by resource id and wires one
 * click handler. ll_add_account is looked up only to attach a DebouncingOnClickListener that
 * forwards its clicks to onViewClicked. That view is not stored in a field, so unbind nulls the
 * seven fields and leaves the listener on the view. Each lookup is required and fails with a
 * message naming the field or the method that needed it. bind must run before initView, which uses
 * toolbarTitle, recyclerView and srwRefresh.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;

public class SetUpBankAccountsActivity$$ViewBinder<T extends SetUpBankAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_add_account, "field 'ivAddAccount'");
    target.ivAddAccount = finder.<ImageView>castView(view, R.id.iv_add_account, "field 'ivAddAccount'");
    view = finder.findRequiredView(source, R.id.tv_add_des, "field 'tvAddDes'");
    target.tvAddDes = finder.<TextView>castView(view, R.id.tv_add_des, "field 'tvAddDes'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
    target.rlEmptyView = finder.<RelativeLayout>castView(view, R.id.rl_empty_view, "field 'rlEmptyView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srw_refresh, "field 'srwRefresh'");
    target.srwRefresh = finder.<SwipeRefreshWrapper>castView(view, R.id.srw_refresh, "field 'srwRefresh'");
    // The description names the handler method, so a missing view reports which binding could not
    // be made.
    view = finder.findRequiredView(source, R.id.ll_add_account, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a click that comes right after an accepted one, so a
    // quick double tap starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The add-account view's click listener is not removed here. Only the field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivAddAccount = null;
    target.tvAddDes = null;
    target.rlEmptyView = null;
    target.recyclerView = null;
    target.srwRefresh = null;
  }
}
