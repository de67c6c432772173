/*
 * Implements IWeiboShareAPI by passing most calls to an SDK-created instance, but sends plain
 * share requests itself. sendRequest activates the app with the stored key and writes the request
 * into a Bundle. launchWeiboActivity then starts an activity in the Weibo package with an intent
 * carrying this app's package, key, signature digest and the request extras. The Weibo package
 * name is read from WeiboAppManager once, when the wrapper is built.
 */
package com.dortatia.dortatia.utils.share.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.cmd.WbAppActivator;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.MD5;
import com.sina.weibo.sdk.utils.Utility;
import com.dortatia.dortatia.utils.ApplicationContextHolder;

/**
 * WeiboSdk 封装
 */
public class WeiboShareAPIWrapper implements IWeiboShareAPI {
    private static final String TAG = WeiboShareAPIWrapper.class.getName();

    /**
     * Supplies this app's package name for the intent and the context for the activator.
     */
    private Context mainContext;
    private IWeiboShareAPI weiboAPI;
    /**
     * Read once in the constructor; sendRequest uses its package name as the intent target.
     */
    private WeiboAppManager.WeiboInfo mWeiboInfo;

    private String mAppKey;

    public WeiboShareAPIWrapper(Context context, String appKey) {
        mainContext = context;
        mAppKey = appKey;
        // The delegate is built from the application context and Config.WEIBO_APP_KEY, while
        // mAppKey is what goes into outgoing intents.
        weiboAPI = WeiboShareSDK.createWeiboAPI(ApplicationContextHolder.getContext(), Config.WEIBO_APP_KEY, false);
        mWeiboInfo = WeiboAppManager.getInstance(context).getWeiboInfo();
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return weiboAPI.isWeiboAppInstalled();
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return weiboAPI.isWeiboAppSupportAPI();
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return weiboAPI.getWeiboAppSupportAPI();
    }

    @Override
    public boolean registerApp() {
        return weiboAPI.registerApp();
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response callBack) {
        return weiboAPI.handleWeiboResponse(intent, callBack);
    }

    @Override
    public boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request callBack) {
        return weiboAPI.handleWeiboRequest(intent, callBack);
    }

    @Override
    public boolean launchWeibo(Activity activity) {
        return weiboAPI.launchWeibo(activity);
    }

    @Override
    public boolean launchWeiboPay(Activity activity, String signData) {
        return weiboAPI.launchWeiboPay(activity, signData);
    }

    /**
     * Returns false without delegating.
     */
    @Override
    public boolean launchWeiboPayLogin(Activity activity, String signData) {
        return false;
    }

    /**
     * Only this two-argument overload is handled here; the overload that takes auth details
     * delegates to the SDK.
     */
    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {
        // A null request is logged and reported as false before any activation.
        if (request == null) {
            LogUtil.e(TAG, "sendRequest faild request is null");
            return false;
        }

        // Activation runs before each launch, using mainContext and mAppKey.
        WbAppActivator.getInstance(mainContext, mAppKey).activateApp();

        Bundle bundle = new Bundle();
        // The request writes its fields into the bundle, which later becomes the intent's extras.
        request.toBundle(bundle);

        String action = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
        String packageName = mWeiboInfo.getPackageName();

        return launchWeiboActivity(activity, action, packageName, mAppKey, bundle);
    }

    private boolean launchWeiboActivity(Activity activity, String action, String packageName, String appKey, Bundle bundle) {
        // A missing activity, action, package or key is logged and returns false before any intent
        // is built.
        if (activity == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appKey)) {
            LogUtil.e(TAG, "launchWeiboActivity fail, invalid arguments");
            return false;
        }

        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(action);
        // The extras name this app by its own package, not by the Weibo package that setPackage
        // targets.
        String mPackageName = mainContext.getPackageName();
        intent.putExtra("_weibo_sdkVersion", "0031205000");
        intent.putExtra("_weibo_appPackage", mPackageName);
        intent.putExtra("_weibo_appKey", appKey);
        intent.putExtra("_weibo_flag", 538116905);
        // The signature extra is an MD5 hex digest of what Utility.getSign returns for this
        // package.
        intent.putExtra("_weibo_sign", MD5.hexdigest(Utility.getSign(activity, mPackageName)));
        // Request fields are added after the fixed extras, so a bundle key with the same name
        // replaces them.
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        try {
            LogUtil.d(TAG, "launchWeiboActivity intent=" + intent + ", extra=" + intent.getExtras());
            // The reply returns to the calling activity under request code 765; true only means
            // the start call did not throw.
            activity.startActivityForResult(intent, 765);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener authListener) {
        return weiboAPI.sendRequest(activity, request, authInfo, token, authListener);
    }

    /**
     * Does nothing.
     */
    @Override
    public void shareMessageToWeiyou(Context context, Bundle bundle) {
    }

    @Override
    public boolean sendResponse(BaseResponse response) {
        return weiboAPI.sendResponse(response);
    }

    @Override
    public boolean isSupportWeiboPay() {
        return weiboAPI.isSupportWeiboPay();
    }

}
