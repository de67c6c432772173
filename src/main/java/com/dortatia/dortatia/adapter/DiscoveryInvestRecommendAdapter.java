/*
 * Fills each recommend-invest row from a finance entry: the image view loads the entry's image,
 * and two text views show its tag and amount. A tap on the row checks the session only when it
 * happens, so a user who logs in later gets the detail screen on the next tap without the row
 * being rebound.
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.ReitsDetailActivity;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class DiscoveryInvestRecommendAdapter extends BaseQuickAdapter<DiscoveryBean.FinanceBean, BaseViewHolder> {


    /**
     * Each row is inflated from item_recommend_invest, and the list passed in becomes the
     * adapter's data.
     */
    public DiscoveryInvestRecommendAdapter(@Nullable List<DiscoveryBean.FinanceBean> data) {
        super(R.layout.item_recommend_invest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.FinanceBean item) {
        GlideImageView picImageView = helper.getView(R.id.giv_pic);
        picImageView.loadImage(item.getImg());
        helper.setText(R.id.tv_title, item.getTag())
                .setText(R.id.tv_content, item.getAmount());
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        linearLayout.setOnClickListener(v -> {
            // not logged in: go to login instead
            if (UserSessionUtil.isLogin()){
                // The intent carries no extras, so nothing about the tapped entry is sent to the
                // detail screen from here.
                mContext.startActivity(new Intent(mContext, ReitsDetailActivity.class));
            }else {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }
}
