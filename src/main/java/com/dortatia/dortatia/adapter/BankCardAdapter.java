/*
 * Shows the user's bank cards as rows, with bank name, card type and description as text and the
 * card's img value loaded into the iv_pic_bg image.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.BankCardBean;

/**
 * 我的银行卡列表 Adapter
 */
public class BankCardAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    /**
     * Only the row layout is given, so the adapter starts with no data until a list is handed to
     * the base adapter.
     */
    public BankCardAdapter() {
        super(R.layout.item_account_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        helper.setText(R.id.tv_bank_name, item.getBank_name())
                .setText(R.id.tv_kind_of_bank, item.getType())
                .setText(R.id.tv_account_number, item.getDescription());
        ImageView imageView = helper.getView(R.id.iv_pic_bg);
        // One drawable is used both while loading and on failure, so a recycled row shows
        // loading_nopic rather than an earlier card's picture until the new image arrives.
        Glide.with(mContext)
                .load(item.getImg())
                .apply(new RequestOptions()
                        //图片加载出来前派的图片
                        .placeholder(R.drawable.loading_nopic)
                        //图片加载失败后派的图片
                        .error(R.drawable.loading_nopic)
                )
                .into(imageView);
    }
}
