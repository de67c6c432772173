/*
 * Fills layout_asset_item rows from StockOrderData.OrderDataBean orders, showing title, state
 * name, time limit, amount, and a labelled order number and apply time.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.StockOrderData;

import java.util.List;

public class AssetsListAdapter extends BaseQuickAdapter<StockOrderData.OrderDataBean,BaseViewHolder> {

    /**
     * The Context argument is not kept; rows use the mContext that BaseQuickAdapter provides.
     */
    public AssetsListAdapter(Context context, List<StockOrderData.OrderDataBean> datas) {
        super(R.layout.layout_asset_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockOrderData.OrderDataBean item) {
        // Order number and apply time get fixed label prefixes, so an order_no of A100 shows as
        // "订单编号:A100".
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_status,item.getState_name())
                .setText(R.id.tv_time,item.getTime_limit())
                .setText(R.id.tv_money,item.getAmount())
                .setText(R.id.tv_order_num,"订单编号:"+item.getOrder_no())
                .setText(R.id.tv_order_time,"下单时间:"+item.getApply_time())
                ;
    }
}
