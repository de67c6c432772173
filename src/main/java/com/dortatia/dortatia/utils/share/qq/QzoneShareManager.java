/*
 * Shares a ShareInfo to Qzone through the Tencent SDK. share2Qzone fills a Bundle with title,
 * target URL, summary and one image, either the remote image URL or a local copy of a given or
 * default bitmap, then adds the app name, request type and flag. doShareToQzone posts the actual
 * call to the main thread, where it fetches the Tencent instance into the shared static field and
 * shares only if mobile QQ supports sharing. getAbsoluteImagePath resolves a content Uri to a file
 * path.
 */
package com.dortatia.dortatia.utils.share.qq;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.utils.ThreadManager;
import com.tencent.open.utils.Util;
import com.tencent.tauth.Tencent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.share.ImageToSdcard;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 *描述:QQ空间分享
 */
public class QzoneShareManager {
    public static Tencent mTencent;
    /**
     * Sent as "req_type"; holds 1 and is never changed in this class.
     */
    private static int shareType = 1;
    /**
     * Never assigned here, so "cflag" is sent as 0.
     */
    private static int mExtarFlag;

    public static void share2Qzone(Activity activity, ShareInfo shareInfo){
        share2Qzone(activity,shareInfo,null);
    }
    public static void share2Qzone(Activity activity, ShareInfo shareInfo, Bitmap bitmap) {
        if (shareInfo == null) {
            return;
        }
        // 分享到QQ空间的消息结构体
        final Bundle params = new Bundle();
        // The suffix is always appended; a null title becomes the text "null" before it.
        params.putString("title", shareInfo.getTitle()+" | 北京时间");
        params.putString("targetUrl",
                shareInfo.getUrl());
        // 分享的描述信息
        params.putString("summary",
                shareInfo.getContent());
        if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
            ArrayList<String> imgUrl = new ArrayList<String>();
            imgUrl.add(shareInfo.getImgUrl());
            params.putStringArrayList("imageUrl", imgUrl);
        }else {
            // Any failure while saving the image is printed and the share goes on without an
            // "imageUrl" entry.
            try {
                if(bitmap == null){
                    bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.mipmap.ic_launcher);
                }
                // The bitmap is written under the name "sharelogo" and its path is read back by
                // that same name.
                ImageToSdcard.saveFile("sharelogo",bmpToByteArray(bitmap));
                String localpath = ImageToSdcard.getFilePath("sharelogo");
                if (localpath != null) {
                    ArrayList<String> imgUrl = new ArrayList<>();
                    imgUrl.add(localpath);
                    params.putStringArrayList("imageUrl", imgUrl);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // 标识该消息的来源应用
        params.putString("appName", "示例应用" );
        params.putInt("req_type", shareType);
        params.putInt("cflag", mExtarFlag);
        doShareToQzone(activity, params);
    }
    private static byte[] bmpToByteArray(final Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        final byte[] ret = outStream.toByteArray();
        try {
            outStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }
    // The method is use to obtain the metadata real path from
    // sdcard
    protected static String getAbsoluteImagePath(Context context, Uri uri) {
        String[] proj = { "_data" };
        // Asks only for the "_data" column; a null cursor from the resolver gives a null path.
        Cursor cursor = context.getContentResolver().query(uri, proj,
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor
                    .getColumnIndexOrThrow("_data");
            // An empty result gives null; the finally block closes the cursor on every path once
            // the query returns one.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }
    private static void doShareToQzone(final Activity activity, final Bundle params) {
        // Posting to the main handler lets share2Qzone be called from any thread while the SDK
        // call runs on the UI thread.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // The instance is fetched on each share and stored in the public static field,
                // replacing any earlier value.
                mTencent = TencentHelper.getTencentInstance(activity.getApplicationContext());

                if (mTencent != null) {
                    boolean mIsSupportShare = Util
                            .isMobileQQSupportShare(activity
                                    .getApplicationContext());

                    if (mIsSupportShare) {
                        mTencent.shareToQzone(activity, params,
                                TencentHelper.getTencentShareListener());
                    } else {
                      ToastHelper.toast("抱歉,您没有安装QQ客户端,无法进行QQ分享");
                    }
                }

            }
        });
    }

}
