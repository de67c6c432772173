package com.dortatia.dortatia.adapter;

import android.support.v4.app.FragmentManager;

import com.dortatia.dortatia.fragment.VideoFragment;

/**
 * Pager filled with addFragment, one page per fragment in order (the tab titles are set by the
 * screen's TabLayout).
 */
public class TablelayoutPageAdapter extends VideoFragment.MyPagerAdapter {

    public TablelayoutPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
