/*
 * Looks up thirteen views of an OnlineSignActivity by resource id and stores them in its fields.
 * It also wires the view with id next to call the activity's OnClick method. findRequiredView and
 * castView throw at bind time when a view is missing or has the wrong type. unbind clears the
 * stored fields.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class OnlineSignActivity$$ViewBinder<T extends OnlineSignActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        // lin_contract is the container that the activity fills with one row per contract
        // document.
        target.lin_contract = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_contract, "field 'lin_contract'"), R.id.lin_contract, "field 'lin_contract'");
        target.re_bank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_bank, "field 're_bank'"), R.id.re_bank, "field 're_bank'");
        target.cb_agreement = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'"), R.id.cb_agreement, "field 'cb_agreement'");
        target.tv_sign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'"), R.id.tv_sign, "field 'tv_sign'");
        target.img_bank = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_bank, "field 'img_bank'"), R.id.img_bank, "field 'img_bank'");
        target.tv_bank_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_title, "field 'tv_bank_title'"), R.id.tv_bank_title, "field 'tv_bank_title'");
        target.tv_bank_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_content, "field 'tv_bank_content'"), R.id.tv_bank_content, "field 'tv_bank_content'");
        target.tv_later_sign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_later_sign, "field 'tv_later_sign'"), R.id.tv_later_sign, "field 'tv_later_sign'");
        // giv_sign shows the drawn signature once the activity receives it.
        target.giv_sign = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.giv_sign, "field 'giv_sign'"), R.id.giv_sign, "field 'giv_sign'");
        ((View) finder.findRequiredView(source, R.id.next, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener collapses rapid repeated taps on the next button into a
            // single doClick call.
            @Override
            public void doClick(View view) {
                // Passes the tapped view to the activity's OnClick handler, which does the submit.
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener stays set on the next view.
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
        target.giv_sign = null;
    }
}
