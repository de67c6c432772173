/*
 * Shows a row of text tags with one highlighted as selected. The selected position is kept under a
 * single map key that starts at 0, so the first tag is highlighted at first.
 */
package com.dortatia.dortatia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.HashMap;
import java.util.List;

public class SeeHouseAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    private HashMap<String, Integer> mSelectMap = new HashMap<>();

    public SeeHouseAdapter(List<String> data) {
        super(R.layout.item_comment_tag, data);
        mSelectMap.put("position", 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(item);
        // The stored Integer is unboxed and compared with the row's adapter position. Only the
        // matching row gets the highlight colours, and every other row is reset to the plain
        // style.
        if(mSelectMap.get("position") == helper.getAdapterPosition()) {
            tv_tag.setBackgroundResource(R.drawable.bg_tuoyuan_e6f4ff);
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_1683e2));
        } else {
            tv_tag.setBackgroundResource(R.drawable.bg_tuoyuan_f8);
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_9698a1));
        }

    }


    public void setSelect(int position) {
        // Only records the position. Rows keep their current colours until the caller refreshes
        // the adapter.
        this.mSelectMap.put("position", position);
    }
}
