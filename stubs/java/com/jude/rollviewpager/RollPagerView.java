// Stand-in for RollViewPager 1.4 (com.jude.rollviewpager): a ViewPager that turns its pages by itself, with hint dots and page taps.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {

    private static final int LOOP_MIDDLE = 50000;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private int mDelay = 3000;
    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mTouching;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1 && !mTouching) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= count ? 0 : next, true);
            }
            schedule();
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            toLoopStart();
            initHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only goes to RelativeLayout in this stub; the library also reads its own
     * XML attributes from it, such as play delay and hint settings, which are not read here.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView) {
                    ((HintView) mHintView).setCurrent(realPosition(position));
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mOnItemClickListener.onItemClick(realPosition(mViewPager.getCurrentItem()));
                }
                return false;
            }
        });
        setHintView(new ColorPointHintView(context, 0xffe3ac42, 0x88ffffff));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        toLoopStart();
        initHint();
        schedule();
    }

    /** Replaces the page indicator; null shows none. */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView != null) {
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            mHintView.setPadding(pad, pad, pad, pad);
            addView(mHintView, lp);
            initHint();
        }
    }

    /** Milliseconds between two automatic page turns; 0 or less stops turning. */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    /** Duration in milliseconds of one page-turn animation. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            field.set(mViewPager, scroller);
        } catch (ReflectiveOperationException e) {
            // ViewPager without the field: its own duration stays
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int realCount() {
        if (mAdapter == null) {
            return 0;
        }
        return mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
    }

    private int realPosition(int position) {
        int real = realCount();
        return real <= 0 ? 0 : position % real;
    }

    private void toLoopStart() {
        int real = realCount();
        if (mAdapter instanceof LoopPagerAdapter && real > 1) {
            mViewPager.setCurrentItem(LOOP_MIDDLE - LOOP_MIDDLE % real, false);
        }
    }

    private void initHint() {
        if (mHintView instanceof HintView) {
            HintView hint = (HintView) mHintView;
            int real = realCount();
            hint.initView(real, 1);
            hint.setCurrent(realPosition(mViewPager.getCurrentItem()));
            mHintView.setVisibility(real > 1 ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        mHandler.removeCallbacks(mPlayTask);
        if (mDelay > 0 && mAdapter != null && mAdapter.getCount() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, mDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                schedule();
                break;
        }
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            schedule();
        } else {
            mHandler.removeCallbacks(mPlayTask);
        }
    }
}
