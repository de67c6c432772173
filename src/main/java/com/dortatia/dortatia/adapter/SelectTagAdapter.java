/*
 * Lists house types as tags and highlights one of them. The selected position is kept in a map
 * under the key "select" and starts at 0. convert compares it with each row's adapter position to
 * choose blue or grey styling.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SandBean;

import java.util.HashMap;
import java.util.List;

public class SelectTagAdapter extends BaseQuickAdapter<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean, BaseViewHolder> {
    private HashMap<String,Integer> selectMap=new HashMap<>();
    public SelectTagAdapter(@Nullable List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean> data) {
        super(R.layout.item_select_tag, data);
        selectMap.put("select",0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SandBean.BuildingsBean.OnSaleBean.HouseTypeBean item) {
        LinearLayout lin = helper.getView(R.id.lin_house_type);
        TextView tv = helper.getView(R.id.tv_value);
        tv.setText(item.getHouse_type_info());
        if(selectMap.get("select")==helper.getAdapterPosition()){
            tv.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
            lin.setBackgroundResource(R.drawable.bg_shape_e7f2fc_stroke_78b7ee);
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.color_666));
            lin.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
        }
    }
    /**
     * Only stores the position, and rows restyle when they are next bound. After setSelect(2), for
     * example, the third row turns blue once the caller refreshes the list.
     */
    public void setSelect(int position){
        selectMap.put("select",position);
    }
}
