/*
 * Lists MoreData.BrandsBean banners as rounded images that open the brand's URL in
 * CommonWebViewActivity when tapped. Only the row at adapter position 0 shows the lin_zw block,
 * and Glide loads each image with one placeholder and error drawable.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.MoreData;
import com.dortatia.dortatia.utils.DisplayUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BrandsAdapter extends BaseQuickAdapter<MoreData.BrandsBean, BaseViewHolder> {

    public BrandsAdapter(List<MoreData.BrandsBean> data) {
        super(R.layout.layout_fang_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoreData.BrandsBean item) {
        LinearLayout linZw = helper.getView(R.id.lin_zw);
        ImageView image = helper.getView(R.id.image);

        // Both branches set visibility because rows are recycled: a view first bound at position 0
        // would otherwise keep lin_zw visible at a later position.
        if (helper.getAdapterPosition() == 0) {
            linZw.setVisibility(View.VISIBLE);
        } else
            linZw.setVisibility(View.GONE);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // Glide merges the two apply calls into one request, so the placeholder/error options and
        // the 2dp rounded-corner transform both take effect.
        Glide.with(mContext)
                .load(item.getImg())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(image);


        // The listener captures this bind's item, so rebinding a recycled view replaces it with
        // the new row's URL.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //解析网址，跳转
                CommonWebViewActivity.openCommonWebView(mContext, item.getUrl());
            }
        });
    }
}
