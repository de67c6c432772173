/*
 * Binds each basic code entry to a single row, showing only its group name in the title view; no
 * other field of the entry is displayed.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MyCodeBean;

import java.util.List;

public class MyCodeAdapter extends BaseQuickAdapter<MyCodeBean.BasicBean, BaseViewHolder> {


    public MyCodeAdapter(List<MyCodeBean.BasicBean> data) {
        super(R.layout.item_my_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCodeBean.BasicBean item) {
        helper.setText(R.id.tv_title,item.getZu_name());
    }
}
