/*
 * Binds HousesBean entries into item_house_list through BaseQuickAdapter, with a cover image
 * rounded at the top by GlideUtils. It fills the condition, price, title, feature and area texts.
 * It also picks a red or grey favourite icon and fills a horizontal nested RecyclerView of tags
 * through TagAdapter.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HousesBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

/**
 * @description 房源列表
 */

public class HouseAdapter extends BaseQuickAdapter<HousesBean, BaseViewHolder> {
    public HouseAdapter(@Nullable List<HousesBean> index_pics) {
        // The list may be null, as the annotation allows.
        super(R.layout.item_house_list, index_pics);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousesBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        GlideUtils.loadTopCircleImg(mContext, imageView, item.getImg());
        helper.setText(R.id.tv_tips, item.getSell_condition())
                .setText(R.id.tv_value, item.getPrice_rmb());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_room, item.getFeature())
                .setText(R.id.tv_location, item.getArea());
        ImageView fav = (ImageView) helper.getView(R.id.iv_fav);
        // Only the value 1 gives the red icon, and any other value gives grey. Both branches set
        // an image, so a reused row never keeps a stale icon.
        if (item.isIs_fav() == 1) {
            fav.setImageResource(R.drawable.property_like_red);
        } else {
            fav.setImageResource(R.drawable.property_like_grey);
        }

        // Every bind creates a new TagAdapter and LinearLayoutManager and sets them on the nested
        // list, replacing the ones from the row's earlier entry.
        RecyclerView recommend = (RecyclerView) helper.getView(R.id.recycler_view);
        TagAdapter adapter = new TagAdapter(item.getTags());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend.setLayoutManager(linearLayoutManager);
        recommend.setAdapter(adapter);
    }
}
