/*
 * Binds purchase process steps into rows of layout_purchase_item. It loads each step's icon
 * through GlideUtils and fills in the name and description text.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class PurchaseAdapter extends BaseQuickAdapter<HouseDetailData.ProcessBean, BaseViewHolder> {

    private List<HouseDetailData.ProcessBean> data;

    public PurchaseAdapter(@Nullable List<HouseDetailData.ProcessBean> data) {
        super(R.layout.layout_purchase_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailData.ProcessBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // Loading goes through GlideUtils with the adapter context, so placeholder and error
        // behavior are whatever that helper applies.
        GlideUtils.loadImg(mContext, iv_img, item.getIcon());

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sub, item.getDesc());


    }
}
