/*
 * Lists renting information entries by title from item_entrust_information. The constructor takes
 * no data, so rows appear only once data is set on the adapter.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.RentingBean;

public class RentingInformationAdapter extends BaseQuickAdapter<RentingBean.InformationBean, BaseViewHolder> {

    public RentingInformationAdapter() {
        super(R.layout.item_entrust_information);
    }

    @Override
    protected void convert(BaseViewHolder help, RentingBean.InformationBean item) {
        help.setText(R.id.tv_title, item.getTitle());
        // Title taps go to the adapter's item-child click listener.
        help.addOnClickListener(R.id.tv_title);
    }

}
