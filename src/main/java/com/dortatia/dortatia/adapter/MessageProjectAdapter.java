/*
 * Binds house entries from a message to rows. Each row has a rounded image, a title, a summary
 * joined from tenement, room and size, and a price. The constructor's list is also kept in a field
 * so each row can compare its position with the list size.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MessageData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageProjectAdapter extends BaseQuickAdapter<MessageData.HousesBean, BaseViewHolder> {
    List<MessageData.HousesBean> data;
    //条目有无分割线
    private boolean hasLine = false;

    public MessageProjectAdapter(List<MessageData.HousesBean> data) {
        super(R.layout.layout_message_project, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData.HousesBean item) {
        GlideImageView imageView = helper.getView(R.id.image);
        // Any exception while binding is caught and printed, and the divider check below still
        // runs.
        try {
            // The loading_nopic drawable is shown while loading and on failure, and all corners
            // are rounded with a 5dp radius converted to pixels.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
            Glide.with(mContext).load(item.getImg()).apply(options).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL))).into(imageView);

            helper.setText(R.id.title, item.getTitleX());

            StringBuilder sb = new StringBuilder();
            // Null parts are skipped, and each part after the tenement is prefixed with a middle
            // dot. For example, tenement A, room 2 and size 80 give "A·2·80", while a null
            // tenement gives "·2·80".
            if (item.getTenement() != null){
                sb.append(item.getTenement());
            }
            if (item.getRoom() != null){
                sb.append("·" + item.getRoom());
            }
            if (item.getSize() != null){
                sb.append("·" + item.getSize());
            }
            helper.setText(R.id.tenement, sb.toString());
            helper.setText(R.id.house_value1, item.getNew_price());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Position 2 in a list of 3 is the last row, so its bottom line is hidden.
        if (data.size() == helper.getAdapterPosition() + 1) {
            View view = helper.getView(R.id.bottom_line);
            view.setVisibility(View.GONE);
        }
    };


}
