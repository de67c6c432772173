// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): makes the share API; with no Weibo client every send answers false.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.LogUtil;

public class WeiboShareSDK {

    /**
     * needDownloadWeibo is ignored here, while the Weibo SDK uses it to offer a download of the
     * Weibo client when none is installed.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean needDownloadWeibo) {
        return new ShareApi(context, appKey);
    }

    static class ShareApi implements IWeiboShareAPI {
        private static final String TAG = "WeiboShareAPI";
        private final Context context;
        private final String appKey;

        ShareApi(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        private WeiboAppManager.WeiboInfo info() {
            return WeiboAppManager.getInstance(context).getWeiboInfo();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return info().isLegal();
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() >= 10350;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return info().getSupportApi();
        }

        @Override
        public boolean registerApp() {
            return appKey != null && isWeiboAppInstalled();
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response callBack) {
            if (intent == null || callBack == null || intent.getExtras() == null
                    || !intent.getExtras().containsKey("_weibo_resp_errcode")) {
                return false;
            }
            callBack.onResponse(new BaseResponse(intent.getExtras()));
            return true;
        }

        @Override
        public boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request callBack) {
            return false;
        }

        @Override
        public boolean launchWeibo(Activity activity) {
            return false;
        }

        @Override
        public boolean launchWeiboPay(Activity activity, String signData) {
            return false;
        }

        @Override
        public boolean launchWeiboPayLogin(Activity activity, String signData) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            if (!isWeiboAppInstalled()) {
                LogUtil.e(TAG, "sendRequest: Weibo client is not installed");
                return false;
            }
            // Even with the client installed, this stub sends nothing and returns false, while the
            // Weibo SDK launches the Weibo client with the request.
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   WeiboAuthListener authListener) {
            if (authListener != null) {
                authListener.onWeiboException(new WeiboException("Weibo client is not installed"));
            }
            return false;
        }

        @Override
        public void shareMessageToWeiyou(Context context, Bundle bundle) {
        }

        @Override
        public boolean sendResponse(BaseResponse response) {
            return false;
        }

        @Override
        public boolean isSupportWeiboPay() {
            return false;
        }
    }
}
