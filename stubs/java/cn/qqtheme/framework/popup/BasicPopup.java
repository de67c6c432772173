// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): a dialog that shows a view built by the subclass, at the bottom of the screen by default.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasicPopup<V extends View> {

    protected final Activity activity;
    protected final int screenWidthPixels;
    private int width;
    private int gravity = Gravity.BOTTOM;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        this.width = screenWidthPixels;
    }

    protected abstract V makeContentView();

    public int getScreenWidthPixels() {
        return screenWidthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Builds the view on the first call; later calls show the same one again. */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
