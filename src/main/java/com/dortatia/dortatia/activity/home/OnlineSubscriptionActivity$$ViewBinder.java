/*
 * Connects OnlineSubscriptionActivity's @Bind fields to the views of its inflated layout and
 * releases them later. bind is reached through ButterKnife.bind(this) in the activity's
 * setContentView, and it must run before any of these fields is read. unbind is reached through
 * ButterKnife.unbind in onDestroy. Each of the nineteen fields is set in bind and cleared in
 * unbind, so a field added to the activity needs a matching line in both methods.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class OnlineSubscriptionActivity$$ViewBinder<T extends OnlineSubscriptionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each id in source with findRequiredView, which throws an exception naming the
     * quoted field when the layout lacks that id, so a layout missing any of these views cannot
     * finish binding. castView then converts the found View to the field's declared type, and the
     * quoted text only labels error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.right_title, "field 'right_title'");
        target.right_title = finder.castView(view, R.id.right_title, "field 'right_title'");
        // errorView and loadingView are declared as plain View, so the found view is stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tvAmountTitle'");
        target.tvAmountTitle = finder.castView(view, R.id.tv_amount_title, "field 'tvAmountTitle'");
        // et_money holds the share count typed by the user. The activity's text watcher on it
        // recomputes the amount shown in tv_subscribed_amount.
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
        target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
        view = finder.findRequiredView(source, R.id.tv_current_tips, "field 'tv_current_tips'");
        target.tv_current_tips = finder.castView(view, R.id.tv_current_tips, "field 'tv_current_tips'");
        view = finder.findRequiredView(source, R.id.tv_amount_tips, "field 'tv_amount_tips'");
        target.tv_amount_tips = finder.castView(view, R.id.tv_amount_tips, "field 'tv_amount_tips'");
        view = finder.findRequiredView(source, R.id.tv_identity_detail, "field 'tvIdentityDetail'");
        target.tvIdentityDetail = finder.castView(view, R.id.tv_identity_detail, "field 'tvIdentityDetail'");
        view = finder.findRequiredView(source, R.id.tv_subscribed_amount, "field 'tv_subscribed_amount'");
        target.tv_subscribed_amount = finder.castView(view, R.id.tv_subscribed_amount, "field 'tv_subscribed_amount'");
        view = finder.findRequiredView(source, R.id.lin_amount, "field 'lin_amount'");
        target.lin_amount = finder.castView(view, R.id.lin_amount, "field 'lin_amount'");
        view = finder.findRequiredView(source, R.id.tv_amount_unit, "field 'tv_amount_unit'");
        target.tv_amount_unit = finder.castView(view, R.id.tv_amount_unit, "field 'tv_amount_unit'");
        view = finder.findRequiredView(source, R.id.et_amount_money, "field 'et_amount_money'");
        target.et_amount_money = finder.castView(view, R.id.et_amount_money, "field 'et_amount_money'");
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
    }

    /**
     * Clears every field set in bind, in the same order, so the destroyed activity keeps no
     * references to its views. Activity code must not read these fields after ButterKnife.unbind
     * has run.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.right_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.tvTitle = null;
        target.tvIncome = null;
        target.tvTime = null;
        target.tvAmountTitle = null;
        target.et_money = null;
        target.tvIdentity = null;
        target.tv_current_tips = null;
        target.tv_amount_tips = null;
        target.tvIdentityDetail = null;
        target.tv_subscribed_amount = null;
        target.lin_amount = null;
        target.tv_amount_unit = null;
        target.et_amount_money = null;
        target.next = null;
    }
}
