/*
 * Opens two system screens from an Activity: the dialer with a number filled in once RxPermissions
 * reports the call permission granted, and, on Android 6.0 and later, the settings page where the
 * user lets this app draw over other apps.
 */
package com.dortatia.dortatia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortatia.dortatia.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class IntentUtils {
    public static void dailPhone(Context context, String phoneNum) {
        try {
            // The context is cast to Activity for RxPermissions, and the grant arrives later in
            // call(), so dialing happens asynchronously after this method returns.
            new RxPermissions((Activity) context).request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean grant) {
                            if (grant) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // A null or empty number falls back to a fixed tel: number, so the
                                // dialer still opens with something filled in.
                                Uri data = (phoneNum != null && !TextUtils.isEmpty(phoneNum)) ? Uri.parse("tel:" + phoneNum) : Uri.parse("tel:4000000000");
                                intent.setData(data);
                                context.startActivity(intent);
                            } else {
                                ToastHelper.toast("请授予相应权限");
                            }
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 6.0以上系统需要对悬浮窗单独申请
     *
     * @param activity
     */
    public static void askForPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            ToastHelper.toast("当前无权限，请授权！");
            // The outcome reaches the activity's onActivityResult with request code 11; nothing
            // happens on older systems or when overlays are already allowed.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 11);
        }
    }
}
