// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): the payload of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
