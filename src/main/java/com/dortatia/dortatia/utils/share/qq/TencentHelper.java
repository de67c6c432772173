/*
 * Lazily creates one Tencent SDK instance and one share listener in static fields, so every QQ
 * share reuses the same two objects.
 */
package com.dortatia.dortatia.utils.share.qq;

import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * 腾讯Helper类
 */
public class TencentHelper {
    public static Tencent tencent;
    public static TencentShareListener tencentShareListener;
    private static String appid = "YOUR_QQ_APP_ID";

    /**
     * The context is used only on the first call; later calls return the cached instance.
     */
    public static Tencent getTencentInstance(Context context) {
        if (tencent == null)
            tencent = Tencent.createInstance(appid, context);

        return tencent;
    }

    public static TencentShareListener getTencentShareListener() {
        if (tencentShareListener == null)
            tencentShareListener = new TencentShareListener();
        return tencentShareListener;
    }
}
