// Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout): a layout around its content with pull-down refresh and pull-up / automatic load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener;

    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final int mTouchSlop;

    private boolean mEnableLoadmore = true;
    private boolean mAutoLoadMore = false;
    private boolean mOverScrollRefreshShow = true;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mDrag; // 0 none, 1 pulling down, -1 pulling up
    private float mDownY;
    private float mPulled;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            // auto load-more: the content was scrolled and has reached its end
            if (mAutoLoadMore && mEnableLoadmore && !mRefreshing && !mLoadingMore && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Head, max-head and bottom heights are fixed dp values in this stub, and attrs only goes to
     * FrameLayout; the library reads such heights and switches from its XML attributes.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
        addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the children from the layout file were added after header and footer; keep those on top
        mHeadLayout.bringToFront();
        mBottomLayout.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) {
                return child;
            }
        }
        return null;
    }

    public void setHeaderView(IHeaderView headerView) {
        mHeadLayout.removeAllViews();
        mHeaderView = headerView;
        if (headerView != null) {
            mHeadLayout.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBottomView(IBottomView bottomView) {
        mBottomLayout.removeAllViews();
        mBottomView = bottomView;
        if (bottomView != null) {
            mBottomLayout.addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether the header may show when a fling runs past the top. */
    public void setOverScrollRefreshShow(boolean show) {
        mOverScrollRefreshShow = show;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Load more by itself once the content has been scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.reset();
        }
        setHeadOffset(0);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.reset();
        }
        setBottomOffset(0);
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeadOffset(mHeadHeight);
        if (mHeaderView != null) {
            mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mRefreshing) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        mLoadingMore = true;
        setBottomOffset(mBottomHeight);
        if (mBottomView != null) {
            mBottomView.startAnim(mBottomHeight, mBottomHeight);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mLoadingMore) {
                    mListener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    private void setHeadOffset(float offset) {
        mHeadLayout.getLayoutParams().height = (int) offset;
        mHeadLayout.requestLayout();
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void setBottomOffset(float offset) {
        mBottomLayout.getLayoutParams().height = (int) offset;
        mBottomLayout.requestLayout();
        View content = content();
        if (content != null) {
            content.setTranslationY(-offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoadingMore) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                    mDrag = 1;
                } else if (dy < -mTouchSlop && mEnableLoadmore && content != null && !content.canScrollVertically(1)) {
                    mDrag = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = 0;
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDrag == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mDownY) * 0.5f;
                if (mDrag > 0) {
                    mPulled = Math.max(0, Math.min(dy, mMaxHeadHeight));
                    setHeadOffset(mPulled);
                    if (mHeaderView != null) {
                        mHeaderView.onPullingDown(mPulled / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    }
                } else {
                    mPulled = Math.max(0, Math.min(-dy, mBottomHeight * 1.5f));
                    setBottomOffset(mPulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag > 0) {
                    if (mPulled >= mHeadHeight) {
                        startRefresh();
                    } else {
                        finishRefreshing();
                    }
                } else {
                    if (mPulled >= mBottomHeight) {
                        startLoadMore();
                    } else {
                        finishLoadmore();
                    }
                }
                mDrag = 0;
                mPulled = 0;
                return true;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
