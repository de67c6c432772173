/*
 * Fills a fixed menu of up to eight entries in the item_discovery_common layout. Each row's label
 * and icon are chosen by its position, not by the list's strings. lin_more is exposed as a
 * clickable child, so the host handles taps through the adapter's child-click callback.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class UserMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UserMoreAdapter(@Nullable List<String> data) {
        super(R.layout.item_discovery_common, data);
    }

    /**
     * The String item is never read. The data list only decides how many rows exist, so its order
     * and contents do not change what each row shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_text = helper.getView(R.id.tv_text);
        // Position 0 gets the first label and icon, position 3 the fourth, and so on up to
        // position 7. A row at position 8 or beyond matches no case here.
        switch (helper.getAdapterPosition()) {
            case 0:
                tv_text.setText("我的评价");
                iv_image.setImageResource(R.drawable.btn_me_comment);
                break;
            case 1:
                tv_text.setText("我的订阅");
                iv_image.setImageResource(R.drawable.btn_me_dingyue);
                break;
            case 2:
                tv_text.setText("我的贷款");
                iv_image.setImageResource(R.drawable.btn_me_loan);
                break;
            case 3:
                tv_text.setText("我的路拍");
                iv_image.setImageResource(R.drawable.btn_me_video);
                break;
            case 4:
                tv_text.setText("我要合作");
                iv_image.setImageResource(R.drawable.btn_me_hezuo);
                break;
            case 5:
                tv_text.setText("帮助反馈");
                iv_image.setImageResource(R.drawable.btn_me_help);
                break;
            case 6:
                tv_text.setText("客服");
                iv_image.setImageResource(R.drawable.btn_me_service);
                break;
            case 7:
                tv_text.setText("分享app");
                iv_image.setImageResource(R.drawable.btn_me_share);
                break;

        }
        helper.addOnClickListener(R.id.lin_more);

    }
}
