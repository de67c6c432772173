package com.dortatia.dortatia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the given fragments, in order; the same pager as FragAdapter.
 */
public class FragmentPagerAdapter2 extends FragAdapter {

    public FragmentPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
