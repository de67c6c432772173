/*
 * Connects CountryLoanActivity's fields to the views of its layout and clears them later. bind
 * resolves each id in source, casts it for the typed fields and assigns it to target; unbind
 * resets the same six fields to null. The activity must be bound before it reads any of them.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

public class CountryLoanActivity$$ViewBinder<T extends CountryLoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field name, so binding stops at
        // that view.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
        view = finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
        // The field and its id have different names, so the layout must keep the lin_banner id for
        // linArea to be set.
        target.linArea = finder.castView(view, R.id.lin_banner, "field 'linArea'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields releases the activity's hold on its views.
        target.toolbar = null;
        target.toolbar_title = null;
        target.errorView = null;
        target.loadingView = null;
        target.scroll_view = null;
        target.linArea = null;
    }
}
