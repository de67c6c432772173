/*
 * Binds each ExpertData to a layout_pp_item row: a circle-cropped image loaded through Glide, the
 * name, bank and introduction, and a "服务区域：" (service area) line with the country. Each bind
 * resets the row to collapsed. Tapping img_more expands lin_more, and tapping img_shou collapses
 * it again.
 */
package com.dortatia.dortatia.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ExpertData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

/**
 *  匹配  顾问  列表
 **/
public class MatchingAdapter extends BaseQuickAdapter<ExpertData,BaseViewHolder >{


    public MatchingAdapter(List<ExpertData> data) {
        super(R.layout.layout_pp_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExpertData item) {
        GlideImageView iv = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImg()).apply(RequestOptions.circleCropTransform()).into(iv);
        helper.setText(R.id.txt_title,item.getName()).setText(R.id.txt_bank,item.getBank()).setText(R.id.txt_info,item.getIntroduce())
                .setText(R.id.txt_area,"服务区域："+item.getCountry());
        // Rows are recycled, so the collapsed state is set again on every bind. Without this, a
        // row expanded for one expert would stay open when reused for another.
        helper.setVisible(R.id.lin_more,false);
        helper.setVisible(R.id.img_more,true);
        helper.getView(R.id.img_more).setOnClickListener((v)->{
            helper.setVisible(R.id.lin_more,true);
            helper.setVisible(R.id.img_more,false);
        });
        helper.getView(R.id.img_shou).setOnClickListener((v)->{
            helper.setVisible(R.id.lin_more,false);
            helper.setVisible(R.id.img_more,true);
        });
    }
}
