/*
 * Shows CountryChannelData.AttackBean entries as item_destination_country tiles, each with a name
 * and a centre-cropped, rounded icon.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CountryChannelData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class AttackAdapter extends BaseQuickAdapter<CountryChannelData.AttackBean, BaseViewHolder> {

    public AttackAdapter(List<CountryChannelData.AttackBean> data) {
        super(R.layout.item_destination_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryChannelData.AttackBean countryAttackBean) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_country, countryAttackBean.getName());
        // The radius is passed as the raw value 10, without the DisplayUtil.dip2px conversion the
        // article adapters apply to their 2dp radii.
        GlideUtils.loadRoundCornerCenterCropImg(mContext, ivImg, countryAttackBean.getIcon(),  10);
    }
}
