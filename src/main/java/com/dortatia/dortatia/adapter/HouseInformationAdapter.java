/*
 * Fills each SelectBean row with its value text and an icon that GlideUtils loads with the
 * adapter's context.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class HouseInformationAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public HouseInformationAdapter(@Nullable List<SelectBean> data) {
        super(R.layout.layout_house_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.house_info2, item.getValue());
        ImageView imageView = helper.getView(R.id.iv_image);
        // The icon is loaded again on each bind, so reused rows never keep an earlier item's icon.
        GlideUtils.loadImg(mContext, imageView, item.getIcon());
    }
}
