// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): request carrying a WeiboMessage.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        if (message != null && message.mediaObject != null) {
            bundle.putString("_weibo_message_media_identify", message.mediaObject.identify);
            bundle.putString("_weibo_message_media_title", message.mediaObject.title);
            bundle.putString("_weibo_message_media_url", message.mediaObject.actionUrl);
        }
    }
}
