// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): receivers of the Weibo client's requests and responses.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Request {
        void onRequest(BaseRequest request);
    }

    interface Response {
        void onResponse(BaseResponse response);
    }
}
