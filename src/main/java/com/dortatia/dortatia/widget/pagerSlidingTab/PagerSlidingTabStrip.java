/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal LinearLayout and draws
 * an underline, a moving indicator and dividers beneath them. A single page listener on the pager
 * keeps two positions: currentPosition plus an offset for drawing the indicator mid-swipe, and
 * selectedPosition for which tab gets the selected text style; it then forwards each event to an
 * optional delegate. setViewPager must come after the pager has its adapter, and it rebuilds the
 * tabs; the setters restyle or redraw the existing tabs at once.
 */
package com.dortatia.dortatia.widget.pagerSlidingTab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs over a ViewPager, one per page (titled by the adapter's getPageTitle), with an
 * indicator line under the current tab that follows the swipe. Tapping a tab turns to its page.
 * Text sizes are in sp, heights and paddings in dp.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used by dp() for the pixel sizes below.
     */
    private final float density;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * currentPosition and currentPositionOffset follow the swipe and drive only the indicator;
     * selectedPosition changes only on page selection and drives only the text styles.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private boolean fullIndicatorWidth = true;
    private int tabTextSize = 14;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextSize = 14;
    private int selectedTabTextColor = 0xFF666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill the viewport so the weighted tabs stretch across the strip; a ViewGroup skips
        // onDraw unless willNotDraw is cleared, and the indicator is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel for positive values; e.g. at density 1.5, dp(3) is 4.5 + 0.5
        // = 5.0, giving 5.
        return (int) (value * density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing before adding keeps a second call on the same pager from registering the
        // listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        // Each tab gets width 0 and weight 1, so all tabs share the strip equally; a null title
        // becomes empty text, and a tap calls setCurrentItem, which reaches the tabs through
        // pageListener.
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setPadding(tabPadding, 0, tabPadding, 0);
            // Padding applies to every child, but text size and colour only to TextViews; sizes
            // are taken as sp.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTabTextSize : tabTextSize);
                tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // With no tabs there is nothing to anchor the indicator to, so nothing is drawn.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = indicatorLeft(currentTab);
        float lineRight = indicatorRight(currentTab);
        // Mid-swipe the indicator is interpolated toward the next tab; e.g. tab 1 spanning 200 to
        // 400, tab 2 spanning 400 to 600 and offset 0.25 give 0.25 × 400 + 0.75 × 200 = 250 on the
        // left and 450 on the right.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * indicatorLeft(nextTab) + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * indicatorRight(nextTab) + (1f - currentPositionOffset) * lineRight;
        }
        // The full-width underline is drawn first so the indicator lies on top of it.
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);

        // Dividers sit at each tab's right edge except the last, inset by dividerPadding top and
        // bottom; a transparent colour skips them.
        if (dividerColor != Color.TRANSPARENT) {
            paint.setColor(dividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
            }
        }
    }

    /** The indicator spans the whole tab, or only its text when full width is off. */
    private float indicatorLeft(View tab) {
        return fullIndicatorWidth ? tab.getLeft() : tab.getLeft() + tab.getPaddingLeft();
    }

    private float indicatorRight(View tab) {
        return fullIndicatorWidth ? tab.getRight() : tab.getRight() - tab.getPaddingRight();
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabsContainer.getChildCount() > position) {
                View tab = tabsContainer.getChildAt(position);
                // Scrolls so the tab at position is centred; e.g. strip width 360, tab width 120
                // and tab left 480 scroll to 480 − 120 = 360.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            // The delegate hears each event after the strip has updated itself.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Restyles every tab, so the old selection loses its selected look.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the indicator snaps to the pager's current item with no
            // offset, so it rests exactly on one tab.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(int heightDp) {
        // Stored already in pixels; onDraw uses it as is.
        this.indicatorHeight = dp(heightDp);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    /** In dp. */
    public void setUnderlineHeight(int heightDp) {
        this.underlineHeight = dp(heightDp);
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** True: the indicator spans the whole tab; false: only the text part. */
    public void setFullIndicatorWidth(boolean fullIndicatorWidth) {
        this.fullIndicatorWidth = fullIndicatorWidth;
        invalidate();
    }

    /** In dp, on each side of a tab's text. */
    public void setTabPaddingLeftRight(int paddingDp) {
        this.tabPadding = dp(paddingDp);
        // Applies to the existing tabs at once; tabs built later get it in notifyDataSetChanged
        // through updateTabStyles.
        updateTabStyles();
    }

    /** In sp. */
    public void setTextSize(int textSizeSp) {
        this.tabTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    /** In sp. */
    public void setSelectedTabTextSize(int textSizeSp) {
        this.selectedTabTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setSelectedTabTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        updateTabStyles();
    }
}
