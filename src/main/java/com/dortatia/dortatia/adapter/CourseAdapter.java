/*
 * Binds VideoData into item_live_detail rows. Each row shows a round-cornered cover, title,
 * author, play count and a play icon, and the detail button is reported as a child click.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<VideoData, BaseViewHolder> {

    public CourseAdapter(@Nullable List<VideoData> data) {
        super(R.layout.item_live_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoData data) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The corner radius is 2dp, converted to pixels by DisplayUtil.dip2px.
        GlideUtils.loadRoundCornerImg(mContext, ivCover, data.getCover_app(), DisplayUtil.dip2px(2.0F));

        holder.setVisible(R.id.re_course, true);
        // The play icon shows only when the video has a non-empty URL.
        holder.setVisible(R.id.iv_play, !TextUtils.isEmpty(data.getUrl()));
        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_auther, data.getAuthor())
                .setText(R.id.tv_play, data.getLive_num() + "播放");
        // Registers tv_detail so that taps on it reach the OnItemChildClickListener the owner sets
        // on this adapter.
        holder.addOnClickListener(R.id.tv_detail);
    }
}
