/*
 * Lists an order's agreements, one row per AgreementsBean showing its title. The adapter starts
 * with no data, which is supplied later through the base adapter.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.OrderDetailBean;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.AgreementsBean, BaseViewHolder> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.AgreementsBean item) {
        helper.setText(R.id.tv_contract_name, item.getTitle());
        // The whole row is registered as a child click target, so the screen can open the tapped
        // agreement.
        helper.addOnClickListener(R.id.rl_item);
    }
}
