/*
 * Shows discovery categories as an icon from a drawable resource with a text label under it, and
 * reports taps on the icon through the adapter's child-click listener.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DiscoveryCommonBean;

import java.util.List;

/**
 * 发现分类列表
 */
public class DiscoveryCommonAdapter extends BaseQuickAdapter<DiscoveryCommonBean, BaseViewHolder> {

    public DiscoveryCommonAdapter(@Nullable List<DiscoveryCommonBean> data) {
        super(R.layout.item_discovery_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryCommonBean item) {
        ((ImageView) helper.getView(R.id.iv_image)).setImageResource(item.getDrawableRes());
        helper.setText(R.id.tv_text, item.getText());

        // Adapter positions above 3, from the fifth item onward, get zero margins on the label;
        // positions 0 to 3 keep the margins from the layout.
        if (helper.getAdapterPosition() > 3){
            TextView textView = helper.getView(R.id.tv_text);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) textView.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            textView.setLayoutParams(layoutParams);
        }

        // Registering iv_image sends taps on it to the OnItemChildClickListener set on this
        // adapter, together with the view and its position.
        helper.addOnClickListener(R.id.iv_image);
    }
}
