/*
 * Binds HouseDetailData.GuideBean entries into item_detail_add_guide through BaseQuickAdapter.
 * Each row shows a title, pv and date, loads a cover with all corners rounded by dip2px(5), and
 * opens NewsDetailActivity with the entry's id and article type when re_topic is tapped.
 */
package com.dortatia.dortatia.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @description 房源详情，攻略
 */

public class HouseAddGuideAdapter extends BaseQuickAdapter<HouseDetailData.GuideBean, BaseViewHolder> {

    /**
     * Built once for each adapter and reused on every bind. The placeholder and the error drawable
     * are the same.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.loading_nopic)
            .error(R.drawable.loading_nopic);

    public HouseAddGuideAdapter(List<HouseDetailData.GuideBean> index_pics) {
        super(R.layout.item_detail_add_guide, index_pics);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailData.GuideBean item) {
        // The title comes from getTitleX().
        helper.setText(R.id.title, item.getTitleX())
                .setText(R.id.pv, item.getPv())
                .setText(R.id.time, item.getDate());
        GlideImageView imageView = helper.getView(R.id.image);
        // The transform is applied after the shared options and rounds all four corners with no
        // margin.
        Glide.with(mContext)
                .load(item.getCover())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
        // The lambda captures the bound item, so the tap opens the entry currently shown in the
        // row.
        helper.getView(R.id.re_topic).setOnClickListener(v -> NewsDetailActivity.openDetailActivity(mContext, item.getId(), item.getArticle_type()));
    }
}
