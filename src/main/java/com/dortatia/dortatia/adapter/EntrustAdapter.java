package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.EntrustBean;

/**
 * Progress timeline of an entrusted house: each step with its name and date, the line above
 * (not on the first step) and below (not on the last), and the step's action button when it
 * has one (blue while the step is open, outlined once it is complete). Button taps go to the
 * child-click listener.
 */
public class EntrustAdapter extends BaseQuickAdapter<EntrustBean.ProgressDataBean, BaseViewHolder> {

    public EntrustAdapter(Context context) {
        super(R.layout.item_process);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustBean.ProgressDataBean item) {
        int position = mData.indexOf(item);
        helper.setText(R.id.tv_process_detail, item.getName());
        helper.setText(R.id.tv_process_date, item.getDate());
        helper.setVisible(R.id.view_line_top, position > 0);
        helper.setVisible(R.id.view_line_bottom, position < getData().size() - 1);
        boolean hasAction = !TextUtils.isEmpty(item.getOperate_name());
        helper.setVisible(R.id.btn_check, hasAction);
        if (hasAction) {
            TextView button = helper.getView(R.id.btn_check);
            button.setText(item.getOperate_name());
            if (TextUtils.equals(item.getIs_complete(), "1")) {
                button.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
                button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_grey_stroke));
            } else {
                button.setTextColor(Color.WHITE);
                button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_radius));
            }
        }
        helper.addOnClickListener(R.id.btn_check);
    }
}
