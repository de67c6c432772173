package com.dortatia.dortatia.swipeback;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Window helpers for swipe-back.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent, so the screen below shows while this one is
     * swiped away.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> translucentConversionListener = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListener = clazz;
                }
            }
            Method method;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> activityOptions = Class.forName("android.app.ActivityOptions");
                method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListener, activityOptions);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListener);
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            // Without the hidden method the window stays opaque; the swipe still finishes it.
            t.printStackTrace();
        }
    }
}
