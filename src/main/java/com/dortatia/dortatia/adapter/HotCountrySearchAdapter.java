/*
 * Renders DiscoveryBean.HouseBean names as selectable chips. The position stored in selectMap
 * under "select" gets white bold text on a filled background, and every other position gets grey
 * regular text on an outlined one. A spacer view shows only on the last row. setSelect only
 * records the new position, so the caller must refresh the adapter before the highlight moves.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DiscoveryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotCountrySearchAdapter extends BaseQuickAdapter<DiscoveryBean.HouseBean, BaseViewHolder> {

    /**
     * Holds a single key, "select". Its initial value of 0 highlights the first row until
     * setSelect is called.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();
    /**
     * Replaced by the constructor argument; the size of this list decides which row counts as
     * last.
     */
    private List<DiscoveryBean.HouseBean> data = new ArrayList<>();

    public HotCountrySearchAdapter(@Nullable List<DiscoveryBean.HouseBean> data) {
        super(R.layout.item_buy_search, data);
        selectMap.put("select", 0);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.HouseBean item) {

        LinearLayout linMargin = helper.getView(R.id.lin_house_type);
        TextView itemBuy = helper.getView(R.id.tv_value);
        View vw_marginV = helper.getView(R.id.vw_holder);

        itemBuy.setText(item.getName());
        // Fake bold is set on the view's own paint, so both branches below must set it explicitly.
        // A reused view would otherwise stay bold. After setSelect(2), only adapter position 2
        // takes the selected branch.
        TextPaint paint = itemBuy.getPaint(); //设置加粗

        /**设置点击选中背景颜色以及字体颜色*/
        if (selectMap.get("select") == helper.getAdapterPosition()) {
            itemBuy.setTextColor(mContext.getResources().getColor(R.color.white));
            linMargin.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
            paint.setFakeBoldText(true); //加粗
        } else {
            itemBuy.setTextColor(mContext.getResources().getColor(R.color.color_666));
            linMargin.setBackgroundResource(R.drawable.bg_stroker_bbb);
            paint.setFakeBoldText(false); //取消加粗
        }

        /**设置item间的间距*/
        if ((data.size() - 1) == helper.getAdapterPosition()) {
            // With 4 items the spacer shows only at position 3 and is hidden everywhere else.
            vw_marginV.setVisibility(View.VISIBLE);
        } else {
            vw_marginV.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the position without notifying the adapter; rows already on screen keep their old
     * styling until they are rebound.
     */
    public void setSelect(int select) {
        selectMap.put("select", select);
    }

}
