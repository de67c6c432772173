/*
 * Base for ListView-style adapters that recycle rows through a holder stored in each row view's
 * tag. getView either creates a holder through the subclass, or takes the one tagged on a recycled
 * view, then calls the subclass bind method. The list is kept by reference, so count and items
 * reflect any later changes to it.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<VH extends ViewHolderAdapter.ViewHolder, T> extends BaseAdapter {

    //创建
    public abstract VH onCreateViewHolder(ViewGroup parent, int type);

    public abstract void onBindViewHolder(VH holder, int position);

    private List<T> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A new row stores its holder as the view tag so later reuse can fetch it; the cast on
        // reuse is unchecked because tags are plain Objects.
        if (convertView == null) {
            // The second argument receives the row position, not a separate view type.
            holder = onCreateViewHolder(parent, position);
            convertView = holder.view;
            holder.view.setTag(holder);
        } else
            holder = (VH) convertView.getTag();
        onBindViewHolder(holder, position);
        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever the list order changes.
        return position;
    }


    public ViewHolderAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * attachToRoot false applies the parent's layout params without attaching, since the ListView
     * adds the row itself.
     */
    public View inflate(int resId, ViewGroup parent) {
        return mLayoutInflater.inflate(resId, parent, false);
    }

    public Context getContext() {
        return mContext;
    }


    public static class ViewHolder {
        View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
