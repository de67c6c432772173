/*
 * Shows a list of image URL strings, one per item_not_entrustment_dynamic row, through the
 * CommonAdapter base and its ViewHolder, loading each one into an ImageView with Glide.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.commonadapter.CommonAdapter;

import java.util.List;

public class NotEntrustmentDynamicAdapter extends CommonAdapter<String> {


    public NotEntrustmentDynamicAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_not_entrustment_dynamic);
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        ImageView ivImage = holder.getView(R.id.iv_iamge);
        // The same loading_nopic image is used while loading and on failure, so a slow URL and a
        // broken URL look alike.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(mContext).load(item)
                .apply(options)
                .into(ivImage);

    }
}
