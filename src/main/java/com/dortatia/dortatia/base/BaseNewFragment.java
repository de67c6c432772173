package com.dortatia.dortatia.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.dortatia.dortatia.utils.ToastHelper;

import butterknife.ButterKnife;

/**
 * Fragment that inflates getLayoutId(), binds its @Bind fields and calls initView(view) once the
 * view exists. It loads lazily: initImmersionBar() and initData() wait until the fragment is
 * visible to the user (a pager page that is selected, or a fragment that is not hidden);
 * initData() runs once per view, initImmersionBar() each time the fragment comes into sight.
 */
public abstract class BaseNewFragment extends RxFragment {

    protected ImmersionBar mImmersionBar;

    private boolean mViewCreated;
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mViewCreated = true;
        if (isShownToUser()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated && isShownToUser()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mViewCreated && isShownToUser()) {
            onShown();
        }
    }

    private boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void onShown() {
        initImmersionBar();
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Runs the first time the fragment is shown after its view was made.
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
        startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
