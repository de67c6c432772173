/*
 * Renders ArticleBean items as rows with a centre-cropped, rounded cover, the title, the author
 * shown in the tv_type slot, and a read count.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ArticleBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public ArticleAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.item_art, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean article) {
        ImageView imvCover = helper.getView(R.id.iv_cover);
        // Centre-crop is applied before rounding, so covers of any aspect ratio fill the view with
        // 2dp corners.
        GlideUtils.loadRoundCornerCenterCropImg(mContext,imvCover,article.getCover(), DisplayUtil.dip2px(2));
        // The view count is joined to a fixed suffix, so a pv of 120 shows as "120阅读".
        helper.setText(R.id.tv_title,article.getTitle())
                .setText(R.id.tv_type,article.getAuthor())
                .setText(R.id.tv_num,article.getPv()+"阅读");
    }
}
