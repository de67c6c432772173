/*
 * Fills LookReceiverActivity's toolbar, title, the four receiver text fields and the error and
 * loading panels from the layout. Each lookup is required, so a missing id fails with the quoted
 * field description, and views bound to TextView or Toolbar fields are cast to that type. unbind
 * sets all eight fields back to null.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class LookReceiverActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.LookReceiverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        // errorView and loadingView are declared as View, so the found view is stored as it is,
        // with no cast.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
    }

    /**
     * Clearing the fields means the activity no longer keeps its views once they are unbound.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_location = null;
        target.tv_address = null;
        target.errorView = null;
        target.loadingView = null;
    }
}
