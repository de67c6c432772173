/*
 * Binds deposit records to rows with an image, title, feature, room number and amount, and gives
 * each row two exits. The deposit button opens DepositApplyActivity and the top area opens
 * RefundDetailActivity, and both pass the record's id as a string under "id".
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.DepositApplyActivity;
import com.dortatia.dortatia.activity.home.RefundDetailActivity;
import com.dortatia.dortatia.model.DepositData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

/**
 * 定金界面申请定金或者申请退定金Adapter
 */
public class DepositAdapter extends BaseQuickAdapter<DepositData, BaseViewHolder> {


    public DepositAdapter(@Nullable List<DepositData> data) {
        super(R.layout.layout_deposit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositData item) {
        GlideImageView image_view = helper.getView(R.id.image);
        image_view.loadImage(item.getImg());
        helper.setText(R.id.title,item.getTitle())
               .setText(R.id.tenement,item.getFeature())
               .setText(R.id.house_num,item.getRoom_num())
               .setText(R.id.txt_money,item.getAmount());
        // Listeners are set again on every bind, replacing those from the row's previous item, so
        // a recycled row opens the record it currently shows.
        helper.getView(R.id.txt_deposit).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DepositApplyActivity.class);
            // The id is appended to "" so the extra is a String (id 42 is sent as "42"), and the
            // receiving screen must read it as a string extra.
            intent.putExtra("id",""+item.getId());
            mContext.startActivity(intent);
        });
        helper.getView(R.id.re_top).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RefundDetailActivity.class);
            intent.putExtra("id",""+item.getId());
            mContext.startActivity(intent);
        });
    }
}
