/*
 * Lists comments, with each string item as the comment text; the avatar, name and time are the
 * same fixed values on every row.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

/**
 * 评论所有 adapter
 */
public class CommentHouseTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentHouseTypeListAdapter(List<String> data) {
        super(R.layout.item_comment_house_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The bundled avatar drawable is circle-cropped by Glide on every bind rather than stored
        // as a round image.
        Glide.with(mContext).load(R.drawable.comment_userimg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_avata));

        // Only the content changes from item to item; tv_name and tv_time get the same literal
        // text for every comment.
        helper.setText(R.id.tv_content, item)
                .setText(R.id.tv_name, "测试人员")
                .setText(R.id.tv_time, "2018年08月09日");
    }
}
