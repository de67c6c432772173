/*
 * LinearLayoutManager whose smoothScrollToPosition scrolls the target item to the middle of the
 * RecyclerView instead of just into view. Each call builds a new CenterSmoothScroller and hands it
 * to startSmoothScroll. The scroller takes direction from the outer manager, uses a fixed speed
 * per pixel, and computes the distance between the item's centre and the box's centre.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import javax.annotation.Nullable;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {


    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is created for every request, so no scroll state carries over between
        // calls.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());

        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    /**
     * This class is a simple extension of LinearSmoothScroller for the purpose of overriding
     * an aspect of the scrolling motion.
     */
    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        @Nullable
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating to the outer manager gives the direction toward positions that are not
            // yet laid out, which the scroller needs while searching for the target.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Returns the gap between the box centre and the view centre, so snapPreference is not
         * used. For example, with a box of 0 to 1000 (centre 500) and a view at 200 to 300 (centre
         * 250), the result is 250.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            // 计算的和，并给出差距
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * @param displayMetrics dm
         * @return 每像素滚动所需的毫秒数
         * 这时控制目标控制速度快慢，数值越小速度越快
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A fixed 0.20 ms per pixel ignores screen density, so a 1000-pixel scroll takes about
            // 200 ms on any device.
            return 0.20f;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // This value reaches calculateDtToFit as snapPreference, which the override above does
            // not read.
            return SNAP_TO_START;
        }
    }
}
