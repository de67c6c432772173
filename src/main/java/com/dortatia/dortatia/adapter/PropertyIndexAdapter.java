/*
 * Renders the steps of a property progress flow as timeline rows. Each bind sets the step name and
 * date, styles the optional action button and status marks by completion, and shows the connecting
 * line only on the first row. Tapping the button opens the step's material in an external app or
 * in CommonWebViewActivity. Each TextView's tag caches its original text colors so a recycled row
 * can get them back.
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.FlowBean;

import java.util.List;

public class PropertyIndexAdapter extends BaseQuickAdapter<FlowBean, BaseViewHolder> {
    public PropertyIndexAdapter(List<FlowBean> data) {
        super(R.layout.layout_property_rvitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FlowBean item) {
        ImageView iv_status = helper.getView(R.id.iv_status);
        ImageView iv_status_circle = helper.getView(R.id.iv_status_circle);
        View vw_line = helper.getView(R.id.vw_line);
        TextView tv_done_status = helper.getView(R.id.tv_done_status);
        TextView tv_view = helper.getView(R.id.tv_view);
        TextView tv_done_content = helper.getView(R.id.tv_done_content);
        // These are read before any color change in this bind. The tag is filled on a view's first
        // bind, so it still holds the layout's colors after a recycled view was painted white or
        // grey.
        ColorStateList viewTextColors = defaultTextColors(tv_view);
        ColorStateList statusTextColors = defaultTextColors(tv_done_status);
        tv_done_status.setText(item.getName());
        tv_done_content.setText(item.getDate());
        if (TextUtils.isEmpty(item.getOperate_name()))
            tv_view.setVisibility(View.GONE);
        else {
            tv_view.setVisibility(View.VISIBLE);
            tv_view.setText(item.getOperate_name());
            // When is_complete is 1, the button gets its cached default color and a grey stroked
            // background. Any other value gets white text on the blue rounded shape.
            if (item.getIs_complete() == 1) {
                tv_view.setTextColor(viewTextColors);
                tv_view.setBackgroundResource(R.drawable.bg_grey_roundf_stroke);
            } else {
                tv_view.setTextColor(Color.WHITE);
                tv_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_radius));
            }
        }

        // The ongoing icon is set on every bind. Completed rows make it INVISIBLE, which keeps its
        // space, and show the circle in its place.
        iv_status.setImageResource(R.drawable.progress_status_ongoing);
        //如果是已完成
        if (item.getIs_complete() == 1) {
            iv_status.setVisibility(View.INVISIBLE);
            iv_status_circle.setVisibility(View.VISIBLE);
            tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_bcbcbc));
        } else {
            iv_status.setVisibility(View.VISIBLE);
            iv_status_circle.setVisibility(View.GONE);
            tv_done_status.setTextColor(statusTextColors);
        }
        // Only the first item keeps the line
        if (helper.getAdapterPosition() != 0)
            vw_line.setVisibility(View.GONE);
        else
            vw_line.setVisibility(View.VISIBLE);
        tv_view.setOnClickListener(v ->

        {
            // Documents open in the external browser, everything else in the in-app web view
            if (!TextUtils.isEmpty(item.getOperate_name()) && TextUtils.equals(item.getIs_document(), "1")) {
                goBrowser(item.getMaterial());
                return;
            }
            if (!TextUtils.isEmpty(item.getOperate_name())) {
                CommonWebViewActivity.openCommonWebView(mContext, item.getMaterial());
            }
        });
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URL using the adapter context. If no app can
     * handle the URI, startActivity throws ActivityNotFoundException.
     */
    private void goBrowser(String intentUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(intentUrl);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    /**
     * On the first call this stores the view's current text colors in its tag, and every later
     * call returns that stored value. It relies on nothing else putting a non-ColorStateList
     * object in the same tag, or the cast fails.
     */
    private static ColorStateList defaultTextColors(TextView tv) {
        if (tv.getTag() == null)
            tv.setTag(tv.getTextColors());
        return (ColorStateList) tv.getTag();
    }
}
