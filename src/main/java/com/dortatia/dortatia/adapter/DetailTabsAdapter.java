package com.dortatia.dortatia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dortatia.dortatia.fragment.home.HouseInfoFragment;
import com.dortatia.dortatia.fragment.home.TuwenFragment;

/**
 * The two tabs of the old house page: the house's information (its own tabs: pictures and text,
 * purchase or immigration notes, investment) and the picture-and-text description of the house
 * with the given id.
 */
public class DetailTabsAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"房源详情", "图文详情"};

    private final String houseId;
    private final boolean immigrant;

    public DetailTabsAdapter(FragmentManager fm, String houseId, boolean immigrant) {
        super(fm);
        this.houseId = houseId;
        this.immigrant = immigrant;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            HouseInfoFragment fragment = new HouseInfoFragment();
            Bundle args = new Bundle();
            args.putString("id", houseId);
            args.putBoolean("isimi", immigrant);
            fragment.setArguments(args);
            return fragment;
        }
        return TuwenFragment.newInstance(houseId);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
