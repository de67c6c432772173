/*
 * Supplies two fragment pages built from a CountryDetail.Rise, one from its price data and one
 * from its rent data, under two fixed titles.
 */
package com.dortatia.dortatia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dortatia.dortatia.fragment.home.RiseFragment;
import com.dortatia.dortatia.model.CountryDetail;

/**
 * 热门城市价格涨幅适配
 */
public class RiseFragmentPagerAdapter extends FragmentPagerAdapter {
    private CountryDetail.Rise rise;
    private String[]   titles = {"热门城市房价涨幅榜", "热门城市租金排行榜"};

    public RiseFragmentPagerAdapter(FragmentManager fm, CountryDetail.Rise rise) {
        super(fm);
        this.rise=rise;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the price page. Any other position, which with two titles can only be 1,
        // is the rent page.
        if (position==0){
            return RiseFragment.newInstance(rise.price);
        }else {
            return RiseFragment.newInstance(rise.rent);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
