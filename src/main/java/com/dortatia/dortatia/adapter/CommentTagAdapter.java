/*
 * Lists plain string tags, writing each string into the tv_tag view of an item_comment_tag cell.
 * It registers no listeners of its own.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class CommentTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CommentTagAdapter(List<String> data) {
        super(R.layout.item_comment_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_tag,data);
    }
}
