package com.dortatia.dortatia.base;

import android.text.TextUtils;

import com.dortatia.dortatia.utils.SharedPreferencesUtil;

/**
 * The application: reachable from anywhere through getInstance(), holds the session token sent
 * with each request, and starts the outside SDKs at launch once the user has agreed to the terms
 * (the first agreement starts them from the splash screen).
 */
public class ContentApplication extends BaseApplication {

    /**
     * Sent as access_token while no user is logged in.
     */
    private static final String DEFAULT_TOKEN = "guest";

    private static ContentApplication sInstance;

    private String mUserToken;

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        if ((Boolean) SharedPreferencesUtil.getData("agree_ok", false)) {
            SDKInitManager.getInstance().init(this);
        }
    }

    public static ContentApplication getInstance() {
        return sInstance;
    }

    /**
     * The logged-in user's token, read from storage the first time; empty when nobody is logged
     * in.
     */
    public String getUserToken() {
        if (mUserToken == null) {
            mUserToken = (String) SharedPreferencesUtil.getData("usertoken", "");
        }
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        mUserToken = TextUtils.isEmpty(userToken) ? "" : userToken;
    }

    public String getDefaultToken() {
        return DEFAULT_TOKEN;
    }
}
