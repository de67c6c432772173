/*
 * Starts a QQ login through the Tencent SDK and holds the shared listener it reports to. login
 * checks that mobile QQ supports sharing, gets a Tencent instance from TencentHelper and calls
 * login with scope "all" only when no valid session exists; otherwise it toasts that QQ is not
 * installed. updateUserInfo reads the access token and open id from a JSON response.
 */
package com.dortatia.dortatia.utils.share.qq;

import android.app.Activity;

import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginHelper {
    public static void login(final Activity activity) {
        boolean mIsSupportShare = Util.isMobileQQSupportShare(activity
                .getApplicationContext());

        if (mIsSupportShare) {
            Tencent mTencent = TencentHelper.getTencentInstance(activity
                    .getApplicationContext());
            if (mTencent == null) {
                // A null instance ends the call silently, with no toast.
                return;
            }

            if (!mTencent.isSessionValid()) {
                // With a valid session already present, nothing is requested and no listener
                // callback fires.
                mTencent.login(activity, "all", listener);

            }

        } else {
            ToastHelper.toast(R.string.login_qq_uninstalled);

        }

    }

    public static void updateUserInfo(JSONObject jsonObject) {
        String accessToken = null;
        String openId = null;
        String timestamp = null;

        if (jsonObject != null) {
            try {
                // getString throws JSONException when a key is absent; the exception is printed
                // and the fields not yet read stay null, so a missing "access_token" also leaves
                // openId null.
                accessToken = jsonObject.getString("access_token");
                openId = jsonObject.getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        timestamp = System.currentTimeMillis() + "";

    }

    /**
     * One static listener serves every login call.
     */
    public static IUiListener listener =
            new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    if (response == null) {
                        return;
                    }
                    // A response that is not a JSONObject throws ClassCastException here.
                    JSONObject jsonResponse = (JSONObject) response;
                    // An empty JSON object is treated like a null response and ignored.
                    if (jsonResponse != null && jsonResponse.length() == 0) {
                        return;
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(UiError error) {
                }
            };
}
