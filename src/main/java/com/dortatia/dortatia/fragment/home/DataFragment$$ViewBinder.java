/*
 * Binds a DataFragment's three layout views to its fields and clears those fields on unbind,
 * looking each view up in the given source through the ButterKnife finder.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView needs this id to exist in the source, and the view it returns is then
        // cast to ViewGroup.
        target.data_container = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.data_container, "field 'data_container'"), R.id.data_container, "field 'data_container'");
        target.net_error_panel = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
        target.loading_layout = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's request callbacks test these fields for null once they are cleared.
        target.data_container = null;
        target.net_error_panel = null;
        target.loading_layout = null;
    }

}
