/*
 * Binds each tool entry to a common discovery item, setting its name as the label and loading its
 * icon into the image through GlideUtils.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MoreData;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class MoreToolAdapter extends BaseQuickAdapter<MoreData.ToolBean, BaseViewHolder> {
    /**
     * The list may be null, as the annotation allows; the base adapter then starts with an empty
     * list.
     */
    public MoreToolAdapter(@Nullable List<MoreData.ToolBean> data) {
        super(R.layout.item_discovery_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreData.ToolBean item) {
        ImageView head = helper.getView(R.id.iv_image);
        TextView tv_text=helper.getView(R.id.tv_text);
        tv_text.setText(item.getName());
        GlideUtils.loadImg(mContext,head,item.getIcon());
    }
}
