package com.dortatia.dortatia.base;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts the outside SDKs (TalkingData statistics, JPush) once the user has agreed
 * to the terms; only the first call does anything.
 */
public class SDKInitManager {

    private static final String TALKING_DATA_APP_ID = "YOUR_TALKINGDATA_APP_ID";
    private static final String TALKING_DATA_CHANNEL = "default";

    private static final SDKInitManager INSTANCE = new SDKInitManager();

    private boolean mInitialized;

    private SDKInitManager() {
    }

    public static SDKInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        Context appContext = context.getApplicationContext();
        TCAgent.init(appContext, TALKING_DATA_APP_ID, TALKING_DATA_CHANNEL);
        JPushInterface.init(appContext);
    }
}
