/*
 * Binds each CommentListBean into an item_comment row: Glide loads the avatar URL and circle-crops
 * it, and the comment text and author name fill two text views.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CommentListBean;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    public CommentListAdapter(List<CommentListBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean data) {
        ImageView ivAvatar = holder.getView(R.id.iv_avata);
        // Glide is bound to mContext, the adapter's context, so the request follows that context's
        // lifecycle. CircleCrop turns an avatar of any shape into a circle.
        Glide.with(mContext).load(data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        holder.setText(R.id.tv_content,data.getContent()).setText(R.id.tv_name,data.getName());
    }
}
