/*
 * Runs Weibo single sign-on through the Sina SDK via one shared instance. loginWeibo calls init,
 * which turns off SDK logging and builds a new SsoHandler around a ProxyActivity for the given
 * activity; it then checks that the Weibo app is installed and starts client SSO with
 * AuthDialogListener. The handler must still be set when onAuthorizeResult forwards the activity
 * result to it; removeSsoHandler clears it.
 */
package com.dortatia.dortatia.utils.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.ApplicationContextHolder;
import com.dortatia.dortatia.utils.ToastHelper;

public class WeiboHelper {
    /**
     * The constructor is private, so this field is the only instance.
     */
    public static WeiboHelper INSTANCE = new WeiboHelper();
    private SsoHandler mSsoHandler;

    private WeiboHelper() {
    }

    public void init(Activity activity) {
        LogUtil.disableLog();
        ProxyActivity activity1 = new ProxyActivity(activity);
        AuthInfo mAuthInfo =
                new AuthInfo(ApplicationContextHolder.getContext(),
                        "YOUR_WEIBO_APP_KEY", "http://app.example",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Each init replaces the previous handler, so a result forwarded later goes to the handler
        // of the most recent login.
        mSsoHandler = new SsoHandler(activity1, mAuthInfo);

    }

    public boolean loginWeibo(Activity activity) {
        init(activity);
        // Returning false tells the caller that no authorization was started.
        if (!mSsoHandler.isWeiboAppInstalled()) {
            ToastHelper.toast(R.string.login_weibo_uninstalled);
            return false;
        }

        mSsoHandler.authorizeClientSso(new AuthDialogListener());

        return true;
    }

    class AuthDialogListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // parseAccessToken reads the token fields from the Bundle; a missing or no longer
            // valid token is skipped by the check below.
            Oauth2AccessToken token = Oauth2AccessToken
                    .parseAccessToken(values); // 从 Bundle 中解析
            // Token
            if (token != null && token.isSessionValid()) {
                String accessToken = token.getToken();
                String openId = token.getUid();
                String timestamp = System.currentTimeMillis() + "";

            }

        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastHelper.toast(e.getMessage());
        }

        @Override
        public void onCancel() {
            ToastHelper.toast(R.string.login_cancel);
        }

    }

    public void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
        // Results arriving after removeSsoHandler, or before any login, are dropped.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void removeSsoHandler() {
        mSsoHandler = null;
    }
}
