/*
 * Connects a LoadingRecyclerViewFooter to its inflated views. bind finds the label and progress
 * bar under source, stores them in the target's fields and makes label clicks call
 * target.loading(); unbind clears both fields.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class LoadingRecyclerViewFooter$$ViewBinder<T extends com.dortatia.dortatia.widget.recyclerView.LoadingRecyclerViewFooter>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field and method in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.load_label, "field 'loadLabel' and method 'loading'");
        target.loadLabel = finder.castView(view, R.id.load_label, "field 'loadLabel'");
        // The debouncing listener drops taps that follow right after a handled one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.loading();
            }
        });
        view = finder.findRequiredView(source, R.id.load_progressBar, "field 'loadProgressBar'");
        target.loadProgressBar = finder.castView(view, R.id.load_progressBar, "field 'loadProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.loadLabel = null;
        target.loadProgressBar = null;
    }
}
