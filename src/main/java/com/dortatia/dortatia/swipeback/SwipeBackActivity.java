/*
 * Base activity that wraps each subclass layout inside a sliding container from slide_layout. It
 * also creates a SwipeBackActivityHelper whose layout backs the SwipeBackActivityBase methods.
 * After inflation it fits system windows and sets the status-bar color, and it reports resume and
 * pause to Umeng analytics. mHelper exists only after onCreate, and slideLayout and mContentView
 * exist only after setContentView(int), so calls that use them must come later.
 */
package com.dortatia.dortatia.swipeback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.ImmersionActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingLayout;

/**
 * 主要提供侧滑返回上一Activity界面接口。
 * <p/>
 * 需要继承该类的activity并调用{@link #setSwipeBackEnable(boolean)}此方法设置滑动关闭是否可用。
 */

public class SwipeBackActivity extends ImmersionActivity implements SwipeBackActivityBase {
    /**
     * Null until onCreate; findViewById checks for this.
     */
    private SwipeBackActivityHelper mHelper;
    private SlidingLayout slideLayout;

    private static final int MIN_DISTANCE_DP = 30; // 最小滑动距离. (dp)
    private static final int MIN_VELOCITY_DP = 15; // 最小滑动速率
    private FrameLayout mContentView;


    /**
     * Empty implementation of the parent's no-argument hook; this class installs its layout in
     * setContentView(int).
     */
    @Override
    protected void setContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(int layoutId) {
        // The shared slide_layout becomes the real content view, and the caller's layout is placed
        // inside its content_view frame.
        super.setContentView(R.layout.slide_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mContentView = (FrameLayout) findViewById(R.id.content_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM);
        // Inflating with a null root leaves sizing to the params passed here, which fill the frame
        // and use bottom gravity.
        mContentView.addView(inflater.inflate(layoutId, null), params);

        slideLayout = (SlidingLayout) findViewById(R.id.slide_layout);
        slideLayout.setMinVelocity(MIN_VELOCITY_DP);
        // The minimum horizontal distance is set with the literal 60, while the minimum velocity
        // comes from MIN_VELOCITY_DP, which is 15.
        slideLayout.setMinXDistance(60);
    }

    protected void  setSlideEnabled(boolean isSlide) {
        // Requires setContentView(int) to have run first, since slideLayout is assigned there.
        slideLayout.setSlideable(isSlide);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views not found in the activity's own hierarchy are looked up through the helper. While
        // mHelper is still null, only the activity's hierarchy is searched.
        if (v == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is made translucent before the swipe layout scrolls the content out and
        // finishes.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }



    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        setFitsSystemWindows(true);
        // The color is read from the status_bar_bg_colors resource each time inflation completes.
        setStatusBarColor(getResources().getColor(R.color.status_bar_bg_colors));


    }

    @Override
    public final View getFitWindowView() {
        // Final, so subclasses cannot change which view fits the window; the value is null before
        // setContentView(int).
        return mContentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng records the span while this activity is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
