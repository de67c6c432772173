/*
 * Shows each advantage string as a tag whose text and background colours depend on its position in
 * the row.
 */
package com.dortatia.dortatia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class MigrateTipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MigrateTipsAdapter(List<String> data) {
        super(R.layout.item_migtate_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item);
        // Positions 0, 1 and 2 each get their own colour pair. Every later position, and
        // NO_POSITION (-1) reported while an update is pending, falls back to the first pair, so
        // the fourth tag at position 3 looks like the first.
        if (helper.getAdapterPosition()==0){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_ffb737));
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff8eb));
        }else if (helper.getAdapterPosition()==1){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_12b48b));
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.color_e7f7f3));
        }else if (helper.getAdapterPosition()==2){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_0c5cbe));
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.color_e5eff8));
        }else {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_ffb737));
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff8eb));
        }
    }
}
