/*
 * Connects the activity's six view fields to views in the layout source when bound, and clears
 * them when unbound. bind looks up each id with findRequiredView, and the string passed with each
 * id names the field it fills. errorView and loadingView stay plain View, while the other four are
 * passed through castView to their declared widget types.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class CountryChannelActivity$$ViewBinder<T extends CountryChannelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        // The second description argument repeats the first so that both the lookup and the cast
        // report the same field name.
        target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.re_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_title, "field 're_title'"), R.id.re_title, "field 're_title'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the activity keeps no references to the
        // unbound views.
        target.errorView = null;
        target.loadingView = null;
        target.recycler_view = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.re_title = null;
    }
}
