// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): app activation report; with no Weibo server it only records that activation ran.
package com.sina.weibo.sdk.cmd;

import android.content.Context;

import com.sina.weibo.sdk.utils.LogUtil;

public class WbAppActivator {
    private static WbAppActivator instance;
    private final String appKey;
    private boolean activated;

    private WbAppActivator(Context context, String appKey) {
        this.appKey = appKey;
    }

    public static synchronized WbAppActivator getInstance(Context context, String appKey) {
        if (instance == null || (appKey != null && !appKey.equals(instance.appKey))) {
            instance = new WbAppActivator(context, appKey);
        }
        return instance;
    }

    public void activateApp() {
        if (!activated) {
            activated = true;
            LogUtil.d("WbAppActivator", "activateApp appKey=" + appKey);
        }
    }
}
