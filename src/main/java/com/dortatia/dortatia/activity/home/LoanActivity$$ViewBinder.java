/*
 * Binds four LoanActivity view fields to views found by id in the given source, and routes taps on
 * two ids through a debouncing listener to the activity's OnClick method. The fields can only be
 * used after bind has run. unbind clears the four fields but leaves the click listeners on their
 * views.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error message.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.scroll_view = (CustomScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
        target.lin_add = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'"), R.id.lin_add, "field 'lin_add'");
        ((View) finder.findRequiredView(source, R.id.re_consultation, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing base class drops taps that arrive too close together, so OnClick is
            // not run twice for one quick double tap.
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.re_loan, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * After this, any access to the four fields sees null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.errorView = null;
        target.loadingView = null;
        target.scroll_view = null;
        target.lin_add = null;
    }
}
