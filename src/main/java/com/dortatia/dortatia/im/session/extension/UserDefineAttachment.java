package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息 shown in the middle of the conversation: a notice (describe_1) followed by the
 * underlined link text (describe_2); a tap opens the chat with new_staff_accid, or asks for one.
 */
public class UserDefineAttachment extends CustomAttachment {
    private static final String KEY_DESCRIBE_1 = "describe_1";
    private static final String KEY_DESCRIBE_2 = "describe_2";
    private static final String KEY_NEW_STAFF_ACCID = "new_staff_accid";

    private String describe_1;
    private String describe_2;
    private String new_staff_accid;

    public UserDefineAttachment() {
        super(98);
    }

    public String getDescribe_1() {
        return describe_1;
    }

    public String getDescribe_2() {
        return describe_2;
    }

    public String getNew_staff_accid() {
        return new_staff_accid;
    }

    @Override
    protected void parseData(JSONObject data) {
        describe_1 = data.getString(KEY_DESCRIBE_1);
        describe_2 = data.getString(KEY_DESCRIBE_2);
        new_staff_accid = data.getString(KEY_NEW_STAFF_ACCID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_DESCRIBE_1, describe_1);
        data.put(KEY_DESCRIBE_2, describe_2);
        data.put(KEY_NEW_STAFF_ACCID, new_staff_accid);
        return data;
    }
}
