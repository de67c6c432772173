package com.dortatia.dortatia.view.scrollpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager over ready-made page views that turns to the next page (after the last, back to
 * the first) every given number of seconds while it is not touched. The timer runs in `thread`,
 * which the screens interrupt before they set the pager up again; each page change is told to
 * the listener.
 */
public class ScrollerViewpager extends ViewPager {

    /** The timer of the automatic turning; interrupt it to stop. */
    public Thread thread;

    private final List<View> pages = new ArrayList<>();
    private OnViewpagerChangeListener listener;
    private volatile boolean touching;

    public ScrollerViewpager(Context context) {
        super(context);
    }

    public ScrollerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the views as pages from the first one and starts turning them every `seconds`.
     */
    public void init(ArrayList<View> views, int seconds, OnViewpagerChangeListener changeListener) {
        this.listener = changeListener;
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        clearOnPageChangeListeners();
        setAdapter(new PagesAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onChange(position);
                }
            }
        });
        if (thread != null) {
            thread.interrupt();
        }
        if (pages.size() > 1 && seconds > 0) {
            final long delay = seconds * 1000L;
            thread = new Thread(() -> {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        Thread.sleep(delay);
                        if (!touching) {
                            post(this::showNext);
                        }
                    }
                } catch (InterruptedException ignored) {
                    // stopped
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void showNext() {
        if (getAdapter() == null || pages.isEmpty()) {
            return;
        }
        int next = getCurrentItem() + 1;
        setCurrentItem(next >= pages.size() ? 0 : next, next < pages.size());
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
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (thread != null) {
            thread.interrupt();
        }
    }

    private class PagesAdapter extends PagerAdapter {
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
