/*
 * Callbacks for a paging view: setup finished, a page released, and a page selected.
 */
package com.dortatia.dortatia.view;

public interface OnViewPagerListener {
    /*初始化数据*/
    void onInitComplete();

    /*释放页面*/
    void onPageRelease(boolean isNext,int position);

    /*选中页面*/
    void onPageSelected(int position,boolean isBottom);

}
