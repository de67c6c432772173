/*
 * Feeds a looping RollPagerView with pages that each show up to four images from one flat URL
 * list. getView inflates a fresh layout on each call and picks four consecutive entries by page
 * position, while getRealCount tells the loop adapter how many pages exist. bannerDatas supplies
 * the images, and totalLists only sets the page count.
 */
package com.dortatia.dortatia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

/**
 * Description: 无限轮播适配器,添加List<String>数据，便于管理资源，修改
 */
public class LoanAdapter extends LoopPagerAdapter {

    /**
     * A flat image list read four at a time: page p uses indices 4p to 4p+3, so three pages need
     * at least 12 entries. A null entry leaves its slot empty.
     */
    private List<String> bannerDatas;
    /**
     * Only its size is read, as the real page count.
     */
    private List<String> totalLists;

    public LoanAdapter(RollPagerView viewPager, List<String> bannerDatas, List<String> totalLists) {
        super(viewPager);
        this.bannerDatas = bannerDatas;
        this.totalLists = totalLists;
    }

    /**
     * Replaces the image list; no refresh of the pager is triggered here.
     */
    public void setList(List<String> bannerDatas) {
        this.bannerDatas = bannerDatas;
    }

    @Override
    public View getView(final ViewGroup container, int position) {
        View view;
        view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_bank_item, null);
        GlideImageView image1 = view.findViewById(R.id.image1);
        GlideImageView image2 = view.findViewById(R.id.image2);
        GlideImageView image3 = view.findViewById(R.id.image3);
        GlideImageView image4 = view.findViewById(R.id.image4);
        // Only positions 0, 1 and 2 are filled; for example, position 1 loads indices 4, 5, 6 and
        // 7 into image1 to image4. Any other position returns the layout with nothing loaded.
        // INVISIBLE keeps an empty slot's space, so the other images stay in place.
        switch (position) {
            case 0:
                if (bannerDatas.get(0) == null) {
                    image1.setVisibility(View.INVISIBLE);
                } else {
                    image1.loadImage(bannerDatas.get(0));
                }
                if (bannerDatas.get(1) == null) {
                    image2.setVisibility(View.INVISIBLE);
                } else {
                    image2.loadImage(bannerDatas.get(1));
                }
                if (bannerDatas.get(2) == null) {
                    image3.setVisibility(View.INVISIBLE);
                } else {
                    image3.loadImage(bannerDatas.get(2));
                }
                if (bannerDatas.get(3) == null) {
                    image4.setVisibility(View.INVISIBLE);
                } else {
                    image4.loadImage(bannerDatas.get(3));
                }
                break;
            case 1:
                if (bannerDatas.get(4) == null) {
                    image1.setVisibility(View.INVISIBLE);
                } else {
                    image1.loadImage(bannerDatas.get(4));
                }
                if (bannerDatas.get(5) == null) {
                    image2.setVisibility(View.INVISIBLE);
                } else {
                    image2.loadImage(bannerDatas.get(5));
                }
                if (bannerDatas.get(6) == null) {
                    image3.setVisibility(View.INVISIBLE);
                } else {
                    image3.loadImage(bannerDatas.get(6));
                }
                if (bannerDatas.get(7) == null) {
                    image4.setVisibility(View.INVISIBLE);
                } else {
                    image4.loadImage(bannerDatas.get(7));
                }
                break;
            case 2:
                if (bannerDatas.get(8) == null) {
                    image1.setVisibility(View.INVISIBLE);
                } else {
                    image1.loadImage(bannerDatas.get(8));
                }
                if (bannerDatas.get(9) == null) {
                    image2.setVisibility(View.INVISIBLE);
                } else {
                    image2.loadImage(bannerDatas.get(9));
                }
                if (bannerDatas.get(10) == null) {
                    image3.setVisibility(View.INVISIBLE);
                } else {
                    image3.loadImage(bannerDatas.get(10));
                }
                if (bannerDatas.get(11) == null) {
                    image4.setVisibility(View.INVISIBLE);
                } else {
                    image4.loadImage(bannerDatas.get(11));
                }
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public int getRealCount() {
        // The count is totalLists.size() whenever bannerDatas is set, and 0 when bannerDatas is
        // null. Pages counted beyond index 2 get the empty layout from getView.
        return bannerDatas != null ? totalLists.size() : 0;
    }
}
