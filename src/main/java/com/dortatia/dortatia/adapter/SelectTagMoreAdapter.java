/*
 * Lists rooms as tags with a single selection kept in a map entry "select" that starts at 0. Rooms
 * whose status is not 1 are drawn greyed out whether or not they are selected.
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

public class SelectTagMoreAdapter extends BaseQuickAdapter<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean.RoomsBean,BaseViewHolder> {
    private HashMap<String,Integer> selectMap=new HashMap<>();
    public SelectTagMoreAdapter(@Nullable List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean.RoomsBean> data) {
        super(R.layout.item_select_tag, data);
        selectMap.put("select",0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SandBean.BuildingsBean.OnSaleBean.HouseTypeBean.RoomsBean item) {
        LinearLayout lin = helper.getView(R.id.lin_house_type);
        TextView tv = helper.getView(R.id.tv_value);
        tv.setText(item.getRoom_num());
        // Status 1 marks a room that can be highlighted. Any other status takes the grey text and
        // plain background before the selection is checked.
        if(item.getStatus()!= 1){
            tv.setTextColor(mContext.getResources().getColor(R.color.color_d2d2d2));
            lin.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
        }else {
            if(selectMap.get("select")==helper.getAdapterPosition()){
                tv.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                lin.setBackgroundResource(R.drawable.bg_shape_e7f2fc_stroke_78b7ee);
            }else{
                tv.setTextColor(mContext.getResources().getColor(R.color.color_666));
                lin.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
            }
        }


    }
    /**
     * Stores the index without checking the room's status or redrawing, and rows restyle on their
     * next bind.
     */
    public void setSelect(int position){
        selectMap.put("select",position);
    }
    /**
     * Returns the stored index, which is 0 until setSelect is called, even when that row's room is
     * greyed out.
     */
    public int getSelect(){
        return selectMap.get("select");
    }
}
