/*
 * A comment row with user icon and name, created_at, content and praise state. Only praise_num and
 * is_praise have setters, so they are the only fields that can change after the object is filled.
 */
package com.dortatia.dortatia.model;

public class CommentItemData {
    private String id;
    private String user_icon;
    private String user_name;
    private String created_at;
    private String content;
    private String praise_num;
    private boolean is_praise;

    public String getId() {
        return id;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getPraise_num() {
        return praise_num;
    }

    /**
     * praise_num is a string, so changing the count means the caller parses, adjusts and formats
     * it again.
     */
    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public boolean is_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }
}
