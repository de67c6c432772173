/*
 * Smoothly scrolls HouseDetailActivity's sl_view so lin_tu sits 113 dp below the top, reading
 * lin_tu's position only when run.
 */
package com.dortatia.dortatia.activity.home;

import com.dortatia.dortatia.utils.DisplayUtil;

class ScrollToLinTuRunnable implements Runnable {
    final HouseDetailActivity activity;

    ScrollToLinTuRunnable(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sl_view.smoothScrollTo(0,
                activity.lin_tu.getTop() - DisplayUtil.dip2px(113));
    }
}
