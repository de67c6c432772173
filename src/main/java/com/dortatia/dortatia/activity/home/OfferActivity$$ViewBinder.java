/*
 * Copies each view this screen needs out of the layout into the matching fields of an
 * OfferActivity, and clears them again. bind looks up twenty ids in the source and assigns them to
 * the target. unbind sets the same twenty fields back to null. ButterKnife.bind(this) in
 * OfferActivity reaches bind, and ButterKnife.unbind(this) in its onDestroy reaches unbind.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * Generic over T so that a subclass of OfferActivity can reuse the same binder, since every field
 * it sets is declared on OfferActivity.
 */
public class OfferActivity$$ViewBinder<T extends OfferActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * instead of leaving a field null; the quoted field name is the label used in that failure
     * message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView converts the found View to the field's declared type, such as Toolbar,
        // TextView, RelativeLayout or ImageView.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.next = finder.castView(finder.findRequiredView(source, R.id.next, "field 'next'"), R.id.next, "field 'next'");
        target.loan_tips = finder.castView(finder.findRequiredView(source, R.id.loan_tips, "field 'loan_tips'"), R.id.loan_tips, "field 'loan_tips'");
        // errorView and loadingView are declared as plain View, so they are assigned without a
        // cast.
        target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.lin_add = finder.castView(finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'"), R.id.lin_add, "field 'lin_add'");
        target.txt1 = finder.castView(finder.findRequiredView(source, R.id.txt1, "field 'txt1'"), R.id.txt1, "field 'txt1'");
        target.txt2 = finder.castView(finder.findRequiredView(source, R.id.txt2, "field 'txt2'"), R.id.txt2, "field 'txt2'");
        target.txt3 = finder.castView(finder.findRequiredView(source, R.id.txt3, "field 'txt3'"), R.id.txt3, "field 'txt3'");
        target.re_success = finder.castView(finder.findRequiredView(source, R.id.re_success, "field 're_success'"), R.id.re_success, "field 're_success'");
        target.loan_shouye = finder.castView(finder.findRequiredView(source, R.id.loan_shouye, "field 'loan_shouye'"), R.id.loan_shouye, "field 'loan_shouye'");
        target.loan_shenqing = finder.castView(finder.findRequiredView(source, R.id.loan_shenqing, "field 'loan_shenqing'"), R.id.loan_shenqing, "field 'loan_shenqing'");
        target.img1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img11 = finder.castView(finder.findRequiredView(source, R.id.img11, "field 'img11'"), R.id.img11, "field 'img11'");
        target.img2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img22 = finder.castView(finder.findRequiredView(source, R.id.img22, "field 'img22'"), R.id.img22, "field 'img22'");
        target.img222 = finder.castView(finder.findRequiredView(source, R.id.img222, "field 'img222'"), R.id.img222, "field 'img222'");
        target.img3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.img33 = finder.castView(finder.findRequiredView(source, R.id.img33, "field 'img33'"), R.id.img33, "field 'img33'");
    }

    /**
     * Sets exactly the fields that bind set, so the activity stops holding the views once it is
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.next = null;
        target.loan_tips = null;
        target.errorView = null;
        target.loadingView = null;
        target.lin_add = null;
        target.txt1 = null;
        target.txt2 = null;
        target.txt3 = null;
        target.re_success = null;
        target.loan_shouye = null;
        target.loan_shenqing = null;
        target.img1 = null;
        target.img11 = null;
        target.img2 = null;
        target.img22 = null;
        target.img222 = null;
        target.img3 = null;
        target.img33 = null;
    }
}
