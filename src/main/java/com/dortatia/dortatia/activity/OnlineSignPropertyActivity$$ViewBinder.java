/*
 * Fills each of the activity's fourteen view fields from its layout by id, and clears them again.
 * bind looks up every view as required, casts it to its field's type and stores it, while unbind
 * sets every field back to null. Only the next button gets a listener, which forwards its clicks
 * to the activity's OnClick.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import com.dortatia.dortatia.R;

public class OnlineSignPropertyActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.OnlineSignPropertyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in the activity's setContentView, right after the layout is
   * set, so every id below must exist in that layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout that drops any of these ids breaks binding at startup. castView then checks the found
    // view against the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The error and loading panels are stored without a cast because their fields are declared as
    // plain View.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lin_contract, "field 'lin_contract'");
    target.lin_contract = finder.castView(view, R.id.lin_contract, "field 'lin_contract'");
    view = finder.findRequiredView(source, R.id.re_bank, "field 're_bank'");
    target.re_bank = finder.castView(view, R.id.re_bank, "field 're_bank'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
    target.cb_agreement = finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.img_bank, "field 'img_bank'");
    target.img_bank = finder.castView(view, R.id.img_bank, "field 'img_bank'");
    view = finder.findRequiredView(source, R.id.tv_bank_title, "field 'tv_bank_title'");
    target.tv_bank_title = finder.castView(view, R.id.tv_bank_title, "field 'tv_bank_title'");
    view = finder.findRequiredView(source, R.id.tv_bank_content, "field 'tv_bank_content'");
    target.tv_bank_content = finder.castView(view, R.id.tv_bank_content, "field 'tv_bank_content'");
    view = finder.findRequiredView(source, R.id.tv_later_sign, "field 'tv_later_sign'");
    target.tv_later_sign = finder.castView(view, R.id.tv_later_sign, "field 'tv_later_sign'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // Clicks on next pass through ButterKnife's debouncing listener, which drops rapid repeat
    // clicks, before reaching OnClick in the activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.giv_sign, "field 'giv_sign'");
    target.giv_sign = finder.castView(view, R.id.giv_sign, "field 'giv_sign'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy. Once it has run, every view
   * field is null, so nothing may touch the views afterwards.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.lin_contract = null;
    target.re_bank = null;
    target.cb_agreement = null;
    target.tv_sign = null;
    target.img_bank = null;
    target.tv_bank_title = null;
    target.tv_bank_content = null;
    target.tv_later_sign = null;
    target.next = null;
    target.giv_sign = null;
  }
}
