/*
 * Fills a fixed menu grid. The String items are ignored, and each row's label and icon come only
 * from its adapter position 0 through 5: reviews, subscriptions, loans, share app, cooperation,
 * and help and feedback. lin_more is registered as a child-click target on every row.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class PropertyToolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PropertyToolAdapter(@Nullable List<String> data) {
        super(R.layout.item_discovery_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView textView = helper.getView(R.id.tv_text);

        // Position drives the content, so the list must hold its entries in this order and at most
        // six of them. A seventh row would match no case and get no label or icon set here.
        switch (helper.getAdapterPosition()) {
            case 0:
                textView.setText("我的评价");
                imageView.setImageResource(R.drawable.btn_me_comment);
                break;
            case 1:
                textView.setText("我的订阅");
                imageView.setImageResource(R.drawable.btn_me_dingyue);
                break;
            case 2:
                textView.setText("我的贷款");
                imageView.setImageResource(R.drawable.btn_me_loan);
                break;
            case 3:
                textView.setText("分享app");
                imageView.setImageResource(R.drawable.btn_me_share);
                break;
            case 4:
                textView.setText("我要合作");
                imageView.setImageResource(R.drawable.btn_me_hezuo);
                break;
            case 5:
                textView.setText("帮助反馈");
                imageView.setImageResource(R.drawable.btn_me_help);
                break;
        }
        helper.addOnClickListener(R.id.lin_more);
    }
}
