/*
 * Copies the activity's views into its fields and clears them again. bind looks up each of the
 * thirteen views by resource id in the given source and casts it to the field's type, using the
 * quoted field name in the error if a view is missing or has the wrong type. unbind sets the same
 * thirteen fields to null, so the activity no longer holds those views.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PeripheralMapCnActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.PeripheralMapCnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
        target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.main_tab_group, "field 'main_tab_group'");
        target.main_tab_group = finder.castView(view, R.id.main_tab_group, "field 'main_tab_group'");
        view = finder.findRequiredView(source, R.id.tab_traffic, "field 'tab_traffic'");
        target.tab_traffic = finder.castView(view, R.id.tab_traffic, "field 'tab_traffic'");
        view = finder.findRequiredView(source, R.id.tab_school, "field 'tab_school'");
        target.tab_school = finder.castView(view, R.id.tab_school, "field 'tab_school'");
        view = finder.findRequiredView(source, R.id.tab_eat, "field 'tab_eat'");
        target.tab_eat = finder.castView(view, R.id.tab_eat, "field 'tab_eat'");
        view = finder.findRequiredView(source, R.id.tab_market, "field 'tab_market'");
        target.tab_market = finder.castView(view, R.id.tab_market, "field 'tab_market'");
        view = finder.findRequiredView(source, R.id.tab_med, "field 'tab_med'");
        target.tab_med = finder.castView(view, R.id.tab_med, "field 'tab_med'");
        view = finder.findRequiredView(source, R.id.tab_bank, "field 'tab_bank'");
        target.tab_bank = finder.castView(view, R.id.tab_bank, "field 'tab_bank'");
        view = finder.findRequiredView(source, R.id.tab_park, "field 'tab_park'");
        target.tab_park = finder.castView(view, R.id.tab_park, "field 'tab_park'");
        // The view with id map goes into the field mapView, so the quoted name follows the field
        // rather than the id.
        view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_right2 = null;
        target.tv_right = null;
        target.main_tab_group = null;
        target.tab_traffic = null;
        target.tab_school = null;
        target.tab_eat = null;
        target.tab_market = null;
        target.tab_med = null;
        target.tab_bank = null;
        target.tab_park = null;
        target.mapView = null;
    }
}
