// Stand-in for the QQ Connect SDK 3.x (com.tencent.tauth.Tencent): no QQ client here, so login and share answer "not installed" through the caller's listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;
import com.tencent.open.utils.Util;

public class Tencent {
    /** Error code given when mobile QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId, context.getApplicationContext());
    }

    public static boolean isSupportShareToQQ(Context context) {
        return Util.isMobileQQSupportShare(context);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerNotInstalled(activity, listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(activity, listener);
    }

    private void answerNotInstalled(Activity activity, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final boolean installed = Util.isMobileQQSupportShare(activity != null ? activity : context);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    // A client exists but no answer can come back to this stand-in: treat as cancelled.
                    listener.onCancel();
                } else {
                    listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "appid=" + appId));
                }
            }
        });
    }
}
