package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.OrderDetailBean;

/**
 * The receiving account of an order (bank, account name, number ...), one "title: value" row
 * each; the values can be selected for copying. Items are added after construction.
 */
public class OrderAccountInfoAdapter extends BaseQuickAdapter<OrderDetailBean.CollectionBean, BaseViewHolder> {

    public OrderAccountInfoAdapter() {
        super(R.layout.view_item_key_value);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.CollectionBean item) {
        helper.setText(R.id.kv_title, item.getTitle());
        helper.setText(R.id.kv_content, item.getContent());
    }
}
