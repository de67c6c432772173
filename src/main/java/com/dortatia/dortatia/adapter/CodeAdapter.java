/*
 * Lists CountryCodeBean.RegionCodeBean entries as rows of country name and number, with a plus
 * added before the number.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CountryCodeBean;

import java.util.List;

public class CodeAdapter extends BaseQuickAdapter<CountryCodeBean.RegionCodeBean, BaseViewHolder>{
    public CodeAdapter(List<CountryCodeBean.RegionCodeBean> regionCodeBeans) {
        super(R.layout.layout_country_list_item,regionCodeBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeBean.RegionCodeBean item) {
        helper.setText(R.id.country,item.getCountry());
        // The plus is prepended here, so a num of 44 shows as +44.
        helper.setText(R.id.code,"+"+item.getNum());
    }
}
