package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;

import java.util.List;

/**
 * Older purchase process list. Numbered steps are joined by circles and a connecting line.
 */
public class PurchaseOldAdapter extends BaseQuickAdapter<HouseDetailData.ProcessBean, BaseViewHolder> {
    private List<HouseDetailData.ProcessBean> data;

    public PurchaseOldAdapter(@Nullable List<HouseDetailData.ProcessBean> data) {
        super(R.layout.layout_purchase_old_item, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, HouseDetailData.ProcessBean item) {
        // The index label is 1-based, so position 0 shows "1".
        helper.setText(R.id.tv_index, (helper.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_intro, item.getTitle())
                .setText(R.id.tv_desc, item.getKey());
        // The extra description is set only when the value is non-empty. Otherwise tv_desc_more
        // is cleared.
        if (item.getValue() != null && !TextUtils.isEmpty(item.getValue()))
            helper.setText(R.id.tv_desc_more, item.getValue());
        else
            helper.setText(R.id.tv_desc_more, "");
        View vw_line = helper.getView(R.id.vw_line);
        View vw_circle_top = helper.getView(R.id.vw_circle_top);
        View vw_circle_bottom = helper.getView(R.id.vw_circle_bottom);

        // A single item shows no circles and no line. The first row hides the top circle, and the
        // last row hides the bottom circle and the line. Middle rows show both circles and the line.
        if (data.size() == 1) {
            vw_circle_top.setVisibility(View.GONE);
            vw_circle_bottom.setVisibility(View.GONE);
            vw_line.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == 0) {
            vw_circle_top.setVisibility(View.GONE);
            vw_circle_bottom.setVisibility(View.VISIBLE);
            vw_line.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == data.size() - 1) {
            vw_circle_top.setVisibility(View.VISIBLE);
            vw_circle_bottom.setVisibility(View.GONE);
            vw_line.setVisibility(View.GONE);
        } else {
            vw_circle_top.setVisibility(View.VISIBLE);
            vw_circle_bottom.setVisibility(View.VISIBLE);
            vw_line.setVisibility(View.VISIBLE);
        }

    }
}
