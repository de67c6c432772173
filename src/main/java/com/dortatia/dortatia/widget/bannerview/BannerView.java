/*
 * Wraps an inner ViewPager whose pages come from a BannerAdapter, reporting each newly shown page
 * index back to that adapter. Automatic turning runs on a main-thread Handler: schedule() posts
 * turnTask once, and turnTask re-posts itself every INTERVAL_MS until setAdapter, startScroll,
 * attach or detach clears it. Touches pause turning without stopping the cycle, and the turn speed
 * is changed by swapping the pager's internal scroller through reflection.
 */
package com.dortatia.dortatia.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

/**
 * Card banner for a BannerAdapter: one page per adapter item (getView), telling the adapter the
 * shown index (getCurrentIndex). startScroll turns to the next page (after the last, back to
 * the first) every 3 seconds while not touched; changeScrollDuration sets how long a page turn
 * takes, through a BannerScroller.
 */
public class BannerView extends FrameLayout {

    /**
     * Delay between automatic page turns, and before the first one after scheduling.
     */
    private static final long INTERVAL_MS = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter adapter;
    private BannerScroller scroller;
    /**
     * autoScroll stays false until startScroll; touching is true from a finger down until up or
     * cancel. Both are read and written on the main thread only.
     */
    private boolean autoScroll;
    private boolean touching;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.getCurrentIndex(position);
                }
            }
        });
    }

    public void setAdapter(BannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
        viewPager.setAdapter(new PagesAdapter());
        // Page 0 is reported to the adapter right away; an empty adapter reports nothing.
        if (bannerAdapter != null && bannerAdapter.getCount() > 0) {
            bannerAdapter.getCurrentIndex(0);
        }
        schedule();
    }

    /** Starts turning the pages by themselves. */
    public void startScroll() {
        autoScroll = true;
        schedule();
    }

    /** How long one page turn takes, in milliseconds. */
    public void changeScrollDuration(int duration) {
        if (scroller == null) {
            scroller = new BannerScroller(getContext(), new DecelerateInterpolator());
            // ViewPager keeps its scroller in a private field, so it is replaced by reflection; if
            // that fails, scroller goes back to null, the duration stays the pager's own, and the
            // next call tries again.
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(viewPager, scroller);
            } catch (Exception e) {
                scroller = null;
                return;
            }
        }
        scroller.setScrollerDuration(duration);
    }

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself even when it does not turn (one page, or a finger down), so
            // turning resumes on the next tick; e.g. with 4 pages on page 3, next is 4, which
            // wraps to 0.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && !touching) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= count ? 0 : next, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private void schedule() {
        // Removing any pending run first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(turnTask);
        if (autoScroll && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(turnTask, INTERVAL_MS);
        }
    }

    /** Where its height is not set (wrap_content), as high as its tallest page: each page shows whole. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only pages the pager holds as children are measured, each at the banner's width with
        // unlimited height; with no children the height comes out 0. An exact height is passed
        // through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that detaching removed, under the same conditions as setAdapter.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnTask);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is asked for on each instantiation; detaching it from any former parent
            // avoids adding a view that already has one, which addView would reject.
            View page = adapter.getView(position, null);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
