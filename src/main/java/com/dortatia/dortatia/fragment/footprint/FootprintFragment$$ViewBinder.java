/*
 * Binds seven views from the fragment's layout into FootprintFragment's fields during
 * ButterKnife.bind, and clears them again on unbind. Each view is looked up by its resource id.
 * Typed fields also go through castView, which casts the found view to the field's declared type.
 * The quoted field names are used only in error messages.
 */
package com.dortatia.dortatia.fragment.footprint;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class FootprintFragment$$ViewBinder<T extends FootprintFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
        target.net_error_panel = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        target.loading_layout = view;
        view = finder.findRequiredView(source, R.id.re_nodata, "field 're_nodata'");
        target.re_nodata = finder.castView(view, R.id.re_nodata, "field 're_nodata'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_header_view, "field 'headText'");
        target.headText = finder.castView(view, R.id.tv_header_view, "field 'headText'");
        view = finder.findRequiredView(source, R.id.btn_guang, "field 'btn_guang'");
        target.btn_guang = finder.castView(view, R.id.btn_guang, "field 'btn_guang'");
    }

    @Override
    public void unbind(T target) {
        target.net_error_panel = null;
        target.loading_layout = null;
        target.re_nodata = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.headText = null;
        target.btn_guang = null;
    }
}
