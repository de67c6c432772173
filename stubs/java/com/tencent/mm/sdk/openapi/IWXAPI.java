// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk): the app's handle on the WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Whether the installed WeChat is new enough for payment. */
    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
