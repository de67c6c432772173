/*
 * Sends a share to the Weibo app through WeiboShareAPIWrapper. share2Weibo checks that the app is
 * installed, shows a toast if it is not, and registers. It then picks a bitmap in this order: the
 * caller's, a thumbnail cut from the ShareInfo image path, or the launcher icon. Clients whose API
 * level reaches TIMELINE_SUPPORTED_VERSION get a multi-message with image and text; older ones get
 * a single webpage message with thumbnail and link. extractThumbNail does the sampling, scaling
 * and centre crop for the local image.
 */
package com.dortatia.dortatia.utils.share.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.ApplicationContextHolder;
import com.dortatia.dortatia.utils.ToastHelper;

import java.io.ByteArrayOutputStream;

import rx.android.schedulers.AndroidSchedulers;

/**
 * WEIBO SDK分享实现
 */
public class WBShareManager {
    /**
     * Edge length in pixels of the square thumbnail cut from the share image path.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Limit on the pixel count divided by the sample size in extractThumbNail; 1920 * 1440 =
     * 2,764,800.
     */
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;
    private static final  int TIMELINE_SUPPORTED_VERSION = 10351;

    public static void share2Weibo(final Activity activity, final ShareInfo shareInfo){
       share2Weibo(activity,shareInfo,null);
    }
    /**
     * 向微博分享
     * 首先判定是否安装了Weibo Activity 如果没有的话打印出提
     * 示信息
     */
    public static void share2Weibo(final Activity activity, final ShareInfo shareInfo, Bitmap drawableBitmap){
        if(shareInfo == null){
            return;
        }
        //注册到微博
        IWeiboShareAPI weiboShareAPI = new WeiboShareAPIWrapper(ApplicationContextHolder.getContext(), Config.WEIBO_APP_KEY);
        if(!weiboShareAPI.isWeiboAppInstalled()){
            // The toast is scheduled on the main thread so this check may run on any thread;
            // nothing is sent afterwards.
            AndroidSchedulers.mainThread().createWorker().schedule(()-> ToastHelper.toast(R.string.share_weibo_uninstalled));
            return;
        }
        weiboShareAPI.registerApp();
        int supportApiLevel = weiboShareAPI.getWeiboAppSupportAPI();
        // Text used on both paths: the title, a space, then the URL; title "Hi" and URL "u" give
        // "Hi u", and a null part becomes the text "null".
        String message = shareInfo.getTitle()+ " " +shareInfo.getUrl();
        if(drawableBitmap == null) {
            // If extractThumbNail fails it returns null, so drawableBitmap stays null and
            // bmpToByteArray later yields null thumb data.
            if(!TextUtils.isEmpty(shareInfo.getImgPath())){
                drawableBitmap = extractThumbNail(shareInfo.getImgPath(), THUMB_SIZE, THUMB_SIZE, true);
            } else {
                drawableBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            }
        }
        if (supportApiLevel >= TIMELINE_SUPPORTED_VERSION) {
            // 就算当前客户端分享到微博时支持的分享类型为多消息类型，也不一定每次分享都能够分享多种类型的消息，要根据微博终端的版本和开发者App自身的定位来适配分享内容
            // 只有特定的版本支持分享多种类型的消息，低版本的微博终端只支持分享单一类型的消息，所以需要判断版本号进行分享

            // 分享多种类型的消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
            ImageObject imageObj = new ImageObject();
            imageObj.identify = Utility.generateGUID();
            imageObj.setImageObject(drawableBitmap);
            // The same bitmap serves as the image and, as PNG bytes, as its thumbnail data.
            byte[] bytes = bmpToByteArray(drawableBitmap);
            imageObj.thumbData = bytes;
            weiboMessage.imageObject = imageObj;

            TextObject textObject = new TextObject();
            textObject.text = message;
            weiboMessage.textObject = textObject;

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            // 发送请求消息到微博，唤起微博分享界面
            weiboShareAPI.sendRequest(activity,request);
        } else {
            // 1. 初始化微博对象
            WeiboMessage weiboMessage = new WeiboMessage();

            // 2. 初始化网页对象
            WebpageObject webpage = new WebpageObject();
            webpage.identify = Utility.generateGUID();
            webpage.title = shareInfo.getTitle();
            // The description repeats the title; the ShareInfo content is not used on this path.
            webpage.description = shareInfo.getTitle();

            // 设置 Bitmap 类型的图片到网页对象里
            webpage.thumbData = bmpToByteArray(drawableBitmap);
            webpage.actionUrl = shareInfo.getUrl();
            webpage.defaultText = message;
            weiboMessage.mediaObject = webpage;
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            // 3. 发送请求消息到微博，唤起微博分享界面
            weiboShareAPI.sendRequest(activity,request);
        }
    }

