package com.dortatia.dortatia.model;

/**
 * Answer of the WeChat code login: the WeChat account (openid, unionid and the token that binding
 * a phone sends back), and the user's fields when the account is already bound to a phone.
 */
public class WxData extends UserInfo {

    private String openid;
    private String unionid;
    private String wx_user_token;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getWx_user_token() {
        return wx_user_token;
    }
}
