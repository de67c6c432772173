/*
 * Binds notice entries to message rows. Each row has a marker view shown or hidden from the item's
 * flag, the time, title and content text, and an image loaded through GlideUtils.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

/**
 * 消息适配器
 */

public class MessageAdapter extends BaseQuickAdapter<NoticeData, BaseViewHolder> {
    public MessageAdapter(Context context, List<NoticeData> dataList) {
        super(R.layout.layout_message_item, dataList);
        // The passed context goes into the base class's mContext field, which convert hands to
        // GlideUtils for every image load.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeData item) {

        // Both branches are needed because rows are recycled: a marker left visible by an earlier
        // item would otherwise stay shown.
        if (item.is_red()) {
            helper.setVisible(R.id.red_actvity, true);
        } else {
            helper.setVisible(R.id.red_actvity, false);
        }
        helper.setText(R.id.time1, item.getTime())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.activity_subtitle, item.getContent());
        ImageView imageView = helper.getView(R.id.image);
        GlideUtils.loadImg(mContext, imageView, item.getImg());
    }
}
