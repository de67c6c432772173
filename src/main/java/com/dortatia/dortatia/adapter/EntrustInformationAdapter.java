package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.EntrustBean;

/**
 * Information links of an entrusted house (price trend, documents), one title per row; the
 * screen's item-click listener opens them. Items are added after construction.
 */
public class EntrustInformationAdapter extends BaseQuickAdapter<EntrustBean.InformationBean, BaseViewHolder> {

    public EntrustInformationAdapter() {
        super(R.layout.item_entrust_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustBean.InformationBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
