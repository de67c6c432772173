// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller.GestureVideoController): a tap on the controller shows or hides it.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public abstract class GestureVideoController extends BaseVideoController {

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any finished touch only toggles showing here, while DKPlayer's gesture controller also
     * handles double taps and swipes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mShowing) {
                hide();
            } else {
                show();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
