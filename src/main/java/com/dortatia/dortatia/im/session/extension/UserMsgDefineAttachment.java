/*
 * Converts a card-style chat attachment between nine string fields and a fastjson JSONObject:
 * title, description, image URL, link URL, house id, money type, price, mobile URL and crm id.
 * parseData fills every field from the object's keys, and packData writes them back under the same
 * keys. A value packed and then parsed therefore comes back unchanged. The constructor passes type
 * identifier 97 to CustomAttachment, the same value UserUnDefineAttachment uses.
 */
package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息
 */
public class UserMsgDefineAttachment extends CustomAttachment {

    /**
     * Wire key names shared by parseData and packData, so renaming a key in only one of them
     * breaks the round trip. Keys are snake_case even where the field is camelCase: linkUrl
     * travels as link_url and imageUrl as image_url.
     */
    private final String KEY_TITLE = "title";
    private final String KEY_DESCRIBE = "describe";
    private final String KEY_IMAGE_URL = "image_url";
    private final String KEY_LINK_URL = "link_url";
    private final String KEY_HOUSE_ID = "house_id";
    private final String KEY_MONEY_TYPE = "money_type";
    private final String KEY_PRICE = "price";
    private final String KEY_MOBILE_URL = "mobile_url";
    private final String KEY_CRM_ID = "crm_id";

    private String title;
    private String crm_id;

    public String getCrm_id() {
        return crm_id;
    }

    public void setCrm_id(String crm_id) {
        this.crm_id = crm_id;
    }

    private String house_id;
    private String money_type;
    private String mobile_url;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    private String describe;
    private String linkUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }
    public String getDescribe() {
        return describe;
    }

    public String getLinkUrl() { return linkUrl; }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }

    public UserMsgDefineAttachment() {
        super(97);  //该自定义消息的类型标识符，相同系列的业务消息应该使用相同的类型标识符
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // fastjson's getString returns null for an absent key and calls toString on a non-string
        // value. A price sent as the number 1200 is therefore stored as "1200", and an old payload
        // without crm_id leaves crm_id null.
        title = jsonObject.getString(KEY_TITLE);
        describe = jsonObject.getString(KEY_DESCRIBE);
        linkUrl = jsonObject.getString(KEY_LINK_URL);
        imageUrl = jsonObject.getString(KEY_IMAGE_URL);
        house_id = jsonObject.getString(KEY_HOUSE_ID);
        money_type = jsonObject.getString(KEY_MONEY_TYPE);
        price = jsonObject.getString(KEY_PRICE);
        mobile_url = jsonObject.getString(KEY_MOBILE_URL);
        crm_id = jsonObject.getString(KEY_CRM_ID);
    }

    @Override
    protected JSONObject packData() {
        // Fields that were never set are put as null entries. Price goes out as a string, so a
        // reader expecting a JSON number receives "1200" rather than 1200.
        JSONObject jo = new JSONObject();
        jo.put(KEY_TITLE, getTitle());
        jo.put(KEY_DESCRIBE, getDescribe());
        jo.put(KEY_IMAGE_URL, getImageUrl());
        jo.put(KEY_LINK_URL, getLinkUrl());
        jo.put(KEY_HOUSE_ID, getHouse_id());
        jo.put(KEY_MONEY_TYPE, getMoney_type());
        jo.put(KEY_PRICE, getPrice());
        jo.put(KEY_MOBILE_URL, getMobile_url());
        jo.put(KEY_CRM_ID, getCrm_id());
        return jo;
    }
}
