package com.dortatia.dortatia.base;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.dortatia.dortatia.utils.ToastHelper;

import butterknife.ButterKnife;

/**
 * Base of the screens that name their layout through getLayoutId(). onCreate sets that layout,
 * binds the @Bind fields, then calls initImmersionBar(), initView() and initData() in that order.
 */
public abstract class BaseNewActivity extends RxAppCompatActivity {

    /**
     * Set by initImmersionBar(); destroyed with the activity.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Runs once the layout is set and bound, before initData().
     */
    protected void initView() {
    }

    /**
     * Runs last in onCreate; screens start their first requests here.
     */
    protected void initData() {
    }

    /**
     * Subclasses call super first, then style the status bar with their own ImmersionBar chain.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void showToast(String msg) {
        ToastHelper.toast(msg);
    }

    /**
     * Starts the given screen of this app with no extras.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
