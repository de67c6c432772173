// Stand-in for RollViewPager 1.4 (com.jude.rollviewpager): told which page of the banner was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
