// Stand-in for ImmersionBar 2.3 (com.gyf.barlibrary): per-screen status-bar settings (colour, dark font, fitsSystemWindows, keyboard) applied to the Window by init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBar {

    /** One settings holder per activity (and per fragment inside it), kept until destroy(). */
    private static final Map<String, ImmersionBar> sBars = new HashMap<>();

    private final Activity mActivity;
    private final String mKey;

    private int mStatusBarColor = Color.TRANSPARENT;
    private int mStatusBarColorTransform = Color.BLACK;
    private float mStatusBarAlpha = 0f;
    private boolean mColorTransformEnable = true;
    private boolean mDarkFont;
    private boolean mFits;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    private ImmersionBar(Activity activity, String key) {
        this.mActivity = activity;
        this.mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, activity.toString());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Fragment is not attached to an activity");
        }
        return get(activity, activity.toString() + fragment.toString());
    }

    private static ImmersionBar get(Activity activity, String key) {
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, key);
            sBars.put(key, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** The colour the status bar moves towards as statusBarAlpha goes from 0 to 1. */
    public ImmersionBar statusBarColorTransform(@ColorRes int statusBarColorTransform) {
        mStatusBarColorTransform = ContextCompat.getColor(mActivity, statusBarColorTransform);
        return this;
    }

    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        mColorTransformEnable = enable;
        return this;
    }

    public ImmersionBar statusBarAlpha(@FloatRange(from = 0f, to = 1f) float statusAlpha) {
        mStatusBarAlpha = Math.max(0f, Math.min(1f, statusAlpha));
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** Keeps the screen's content below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        mKeyboardMode = keyboardMode;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        // Styles only the status bar, always through setStatusBarColor; the library also styles
        // the navigation bar and covers older releases with a translucent bar and a coloured view.
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mColorTransformEnable ? blend(mStatusBarColor, mStatusBarColorTransform, mStatusBarAlpha) : mStatusBarColor);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Below Android M the dark-font request is dropped; the library also tries vendor-specific
        // calls on some older ROMs.
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), mFits ? statusBarHeight() : 0, content.getPaddingRight(), content.getPaddingBottom());
        }

        if (mKeyboardEnable) {
            window.setSoftInputMode(mKeyboardMode);
            if (mKeyboardListener == null && content != null) {
                mKeyboardListener = new KeyboardListener(window, content);
                window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
            }
        } else {
            removeKeyboardListener();
        }
    }

    public void destroy() {
        removeKeyboardListener();
        sBars.remove(mKey);
    }

    private void removeKeyboardListener() {
        if (mKeyboardListener != null) {
            Window window = mActivity.getWindow();
            if (window != null) {
                window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            }
            mKeyboardListener = null;
        }
    }

    private static int statusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    /** With a full-screen layout the window does not shrink for the keyboard; pad the content by the keyboard's height instead. */
    private static final class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final Window window;
        private final ViewGroup content;
        private final Rect frame = new Rect();

        KeyboardListener(Window window, ViewGroup content) {
            this.window = window;
            this.content = content;
        }

        @Override
        public void onGlobalLayout() {
            View decor = window.getDecorView();
            decor.getWindowVisibleDisplayFrame(frame);
            int covered = decor.getHeight() - frame.bottom;
            int bottom = covered > decor.getHeight() / 5 ? covered : 0;
            if (content.getPaddingBottom() != bottom) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bottom);
            }
        }
    }
}
