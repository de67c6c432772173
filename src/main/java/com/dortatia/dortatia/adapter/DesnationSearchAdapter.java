/*
 * Lists ChannelSearchData search results, putting each result's title into the tv_item view of an
 * item_search_desnation row. It binds nothing else.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ChannelSearchData;

import java.util.List;

public class DesnationSearchAdapter extends BaseQuickAdapter<ChannelSearchData, BaseViewHolder> {

    public DesnationSearchAdapter(@Nullable List<ChannelSearchData> data) {
        super(R.layout.item_search_desnation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelSearchData data) {
        holder.setText(R.id.tv_item,data.getTitle());
    }
}
