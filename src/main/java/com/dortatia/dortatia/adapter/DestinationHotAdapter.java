/*
 * Binds hot destinations into item_hot_dest cells: the name, the wenan text shown in the price
 * view, and a rounded, center-cropped icon. The first cell also shows the tv_hold view.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class DestinationHotAdapter extends BaseQuickAdapter<DiscoveryBean.HotDestinationBean, BaseViewHolder> {

    public DestinationHotAdapter(List<DiscoveryBean.HotDestinationBean> data) {
        super(R.layout.item_hot_dest, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryBean.HotDestinationBean data) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView holdView = holder.getView(R.id.tv_hold);
        // Visibility is set in both branches because a recycled holder could otherwise carry the
        // first cell's VISIBLE state to a later position.
        if(holder.getAdapterPosition() == 0){
            holdView.setVisibility(View.VISIBLE);
        }else{
            holdView.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name,data.getName())
                .setText(R.id.tv_price,data.getWenan());
        GlideUtils.loadRoundCornerCenterCropImg(mContext,ivImg,data.getIcon(),10);
    }
}
