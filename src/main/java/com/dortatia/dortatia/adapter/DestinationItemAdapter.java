/*
 * Fills each grid cell of a destination group with the city's name and its icon, loaded
 * center-cropped with rounded corners through GlideUtils.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DestinationBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class DestinationItemAdapter extends BaseQuickAdapter<DestinationBean.HotCountryBean, BaseViewHolder> {
    public DestinationItemAdapter(List<DestinationBean.HotCountryBean> data) {
        super(R.layout.item_destination_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationBean.HotCountryBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_name, item.getName());
        // The radius 10 is passed to the helper as it is, with no dip2px conversion made here.
        GlideUtils.loadRoundCornerCenterCropImg(mContext, ivImg, item.getIcon(), 10);
    }

}
