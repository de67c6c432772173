/*
 * Message type 2 with an empty payload: parseData reads nothing and packData returns an empty
 * object, so toJson yields {"type":2,"data":{}}.
 */
package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 阅后即焚: a picture that is shown once.
 */
public class SnapChatAttachment extends CustomAttachment {

    public SnapChatAttachment() {
        super(2);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
