/*
 * Binds related articles into rows: title, author, a cover center-cropped with rounded corners,
 * and the view count followed by the suffix 播放.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ArticleBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class RelatedAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public RelatedAdapter(List<ArticleBean> data) {
        super(R.layout.item_related, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        tv_title.setText(item.getTitle());
        // The corner radius is 5dp, converted to pixels at bind time.
        GlideUtils.loadRoundCornerCenterCropImg(mContext, iv_cover, item.getCover(), DisplayUtil.dip2px(5));
        tv_name.setText(item.getAuthor());
        // getPv() is joined as-is, so a count of 120 shows as "120播放" with no number formatting.
        tv_num.setText(item.getPv() + "播放");

    }
}
