/*
 * Carries one item of a listing as plain strings, including the id and name of its house, a type
 * with its name, a draft flag and a like count.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so Java serialization writes the whole object with no
 * further work.
 */
public class LupaiBean implements Serializable {
    private String id;
    private String type;
    private String type_name;
    private String url;
    private String img;
    private String content;
    private String house_id;
    private String house_name;
    /**
     * The draft flag is text rather than a boolean, so callers compare strings instead of testing
     * a value.
     */
    private String is_draft;
    private String like_count;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getIs_draft() {
        return is_draft;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * The only setter, so the like count can be changed in place after loading; because it stays
     * text, any increment means parsing and formatting it again.
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }
}
