/*
 * Shows CityData.CityBasic pairs as item_city_basic rows, with the name in one text view and the
 * data value beside it.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CityData;

import java.util.List;

public class CityBasicAdapter extends BaseQuickAdapter<CityData.CityBasic,BaseViewHolder> {

    public CityBasicAdapter(List<CityData.CityBasic> data) {
        super(R.layout.item_city_basic,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityData.CityBasic cityBasic) {
        // Reads the public name and data fields directly rather than through getters.
        helper.setText(R.id.city_basic_name,cityBasic.name)
                .setText(R.id.city_basic_data,cityBasic.data);
    }
}
