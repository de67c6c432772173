/*
 * Plain ViewPager subclass with no behaviour of its own; both constructors pass straight through
 * to ViewPager.
 */
package com.dortatia.dortatia.widget.pagerSlidingTab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that a PagerSlidingTabStrip drives.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
