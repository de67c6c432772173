/*
 * Routes RecyclerView's create and bind calls to onCreateViewHolders and onBindViewHolders, which
 * subclasses implement, and takes the row count from mDatas. Binding receives only the position,
 * so subclasses read the item from mDatas themselves.
 */
package com.dortatia.dortatia.adapter.footadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the footprint lists: a RecyclerView adapter over a list, whose subclasses make and
 * fill their rows in onCreateViewHolders / onBindViewHolders.
 */
public abstract class BaseRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * A raw List, so items come out as Object and subclasses cast them to their own type.
     */
    protected List mDatas;

    public BaseRecycleAdapter(Context context, List datas) {
        this.context = context;
        this.mDatas = datas;
    }

    public abstract VH onCreateViewHolders(ViewGroup parent, int viewType);

    public abstract void onBindViewHolders(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolders(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolders(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, and then neither hook is called.
        return mDatas == null ? 0 : mDatas.size();
    }
}
