/*
 * Binds the error panel, the loading panel and the lin_area container of an ImiFragment by id, and
 * nulls them in unbind. errorView and loadingView are plain View fields, so they are assigned
 * without castView, while linArea goes through castView to reach its LinearLayout type.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ImiFragment$$ViewBinder<T extends ImiFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source, and the quoted field name appears
        // in that failure.
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.lin_area, "field 'linArea'");
        target.linArea = finder.castView(view, R.id.lin_area, "field 'linArea'");
    }

    @Override public void unbind(T target) {
        target.errorView = null;
        target.loadingView = null;
        target.linArea = null;
    }
}
