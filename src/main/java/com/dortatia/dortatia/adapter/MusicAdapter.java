/*
 * Shows each MusicBean's name in an item_music row and registers re_music as a child-click target.
 * Taps on it go to the adapter's item-child-click listener rather than to a listener set in this
 * class.
 */
package com.dortatia.dortatia.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MusicBean;
import com.dortatia.dortatia.view.HorizontalProgressBarWithNumber;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicBean,BaseViewHolder> {
    public MusicAdapter(List<MusicBean> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_title,item.getName());

        HorizontalProgressBarWithNumber progressBar = helper.getView(R.id.progressBar);
        RelativeLayout relativeLayout = helper.getView(R.id.re_music);

        helper.addOnClickListener(R.id.re_music);
    }
}
