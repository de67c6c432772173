/*
 * Finds every view that RefundDetailActivity uses by resource id in the given source and writes it
 * into the activity's matching field, then clears those fields again in unbind. bind has to run
 * after the layout is set and before the activity reads any field, and nothing may read the fields
 * after unbind. The contact view is the only view that gets a click handler, which forwards to the
 * activity's OnClick. Every lookup is required, so if the layout lacks any of these ids, bind
 * fails instead of leaving a field null.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * The type parameter lets the binder assign the activity's fields directly, so it works for
 * RefundDetailActivity or a subclass as long as those fields are not private.
 */
public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for each lookup, and castView turns it into the type of the
        // field that receives it.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        // The description names both the field and the click method, so a failed lookup reports
        // every binding that depended on this id.
        view = finder.findRequiredView(source, R.id.contact_kefu, "field 'contact_kefu' and method 'OnClick'");
        target.contact_kefu = finder.castView(view, R.id.contact_kefu, "field 'contact_kefu'");
        // The debouncing listener ignores a second click that arrives before the first one is
        // handled, so a quick double tap opens the dial screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_tip2, "field 'txt_tip2'");
        target.txt_tip2 = finder.castView(view, R.id.txt_tip2, "field 'txt_tip2'");
        view = finder.findRequiredView(source, R.id.txt_tip1, "field 'txt_tip1'");
        target.txt_tip1 = finder.castView(view, R.id.txt_tip1, "field 'txt_tip1'");
        // errorView and loadingView are declared as plain View, so the found view is stored
        // without a cast; vw_line1 and vw_line2 below work the same way.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.txt_reason, "field 'txt_reason'");
        target.txt_reason = finder.castView(view, R.id.txt_reason, "field 'txt_reason'");
        view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
        target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
        view = finder.findRequiredView(source, R.id.txt_pay, "field 'txt_pay'");
        target.txt_pay = finder.castView(view, R.id.txt_pay, "field 'txt_pay'");
        view = finder.findRequiredView(source, R.id.txt_refund, "field 'txt_refund'");
        target.txt_refund = finder.castView(view, R.id.txt_refund, "field 'txt_refund'");
        view = finder.findRequiredView(source, R.id.txt_explain, "field 'txt_explain'");
        target.txt_explain = finder.castView(view, R.id.txt_explain, "field 'txt_explain'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tenement, "field 'tenement'");
        target.tenement = finder.castView(view, R.id.tenement, "field 'tenement'");
        view = finder.findRequiredView(source, R.id.txt_house_money, "field 'txt_house_money'");
        target.txt_house_money = finder.castView(view, R.id.txt_house_money, "field 'txt_house_money'");
        view = finder.findRequiredView(source, R.id.house_num, "field 'house_num'");
        target.house_num = finder.castView(view, R.id.house_num, "field 'house_num'");
        view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'tv_apply_time'");
        target.tv_apply_time = finder.castView(view, R.id.tv_apply_time, "field 'tv_apply_time'");
        view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply'");
        target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
        view = finder.findRequiredView(source, R.id.tv_pass_time, "field 'tv_pass_time'");
        target.tv_pass_time = finder.castView(view, R.id.tv_pass_time, "field 'tv_pass_time'");
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'");
        target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");
        view = finder.findRequiredView(source, R.id.tv_success_time, "field 'tv_success_time'");
        target.tv_success_time = finder.castView(view, R.id.tv_success_time, "field 'tv_success_time'");
        view = finder.findRequiredView(source, R.id.tv_success, "field 'tv_success'");
        target.tv_success = finder.castView(view, R.id.tv_success, "field 'tv_success'");
        view = finder.findRequiredView(source, R.id.vw_line2, "field 'vw_line2'");
        target.vw_line2 = view;
        view = finder.findRequiredView(source, R.id.vw_line1, "field 'vw_line1'");
        target.vw_line1 = view;
        view = finder.findRequiredView(source, R.id.iv_apply, "field 'iv_apply'");
        target.iv_apply = finder.castView(view, R.id.iv_apply, "field 'iv_apply'");
        view = finder.findRequiredView(source, R.id.iv_pass, "field 'iv_pass'");
        target.iv_pass = finder.castView(view, R.id.iv_pass, "field 'iv_pass'");
        view = finder.findRequiredView(source, R.id.iv_success, "field 'iv_success'");
        target.iv_success = finder.castView(view, R.id.iv_success, "field 'iv_success'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds the view tree; the click
     * listener on the contact view is not removed here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.contact_kefu = null;
        target.txt_tip2 = null;
        target.txt_tip1 = null;
        target.errorView = null;
        target.loadingView = null;
        target.txt_reason = null;
        target.txt_money = null;
        target.txt_pay = null;
        target.txt_refund = null;
        target.txt_explain = null;
        target.image = null;
        target.title = null;
        target.tenement = null;
        target.txt_house_money = null;
        target.house_num = null;
        target.tv_apply_time = null;
        target.tv_apply = null;
        target.tv_pass_time = null;
        target.tv_pass = null;
        target.tv_success_time = null;
        target.tv_success = null;
        target.vw_line2 = null;
        target.vw_line1 = null;
        target.iv_apply = null;
        target.iv_pass = null;
        target.iv_success = null;
    }
}
