/*
 * Fills a grid of video cards. convert writes each LupaiBean's text and like count, shows the
 * draft mark for drafts, and has Glide load the cover picture.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.LupaiBean;

import java.util.List;

/**
 * Two-column grid of a user's short videos: cover, text, likes, and a draft mark on drafts.
 */
public class FamouVideoAdapter extends BaseQuickAdapter<LupaiBean, BaseViewHolder> {

    public FamouVideoAdapter(List<LupaiBean> data) {
        super(R.layout.view_item_famous_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LupaiBean item) {
        helper.setText(R.id.video_content, item.getContent());
        // A null like count shows as "0".
        helper.setText(R.id.video_like, item.getLike_count() == null ? "0" : item.getLike_count());
        // The draft mark shows only when is_draft is exactly "1"; calling equals on the literal
        // keeps a null value from throwing.
        helper.setVisible(R.id.video_draft, "1".equals(item.getIs_draft()));
        ImageView cover = helper.getView(R.id.video_cover);
        Glide.with(mContext).load(item.getImg()).into(cover);
    }
}
