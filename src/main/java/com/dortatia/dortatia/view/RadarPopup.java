/*
 * Popup window that shows the radar layout below an anchor view. Its width is half the screen
 * width plus 50 pixels. It is focusable and closes on an outside touch. showPopupWindow acts as a
 * toggle: the first call shows it, and the next call dismisses it.
 */
package com.dortatia.dortatia.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dortatia.dortatia.R;

public class RadarPopup extends PopupWindow {
    private View conentView;

    public RadarPopup(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_radarview, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // Width comes from the default display. A 1080-pixel-wide screen gives a popup width of
        // 590.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w/2+50);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

    }

    public void showPopupWindow(View parent) {
        // Calling again while the popup is showing dismisses it instead of showing it twice.
        if (!this.isShowing()) {

            // The horizontal offset is half of the anchor's declared layout width, so a 100-pixel
            // anchor shifts the popup 50 pixels right; the popup sits 18 pixels below it.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);


        } else {
            this.dismiss();
        }
    }
}
