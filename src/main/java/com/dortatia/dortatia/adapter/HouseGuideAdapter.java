/*
 * Binds purchase-guide content entries into rows with an image, a subtitle and a description;
 * GlideUtils loads each image with the adapter's context.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class HouseGuideAdapter extends BaseQuickAdapter<HouseDetailData.PurchaseGuideBean.ContentBean, BaseViewHolder> {

    public HouseGuideAdapter(List<HouseDetailData.PurchaseGuideBean.ContentBean> data) {
        super(R.layout.item_house_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseDetailData.PurchaseGuideBean.ContentBean item) {

        ImageView ivImg = holder.getView(R.id.iv_img);
        // The image is reloaded on every bind, so a reused row shows the current item's picture.
        GlideUtils.loadImg(mContext, ivImg, item.getImg());

        holder.setText(R.id.tv_title, item.getSubtitle())
                .setText(R.id.tv_content, item.getDescribe());
    }
}
