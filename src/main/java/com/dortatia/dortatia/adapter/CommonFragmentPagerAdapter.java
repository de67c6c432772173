/*
 * Pages a list of fragments in a tab pager, titling each from a parallel array. The page count
 * comes from the fragment list alone.
 */
package com.dortatia.dortatia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, titled by the given titles in the same order.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title falls back to an empty string when the array is null or shorter than the list;
        // for example, three fragments and two titles leave the third tab blank.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
