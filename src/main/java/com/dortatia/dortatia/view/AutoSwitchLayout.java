package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that shows one of its children at a time (the first at start); switchView fades over
 * to the next one, after the last back to the first. The detail pages switch their title bar
 * with it.
 */
public class AutoSwitchLayout extends FrameLayout {

    private int current = 0;

    public AutoSwitchLayout(Context context) {
        super(context);
    }

    public AutoSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    public void switchView() {
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        View from = getChildAt(current);
        current = (current + 1) % count;
        View to = getChildAt(current);
        from.setVisibility(GONE);
        to.setAlpha(0f);
        to.setVisibility(VISIBLE);
        to.animate().alpha(1f).setDuration(200).start();
    }
}
