/*
 * Shows a list of image URLs, one item_house_common cell each, loading every string into iv_image
 * through GlideUtils.loadImg. CommentListHouseTypeAdapter uses it for each review's photo strip.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class CommentPicAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public CommentPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_house_common, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        ImageView ivImg = holder.getView(R.id.iv_image);
        GlideUtils.loadImg(mContext,ivImg,data);
    }


}
