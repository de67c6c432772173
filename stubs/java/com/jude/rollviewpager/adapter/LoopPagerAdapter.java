// Stand-in for RollViewPager 1.4 (com.jude.rollviewpager): an endless PagerAdapter over getRealCount() pages, for a RollPagerView.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    /** Pages offered to the ViewPager when looping; RollPagerView starts in the middle so both directions are open. */
    private static final int LOOP_COUNT = 100000;

    public LoopPagerAdapter(RollPagerView viewPager) {
        // the RollPagerView moves its pager into the middle of the loop whenever the data changes
    }

    /** Builds the view of the real page position (0 .. getRealCount()-1). */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : LOOP_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
