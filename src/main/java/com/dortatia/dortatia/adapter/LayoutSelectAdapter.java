/*
 * Binds room-type groups as radio buttons showing each group's type, with one checked row tracked
 * by adapter position.
 */
package com.dortatia.dortatia.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.AllLayoutData;

import java.util.HashMap;
import java.util.List;

/**
 * Description:优选房源的选择列表
 */

public class LayoutSelectAdapter extends BaseQuickAdapter<AllLayoutData, BaseViewHolder> {
    /**
     * Holds the single key "select", which starts at 0, so the first row is checked at first.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();
    private int type;

    public LayoutSelectAdapter(List<AllLayoutData> data, int type) {
        super(R.layout.layout_select_layout, data);

        selectMap.put("select", 0);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllLayoutData item) {
        RadioButton title = holder.getView(R.id.title);
        title.setText(item.getType());
        // The checked state is set on every bind because recycled radio buttons keep their old
        // state.
        if (selectMap.get("select") == holder.getAdapterPosition()) {
            title.setChecked(true);
        } else {
            title.setChecked(false);
        }
    }

    /**
     * Only stores the position; rows do not change until the caller triggers a rebind.
     */
    public void setSelect(int pos) {
        selectMap.put("select", pos);
    }
}
