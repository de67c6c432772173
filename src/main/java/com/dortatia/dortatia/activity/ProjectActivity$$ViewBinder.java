/*
 * Fills ProjectActivity's six bound fields from their view ids, and every one of these views is
 * required. Views typed as toolbar, text, indicator or pager are cast to the field's type, while
 * errorView and loadingView keep the plain View. unbind sets all six back to null, so the activity
 * must not use them after unbinding.
 */
package com.dortatia.dortatia.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProjectActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.ProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from the layout; the quoted field text
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
        target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
        view = finder.findRequiredView(source, R.id.view_page, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_page, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbar_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.magic_indicator = null;
        target.viewPager = null;
    }
}
