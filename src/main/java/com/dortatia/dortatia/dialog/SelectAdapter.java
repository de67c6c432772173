/*
 * Binds each SelectBean to a list row: the selection flag picks the text colour and whether the
 * check mark shows, and the label comes from the name or, failing that, the type.
 */
package com.dortatia.dortatia.dialog;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SelectBean;

public class SelectAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    public SelectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        TextView tvCountryName = helper.getView(R.id.tv_country_name);
        ImageView ivCheck = helper.getView(R.id.iv_check);

        // set selected
        if (item.isSelected()) {
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_1682e1));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
            ivCheck.setVisibility(View.GONE);
        }

        // The label prefers name, then type. When both are empty, the text is cleared.
        if(item.getName()!=null && !TextUtils.isEmpty(item.getName())){
            tvCountryName.setText(item.getName());
        }else if(item.getType()!=null && !TextUtils.isEmpty(item.getType())){
            tvCountryName.setText(item.getType());
        }else{
            // Clearing matters for the same reason: a reused row would still show the previous
            // item's text.
            tvCountryName.setText("");
        }
    }
}
