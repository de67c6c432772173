/*
 * Binds developer cooperation houses to rows with a rounded image, a title, two inflated type
 * labels and a status tag. The status tag's colour and background depend only on the row's adapter
 * position, not on any field of the item.
 */
package com.dortatia.dortatia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 开发商合作Banner 之中的开发商合作列表
 */
public class DevelopCoopAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    public DevelopCoopAdapter(List<HouseBean> houseBeans) {
        super(R.layout.layout_layout_item, houseBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        GlideImageView imageView = helper.getView(R.id.image);
        // Corners are rounded by dip2px(2), which gives a 2dp radius at any screen density, with a
        // margin of 0 and all four corners rounded.
        Glide.with(mContext)
                .load(item.getImg())
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCornersTransformation(
                                DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
        helper.setText(R.id.title,item.getTitle());
        LinearLayout layout = helper.getView(R.id.lin_type);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Rows are recycled, so the labels must be cleared first; without this each bind would add
        // two more, and a row bound three times would hold six.
        layout.removeAllViews();
        // Exactly two type labels are added to every row, whatever the item holds.
        for (int i = 0 ; i <2 ; i++){
            View inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_layout_type, (ViewGroup) layout.getParent(), false);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_type);
            layout.addView(inflate);
        }
        // Position 0 gets color_999 on bg_shape_eee, 1 gets color_1683e2 on bg_shape_d5f0ff, and 2
        // gets color_ec6941 on bg_shape_fddcd2; position 3 and later fall back to the position-0
        // look. Every branch sets both values, so a recycled row never keeps an earlier style.
        if (helper.getAdapterPosition() == 0){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tv_status.setBackgroundResource(R.drawable.bg_shape_eee);
        }else if (helper.getAdapterPosition() == 1){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_1683e2));
            tv_status.setBackgroundResource(R.drawable.bg_shape_d5f0ff);
        }else if (helper.getAdapterPosition() == 2){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_ec6941));
            tv_status.setBackgroundResource(R.drawable.bg_shape_fddcd2);
        }else {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tv_status.setBackgroundResource(R.drawable.bg_shape_eee);
        }
    }
}
