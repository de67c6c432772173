/*
 * Butter Knife binding for CityChannelActivity: bind looks up each required view in source by its
 * id and stores it in the matching target field, casting it where the field has a specific view
 * type, and unbind sets the same six fields back to null. The quoted field name goes into the
 * error that findRequiredView raises when the layout lacks that id.
 */
package com.dortatia.dortatia.activity;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CityChannelActivity$$ViewBinder<T extends CityChannelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.recycler_view = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.re_title = finder.castView(finder.findRequiredView(source, R.id.re_title, "field 're_title'"), R.id.re_title, "field 're_title'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views once they are no
        // longer needed.
        target.errorView = null;
        target.loadingView = null;
        target.recycler_view = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.re_title = null;
    }
}
