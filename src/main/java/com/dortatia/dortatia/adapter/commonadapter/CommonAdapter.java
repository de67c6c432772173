/*
 * Binds a list to a RecyclerView that uses one row layout. onCreateViewHolder inflates that layout
 * into a shared ViewHolder, and onBindViewHolder hands the holder and the item at its position to
 * the subclass's convert. The adapter keeps the caller's list reference, so changes to that list
 * show only after the usual notify calls.
 */
package com.dortatia.dortatia.adapter.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.dortatia.adapter.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list, every row from the same layout; subclasses fill a row in
 * convert(holder, item).
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount gives 0 for a null list, so this is never reached then.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
