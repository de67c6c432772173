/*
 * Connects PaymentActivity's nine @Bind fields to views in its layout and clears them again. bind
 * is reached through ButterKnife.bind(this) in the activity's setContentView, before any field is
 * used, and unbind is reached through ButterKnife.unbind in onDestroy. A field added to the
 * activity needs a line in each method.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.pay_status, "field 'pay_status'");
        target.pay_status = finder.castView(view, R.id.pay_status, "field 'pay_status'");
        view = finder.findRequiredView(source, R.id.pay_status_txt, "field 'pay_status_txt'");
        target.pay_status_txt = finder.castView(view, R.id.pay_status_txt, "field 'pay_status_txt'");
        view = finder.findRequiredView(source, R.id.success_check, "field 'success_check'");
        target.success_check = finder.castView(view, R.id.success_check, "field 'success_check'");
        view = finder.findRequiredView(source, R.id.fail_check, "field 'fail_check'");
        target.fail_check = finder.castView(view, R.id.fail_check, "field 'fail_check'");
        view = finder.findRequiredView(source, R.id.fail_repay, "field 'fail_repay'");
        target.fail_repay = finder.castView(view, R.id.fail_repay, "field 'fail_repay'");
        view = finder.findRequiredView(source, R.id.pay_success_num, "field 'pay_success_num'");
        target.pay_success_num = finder.castView(view, R.id.pay_success_num, "field 'pay_success_num'");
        view = finder.findRequiredView(source, R.id.desc_pay, "field 'desc_pay'");
        target.desc_pay = finder.castView(view, R.id.desc_pay, "field 'desc_pay'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.pay_status = null;
        target.pay_status_txt = null;
        target.success_check = null;
        target.fail_check = null;
        target.fail_repay = null;
        target.pay_success_num = null;
        target.desc_pay = null;
    }
}
