// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): finds the installed Weibo client; none is installed here.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiboAppManager {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static WeiboAppManager instance;
    private final Context context;

    private WeiboAppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeiboAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboAppManager(context);
        }
        return instance;
    }

    /** The client's info; its package name is null when no Weibo client is installed. */
    public WeiboInfo getWeiboInfo() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return new WeiboInfo(WEIBO_PACKAGE, 10350);
        } catch (PackageManager.NameNotFoundException e) {
            return new WeiboInfo(null, -1);
        }
    }

    public static class WeiboInfo {
        private final String packageName;
        private final int supportApi;

        WeiboInfo(String packageName, int supportApi) {
            this.packageName = packageName;
            this.supportApi = supportApi;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getSupportApi() {
            return supportApi;
        }

        public boolean isLegal() {
            return packageName != null;
        }
    }
}
