/*
 * Shows a list of drawable resource ids as full images, with a skip button that appears on only
 * one page.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public IndexAdapter(List<Integer> data) {
        super(R.layout.layout_splash_firstchoose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.giv_ad);
        TextView launch_skip = helper.getView(R.id.tv_skip);
        imageView.setImageResource(item);
        // The skip button is visible only at adapter position 3, the fourth page. The click
        // listener is registered on every page, but a view set to gone cannot be tapped.
        if (helper.getAdapterPosition() == 3) {
            launch_skip.setVisibility(View.VISIBLE);
        } else {
            launch_skip.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_skip);
    }

}
