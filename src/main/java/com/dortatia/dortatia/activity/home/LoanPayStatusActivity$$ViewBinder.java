/*
 * Binds the four views of the loan payment status screen into the activity's fields and clears
 * them again. bind looks up each id in source and casts it to the field's declared type. unbind
 * sets the same four fields back to null and is reached through ButterKnife.unbind in the
 * activity's onDestroy.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LoanPayStatusActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.LoanPayStatusActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws an exception naming the quoted field if the id is missing from
        // the layout, so every one of these four ids must exist.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");

        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");

        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_back = null;
        target.tv_detail = null;
    }

}
