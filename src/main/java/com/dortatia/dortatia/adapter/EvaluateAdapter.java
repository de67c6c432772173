/*
 * Shows each room type as a chip with its name and size. convert finds the item's index in mData
 * and compares it with select. The match gets blue text and a blue outline, and the others grey.
 * The rounded border is a GradientDrawable built on each bind from screen density. setSelect only
 * stores the index, so the caller must refresh the list.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.PingguBean;

import java.util.List;

/**
 * Row of the house's room types to evaluate (name and size); the selected one (the first at
 * start) is outlined in blue.
 */
public class EvaluateAdapter extends BaseQuickAdapter<PingguBean.RoomBean, BaseViewHolder> {

    /**
     * Index into mData of the highlighted chip; it starts at 0, so the first chip is highlighted.
     */
    private int select = 0;

    public EvaluateAdapter(List<PingguBean.RoomBean> data) {
        super(R.layout.view_item_room_chip, data);
    }

    public void setSelect(int select) {
        // Stores the index only; nothing is redrawn here.
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, PingguBean.RoomBean item) {
        // indexOf returns the first matching element, so a duplicate entry takes the index of its
        // first copy.
        boolean selected = mData.indexOf(item) == select;
        int color = selected ? Color.parseColor("#3370CB") : Color.parseColor("#666666");
        TextView name = helper.getView(R.id.chip_name);
        TextView desc = helper.getView(R.id.chip_desc);
        name.setText(item.getName());
        name.setTextColor(color);
        desc.setText(item.getSize());
        desc.setTextColor(color);
        // An empty or null size hides the size line.
        desc.setVisibility(TextUtils.isEmpty(item.getSize()) ? android.view.View.GONE : android.view.View.VISIBLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(3 * density);
        // The stroke is at least 1px and the int cast drops fractions: density 0.75 gives 1px,
        // 2.625 gives 2px, 3.0 gives 3px.
        box.setStroke((int) Math.max(1, density), selected ? color : Color.parseColor("#DDDDDD"));
        helper.getView(R.id.chip_box).setBackground(box);
    }
}
