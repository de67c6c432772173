/*
 * Binds recommended video cards: title, publisher name, view count, a cover image through
 * GlideUtils and a circle-cropped publisher avatar. Avatar taps go to the adapter's child-click
 * listener. A type above zero shows a placeholder view on the first card only.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class RecomendVideoAdapter extends BaseQuickAdapter<SeeItemBean, BaseViewHolder> {
    /**
     * This stays 0 with the one-argument constructor, and then convert never touches the
     * placeholder view.
     */
    private int type;

    public RecomendVideoAdapter(List<SeeItemBean> data) {
        super(R.layout.item_recomend_video, data);
    }

    public RecomendVideoAdapter(List<SeeItemBean> data, int type) {
        super(R.layout.item_recomend_video, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeeItemBean item) {
        helper.setText(R.id.tv_title, item.getContent())
                .setText(R.id.tv_name, item.getPassport_media().getName())
                .setText(R.id.tv_favor, item.getPv());
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_user = helper.getView(R.id.iv_user);
        GlideUtils.loadTopCenterVideoCircleImg(mContext, iv_img, item.getImg());
        Glide.with(mContext).load(item.getPassport_media().getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_user);
        // Registers the avatar with BaseQuickAdapter, so its taps reach the
        // OnItemChildClickListener and not the item click listener.
        helper.addOnClickListener(R.id.iv_user);

        // With a type set, the placeholder view shows only on the first item
        View wv_holder = helper.getView(R.id.wv_holder);
        // When type is zero or below, wv_holder keeps whatever visibility the layout or an earlier
        // bind gave it.
        if (type > 0) {
            if (helper.getAdapterPosition() == 0) {
                wv_holder.setVisibility(View.VISIBLE);
            } else {
                wv_holder.setVisibility(View.GONE);
            }
        }
    }
}
