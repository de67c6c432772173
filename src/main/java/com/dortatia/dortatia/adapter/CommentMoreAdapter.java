/*
 * Builds a threaded comment list. Each CommentBean row shows the avatar, name, time, an author tag
 * and its text; when an answerer is set, the text is prefixed with 回复 (reply) and the answerer.
 * Every row nests another CommentMoreAdapter over its comment_list, so replies recurse to any
 * depth. Taps and long taps on nested replies become EventBus messages for whatever code handles
 * replying and deleting.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CommentMoreAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private String comment_name;
    public CommentMoreAdapter(List<CommentBean> data, String comment_name) {
        super(R.layout.item_comment_more_list, data);
        this.comment_name = comment_name;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean data) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTag = holder.getView(R.id.tv_tag);
        // The tag shows only when is_author is exactly 1; any other value hides it.
        if(data.getIs_author() ==1){
            tvTag.setVisibility(View.VISIBLE);
        }else{
            tvTag.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivImg);
        tvName.setText(data.getName());
        // With answerer "A" and content "hi", the text reads 回复 A: hi. A null or empty answerer
        // shows the content alone.
        if(data.getAnswerer() == null || TextUtils.isEmpty(data.getAnswerer())){
            tvContent.setText( data.getContent());
        }else{
            tvContent.setText("回复 "+data.getAnswerer()+": "+data.getContent());
        }
        tvTime.setText(data.getTime());

        //列表
        RecyclerView recyclerList = holder.getView(R.id.recycler_view_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(manager);
        // This adapter is rebuilt on every bind, with this row's name passed as comment_name. The
        // listeners below attach to the nested adapter, so they fire for the replies, not for this
        // row.
        CommentMoreAdapter adapter = new CommentMoreAdapter(data.getComment_list(),data.getName());
        recyclerList.setAdapter(adapter);

        // 64: reply to a comment
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The payload is the parent comment's name and the tapped reply's id joined by a
            // comma. For example, name N and id 42 give "N,42".
            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_SEND_COMMENT,data.getName()+","+data.getComment_list().get(position).getId()));
        });

        // 65: delete a comment
        adapter.setOnItemLongClickListener((adapter12, view, position) -> {

            // Deletion is requested only for a reply the user wrote or one flagged as author's.
            // Returning true consumes the long press in either case, so no click follows it.
            if(data.getComment_list().get(position).getIs_self() == 1 ||data.getComment_list().get(position).getIs_author() == 1){
                EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_COMMENT_DEL,data.getComment_list().get(position).getId()));
            }
            return true;
        });

    }
}
