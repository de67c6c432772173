/*
 * Supplies the looping banner pager with one full-size image page per banner entry, each loaded
 * from the entry's img value.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dortatia.dortatia.model.DiscoveryBean;

import java.util.List;

public class DiscoveryBannerAdapter extends LoopPagerAdapter {

    private List<DiscoveryBean.BannersBean> bannerDatas;

    public DiscoveryBannerAdapter(RollPagerView viewPager,List<DiscoveryBean.BannersBean> bannerDatas) {
        super(viewPager);
        this.bannerDatas = bannerDatas;
    }

    /**
     * Swaps in a new backing list, which getView and getRealCount read from then on.
     */
    public void setList(List<DiscoveryBean.BannersBean> list) {
        this.bannerDatas = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is built for every page request, so no view is shared between positions.
        ImageView view = new ImageView(container.getContext());
        Glide.with(container.getContext()).load(bannerDatas.get(position).getImg()).into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages, for example before any banner data has been set.
        return bannerDatas != null ? bannerDatas.size() : 0;
    }
}
