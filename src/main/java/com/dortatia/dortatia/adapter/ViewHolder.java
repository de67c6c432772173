/*
 * Holds one RecyclerView row and looks up its child views by id. Each lookup is cached in a
 * SparseArray, so later calls for the same id skip findViewById. The setters return the holder so
 * calls can be chained.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: finds views of the row by id (once) and sets their text and
 * click listeners.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null result also covers an id that was looked up before but not found, so such ids are
        // searched again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
