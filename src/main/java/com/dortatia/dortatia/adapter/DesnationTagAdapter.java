/*
 * Renders destination tab names and styles one of them as selected. The row whose adapter position
 * matches the stored index gets darker 14sp text on white; every other row gets 13sp text on light
 * grey. setSelect only records the index.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DestinationBean;

import java.util.HashMap;
import java.util.List;

public class DesnationTagAdapter extends BaseQuickAdapter<DestinationBean.TabConfigBean, BaseViewHolder> {

    /**
     * Holds one entry under the key "select", the selected position. It starts at 0, so the first
     * tab is selected.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();

    public DesnationTagAdapter(@Nullable List<DestinationBean.TabConfigBean> data) {
        super(R.layout.item_destination_tag, data);
        selectMap.put("select", 0);
    }

    @Override
    protected void convert(BaseViewHolder holder, DestinationBean.TabConfigBean data) {
        TextView textView = holder.getView(R.id.tv_txt);
        // The Integer is unboxed against the int position, so the comparison is numeric.
        if (selectMap.get("select") == holder.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_444444));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
        textView.setText(data.getName());
    }

    public void setSelect(int position) {
        // Does not notify the adapter. For example, call setSelect(2) and then
        // notifyDataSetChanged() to move the highlight to the third tab.
        selectMap.put("select", position);
    }
}
