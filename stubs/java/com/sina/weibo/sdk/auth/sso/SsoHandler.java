// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): single sign-on through the Weibo client; none is installed here, so the listener hears that.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public boolean isWeiboAppInstalled() {
        return activity != null && WeiboAppManager.getInstance(activity).getWeiboInfo().isLegal();
    }

    public void authorizeClientSso(final WeiboAuthListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        // This never opens the Weibo client. It only posts onCancel, or onWeiboException when the
        // client is missing, to the main thread, whereas the Weibo SDK starts the client's
        // authorization screen.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isWeiboAppInstalled()) {
                    listener.onCancel();
                } else {
                    listener.onWeiboException(new WeiboException("Weibo client is not installed"));
                }
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        Bundle extras = data != null ? data.getExtras() : null;
        if (resultCode == Activity.RESULT_OK && extras != null && extras.getString("access_token") != null) {
            listener.onComplete(extras);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onWeiboException(new WeiboException(extras != null ? extras.getString("error", "authorize failed") : "authorize failed"));
        }
    }
}
