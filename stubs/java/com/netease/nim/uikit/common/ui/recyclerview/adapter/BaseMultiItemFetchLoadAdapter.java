// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): base of the message-list adapter the message view holders belong to.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    protected final Context mContext;
    protected final List<T> mData;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        mContext = recyclerView.getContext();
        mData = data != null ? data : new ArrayList<T>();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Counts only the data; the UIKit adapter also counts its fetch-more and load-more rows.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
}
