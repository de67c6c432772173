package com.dortatia.dortatia.utils.share.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shares a page (to a chat or to Moments) or a mini program card through the WeChat app.
 */
public class WXShareManager {

    /** WeChat refuses thumbnails above 32 KB for pages; 150 px JPEGs stay well below. */
    private static final int THUMB_SIZE = 150;

    /**
     * A web page: title, description, the local picture saved for sharing (or the application's
     * icon) as thumbnail. timeline true posts to Moments, false to a chat.
     */
    public static void share2Weixin(Context context, ShareInfo shareInfo, boolean timeline) {
        IWXAPI api = installedApi();
        if (api == null || shareInfo == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getContent();
        msg.thumbData = thumb(context, shareInfo.getImgPath());
        send(api, msg, "webpage", timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * A mini program card: id is the mini program's original id, url the page inside it and
     * mobile_url the web page older WeChat versions open instead. Cards go to chats only.
     */
    public static void share2Weixin(Context context, HouseDetailData.ShareMini shareMini, boolean timeline) {
        IWXAPI api = installedApi();
        if (api == null || shareMini == null) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = shareMini.getMobile_url();
        miniProgram.userName = shareMini.getId();
        miniProgram.path = shareMini.getUrl();
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = shareMini.getTitle();
        msg.description = shareMini.getDesp();
        msg.thumbData = thumb(context, null);
        send(api, msg, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Null, after telling the user, when the WeChat app is missing.
     */
    private static IWXAPI installedApi() {
        IWXAPI api = WXHelper.INSTANCE.getApi();
        if (!api.isWXAppInstalled()) {
            ToastHelper.toast("您还未安装微信客户端");
            return null;
        }
        return api;
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] thumb(Context context, String imgPath) {
        Bitmap source = null;
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
            source = BitmapFactory.decodeFile(imgPath);
        }
        if (source == null) {
            source = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        }
        if (source == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
