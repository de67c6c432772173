/*
 * Looping banner for a RollPagerView over a list of image URLs. Each page is a new GlideImageView
 * that fills its container and loads the URL at that position. getRealCount gives the loop its
 * true length.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dortatia.dortatia.model.BannerData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceImgAdapter extends LoopPagerAdapter {
    private List<String> datas = new ArrayList<>();

    public ServiceImgAdapter(RollPagerView viewPager, List<String> imageUrlList) {
        super(viewPager);
        // The passed list reference is kept, so later changes to it are seen by getView and
        // getRealCount.
        datas = imageUrlList;
    }

    public void setList(List<BannerData> listdata) {
    }


    @Override
    public View getView(ViewGroup container, int position) {
        GlideImageView imageView = new GlideImageView(container.getContext());
        imageView.loadImage(datas.get(position));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getRealCount() {
        return datas.size();
    }

}
