// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): logging that can be switched off.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static boolean enabled = true;

    public static void disableLog() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
