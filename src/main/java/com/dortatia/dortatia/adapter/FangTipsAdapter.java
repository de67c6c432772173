/*
 * Shows a list of text tags with one of them marked as selected. The selected position is kept in
 * selectMap under the key "select". It starts at 0 and is changed by setSelect. Each bind compares
 * it with the row's adapter position to choose white text on a filled background or grey text on
 * an outlined one. The last row also shows a spacer view.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FangTipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private HashMap<String, Integer> selectMap= new HashMap<>();
    private List<String> data=new ArrayList<>();

    public FangTipsAdapter(@Nullable List<String> data) {
        super(R.layout.item_buy_search, data);
        selectMap.put("select", 0);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_house_type);
        TextView textView = helper.getView(R.id.tv_value);
        View viewHolder = helper.getView(R.id.vw_holder);
        textView.setText(item);
        // The Integer is unboxed, so this compares values: with select set to 2, only the row at
        // position 2 gets the highlight.
        if (selectMap.get("select") == helper.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            linearLayout.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_666));
            linearLayout.setBackgroundResource(R.drawable.bg_stroker_bbb);
        }
        // The size comes from the list given to the constructor. With five tags, only position 4
        // shows vw_holder.
        if (data.size() - 1 == helper.getAdapterPosition()) {
            viewHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * This only stores the position. Rows change colour when they are next bound, so the caller
     * has to refresh the adapter.
     */
    public void setSelect(int select) {
        selectMap.put("select", select);
    }
}
