/*
 * Lists investment rows from the house detail data, each showing its name beside its money_rmb
 * string exactly as the item provides it.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;

import java.util.List;

public class HouseTaxesAdapter extends BaseQuickAdapter<HouseDetailData.InvestBean, BaseViewHolder> {

    public HouseTaxesAdapter(List<HouseDetailData.InvestBean> data) {
        super(R.layout.item_detail_taxes_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailData.InvestBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getMoney_rmb());
    }
}
