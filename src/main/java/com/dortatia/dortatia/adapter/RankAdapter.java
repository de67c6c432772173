/*
 * Renders a ranked list of houses. The first three positions show their own background with no
 * number, and later positions show their one-based rank. Titles are cut by a length limit that
 * depends on whether they contain multi-byte characters, and price, tenement status and location
 * fill the other fields.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    public RankAdapter(@Nullable List<HouseBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {

        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_value = helper.getView(R.id.tv_value);
        // The typeface is created from the asset file on every bind, then applied to the rank
        // text.
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/FZCHYFW--GB1-0.ttf");
        tv_index.setTypeface(fontFace);

        // Positions 0, 1 and 2 each get a distinct background drawable and empty text, so no
        // number is drawn over them.
        if (helper.getAdapterPosition() == 0) {
            tv_index.setText("");
            tv_index.setBackgroundResource(R.drawable.rank_one);
        } else if (helper.getAdapterPosition() == 1) {
            tv_index.setText("");
            tv_index.setBackgroundResource(R.drawable.rank_two);
        } else if (helper.getAdapterPosition() == 2) {
            tv_index.setText("");
            tv_index.setBackgroundResource(R.drawable.rank_three);
        } else {
            tv_index.setBackgroundResource(R.drawable.bg_circle_transparent);
            // For example, adapter position 3 shows "4" on a transparent circle background.
            tv_index.setText((helper.getAdapterPosition() + 1) + "");
        }
        // Positions 0 to 2 take color_f64b59 and positions 3 onward take color_999, the same split
        // as the backgrounds above.
        if (helper.getAdapterPosition() > 2) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_f64b59));
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        // Single-byte titles allow more characters than multi-byte ones
        if (item.getTitle().length() == item.getTitle().getBytes().length) {
            // A 30-character ASCII title becomes its first 25 characters plus "...". A
            // 20-character title with any character that takes more than one byte in the default
            // charset is cut to 18 characters plus "...".
            if (item.getTitle().length() > 25) {
                tv_title.setText(item.getTitle().substring(0, 25) + "...");
            } else {
                tv_title.setText(item.getTitle());
            }

        } else {
            if (item.getTitle().length() > 18) {
                tv_title.setText(item.getTitle().substring(0, 18) + "...");
            } else {
                tv_title.setText(item.getTitle());
            }
        }
        // tv_price and tv_value both show the price, and the location is the country name and city
        // name joined with no separator.
        helper.setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_status, item.getTenement())
                .setText(R.id.tv_value, item.getPrice())
                .setText(R.id.tv_content, item.getCountry_name() + item.getCity_name());


    }
}
