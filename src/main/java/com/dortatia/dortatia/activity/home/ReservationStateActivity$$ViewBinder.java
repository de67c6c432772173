/*
 * Binds the activity's annotated view fields from a view source and clears them again. bind looks
 * up each required view by id and casts it to the field's type where the field is typed, and
 * unbind nulls the same seven fields.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ReservationStateActivity$$ViewBinder<T extends ReservationStateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes ButterKnife report an error when the id is absent from the
        // source, and the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.activit_finish, "field 'activit_finish'");
        target.activit_finish = finder.castView(view, R.id.activit_finish, "field 'activit_finish'");
        view = finder.findRequiredView(source, R.id.txt_yuyue, "field 'txt_yuyue'");
        target.txt_yuyue = finder.castView(view, R.id.txt_yuyue, "field 'txt_yuyue'");
        view = finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'");
        target.lin_add = finder.castView(view, R.id.lin_add, "field 'lin_add'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        // errorView and loadingView are declared as plain View, so the found view is stored
        // without a cast.
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.csl_view, "field 'csl_view'");
        target.csl_view = finder.castView(view, R.id.csl_view, "field 'csl_view'");
        view = finder.findRequiredView(source, R.id.re_top, "field 're_top'");
        target.re_top = finder.castView(view, R.id.re_top, "field 're_top'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the references to the view hierarchy, so the target must not
        // use these views after unbind.
        target.activit_finish = null;
        target.txt_yuyue = null;
        target.lin_add = null;
        target.errorView = null;
        target.loadingView = null;
        target.csl_view = null;
        target.re_top = null;
    }
}
