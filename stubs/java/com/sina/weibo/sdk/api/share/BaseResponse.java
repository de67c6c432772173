// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): the Weibo client's answer, read from the result Intent's extras.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;

    public BaseResponse(Bundle bundle) {
        errCode = bundle.getInt("_weibo_resp_errcode");
        errMsg = bundle.getString("_weibo_resp_errstr");
        transaction = bundle.getString("_weibo_transaction");
    }
}
