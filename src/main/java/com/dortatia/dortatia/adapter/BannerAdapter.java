/*
 * Feeds a looping banner pager with pictures. LoopPagerAdapter asks getRealCount for the number of
 * real pages and getView for each page. getView builds a full-size, centre-cropped ImageView and
 * has Glide load that banner's getImg into it.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortatia.dortatia.model.BannerData;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * Looping home banner: one picture per banner, filling the pager.
 */
public class BannerAdapter extends LoopPagerAdapter {

    private final List<BannerData> banners;

    public BannerAdapter(RollPagerView viewPager, List<BannerData> banners) {
        super(viewPager);
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide fetches the image in the background, so the page appears at once and the picture
        // fills in when it arrives.
        Glide.with(container.getContext()).load(banners.get(position).getImg()).into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages, so the banner shows nothing instead of failing.
        return banners != null ? banners.size() : 0;
    }
}
