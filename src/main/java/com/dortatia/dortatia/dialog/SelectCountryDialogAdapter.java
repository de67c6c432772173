/*
 * Binds each CountryIndexBean to a row the same way SelectAdapter binds SelectBean, except that
 * the label is always the name, with no fallback; a null name leaves the row's text empty.
 */
package com.dortatia.dortatia.dialog;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

public class SelectCountryDialogAdapter extends BaseQuickAdapter<CountryIndexBean, BaseViewHolder> {
    public SelectCountryDialogAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryIndexBean item) {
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
        tvCountryName.setText(item.getName());
    }
}
