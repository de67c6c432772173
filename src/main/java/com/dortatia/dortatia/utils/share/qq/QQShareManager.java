/*
 * Builds a QQ share request from a ShareInfo and hands it to the Tencent SDK on the main thread.
 * share2qq fills a Bundle with the title, link and summary. It then adds either the remote image
 * URL or the path of a local PNG, made from the passed bitmap or the launcher icon and saved
 * through ImageToSdcard. doShareToQQ then sends the bundle with the instance and listener cached
 * in TencentHelper, or shows a toast when QQ sharing is not supported.
 */
package com.dortatia.dortatia.utils.share.qq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.share.ImageToSdcard;

import java.io.ByteArrayOutputStream;

/**
 * Qq 分享
 */
public class QQShareManager {
    /**
     * Sent unchanged as "cflag" and "req_type" on every share; neither static is written anywhere
     * in this class.
     */
    private static int mExtarFlag = 0x00;
    private static int shareType = 1;
    public Activity activity;
    public static Tencent mTencent;

    public static void share2qq(final Activity activity, final ShareInfo shareInfo){
           share2qq(activity,shareInfo,null);
    }
    public static void share2qq(final Activity activity, final ShareInfo shareInfo, Bitmap drawableBitmap){
        // A null ShareInfo ends the call silently, with no toast and no SDK call.
        if(shareInfo == null){
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("title", shareInfo.getTitle());
        bundle.putString("targetUrl", shareInfo.getUrl());
        bundle.putString("summary", shareInfo.getContent());
        // An image URL takes priority: the bitmap argument is then ignored and nothing is written
        // to storage.
        if(!TextUtils.isEmpty(shareInfo.getImgUrl())){
            bundle.putString("imageUrl", shareInfo.getImgUrl());
        }else {
            try {
                if (drawableBitmap == null) {
                    drawableBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                }
                byte[] byteArray = bmpToByteArray(drawableBitmap);
                // The PNG is saved under the fixed name "sharelogo" and its path is looked up by
                // that same name.
                ImageToSdcard.saveFile("sharelogo", byteArray);
                String imagePath = ImageToSdcard.getFilePath("sharelogo");
                // With no path the bundle carries no image key; any exception above is only
                // printed and the share still goes ahead without an image.
                if (imagePath != null) {
                    bundle.putString("imageLocalUrl", imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bundle.putString("appName", "有路");
        bundle.putInt("req_type", shareType);
        bundle.putInt("cflag", mExtarFlag);

        doShareToQQ(activity, bundle);
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect on the bytes; a null bitmap gives null.
     */
    private static byte[] bmpToByteArray(Bitmap bmp) {
        if(bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void doShareToQQ(final Activity mainActivity, final Bundle params) {
        // 在主线程执行QQ分享
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper lets callers start a share from any thread; the SDK call runs
        // after share2qq has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                    mTencent = TencentHelper.getTencentInstance(mainActivity.getApplicationContext());
                    if (mTencent != null) {
                        // If getTencentInstance returned null, the share is dropped without any
                        // toast.
                        if(Tencent.isSupportShareToQQ(mainActivity.getApplicationContext())){
                            mTencent.shareToQQ(mainActivity, params, TencentHelper.getTencentShareListener());
                        }else {
                            ToastHelper.toast(R.string.share_qq_uninstalled);
                        }
                    }
                }

        });

    }
}
