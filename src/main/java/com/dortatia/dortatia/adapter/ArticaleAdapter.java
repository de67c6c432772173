/*
 * Renders MigrateIndexBean.ArticleBean items as article rows, each with a rounded cover image, a
 * title and body text; BaseQuickAdapter supplies mContext and calls convert for each bound row.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class ArticaleAdapter extends BaseQuickAdapter<MigrateIndexBean.ArticleBean, BaseViewHolder> {
    public ArticaleAdapter(@Nullable List<MigrateIndexBean.ArticleBean> data) {
        super(R.layout.item_article_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateIndexBean.ArticleBean article) {
        ImageView imgCover = helper.getView(R.id.iv_cover);
        // The corner radius is 2dp, converted to pixels by DisplayUtil.dip2px so the rounding
        // follows the screen density.
        GlideUtils.loadRoundCornerImg(mContext,imgCover,article.getCover(), DisplayUtil.dip2px(2));
        helper.setText(R.id.tv_title,article.getTitle())
                .setText(R.id.tv_content,article.getContent());
    }
}
