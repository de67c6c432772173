/*
 * Horizontal tag list in which exactly one index is highlighted. The selected index is kept in
 * selectMap under the key "position" and starts at 0. convert compares it with each row's adapter
 * position to choose a white pill background with dark text, or a transparent background with
 * white text.
 */
package com.dortatia.dortatia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.HashMap;
import java.util.List;

public class PicTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private HashMap<String, Integer> selectMap = new HashMap<>();

    public PicTagAdapter(List<String> data) {
        super(R.layout.item_pic_tags, data);

        selectMap.put("position", 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item);

        // The stored Integer is unboxed and compared as an int. A row whose adapter position is
        // unknown (-1) is never highlighted.
        if (selectMap.get("position") == helper.getAdapterPosition()) {
            tvTitle.setBackgroundResource(R.drawable.bg_tuoyuan_white);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_2f3849));
        } else {
            tvTitle.setBackgroundResource(R.color.transparent);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Stores the new index and rebinds every row so the old highlight is cleared as well. There is
     * no range check, so an index outside the list highlights nothing.
     */
    public void selectMap(int position) {
        selectMap.put("position", position);
        notifyDataSetChanged();
    }
}
