/*
 * Opens a WeChat customer-service chat for a signed-in user and sends anyone else to the login
 * screen. Every public doImAllot overload makes the same single call to one private launcher. The
 * launcher checks the session, creates a WeChat API client, checks that the installed WeChat
 * supports customer-service chat, and then sends the open-chat request.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortatia.dortatia.activity.LoginActivity;

public class ImUtils {

    public static void doImAllot(Context activity, View view) {
        launchWXCustomerServiceChat(activity);
    }

    public static void doImAllotHouse(Context activity, View view, String houseId) {

        launchWXCustomerServiceChat(activity);
    }

    public static void doImAllotType(Context activity, View view, String houseId, String adTypeId, String vrUrl) {
        launchWXCustomerServiceChat(activity);
    }

    public static void doImAllot(Context activity, View view, String shareUrl, String shareTitle) {
        launchWXCustomerServiceChat(activity);
    }

    /**
     * 跳转微信客服聊天，未登录时跳转登录页
     *
     * @param activity
     */
    private static void launchWXCustomerServiceChat(Context activity) {
        // The login check comes first, so a signed-out user causes no WeChat call at all.
        if (UserSessionUtil.isLogin()) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            // getWXAppSupportAPI reports the installed WeChat's API level; if it is below the SDK
            // constant, the method returns without showing anything.
            int wxSdkVersion = wxapi.getWXAppSupportAPI();
            //微信版本需支持客服会话
            if (wxSdkVersion >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                //corpId为客服的corpid
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                // The request carries the corp id and the service link; sendReq hands it to the
                // WeChat app.
                req.corpId = "YOUR_CORP_ID";
                //url为客服链接
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                //调用api接口，发送数据到微信
                wxapi.sendReq(req);
            }
        } else {
            // Only the login screen opens here; the chat is not retried after login.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
