/*
 * Shows one string per row in layout_loupan_items, with a divider under each row except the last.
 * Two optional constructor values change how rows look: a positive address shows the location
 * icon, and a positive index draws every title in color_f64b59, fake bold, at 18sp.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class ZhouAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * The same list passed to the base adapter, used only to find the last position.
     */
    private List<String> houseDatas;
    /**
     * Defaults to 0, which hides the icon.
     */
    private int address=0;
    /**
     * Defaults to 0, which keeps the layout's own title style.
     */
    private int index;

    public ZhouAdapter(@Nullable List<String> data) {
        super(R.layout.layout_loupan_items,data);
        this.houseDatas=data;
    }

    public ZhouAdapter(@Nullable List<String> data, int address) {
        super(R.layout.layout_loupan_items,data);
        this.houseDatas=data;
        this.address=address;
    }

    public ZhouAdapter(@Nullable List<String> data, int address, int index) {
        super(R.layout.layout_loupan_items,data);
        this.houseDatas=data;
        this.address=address;
        this.index=index;
    }

    @Override
    protected void convert(BaseViewHolder helper, String itemString) {
        TextView title=helper.getView(R.id.title_content);
        View lineView=helper.getView(R.id.view_line);
        ImageView iconView=helper.getView(R.id.iv_address);

        title.setText(itemString);
        // With four strings, only position 3 hides its divider; both outcomes set visibility, so
        // recycled rows never keep a stale hidden divider.
        if (helper.getAdapterPosition()==houseDatas.size()-1){
            lineView.setVisibility(View.GONE);
        }else {
            lineView.setVisibility(View.VISIBLE);
        }

        // Style is only applied here and never reset, so all rows share it whenever index is
        // positive.
        if (index>0) {
            title.setTextColor(mContext.getResources().getColor(R.color.color_f64b59));
            title.getPaint().setFakeBoldText(true);
            title.setTextSize(Dimension.SP,18);
        }

        if (address>0){
            iconView.setVisibility(View.VISIBLE);
        }else {
            iconView.setVisibility(View.GONE);
        }
    }

}
