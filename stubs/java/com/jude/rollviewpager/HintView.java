// Stand-in for RollViewPager 1.4 (com.jude.rollviewpager): the page indicator a RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {

    /** Builds the indicator for this many pages; gravity aligns it: 0 start, 1 centre, 2 end. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
