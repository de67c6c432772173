/*
 * Fills a grid of facilities. convert writes each SelectBean's name and has Glide load its icon
 * into the row's image view, using mContext from the base adapter.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SelectBean;

import java.util.List;

/**
 * Grid of a house's facilities: icon and name of each.
 */
public class FacilityAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public FacilityAdapter(List<SelectBean> data) {
        super(R.layout.view_item_facility, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.facility_name, item.getName());
        ImageView icon = helper.getView(R.id.facility_icon);
        // Glide cancels any earlier load into a recycled view, so an old icon does not land on a
        // reused cell.
        Glide.with(mContext).load(item.getIcon()).into(icon);
    }
}
