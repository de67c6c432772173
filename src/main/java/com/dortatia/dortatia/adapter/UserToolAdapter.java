/*
 * Uses the same position-driven menu pattern as UserMoreAdapter, here with four entries. Each
 * row's label and icon depend only on its adapter position, and lin_more is registered for child
 * clicks.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class UserToolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public UserToolAdapter(@Nullable List<String> data) {
        super(R.layout.item_discovery_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_text = helper.getView(R.id.tv_text);
        // Positions 0 to 3 map to the four entries in order. The item string is ignored, so a data
        // list of four elements fills the menu exactly.
        switch (helper.getAdapterPosition()) {
            case 0:
                tv_text.setText("收藏");
                iv_image.setImageResource(R.drawable.btn_me_main_fav);
                break;
            case 1:
                tv_text.setText("足迹");
                iv_image.setImageResource(R.drawable.btn_me_main_foot);
                break;
            case 2:
                tv_text.setText("问答");
                iv_image.setImageResource(R.drawable.btn_me_main_msg);
                break;
            case 3:
                tv_text.setText("预约");
                iv_image.setImageResource(R.drawable.btn_me_main_appointment);
                break;

        }
        helper.addOnClickListener(R.id.lin_more);
    }
}
