/*
 * Binds each video entry to a row showing its title and a label view whose background and text
 * depend only on the row's adapter position. The row at position 0 gets one style and every other
 * row gets another.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateIndexBean;

import java.util.List;

public class LvkaListAdapter extends BaseQuickAdapter<MigrateIndexBean.VideoBean, BaseViewHolder> {

    public LvkaListAdapter(@Nullable List<MigrateIndexBean.VideoBean> data) {
        super(R.layout.item_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateIndexBean.VideoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tvChoose = helper.getView(R.id.tv_choose);

        // The label depends on list position, not on any field of the item.
        if (helper.getAdapterPosition() == 0) {
            tvChoose.setBackgroundResource(R.drawable.bg_shape_fdce10_conrer5);
            tvChoose.setText("最新");
        } else {
            tvChoose.setBackgroundResource(R.drawable.bg_shape_ccc_conrer5);
            tvChoose.setText("精选");
        }
    }
}
