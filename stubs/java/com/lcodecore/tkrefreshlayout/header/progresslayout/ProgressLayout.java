// Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout): a round progress spinner as refresh header.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar mProgress;

    public ProgressLayout(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    /** The spinner's colour (the first one given). */
    public void setColorSchemeColors(int... colors) {
        // This stub only uses colors[0], as a tint on a plain ProgressBar; the library's spinner
        // cycles through all the given colours.
        if (colors != null && colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        mProgress.setVisibility(VISIBLE);
        float scale = Math.min(1f, fraction);
        mProgress.setScaleX(scale);
        mProgress.setScaleY(scale);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        mProgress.setVisibility(VISIBLE);
        mProgress.setScaleX(1f);
        mProgress.setScaleY(1f);
    }

    @Override
    public void reset() {
        mProgress.setVisibility(INVISIBLE);
    }
}
