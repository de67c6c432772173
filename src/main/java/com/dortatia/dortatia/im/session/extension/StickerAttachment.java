/*
 * Message type 3 with an empty payload: parseData reads nothing and packData returns an empty
 * object, so toJson yields {"type":3,"data":{}}.
 */
package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图: a sticker picked from a catalogue.
 */
public class StickerAttachment extends CustomAttachment {

    public StickerAttachment() {
        super(3);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
