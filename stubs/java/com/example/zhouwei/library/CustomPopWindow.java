// Stand-in for CustomPopWindow 2.x (com.example.zhouwei.library): a PopupWindow made by a builder, optionally dimming the screen behind it.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /**
     * The dim level is fixed here; the library's builder also has setBgDarkAlpha to choose it.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark = false;
    private boolean mTouchOutsideDismiss = true;
    private int mSoftInputMode = -1;

    private PopupWindow mPopupWindow;
    private Window mDimmedWindow;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            dimBackground();
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            dimBackground();
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            dimBackground();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mDimmedWindow != null) {
            WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
            lp.alpha = 1.0f;
            mDimmedWindow.setAttributes(lp);
            mDimmedWindow = null;
        }
    }

    private void dimBackground() {
        if (!mBackgroundDark) {
            return;
        }
        Activity activity = activityOf(mContext);
        if (activity != null && activity.getWindow() != null) {
            mDimmedWindow = activity.getWindow();
            WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
            lp.alpha = DARK_ALPHA;
            mDimmedWindow.setAttributes(lp);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private CustomPopWindow build() {
        if (mContentView == null) {
            throw new IllegalStateException("setView was not called");
        }
        int width = mWidth != 0 ? mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = mHeight != 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(mContentView, width, height);
        if (mSoftInputMode != -1) {
            mPopupWindow.setSoftInputMode(mSoftInputMode);
        }
        if (mTouchOutsideDismiss) {
            mPopupWindow.setFocusable(mFocusable);
            mPopupWindow.setOutsideTouchable(mOutsideTouchable);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // stays open on touches outside; only dissmiss() (or the back key, when focusable) closes it
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= mContentView.getWidth() || y < 0 || y >= mContentView.getHeight());
                }
            });
        }
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    /**
     * This stub's builder has no setAnimationStyle or setOnDissmissListener, both of which the
     * library's builder offers.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(@LayoutRes int resLayoutId) {
            mCustomPopWindow.mContentView = LayoutInflater.from(mCustomPopWindow.mContext).inflate(resLayoutId, null);
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        /** Darkens the screen behind the popup while it is shown. */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mBackgroundDark = isDark;
            return this;
        }

        /** false: touches outside the popup do not close it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mCustomPopWindow.mTouchOutsideDismiss = disMiss;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            mCustomPopWindow.mSoftInputMode = softInputMode;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
