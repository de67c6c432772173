/*
 * Binds each HotCityData item into a ranked row with a one-based rank number, an icon, the city
 * name, two badges and a five-star rating. The first three ranks get a highlight color, and each
 * badge shows only when its year string is non-empty. Each star view keeps its layout drawable in
 * a view tag, so every bind restores the empty stars before filling them from the grade; without
 * that reset a recycled row would keep stars from an earlier item.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HotCityData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<HotCityData, BaseViewHolder> {

    public HotCityAdapter(Context mContext, List<HotCityData> datas) {
        super(R.layout.layout_hotcity_item, datas);
        // Sets the inherited mContext, which convert needs to resolve the rank colors.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotCityData item) {
        GlideImageView giv = holder.getView(R.id.image);
        giv.loadImage(item.getIcon());
        // Rank comes from the adapter position, so position 0 shows "1".
        holder.setText(R.id.txt_num, "" + (holder.getAdapterPosition() + 1))
                .setText(R.id.city_name, item.getName());
        if (holder.getAdapterPosition() < 3)
            holder.setTextColor(R.id.txt_num, mContext.getResources().getColor(R.color.color_ff4e63));
        else
            holder.setTextColor(R.id.txt_num, mContext.getResources().getColor(R.color.color_999));

        if (!TextUtils.isEmpty(item.getHouse_year()))
            holder.setVisible(R.id.tips1, true);
        else holder.setVisible(R.id.tips1, false);

        if (!TextUtils.isEmpty(item.getVilla_year()))
            holder.setVisible(R.id.tips2, true);
        else holder.setVisible(R.id.tips2, false);

        ImageView[] imageViews = {
                (ImageView) holder.getView(R.id.star1_iv),
                (ImageView) holder.getView(R.id.star2_iv),
                (ImageView) holder.getView(R.id.star3_iv),
                (ImageView) holder.getView(R.id.star4_iv),
                (ImageView) holder.getView(R.id.star5_iv)
        };

        for (ImageView iv : imageViews) {
            // The drawable from the layout is stored only once per view, in a one-element array
            // under the star1_iv tag key, and every later bind reads it back.
            if (iv.getTag(R.id.star1_iv) == null)
                iv.setTag(R.id.star1_iv, new Drawable[]{iv.getDrawable()});
            iv.setImageDrawable(((Drawable[]) iv.getTag(R.id.star1_iv))[0]);
        }
        float score = Float.parseFloat(item.getGrade());
        if (score > 0) {
            // A score of 3.5 runs i from 0 to 3, giving three full stars and a half star. A score
            // of 3.7 gives four full stars because only an exact .5 remainder draws a half. A
            // score of 0.3 draws none, and i < 5 caps higher scores at five.
            for (int i = 0; i <= score - 0.5f && i < 5 && i >= 0; i++) {
                if (score - i == 0.5f) {
                    imageViews[i].setImageResource(R.mipmap.star_half);
                } else {
                    imageViews[i].setImageResource(R.mipmap.star_one);
                }
            }
        }
    }
}
