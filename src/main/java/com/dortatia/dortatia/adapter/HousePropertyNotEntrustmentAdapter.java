/*
 * Binds community entries into a list with a cover image, title, type tag and optional answer
 * count. Taps on the row are reported through the adapter's child click listener.
 */
package com.dortatia.dortatia.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.NotEntrustmentData;

/**
 * Description:没有委托搜索页面
 */

public class HousePropertyNotEntrustmentAdapter extends BaseQuickAdapter<NotEntrustmentData.CommunityBean,BaseViewHolder> {

    public HousePropertyNotEntrustmentAdapter() {
        super(R.layout.item_house_property_knowledge);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotEntrustmentData.CommunityBean item) {
        // The same no-picture drawable serves as both the loading placeholder and the failure
        // image.
        Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic)).into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_item_question_tag,item.getType_name());
        // The answer count is shown as "N回答" only when num is non-empty and parses to more than
        // zero. A non-numeric num makes parseInt throw.
        if (!TextUtils.isEmpty(item.getNum()) && Integer.parseInt(item.getNum()) > 0){
            helper.setText(R.id.tv_answer, item.getNum() + "回答");
            helper.setVisible(R.id.tv_answer,true);
        } else {
            helper.setVisible(R.id.tv_answer,false);
        }
        helper.addOnClickListener(R.id.rl_item);
    }
}
