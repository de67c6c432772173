/*
 * Connects the upload-voucher screen's layout to its fields. bind looks up each required view by
 * id in the source and stores it on the target, and unbind clears the same eight fields so the
 * target no longer holds the views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class UpCertificateActivity$$ViewBinder<T extends UpCertificateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        // errorView and loadingView are declared as plain View, so they are assigned without
        // castView.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.re_upimg, "field 're_upimg'");
        target.re_upimg = finder.castView(view, R.id.re_upimg, "field 're_upimg'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    }

    @Override
    public void unbind(T target) {
        // Must stay in step with bind: each field set there is reset here.
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_right = null;
        target.recycler_view = null;
        target.errorView = null;
        target.loadingView = null;
        target.re_upimg = null;
        target.tv_submit = null;
    }
}
