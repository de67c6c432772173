/*
 * Binds the home fragment's seven view fields to views looked up by resource id in a source
 * object, and clears them again. bind fetches each view with findRequiredView, which throws when
 * the id is not found, then casts it to the field's declared type. unbind sets every field back to
 * null. HomeFragment triggers these through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroy.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted field description is only used in the
        // error message when a view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.net_error_panel, "field 'errorView'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_layout, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'");
        target.toolbar_layout = finder.castView(view, R.id.toolbar_layout, "field 'toolbar_layout'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.contentView = null;
        target.errorView = null;
        target.loadingView = null;
        target.toolbar_layout = null;
        target.toolbar_title = null;
        target.scrollView = null;
        target.toolbar = null;
    }
}
