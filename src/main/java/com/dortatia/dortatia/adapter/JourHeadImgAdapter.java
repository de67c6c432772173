/*
 * Binds each banner item to an item_jour_img card. The cover is center-cropped and the author's
 * icon is circle-cropped, both through Glide with loading_nopic as placeholder and error image.
 * The author name, country and title fill the text views.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.JourBean;

import java.util.List;

public class JourHeadImgAdapter extends BaseQuickAdapter<JourBean.BannerBean, BaseViewHolder> {
    public JourHeadImgAdapter(List<JourBean.BannerBean> data, int currentHeadIcon) {
        super(R.layout.item_jour_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourBean.BannerBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivUser = helper.getView(R.id.iv_user);

        // A single options object serves both loads, so the same drawable appears while loading
        // and when a load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);

        // The crop transformation is applied after the options, which adds center cropping to the
        // request that already carries the placeholder and error image.
        Glide
                .with(mContext)
                .load(item.getCover())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into(ivImg);

        // CircleCrop cuts the author icon into a circle; the same placeholder and error drawable
        // apply.
        Glide
                .with(mContext)
                .load(item.getPassport_icon())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUser);

        helper.setText(R.id.tv_name, item.getPassport_name()).setText(R.id.tv_country, item.getCountry_name()).setText(R.id.tv_title, item.getTitle());
    }
}
