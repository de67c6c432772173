/*
 * Binds sale-progress steps into a vertical timeline, one row per step, showing its name, date and
 * an optional action button labelled with the step's operation name. convert fills in the texts
 * and the button. controlViewShow then sets the connector lines, the dot and the button colours
 * from the row's position and its completion flag. Button taps go to the base adapter's item-child
 * click listener.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.RentingBean;

/**
 * 描述：进度
 */
public class RentingSaleProcessAdapter extends BaseQuickAdapter<RentingBean.SaleProgressBean.ProgressDataBeanX, BaseViewHolder> {

    public RentingSaleProcessAdapter() {
        super(R.layout.item_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentingBean.SaleProgressBean.ProgressDataBeanX item) {
        controlViewShow(helper, item);
        helper.setText(R.id.tv_process_detail, item.getName())
                .setText(R.id.tv_process_date, item.getDate());
        if(!TextUtils.isEmpty(item.getOperate_name())) {
            helper.setText(R.id.btn_check, item.getOperate_name());
            helper.setVisible(R.id.btn_check, true);
        } else {
            helper.setVisible(R.id.btn_check, false);
        }
        // Registers the button with the base adapter, so taps on it reach the adapter's item-child
        // click listener along with the row position.
        helper.addOnClickListener(R.id.btn_check);
    }

    private void controlViewShow(BaseViewHolder helper, RentingBean.SaleProgressBean.ProgressDataBeanX bean) {
        if(helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view_line_top).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view_line_top).setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.getOperate_name())) {
            helper.setText(R.id.btn_check, bean.getOperate_name());
            helper.setVisible(R.id.btn_check, true);
        } else {
            helper.setVisible(R.id.btn_check, false);
        }

        // Row 0 keeps its top line hidden and gets the blue stroke dot and a 60%-alpha bottom line.
        if(helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view_line_top, false);
            View viewLineTop = helper.getView(R.id.view_line_top);
            View viewDot = helper.getView(R.id.view_dot);
            View viewLineBottom = helper.getView(R.id.view_line_bottom);

            viewLineTop.setVisibility(View.INVISIBLE);
            // The dot's layout background is saved in a view tag before it is first replaced. When
            // this view is recycled for a later row, the else branch below can put the original
            // background back.
            if (viewDot.getTag(R.id.view_dot) == null)
                viewDot.setTag(R.id.view_dot, new Drawable[]{viewDot.getBackground()});
            viewDot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_stroke_dot));
            viewLineBottom.setAlpha(0.6f);

        } else {
            // Undoes what row 0 may have left on a recycled view: the bottom line returns to full
            // alpha and the dot to its saved background.
            helper.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_line_bottom).setAlpha(1f);
            View viewDot = helper.getView(R.id.view_dot);
            if (viewDot.getTag(R.id.view_dot) != null)
                viewDot.setBackground(((Drawable[]) viewDot.getTag(R.id.view_dot))[0]);
        }
        // The last row hides its bottom line. In a one-row list, row 0 is also the last row, so it
        // ends with no line below despite the alpha set above.
        if(helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.view_line_bottom, false);
        } else {
            helper.setVisible(R.id.view_line_bottom, true);
        }


        // A flag of "0" gives a white-on-blue button and "1" a dark-text, grey-outlined one. Any
        // other value changes neither, so the button keeps whatever style the view last had.
        if(TextUtils.equals(bean.getIs_complete(), "0")) {
            TextView btnTv = (TextView)helper.getView(R.id.btn_check);
            btnTv.setTextColor(Color.WHITE);
            btnTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_radius));
        }
        if(TextUtils.equals(bean.getIs_complete(), "1")) {
            TextView btnTv = (TextView)helper.getView(R.id.btn_check);
            btnTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
            btnTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_grey_stroke));
        }
    }
}
