/*
 * Binds room-type rows showing the first picture, the price and the name. The constructor stores
 * the context it is given.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class HouseTypeAdapter extends BaseQuickAdapter<HouseDetailData.RoomsBean, BaseViewHolder> {

    public HouseTypeAdapter(Context context, List<HouseDetailData.RoomsBean> data) {
        super(R.layout.layout_housedetail_huxing, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseDetailData.RoomsBean item) {
        GlideImageView image = holder.getView(R.id.image);
        // Only the room's first picture is shown. An empty list falls back to the no-picture
        // drawable, which also replaces any image left over from a recycled row.
        if (!item.getPics().isEmpty()) {
            image.loadImage(item.getPics().get(0).getImg());
        } else {
            image.setImageResource(R.drawable.loading_nopic);
        }
        holder.setText(R.id.tv_price, item.getPrice());
        holder.setText(R.id.tv_feature, item.getName());
    }
}
