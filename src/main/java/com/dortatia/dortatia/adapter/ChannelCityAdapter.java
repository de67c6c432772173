/*
 * Binds CountryChannelData.CityDataBean entries to item_channel_hot_city tiles showing a
 * centre-cropped rounded icon, the city name and its wenan text.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CountryChannelData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class ChannelCityAdapter extends BaseQuickAdapter<CountryChannelData.CityDataBean, BaseViewHolder> {

    public ChannelCityAdapter(List<CountryChannelData.CityDataBean> data) {
        super(R.layout.item_channel_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryChannelData.CityDataBean countryCityDataBean) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Radius 10 goes to GlideUtils unconverted, the same raw value AttackAdapter uses for its
        // country tiles.
        GlideUtils.loadRoundCornerCenterCropImg(mContext, ivImg, countryCityDataBean.getIcon(), 10);
        helper.setText(R.id.tv_title, countryCityDataBean.getName())
                .setText(R.id.tv_value, countryCityDataBean.getWenan());

    }
}
