/*
 * Binds each SelectBean to a multi-select row: its name, a highlight colour when selected, and a
 * check icon that swaps between a selected and a normal drawable instead of hiding.
 */
package com.dortatia.dortatia.dialog;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SelectBean;

public class SelectMoreAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public SelectMoreAdapter(@LayoutRes int layoutResId){
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {

        TextView name = helper.getView(R.id.tv_country_name);
        final ImageView check = helper.getView(R.id.iv_check);
        // Both branches set the colour and the icon because recycled rows keep the previous item's
        // state.
        if (item.isSelected()) {
            name.setTextColor(ContextCompat.getColor(mContext,R.color.color_1682e1));
            check.setImageResource(R.drawable.ic_layout_select);
        } else {
            name.setTextColor(ContextCompat.getColor(mContext,R.color.color_333));
            check.setImageResource(R.drawable.ic_layout_normal);
        }
        name.setText(item.getName());
    }



}
