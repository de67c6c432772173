/*
 * Renders each SearchData entry as an item_column row whose only content is the entry's name.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SearchData;

import java.util.List;

/**
 * 栏目信息
 * */
public class ColumnAdapter extends BaseQuickAdapter<SearchData,BaseViewHolder>  {
    public ColumnAdapter(List<SearchData> data) {
        super(R.layout.item_column,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchData SearchData) {
        // The parameter shadows the SearchData type name, so inside convert SearchData refers to
        // the item.
        helper.setText(R.id.tv_title,SearchData.getName());
    }
}
