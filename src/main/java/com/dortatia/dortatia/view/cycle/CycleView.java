/*
 * Builds one page view per article plus two wrap copies and serves them to a ViewPager through a
 * small adapter. toReal turns pager items into article indexes for the select callback, and each
 * page's click callback carries the article index it was built with. When a swipe comes to rest on
 * a copy, the pager jumps without animation to the matching real page, giving an endless loop. The
 * wheel task advances one pager item per interval. scheduleWheel keeps at most one copy posted and
 * only when hasWheel is on, setStop was not called and there are two or more articles.
 */
package com.dortatia.dortatia.view.cycle;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortatia.dortatia.model.JourBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner of articles: cover picture with the title over it. The pager holds the pages
 * with a copy of the last one before the first and a copy of the first after the last, so item
 * i (1..n) shows article i-1 and swiping past either end wraps around. With the wheel on it
 * turns on every 4 seconds while not touched, until setStop(). Taps and page changes are told
 * with the article's index.
 */
public class CycleView extends FrameLayout {

    public interface CycleViewListener {
        void onItemClick(int position);

        void onItemSelect(int position);
    }

    private static final long WHEEL_INTERVAL_MS = 4000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    /**
     * Never null; setData swaps a null list for an empty one.
     */
    private List<JourBean.BannerBean> data = new ArrayList<>();
    private CycleViewListener listener;
    private boolean hasWheel;
    /**
     * Set by setStop and cleared again by setData, so new data restarts the wheel.
     */
    private boolean stopped;
    private boolean touching;

    public CycleView(Context context) {
        this(context, null);
    }

    public CycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = toReal(position);
                if (listener != null && real >= 0) {
                    listener.onItemSelect(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for IDLE so the swipe animation finishes first; with n = 3 the
                // items are 0..4, item 0 jumps to 3 and item 4 jumps to 1, both copies showing the
                // same picture.
                if (state == ViewPager.SCROLL_STATE_IDLE && data.size() > 1) {
                    int item = viewPager.getCurrentItem();
                    if (item == 0) {
                        viewPager.setCurrentItem(data.size(), false);
                    } else if (item == data.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /** Whether the banner turns by itself. */
    public void setIsHasWheel(boolean hasWheel) {
        this.hasWheel = hasWheel;
        scheduleWheel();
    }

    public void setData(List<JourBean.BannerBean> list, Context context, CycleViewListener listener) {
        this.data = list == null ? new ArrayList<JourBean.BannerBean>() : list;
        this.listener = listener;
        // Pages are rebuilt on every call because the page list and its copies depend on the new
        // data.
        pages.clear();
        int n = data.size();
        // A single article gets one page with no copies, so there is nothing to wrap; an empty
        // list gets no pages.
        if (n == 1) {
            pages.add(makePage(context, 0));
        } else if (n > 1) {
            // With n = 3 the pages are [a2, a0, a1, a2, a0]: the copy of the last, the real ones,
            // the copy of the first.
            pages.add(makePage(context, n - 1));
            for (int i = 0; i < n; i++) {
                pages.add(makePage(context, i));
            }
            pages.add(makePage(context, 0));
        }
        // A new adapter makes the pager drop the old page views and read the new list.
        viewPager.setAdapter(new CycleAdapter());
        if (n > 1) {
            // Starts on the first real article rather than the copy of the last one at item 0.
            viewPager.setCurrentItem(1, false);
        }
        stopped = false;
        scheduleWheel();
    }

    /** Shows pager item `item` (1 is the first article). */
    public void setCurrentItem(int item) {
        // Takes a pager item, not an article index, and the pager animates to it.
        viewPager.setCurrentItem(item);
    }

    /** Stops the automatic turning for good. */
    public void setStop() {
        stopped = true;
        // onAttachedToWindow goes through scheduleWheel, which checks stopped, so the wheel stays
        // off after reattaching.
        handler.removeCallbacks(wheelTask);
    }

    /**
     * Pager item to article index: with n = 3, item 0 gives 2, item 4 gives 0 and item 2 gives 1;
     * one article gives 0 and no articles give -1.
     */
    private int toReal(int item) {
        int n = data.size();
        if (n <= 1) {
            return n == 1 ? 0 : -1;
        }
        if (item == 0) {
            return n - 1;
        }
        if (item == n + 1) {
            return 0;
        }
        return item - 1;
    }

    /**
     * Copies are built with the same index, so tapping a copy reports the same article as its real
     * page.
     */
    private View makePage(Context context, final int index) {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setMaxLines(2);
        // 12 dp converted to pixels for the title padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        // A partly see-through black strip behind the title keeps the white text readable over the
        // picture.
        title.setBackgroundColor(0x66000000);
        page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        JourBean.BannerBean bean = data.get(index);
        title.setText(bean.getTitle());
        Glide.with(context).load(bean.getCover()).into(image);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(index);
            }
        });
        return page;
    }

    private final Runnable wheelTask = new Runnable() {
        @Override
        public void run() {
            if (!touching && data.size() > 1) {
                // From the last real item n the wheel goes to the copy at n + 1, and the IDLE
                // handler then jumps to item 1; with n = 3: 3, then 4, then 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            // Reposts even while touching, so turning resumes on its own after the finger lifts.
            handler.postDelayed(this, WHEEL_INTERVAL_MS);
        }
    };

    private void scheduleWheel() {
        handler.removeCallbacks(wheelTask);
        // Nothing is posted without the wheel, after setStop or with fewer than two articles.
        if (hasWheel && !stopped && data.size() > 1) {
            handler.postDelayed(wheelTask, WHEEL_INTERVAL_MS);
        }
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
        scheduleWheel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(wheelTask);
    }

    /**
     * Serves the prebuilt views instead of creating them; each View in pages can sit in the pager
     * only once, so destroyItem must remove it before the same position can be added again.
     */
    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
