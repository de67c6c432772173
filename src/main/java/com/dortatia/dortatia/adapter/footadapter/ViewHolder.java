package com.dortatia.dortatia.adapter.footadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the footprint lists.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
