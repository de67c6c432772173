/*
 * Feeds a looping RollPagerView with one full-size GlideImageView per banner, loading that
 * banner's image URL; the page count follows the list size.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dortatia.dortatia.model.InvestmentData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class InvestmentBannerAdapter extends LoopPagerAdapter {

    /**
     * Held by reference, so later changes the caller makes to the list show up in subsequent
     * getView and getRealCount calls.
     */
    private List<InvestmentData.BannerBean> mBannerBeans;
    public InvestmentBannerAdapter(RollPagerView viewPager, List<InvestmentData.BannerBean> bannerBeans) {
        super(viewPager);
        mBannerBeans=bannerBeans;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds a new image view instead of inflating a layout; MATCH_PARENT on both
        // axes makes it fill the pager page.
        GlideImageView imgBanner = new GlideImageView(container.getContext());
        imgBanner.loadImage(mBannerBeans.get(position).getImg());
        imgBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imgBanner;
    }

    @Override
    public int getRealCount() {
        // Both branches give the list size, e.g. 0 for an empty list and 4 for four banners.
        return mBannerBeans.size()==0?0:mBannerBeans.size();
    }
}
