/*
 * Shows an order's detail entries as title/value rows, with a divider placed before the last two
 * rows.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.OrderDetailBean;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderDetailBean.OrderDetail, BaseViewHolder> {

    public OrderInfoAdapter() {
        super(R.layout.item_order_detail_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderDetail item) {
       helper.setText(R.id.tv_title,item.getName())
               .setText(R.id.tv_content, item.getValue());

       showLine(helper,item);
    }
    /**
     * The divider is visible only on the third-from-last row. For example, with 5 items it shows
     * at layout position 2. Lists with fewer than three items return early and leave view_line as
     * the layout defines it.
     */
    private void showLine(BaseViewHolder helper, OrderDetailBean.OrderDetail item){
        if (mData.size()<3){
            return;
        }
        helper.setVisible(R.id.view_line,helper.getLayoutPosition()==mData.size()-3);
    }
}
