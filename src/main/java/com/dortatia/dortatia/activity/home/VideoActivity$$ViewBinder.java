/*
 * Finds the toolbar and its title view of VideoActivity by resource id and writes them into the
 * activity's fields, and nulls both again in unbind. Both lookups are required, so a layout that
 * lacks either id makes bind fail.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    }

    /**
     * Clearing both fields releases the views, so the activity can't reach them after unbind.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
    }
}
