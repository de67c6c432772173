package com.dortatia.dortatia.view;

import android.content.Context;

/**
 * Grid layout manager for grids nested in a scrolling page; the scroll switch is the one of
 * ScrollGridLayoutManager.
 */
public class CustomGridLayoutManager extends ScrollGridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
