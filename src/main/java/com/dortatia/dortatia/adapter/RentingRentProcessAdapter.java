/*
 * Draws rent progress steps as a vertical timeline. convert fills the name, date and optional
 * check button, while controlViewShow sets the top line, bottom line and dot by the row's position
 * and colors the button by completion. A row bound at position 0 saves its dot's original
 * background in a view tag, so the same view gets it back when reused at another position.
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

public class RentingRentProcessAdapter extends BaseQuickAdapter<RentingBean.RentProgressBean.ProgressDataBean, BaseViewHolder> {

    public RentingRentProcessAdapter() {
        super(R.layout.item_process);
    }


    @Override
    protected void convert(BaseViewHolder helper, RentingBean.RentProgressBean.ProgressDataBean item) {
        controlViewShow(helper, item);
        helper.setText(R.id.tv_process_detail, item.getName());
        helper.setText(R.id.tv_process_date, item.getDate());
        if (!TextUtils.isEmpty(item.getOperate_name())) {
            helper.setText(R.id.btn_check, item.getOperate_name());
            helper.setVisible(R.id.btn_check, true);
        } else
            helper.setVisible(R.id.btn_check, false);
        // Check-button taps reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.btn_check);
    }

    /**
     * Sets up the timeline lines, dot and check button for the item's position and state.
     */
    private void controlViewShow(BaseViewHolder helper, RentingBean.RentProgressBean.ProgressDataBean item) {
        if (!TextUtils.isEmpty(item.getOperate_name())) {
            helper.setText(R.id.btn_check, item.getOperate_name());
            helper.setVisible(R.id.btn_check, true);
        } else
            helper.setVisible(R.id.btn_check, false);
        if (helper.getLayoutPosition() == 0) {//第一个状态不需要看见顶部的线
            helper.setVisible(R.id.view_line_top, false);
            View vw_top = helper.getView(R.id.view_line_top);
            View vw_dot = helper.getView(R.id.view_dot);
            View vw_bottom = helper.getView(R.id.view_line_bottom);
            vw_top.setVisibility(View.INVISIBLE);
            // The tag key is the dot's own id. The array holds the background from before the
            // first swap, so restoring it undoes the position-0 styling.
            if (vw_dot.getTag(R.id.view_dot) == null)
                vw_dot.setTag(R.id.view_dot, new Drawable[]{vw_dot.getBackground()});
            vw_dot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_stroke_dot));
            // Position 0 dims the bottom line to 60% opacity. The else branch resets it to full
            // because a recycled view may still carry the dimmed value.
            vw_bottom.setAlpha(0.6f);
        } else {
            helper.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_line_bottom).setAlpha(1f);
            View vw_dot = helper.getView(R.id.view_dot);
            // A view that never sat at position 0 has no tag and keeps its layout background.
            if (vw_dot.getTag(R.id.view_dot) != null)
                vw_dot.setBackground(((Drawable[]) vw_dot.getTag(R.id.view_dot))[0]);
        }

        // With 4 steps, position 3 hides the bottom line. With a single step, position 0 is both
        // first and last, so neither line shows.
        if (helper.getLayoutPosition() == mData.size() - 1) {//最后一个状态不需要看见底部的线
            helper.setVisible(R.id.view_line_bottom, false);
        } else {
            helper.setVisible(R.id.view_line_bottom, true);
        }
        // This runs last, so it decides the top line's visibility: it is hidden only at layout
        // position 0, matching the position-0 branch above.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view_line_top).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view_line_top).setVisibility(View.VISIBLE);
        }

        // Is_complete "0" gives white text on shape_blue_radius, and "1" gives color_333 text on
        // bg_grey_stroke. Any other value, including null, keeps the styling the view already had.
        if (TextUtils.equals(item.getIs_complete(), "0")) {
            TextView btn_check = helper.getView(R.id.btn_check);
            btn_check.setTextColor(Color.WHITE);
            btn_check.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_radius));
        }
        if (TextUtils.equals(item.getIs_complete(), "1")) {
            TextView btn_check = helper.getView(R.id.btn_check);
            btn_check.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
            btn_check.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_grey_stroke));
        }
    }
}
