/*
 * Binds recommended houses to cards with a rounded image, an optional VR badge, a title, a
 * one-line summary and a price, and opens the house detail screen when the image is tapped.
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 推荐房源列表
 */
public class DiscoveryHouseRecommendAdapter extends BaseQuickAdapter<DiscoveryBean.HouseBean.DataBean, BaseViewHolder> {

    public DiscoveryHouseRecommendAdapter(@Nullable List<DiscoveryBean.HouseBean.DataBean> data) {
        super(R.layout.layout_home_fangitem, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.HouseBean.DataBean item) {
        int layoutPosition = helper.getLayoutPosition();
        View ll_margin = helper.getView(R.id.ll_margin);
        // Only the row at layout position 0 shows ll_margin, and setting GONE on every other row
        // resets recycled cards.
        if (layoutPosition == 0) {
            ll_margin.setVisibility(View.VISIBLE);
        } else {
            ll_margin.setVisibility(View.GONE);
        }

        GlideImageView im_pic = helper.getView(R.id.image);
        GlideImageView imageGif = helper.getView(R.id.image_gif);
        // One drawable covers both loading and failure, so a recycled card shows it instead of the
        // previous house's picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)//图片加载出来前派的图片
                .error(R.drawable.loading_nopic);//图片加载失败后派的图片
        Glide.with(mContext)
                .load(item.getImg())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCornersTransformation(
                                DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(im_pic);

        //是否有VR
        if (item.getIs_show_vr() == 1) {
            // Only the value 1 shows the VR badge, and 0 or any other value hides it, which also
            // resets recycled cards.
            imageGif.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_vr_show).into(imageGif);
        } else {
            imageGif.setVisibility(View.GONE);
        }

        // The summary joins its parts with a centred dot, for example "3室  ·  租金收益5%  ·  近一年涨幅8%"
        // for room "3室", val "5%" and year_change "8%".
        helper.setText(R.id.txt_title, item.getArea() + " " + item.getTitle())
                .setText(R.id.txt_desc, item.getRoom() + "  ·  租金收益" + item.getVal() + "  ·  近一年涨幅" + item.getYear_change())
                .setText(R.id.txt_value, item.getPrice().replace("￥", ""));

        im_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HouseDetailActivity.class);
            // house_id is sent as a String, so an id of 15 becomes "15".
            intent.putExtra("house_id", "" + item.getId());
            mContext.startActivity(intent);
        });
    }
}
