package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's own IM message payloads: a type number and the fields each subclass packs.
 * On the wire it is {"type": n, "data": {...}}.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("data", packData());
        return object.toJSONString();
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
