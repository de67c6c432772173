/*
 * Shows hot countries as image cells. Each HotCountryBean's name fills tv_country, and GlideUtils
 * loads its icon center-cropped with rounded corners.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DestinationBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class DestinationCountryAdapter extends BaseQuickAdapter<DestinationBean.HotCountryBean, BaseViewHolder> {

    public DestinationCountryAdapter(List<DestinationBean.HotCountryBean> data) {
        super(R.layout.item_destination_country, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DestinationBean.HotCountryBean data) {
        ImageView ivImg = holder.getView(R.id.iv_img);

        holder.setText(R.id.tv_country,data.getName());
        // The radius 10 is passed as is; no dip-to-pixel conversion happens here, unlike
        // CourseAdapter's dip2px call.
        GlideUtils.loadRoundCornerCenterCropImg(mContext,ivImg,data.getIcon(),10);
    }
}
