// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up; keeps the application context the SDK's factories use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
