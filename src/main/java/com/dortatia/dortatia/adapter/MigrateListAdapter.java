/*
 * Binds each migration program in a list screen. It sets the cover image, name, investment amount
 * and unit in separate views, identity type, cycle and service fee, plus a horizontal tag row
 * built from the program's advantages.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateBean;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

public class MigrateListAdapter extends BaseQuickAdapter<MigrateBean, BaseViewHolder> {

    public MigrateListAdapter(List<MigrateBean> data) {
        super(R.layout.item_migrate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateBean item) {

        ImageView iv_img = helper.getView(R.id.iv_img);
        // Unlike the recommendation card, the image goes through GlideUtils with no corner
        // rounding set here.
        GlideUtils.loadImg(mContext, iv_img, item.getImg_str());
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_values, item.getInvest_price())
                .setText(R.id.tv_valuess, item.getInvest_price_unit_name())
                .setText(R.id.tv_type, item.getIdentity_type_name())
                .setText(R.id.tv_cycle,item.getCycle())
                .setText(R.id.tv_fee,item.getService_price());

        // Tags get a fresh horizontal list and MigrateTipsAdapter on every bind, so their
        // colouring starts again at the first tag.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MigrateTipsAdapter tipsAdapter = new MigrateTipsAdapter(item.getAdvantage());
        recyclerView.setAdapter(tipsAdapter);
    }
}
