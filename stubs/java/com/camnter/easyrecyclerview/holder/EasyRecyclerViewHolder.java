// Stand-in for EasyRecyclerView 1.x (com.camnter.easyrecyclerview): a ViewHolder that finds and caches its row's views.
package com.camnter.easyrecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class EasyRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public EasyRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
