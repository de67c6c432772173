/*
 * Binds top-level comments, each with an avatar, name, content, time and author tag. Each one
 * nests a vertical list of its replies, built from a fresh CommentMoreAdapter on every bind. Taps
 * and long presses on replies are not handled here. They are turned into EventMessage posts on the
 * default EventBus, carrying an event code and the ids the receiver needs.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.CommentBean;
import com.dortatia.dortatia.model.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShootCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ShootCommentAdapter(List<CommentBean> data) {
        super(R.layout.item_comment_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        final ImageView ivAvatar = helper.getView(R.id.iv_img);
        final TextView tvTitle = helper.getView(R.id.tv_name);
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView tvTime = helper.getView(R.id.tv_time);
        final TextView tvTag = helper.getView(R.id.tv_tag);
        // The tag shows only when is_author is 1, and any other value hides it.
        if (item.getIs_author() == 1) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        //获取头像
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
        //显示名称
        tvTitle.setText(item.getName());
        //内容
        tvContent.setText(item.getContent());
        //时间
        tvTime.setText(item.getTime());
        RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_list);

        // A new layout manager and adapter are made on each bind because the reply list belongs to
        // whichever comment is now bound to this recycled row.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);

        recyclerViewTag.setLayoutManager(linearLayoutManager);
        CommentMoreAdapter commentMoreAdapter = new CommentMoreAdapter(item.getComment_list(), item.getName());
        recyclerViewTag.setAdapter(commentMoreAdapter);

        commentMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The payload joins the parent comment's name and the tapped reply's id with a
                // comma, so name abc and id 42 give "abc,42".
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_SEND_COMMENT, item.getName() + "," + item.getComment_list().get(position).getId()));

            }
        });

        commentMoreAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A delete request is posted only when the reply is the user's own or is marked as
                // the author's. The method returns true in every case, so the long press always
                // counts as handled.
                if (item.getComment_list().get(position).getIs_self() == 1
                        || item.getComment_list().get(position).getIs_author() == 1) {
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_COMMENT_DEL, item.getComment_list().get(position).getId()));

                }
                return true;
            }
        });


    }

}
