/*
 * Binds each String to the tv_txt view of an item_tag row as is, with no click handling set here.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public TagAdapter(@Nullable List<String> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_txt,item);
    }
}
