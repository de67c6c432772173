/*
 * Makes an activity's status bar translucent and paints it with a tint color through a
 * SystemBarTintManager. Callers first obtain the manager from getSystemBarTintManager, which sets
 * the translucent window flag on KitKat and later, then pass it to setStatusBarTintViewColor to
 * enable the tint, set the color and turn dark mode off.
 */
package com.dortatia.dortatia.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static SystemBarTintManager getSystemBarTintManager(Activity context) {
        // Below API 19 the window is left as it is, but a manager is still created and returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(context, true);
        }
        return new SystemBarTintManager(context);
    }

    public static void setStatusBarTintViewColor(Activity context, SystemBarTintManager tintManager, int color) {
        // A null activity returns before the manager is touched; a null tintManager is not
        // checked.
        if (context == null) {
            return;
        }
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
        tintManager.setStatusBarDarkMode(false, context);
    }

    /**
     * set the transparent of the status bar
     *
     * @param on set transparent when it is true
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity context, boolean on) {
        Window win = context.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // The OR sets only the translucent-status bit and keeps every other window flag; the
            // AND-NOT clears just that bit.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited attributes take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }
}
