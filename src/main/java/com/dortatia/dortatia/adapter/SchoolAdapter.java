/*
 * Pager of three SchooFrament pages, one per SchoolsBean, each given that bean's list. Tab titles
 * combine the bean title with its count, so a title "Primary" with num 4 shows "Primary (4)".
 */
package com.dortatia.dortatia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dortatia.dortatia.fragment.home.SchooFrament;
import com.dortatia.dortatia.model.HouseDetailData;

import java.util.List;

public class SchoolAdapter extends FragmentPagerAdapter {

    private List<HouseDetailData.SchoolsBean> data;
    private String[] titles;

    public SchoolAdapter(FragmentManager fm, List<HouseDetailData.SchoolsBean> list) {
        super(fm);
        this.data = list;
        // The list must hold at least three entries, or this line throws
        // IndexOutOfBoundsException. Entries after the third are never shown.
        titles = new String[]{data.get(0).getTitle(), data.get(1).getTitle(), data.get(2).getTitle()};
    }

    @Override
    public Fragment getItem(int position) {
        return SchooFrament.newInstance(data.get(position).getList());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position] + " (" + data.get(position).getNum() + ")";
    }


    @Override
    public int getCount() {
        return 3;
    }
}
