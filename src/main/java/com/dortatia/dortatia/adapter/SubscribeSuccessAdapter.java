/*
 * Fills a plain list of subscription results, setting each CollectionBean's title and content into
 * two text views of one item layout.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.commonadapter.CommonAdapter;
import com.dortatia.dortatia.model.SignResultData;

import java.util.List;

public class SubscribeSuccessAdapter extends CommonAdapter<SignResultData.CollectionBean> {
    public SubscribeSuccessAdapter(Context context, List<SignResultData.CollectionBean> list) {
        super(context, list, R.layout.layout_subscribe_succcess_item);
    }

    /**
     * 获取数据/视图/
     *
     * @param holder
     * @param item
     */
    @Override
    protected void convert(ViewHolder holder, SignResultData.CollectionBean item) {
        // The title goes to the address-title view and the content to the address view.
        holder.setText(R.id.tv_user_address_title, item.getTitle());
        holder.setText(R.id.tv_user_address, item.getContent());
    }
}
