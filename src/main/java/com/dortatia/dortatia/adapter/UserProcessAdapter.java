/*
 * Shows a user's order-flow entries as cards. convert fills the date, address, state, an optional
 * flow tag, title, room number and price, and loads a rounded cover. It also makes the whole card
 * open the order detail screen for that entry's performance id.
 */
package com.dortatia.dortatia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UserProcessAdapter extends BaseQuickAdapter<UserData.OrderFlowBean, BaseViewHolder> {

    public UserProcessAdapter(List<UserData.OrderFlowBean> data){
        super(R.layout.item_user_process,data);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, final UserData.OrderFlowBean item) {
        LinearLayout cd_item=viewHolder.getView(R.id.cd_item);
        TextView tv_tag =viewHolder.getView(R.id.tv_tag);
        GlideImageView mImg =viewHolder.getView(R.id.giv_img);
        TextView tv_title =viewHolder.getView(R.id.tv_item_title);
        TextView tv_quantity =viewHolder.getView(R.id.tv_item_house_num);
        TextView tv_price =viewHolder.getView(R.id.tv_item_house_deal);
        viewHolder.setText(R.id.tv_time,item.getCurrent_date());
        viewHolder.setText(R.id.tv_address,item.getAddress());
        viewHolder.setText(R.id.tv_status,item.getCurrent_state());
        // The tag shows only for a non-empty flow name, and null or empty hides it. Both branches
        // set visibility, so a recycled card always drops a tag it no longer needs.
        if(!TextUtils.isEmpty(item.getFlow_name())){
            tv_tag.setText(item.getFlow_name());
            tv_tag.setVisibility(View.VISIBLE);
        }else{
            tv_tag.setVisibility(View.GONE);
        }
        tv_title.setText(item.getTitle());
        tv_quantity.setText(item.getRoom_num());
        tv_price.setText(item.getPrice());
        // The placeholder and error image are the same drawable, and these options are built anew
        // on each bind.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // All four corners are rounded with radius DisplayUtil.dip2px(2) and a margin of 0.
        Glide.with(mContext)
                .load(item.getImg())
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(mImg);
        // The performance id becomes a string by appending an empty string, and an empty string is
        // passed as the second argument. The lambda captures this bind's item, so a click opens
        // the entry the card now shows.
        cd_item.setOnClickListener(v -> ListOrderDetailActivity.openListOrderActivity(mContext,item.getPerformance_id()+"",""));
    }
}
