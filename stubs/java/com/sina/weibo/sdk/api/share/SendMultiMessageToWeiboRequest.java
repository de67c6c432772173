// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): request carrying a WeiboMultiMessage.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        if (multiMessage != null) {
            if (multiMessage.textObject != null) {
                bundle.putString("_weibo_message_text", multiMessage.textObject.text);
            }
            if (multiMessage.imageObject != null) {
                bundle.putByteArray("_weibo_message_image", multiMessage.imageObject.imageData);
            }
        }
    }
}
