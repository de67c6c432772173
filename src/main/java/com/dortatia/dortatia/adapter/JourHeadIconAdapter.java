/*
 * Shows a row of icon items where at most one, the selected position, shows its iv_holder overlay.
 * The selection lives in a map under the "position" key; selectMap writes it and getSelect reads
 * it.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.JourBean;

import java.util.HashMap;
import java.util.List;

public class JourHeadIconAdapter extends BaseQuickAdapter<JourBean.BannerBean, BaseViewHolder> {
    private int type;
    /**
     * Holds the single "position" entry, which starts at -1 so no row matches and every overlay
     * starts invisible.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();

    private boolean isClick;

    public JourHeadIconAdapter(List<JourBean.BannerBean> data, int type) {
        super(R.layout.item_jour_icon, data);
        this.type = type;
        selectMap.put("position", -1);

    }

    @Override
    protected void convert(BaseViewHolder helper, JourBean.BannerBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        ImageView ivHolder = helper.getView(R.id.iv_holder);

        // The Integer from the map is unboxed against the int position. With selection 2, only row
        // 2 shows the overlay; both branches set visibility so recycled rows are reset.
        if (selectMap.get("position") == helper.getAdapterPosition()) {
            ivHolder.setVisibility(View.VISIBLE);
        } else {
            ivHolder.setVisibility(View.INVISIBLE);
        }

    }

    public void selectMap(int position) {
        selectMap.put("position", position);
        // A full refresh rebinds every row, so the old selection hides its overlay and the new one
        // shows it.
        notifyDataSetChanged();
    }

    public int getSelect() {
        return selectMap.get("position");
    }
}
