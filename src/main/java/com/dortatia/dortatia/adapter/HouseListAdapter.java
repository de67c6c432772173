/*
 * Fills property listing rows from HouseBean with a rounded cover image, title, area, feature
 * text, a VR badge, a shared-rent price row, a video icon, a price, two tips and a marketing line.
 * The price formatting and the unit label depend on the saved "local" preference. The two-argument
 * constructor also keeps the list so the bottom divider can be hidden on the last row. Two groups
 * of bindings sit in try/catch blocks that print the error and carry on, so a failure skips only
 * the rest of its block and the later views are still bound.
 */
package com.dortatia.dortatia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;

import java.util.List;

public class HouseListAdapter extends BaseQuickAdapter<HouseBean,BaseViewHolder>{
    /**
     * Stays false with the one-argument constructor, which leaves the divider untouched.
     */
    private boolean hasLine;
    /**
     * Only read when hasLine is true, which only the two-argument constructor can set, and that
     * constructor also fills this field.
     */
    private List<HouseBean> data;

    public HouseListAdapter(List<HouseBean> datas) {
        super(R.layout.layout_houselist_item,datas);
    }

    public HouseListAdapter(List<HouseBean> datas,boolean hasLine){
        super(R.layout.layout_houselist_item,datas);
        this.hasLine = hasLine;
        this.data = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView tvGif = (TextView) holder.getView(R.id.tv_gif);  //右上角GIF标签的显示和隐藏

        /**右上角GIF标签显示和隐藏*/
        try {
            if (item.getIs_show_vr() == 1){
                tvGif.setVisibility(View.VISIBLE);
            }else {
                // Only a flag of exactly 1 shows the badge. INVISIBLE keeps the badge's space in
                // the layout, unlike GONE.
                tvGif.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Cover corners are rounded to 5dp converted to pixels.
            GlideUtils.loadRoundCornerCenterCropImg(mContext,imageView,item.getImg(), DisplayUtil.dip2px(5));
            holder.setText(R.id.title,item.getTitle())
                    .setText(R.id.location,item.getArea());
            holder.setText(R.id.tenement,item.getFeature());

            /**显示合租不显示*/
            TextView tvSpelling = (TextView) holder.getView(R.id.tv_spelling_value);
            RelativeLayout rlSpelling = (RelativeLayout) holder.getView(R.id.re_spelling);

            if (item.getPin_fang_dong_price() == null || TextUtils.isEmpty(item.getPin_fang_dong_price())) {
                // A null or empty shared-rent price removes the whole row. Otherwise the price is
                // shown with a ¥ prefix and trailing spaces, e.g. "1200" becomes "¥1200      ".
                rlSpelling.setVisibility(View.GONE);
            } else {
                rlSpelling.setVisibility(View.VISIBLE);
                tvSpelling.setText("¥" + item.getPin_fang_dong_price() + "      ");
            }

            //是否显示视频标志
            ImageView ivVideo = (ImageView) holder.getView(R.id.iv_video);
            // A video id of 0 means no video, so the icon is hidden.
            if(item.getVideo_id()  != 0){
                ivVideo.setVisibility(View.VISIBLE);
            }else {
                ivVideo.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        TextView tvAdvantage = holder.getView(R.id.tv_advantage);
        //调整单价的显示
        TextView value1 = (TextView) holder.getView(R.id.house_value1);
        TextView unit = (TextView) holder.getView(R.id.house_value_unit);
        // Falls back to "" when no locale is saved, which takes the non-"cn" branch.
        String type = (String) SharedPreferencesUtil.getData("local","");
        if (type.equals("cn")){
            unit.setVisibility(View.VISIBLE);
            // For "cn" the unit label shows and the "起" character is removed, e.g. "500万起" becomes
            // "500万". Other locales show the price unchanged with no unit.
            value1.setText(item.getPrice_rmb().replace("起","").replace(" 起",""));
        }else {
            unit.setVisibility(View.GONE);
            value1.setText(item.getPrice_rmb());
        }
        TextView tip1 = (TextView) holder.getView(R.id.tips1);
        TextView tip2 = (TextView) holder.getView(R.id.tips2);

        // Each tip is rewritten only when its label is non-null. Otherwise the view's text is
        // cleared.
        if (item.getPayment_scale_wenan() != null){
            // Label and value are joined without a separator, e.g. "A" and "30%" give "A30%". A
            // null value appends the text "null".
            tip1.setText(item.getPayment_scale_wenan()+item.getPayment_scale());
        }else {
            tip1.setText("");
        }

        if (item.getRent_earn_now_wenan() != null){
            tip2.setText(item.getRent_earn_now_wenan()+item.getRent_earn_now());
        }else {
            tip2.setText("");
        }

        //营销特点
        if (item.getMarketing_title() != null && !TextUtils.isEmpty(item.getMarketing_title())){
            // The line is shown only when the title is non-empty; otherwise it is removed from the
            // layout.
            tvAdvantage.setVisibility(View.VISIBLE);
            tvAdvantage.setText(item.getMarketing_title());
        }else{
            tvAdvantage.setVisibility(View.GONE);
        }

        /**控制底部是否显示横线*/
        if (hasLine) {
            View bottomLine = holder.getView(R.id.bottom_line);
            // Made visible first because rows are reused; only the row at the last list index then
            // hides it.
            bottomLine.setVisibility(View.VISIBLE);
            if ((data.size() - 1) == holder.getAdapterPosition()) {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }
}
