/*
 * A HorizontalScrollView that reports each scroll-offset change to a single optional listener,
 * handing over itself and the new and old x and y offsets.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScroHorizontalScrollView extends HorizontalScrollView {
    /**
     * Null means no listener; each call to setScrollViewListener replaces the previous one.
     */
    private ScrollViewListener scrollViewListener = null;


    public ScroHorizontalScrollView(Context context) {
        super(context);
    }

    public ScroHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScroHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, and then the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScroHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
