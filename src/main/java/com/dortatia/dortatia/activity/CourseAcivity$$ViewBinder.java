/*
 * Fills the view fields of the course list screen from its layout and empties them again. bind
 * resolves each ID in the source through the finder, which requires the view to exist, and casts
 * it to the field's type; unbind nulls the same five fields.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CourseAcivity$$ViewBinder<T extends com.dortatia.dortatia.activity.CourseAcivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the finder's error when this ID is missing.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        // Plain View fields take the result without a cast.
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbar_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.recycler_view = null;
    }
}
