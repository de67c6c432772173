/*
 * Pull-to-refresh layout whose spinner takes one fixed opaque colour; the one-argument constructor
 * passes through the two-argument one, so the colour is always set.
 */
package com.dortatia.dortatia.widget.materialRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container (a SwipeRefreshLayout in the app's blue).
 */
public class SwipeRefreshWrapper extends SwipeRefreshLayout {

    public SwipeRefreshWrapper(Context context) {
        this(context, null);
    }

    public SwipeRefreshWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFF3370CB);
    }
}
