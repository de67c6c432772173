package com.dortatia.dortatia.utils.share.wxapi;

import com.dortatia.dortatia.utils.ApplicationContextHolder;
import com.dortatia.dortatia.utils.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks the WeChat app to authorise this application. The answer comes back from
 * WeChat to the application's WeChat entry screen.
 */
public class WXHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final WXHelper INSTANCE = new WXHelper();

    private IWXAPI api;

    private WXHelper() {
    }

    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ApplicationContextHolder.getContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * Without the WeChat app nothing is sent and the user is told so.
     */
    public void loginWeixin() {
        IWXAPI wxApi = getApi();
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.toast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dortatia_wx_login";
        wxApi.sendReq(req);
    }
}
