/*
 * Multi-type list over RecoderMultipleItemData. RECODER_LIST items use layout_recoder_item and
 * RECODER_DEVIDER items use layout_lineralayout_add, chosen by each item's type. Only list rows
 * are filled in convert; divider rows stay as inflated.
 */
package com.dortatia.dortatia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.RecoderMultipleItemData;

import java.util.List;

public class RecoderMultipleAdapter extends BaseMultiItemQuickAdapter<RecoderMultipleItemData,BaseViewHolder> {
    public RecoderMultipleAdapter( List data) {
        super(data);
        addItemType(RecoderMultipleItemData.RECODER_LIST, R.layout.layout_recoder_item);//项目
        addItemType(RecoderMultipleItemData.RECODER_DEVIDER, R.layout.layout_lineralayout_add);//添加
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoderMultipleItemData item) {
        // 根据不同的item加载不同的页面  实例化方法
        item.getData();
        int type;

        type = helper.getItemViewType();
        // getIs_red() is turned into a string before the compare, so both a numeric 1 and the
        // string "1" color the state text with color_1682e1. Any other value, including null
        // (which becomes "null"), gets color_333.
        if (type == RecoderMultipleItemData.RECODER_LIST) {
            TextView textView= helper.getView(R.id.tv_state);
            if((item.getData().getIs_red()+"").equals("1")){
                textView.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
            }else{
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
            helper.setText(R.id.tv_title, item.getData().getTitle())
                    .setText(R.id.tv_time,item.getData().getDate())
                    .setText(R.id.tv_state, item.getData().getState_name())
                    .setText(R.id.tv_money,item.getData().getAmount());

        }

    }
}
