package com.dortatia.dortatia.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.dortatia.dortatia.statusbar.StatusBarUtil;
import com.dortatia.dortatia.statusbar.SystemBarTintManager;

/**
 * Base of SlidingActivity and SwipeBackActivity. onCreate lets the subclass put up its layout
 * through one of the layout hooks (setContentView(), initView(), initContent(), initLayout(),
 * setupViews(), called in that order; each subclass fills the one it uses), then calls
 * onPostInflation(), where the status bar and the window fitting are set up.
 */
public abstract class ImmersionActivity extends RxAppCompatActivity {

    private SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initView();
        initContent();
        initLayout();
        setupViews();
        onPostInflation();
    }

    /**
     * Sets the screen's layout with setContentView(int).
     */
    protected abstract void setContentView();

    protected void initView() {
    }

    protected void initContent() {
    }

    protected void initLayout() {
    }

    protected void setupViews() {
    }

    /**
     * The view that keeps clear of the status bar when fitting system windows.
     */
    public abstract View getFitWindowView();

    /**
     * Called once the layout hooks have run.
     */
    protected void onPostInflation() {
    }

    public void setFitsSystemWindows(boolean fitSystemWindows) {
        View view = getFitWindowView();
        if (view != null) {
            view.setFitsSystemWindows(fitSystemWindows);
            view.requestApplyInsets();
        }
    }

    /**
     * Tints the status bar; the window is made status-translucent the first time.
     */
    public void setStatusBarColor(int color) {
        if (mTintManager == null) {
            mTintManager = StatusBarUtil.getSystemBarTintManager(this);
        }
        StatusBarUtil.setStatusBarTintViewColor(this, mTintManager, color);
    }
}
