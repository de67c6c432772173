// Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout): three pulsing balls as load-more footer.
package com.lcodecore.tkrefreshlayout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class BallPulseView extends View implements IBottomView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalColor = 0xffeeeeee;
    private int mAnimatingColor = 0xffe75946;
    private ValueAnimator mAnimator;
    private float mPhase;

    public BallPulseView(Context context) {
        super(context);
        mPaint.setColor(mNormalColor);
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        if (mAnimator == null) {
            mPaint.setColor(color);
        }
    }

    public void setAnimatingColor(int color) {
        mAnimatingColor = color;
        if (mAnimator != null) {
            mPaint.setColor(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            float scale = mAnimator == null ? 1f : 0.5f + 0.5f * Math.abs((float) Math.sin(mPhase + i * 0.8f));
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * scale, mPaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        if (mAnimator != null) {
            return;
        }
        mPaint.setColor(mAnimatingColor);
        mAnimator = ValueAnimator.ofFloat(0f, (float) Math.PI);
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPaint.setColor(mNormalColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }
}
