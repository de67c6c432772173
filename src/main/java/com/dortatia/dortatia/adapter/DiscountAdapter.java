/*
 * Creates one layout_youhui_item row per NoticeData. convert sets nothing, so every row shows the
 * layout exactly as inflated from XML.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.NoticeData;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<NoticeData,BaseViewHolder> {
    public DiscountAdapter(@Nullable List<NoticeData> data) {
        super(R.layout.layout_youhui_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeData item) {

    }
}
