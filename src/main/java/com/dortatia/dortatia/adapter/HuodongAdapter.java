/*
 * Supplies pages for a looping RollPagerView of activity cards. Each page inflates the same card
 * layout and fills it with a fixed image, title and date. Tapping a card opens
 * CommonWebViewActivity on a fixed page.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class HuodongAdapter extends LoopPagerAdapter {
    private Context context;
    private HouseDetailData data;
    private String house_id;
    /**
     * The RollPagerView goes to LoopPagerAdapter. The context is kept because the card's click
     * handler starts the web page with it.
     */
    public HuodongAdapter(Context context, RollPagerView viewPager,  HouseDetailData data, String house_id) {
        super(viewPager);
        this.context = context;
        this.data = data;
        this.house_id =house_id;
    }
    public void setList(HouseDetailData data) {
        this.data = data;
    }
    @Override
    public View getView(ViewGroup container, int position) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied against the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_discover_offlineactivity_item, null);
        GlideImageView img = view.findViewById(R.id.img);

        img.loadImage("http://cdn.example/master/20161222102631902946.jpg?imageView2/1/w/260/h/140/format/jpg/q/90/format/jpg");
        TextView title = view.findViewById(R.id.title);
        title.setText("全球地产投资配置策略-工行专享会");
        TextView time = view.findViewById(R.id.time);
        time.setText("2016-12-26");
        TextView submit = view.findViewById(R.id.submit_btn);
        submit.setBackgroundResource(R.drawable.bg_discover_apply);
        submit.setOnClickListener((view1)->{});
        view.setOnClickListener(view12 -> CommonWebViewActivity.openCommonWebView(context, "http://m.example/activity-detail-15.html"));
        return view;
    }
    @Override
    public int getRealCount() {
        // Always two real pages; both look the same because getView never reads position.
        return 2;
    }
}
