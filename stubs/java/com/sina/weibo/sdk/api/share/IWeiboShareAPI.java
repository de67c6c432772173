// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): the share API.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response callBack);

    boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request callBack);

    boolean launchWeibo(Activity activity);

    boolean launchWeiboPay(Activity activity, String signData);

    boolean launchWeiboPayLogin(Activity activity, String signData);

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener authListener);

    void shareMessageToWeiyou(Context context, Bundle bundle);

    boolean sendResponse(BaseResponse response);

    boolean isSupportWeiboPay();
}