    /**
     * Same PNG encoding as QQShareManager: null in gives null out.
     */
    private static byte[] bmpToByteArray(Bitmap imageBitmap) {
        if(imageBitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new  ByteArrayOutputStream();
        imageBitmap.compress( Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try{
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成缩略图
     */
    public static Bitmap extractThumbNail(final String path, final int height, final int width,
                                          final boolean crop) {
        // Returns null for an empty path, when decoding fails, or on any exception, so callers
        // must handle null.
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // With inJustDecodeBounds set, only the image size is read into outWidth and outHeight
            // and no pixels are decoded.
            options.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeFile(path, options);
            if (tmp != null && !tmp.isRecycled()) {
                tmp.recycle();
            }

            // beY and beX say how many times larger the source is than the target on each axis.
            // Cropping takes the smaller ratio so the image covers the target; fitting takes the
            // larger so it fits inside. A 600x300 source with a 150x150 target gives beY 2 and beX
            // 4, so crop uses 2 and fit uses 4.
            double beY = options.outHeight * 1.0 / height;
            double beX = options.outWidth * 1.0 / width;
            double be = beY;
            if(crop) {
                be = ((beY > beX) ? beX : beY);
            } else {
                be = ((beY < beX) ? beX : beY);
            }
            // The ratio is truncated to an int, and values below 1 become 1.
            options.inSampleSize = (int) be;
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // Raises the sample size by one until the pixel count divided by it is at most
            // MAX_DECODE_PICTURE_SIZE; a 4000x3000 image starting at 1 stops at 5, since
            // 12,000,000 / 5 = 2,400,000.
            while ((options.outHeight * options.outWidth) / options.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
                options.inSampleSize++;
            }

            // 缩放后的尺寸，保持原图宽高比
            int scaledHeight = height;
            int scaledWidth = width;
            // With crop, the side with the smaller ratio is set to its target and the other
            // follows the aspect ratio, so the image covers the target. In the 600x300 example
            // scaledHeight stays 150 and scaledWidth becomes 150 * 600 / 300 = 300. Without crop
            // the larger-ratio side is fixed, so the image fits inside.
            if(crop) {
                if(beY > beX) {
                    scaledHeight  = (int) (width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    scaledWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                if(beY < beX) {
                    scaledHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    scaledWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
                }
            }

            // Second pass decodes the pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            if (bm == null) {
                return null;
            }

            Bitmap scale = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
            if (scale != null) {
                bm = scale;
            }

            if(crop) {
                // Cuts a width by height region from the centre, offset by half the surplus on
                // each axis, e.g. (300 - 150) >> 1 = 75 on x.
                Bitmap cropped = Bitmap.createBitmap(bm, (bm.getWidth() - width) >> 1,
                        (bm.getHeight() - height) >> 1, width, height);
                // createBitmap may return the source itself when the region is the whole bitmap,
                // so it must not be recycled then.
                if (cropped == null || cropped == bm) {
                    return bm;
                }

                bm.recycle();
                bm = cropped;
            }
            return bm;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
