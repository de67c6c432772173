package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's article / page web view (settings, in-app link handling, title and load callbacks
 * of CommonFragmentWV), used by the web and news screens.
 */
public class CommonWebView extends CommonFragmentWV {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
