/*
 * Pages a list of fragments in a tab pager, titling each from a parallel list. The page count
 * comes from the fragment list alone.
 */
package com.dortatia.dortatia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the given fragments, titled by the given titles in the same order.
 */
public class MyViewPageAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> titleList;
    private final ArrayList<Fragment> fragmentList;

    public MyViewPageAdapter(FragmentManager fm, ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title falls back to an empty string when the title list is null or shorter than the
        // fragment list; for example, two fragments and one title leave the second tab blank.
        return titleList != null && position < titleList.size() ? titleList.get(position) : "";
    }
}
