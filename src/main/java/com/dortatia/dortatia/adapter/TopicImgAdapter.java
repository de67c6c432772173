/*
 * Binds each PassportsBean to a round image cell. The bean's getImgX() value is loaded through
 * Glide into a GlideImageView, and tapping the image opens the bean's getUrl() in
 * CommonWebViewActivity.
 */
package com.dortatia.dortatia.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.NewsData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class TopicImgAdapter extends BaseQuickAdapter<NewsData.PassportsBean, BaseViewHolder> {

    public TopicImgAdapter(List<NewsData.PassportsBean> data) {
        super(R.layout.layout_yuan_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData.PassportsBean item) {
        GlideImageView glideImageView = helper.getView(R.id.image);
        // One drawable serves as both the placeholder while loading and the error image when the
        // load fails, so a failed load looks the same as a pending one.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(mContext)
                .load(item.getImgX())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(glideImageView);
        // This listener is set on every bind and replaces any listener left from a recycled row,
        // so a tap opens the URL of the item currently shown.
        glideImageView.setOnClickListener(v -> {
            CommonWebViewActivity.openCommonWebView(mContext,item.getUrl());
        });
    }

}
