// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk): makes an IWXAPI; it hands everything to the served OpenSDK (com.tencent.mm.opensdk).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean isWXAppInstalled() {
                return api.isWXAppInstalled();
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only PayReq is copied across and sent. Any other request returns false here,
                // unlike the old WeChat SDK, whose sendReq accepts every BaseReq.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                request.appId = pay.appId;
                request.partnerId = pay.partnerId;
                request.prepayId = pay.prepayId;
                request.nonceStr = pay.nonceStr;
                request.timeStamp = pay.timeStamp;
                request.packageValue = pay.packageValue;
                request.sign = pay.sign;
                return api.sendReq(request);
            }
        };
    }
}
