/*
 * Renders DiscoveryBean.LupaiBean names as selectable chips in the same item layout as the house
 * search list. The position stored in selectMap under "select" is drawn white, bold and on a
 * filled background, while every other row is grey, regular and outlined. The last row also shows
 * a spacer view. setSelect stores the new position and refreshes every row itself, so the
 * highlight moves straight away.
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

public class HotLupaiSearchAdapter extends BaseQuickAdapter<DiscoveryBean.LupaiBean, BaseViewHolder> {

    /**
     * A single "select" entry starting at 0, so the first chip is highlighted before any selection
     * is made.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();
    /**
     * Overwritten with the constructor's list; its size, not the adapter's item count, marks the
     * last row.
     */
    private List<DiscoveryBean.LupaiBean> data = new ArrayList<>();

    public HotLupaiSearchAdapter(@Nullable List<DiscoveryBean.LupaiBean> data) {
        super(R.layout.item_buy_search, data);
        selectMap.put("select", 0);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.LupaiBean item) {

        LinearLayout linSize = helper.getView(R.id.lin_house_type);
        TextView itemSize = helper.getView(R.id.tv_value);
        View vw_holder = helper.getView(R.id.vw_holder);

        itemSize.setText(item.getName());
        // The bold flag lives on the TextView's paint, so it is turned off again in the else
        // branch for reused views.
        TextPaint paint = itemSize.getPaint(); //设置加粗

        /**设置点击背景颜色*/
        if (selectMap.get("select") == helper.getAdapterPosition()) {
            itemSize.setTextColor(mContext.getResources().getColor(R.color.white));
            linSize.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
            paint.setFakeBoldText(true); //加粗
        } else {
            itemSize.setTextColor(mContext.getResources().getColor(R.color.color_666));
            linSize.setBackgroundResource(R.drawable.bg_stroker_bbb);
            paint.setFakeBoldText(false); //取消加粗
        }

        /**设置item间的间距*/
        if ((data.size() - 1) == helper.getAdapterPosition()) {
            // For a list of 5 items, only position 4 shows the spacer.
            vw_holder.setVisibility(View.VISIBLE);
        } else {
            vw_holder.setVisibility(View.GONE);
        }
    }

    public void setSelect(int select) {
        selectMap.put("select", select);
        // Rebinds all rows so the old chip loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

}
