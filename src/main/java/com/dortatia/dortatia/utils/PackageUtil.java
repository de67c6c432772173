package com.dortatia.dortatia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed application package.
 */
public class PackageUtil {

    /**
     * The application's version code, or -1 when it cannot be read.
     */
    public static int getVersionCode() {
        Context context = ApplicationContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
