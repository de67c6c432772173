/*
 * Binds each HousesBean to an item_house_empty row. It loads the cover with rounded top corners
 * through GlideUtils, fills the price, title, feature and area text, and shows a red or grey heart
 * depending on the favourite flag.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HousesBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class HouseEmptyAdapter extends BaseQuickAdapter<HousesBean, BaseViewHolder> {
    public HouseEmptyAdapter(List<HousesBean> data) {
        super(R.layout.item_house_empty, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousesBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // mContext is the base adapter's context field; GlideUtils decides how the top corners are
        // shaped.
        GlideUtils.loadTopCircleImg(mContext, ivCover, item.getImg());
        helper.setText(R.id.tv_tips, "for sale").setText(R.id.tv_value, item.getPrice_rmb());
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_money, item.getFeature()).setText(R.id.tv_location, item.getArea());
        ImageView ivFav = helper.getView(R.id.iv_fav);
        // Only a flag of exactly 1 shows the red heart; any other value gets grey. Both branches
        // set an icon, so a recycled row never keeps a stale one.
        if (item.isIs_fav() == 1) {
            ivFav.setImageResource(R.drawable.property_like_red);
        } else {
            ivFav.setImageResource(R.drawable.property_like_grey);
        }
    }
}
