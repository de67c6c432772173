/*
 * Binds recommended migration programs, one card per item: a rounded cover image, the title,
 * period, fee and investment lines, and a horizontal row of advantage tags.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateRecommendBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MigrateIndexAdapter extends BaseQuickAdapter<MigrateRecommendBean, BaseViewHolder> {

    public MigrateIndexAdapter(List<MigrateRecommendBean> data) {
        super(R.layout.item_migrate_recomend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateRecommendBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // The placeholder shown while loading and the image shown on failure are the same
        // no-picture drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // The cover is cropped to a 5dp radius, converted to pixels, on all four corners with zero
        // margin.
        Glide.with(mContext)
                .load(item.getCover_img())
                .apply(options)
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(iv_img);

        // Period and fee get fixed label prefixes. The investment amount and its unit name are
        // joined with no separator.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_period, "办理周期:" + item.getCycle())
                .setText(R.id.tv_cost, "办理费:" + item.getService_price())
                .setText(R.id.tv_money, item.getInvest_price() + item.getInvest_price_unit_name());

        // A new horizontal layout manager and MigrateTipsAdapter are created on every bind, so tag
        // colouring restarts from the first tag on each card.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MigrateTipsAdapter tipsAdapter = new MigrateTipsAdapter(item.getAdvantage());
        recyclerView.setAdapter(tipsAdapter);
    }
}
