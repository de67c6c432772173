/*
 * Binds the project details screen's view fields to the views with matching resource ids and
 * clears them again. bind looks up each required view in source, casts it to the field's type and
 * stores it on the target. unbind sets each of the same seven fields back to null, so the target
 * stops holding those views.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ProjectDetailsActivity$$ViewBinder<T extends ProjectDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a field description, which the finder uses in its failure message
        // when the id is not found. A view of the wrong type fails in castView rather than here.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar,
                "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title,
                "field 'toolbar_title'");
        target.tv_right2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'"), R.id.tv_right2,
                "field 'tv_right2'");
        target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right,
                "field 'tv_right'");
        // The linArea field is filled from the view with id lin_banner, not from an id matching
        // the field's name.
        target.linArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'"), R.id.lin_banner,
                "field 'linArea'");
        // These two fields keep the plain View type, so the cast step is skipped.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        // This nulls exactly the fields that bind set.
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_right2 = null;
        target.tv_right = null;
        target.linArea = null;
        target.errorView = null;
        target.loadingView = null;
    }
}
