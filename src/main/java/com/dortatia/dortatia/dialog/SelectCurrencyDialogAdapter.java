/*
 * Binds each country coin bean to a dialog row, showing its symbol and name and highlighting the
 * selected one with a coloured name and a visible check mark.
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
import com.dortatia.dortatia.model.SettingInfoBean;

public class SelectCurrencyDialogAdapter extends BaseQuickAdapter<SettingInfoBean.CountryCoinBean, BaseViewHolder> {

    public SelectCurrencyDialogAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, SettingInfoBean.CountryCoinBean item) {

        TextView name = helper.getView(R.id.tv_country_name);
        final ImageView check = helper.getView(R.id.iv_check);
        // Rows are recycled, so both branches set the colour and the check visibility; GONE also
        // frees the space the check would take.
        if (item.isSelected()) {
            name.setTextColor(ContextCompat.getColor(mContext,R.color.color_1682e1));
            check.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(ContextCompat.getColor(mContext,R.color.color_333));
            check.setVisibility(View.GONE);
        }
        // A bean with symbol "$" and name "USD" shows as "$ USD".
        name.setText(item.getSymbol()+ " " + item.getName());
    }



}
