/*
 * Wraps the layout a subclass passes to setContentView(int) in a container that closes the
 * activity on a rightward fling, and adds an activity-launch helper and resume/pause reporting to
 * the analytics agent. setContentView places the subclass's views inside slide_layout and
 * registers this activity as the SlidingLayout's fling listener, whose onFlingClose calls finish.
 * Swipe-to-close stays off until a subclass calls setSlideEnabled(true) after setContentView.
 */
package com.dortatia.dortatia.base.slidingactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.ImmersionActivity;

public abstract class SlidingActivity extends ImmersionActivity implements
        SlidingLayout.OnFlingListener {
    private FrameLayout mContentView;
    private SlidingLayout slideLayout;

    @Override
    @SuppressLint("NewApi")
    public void setContentView(int layoutResID) {
        // The caller's layout is never set directly: slide_layout becomes the window content, and
        // the caller's views go into its content_view frame.
        super.setContentView(R.layout.slide_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = (FrameLayout) findViewById(R.id.content_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // Inflated with a null root, so the inflated root's own layout attributes are dropped and
        // these full-size, bottom-aligned params apply instead.
        mContentView.addView(inflater.inflate(layoutResID, null), params);
        slideLayout = (SlidingLayout) findViewById(R.id.slide_layout);
        slideLayout.setOnFlingListener(this);
        // 15 * 2 = 30 and 30 * 2 = 60 are passed unchanged, and SlidingLayout compares them with
        // raw event velocities and coordinate differences.
        slideLayout.setMinVelocity(MIN_VELOCITY_DP * 2);
        slideLayout.setMinXDistance(MIN_DISTANCE_DP * 2);
    }

    /**
     * Only valid after setContentView, because slideLayout is assigned there and is null before.
     */
    protected void setSlideEnabled(boolean enable) {
        slideLayout.setSlideable(enable);
    }

    private static final int MIN_VELOCITY_DP = 15;
    private static final int MIN_DISTANCE_DP = 30;

    @Override
    public final View getFitWindowView() {
        // Null until setContentView has run.
        return mContentView;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        this.setFitsSystemWindows(true);
        setStatusBarColor(getResources().getColor(R.color.status_bar_bg_colors));
    }

    @Override
    public final void onFlingClose() {
        finish();
    }

    public static class SlideOut {
        public SlidingActivity activity;

        public SlideOut(SlidingActivity at) {
            this.activity = at;
        }
    }

    /**
     * 新开activity
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null, 0);
    }


    /**
     * 新开activity
     *
     * @param clazz
     * @param bundle
     */
    public void openActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }

        // Zero means that no result is wanted, so a caller cannot request a result with code 0.
        if (requestCode == 0) {
            this.startActivity(intent);
        } else {
            this.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
