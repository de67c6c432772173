// Stand-in for the QQ Connect SDK 3.x (com.tencent.open.utils.Util): tells whether mobile QQ is installed.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isMobileQQSupportShare(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
